/*
 * Pairs an int index with a DataDTO payload, null until assigned; both nested classes are empty.
 */
package com.valvivia.zmoofit.sdk.bean;

import java.io.Serializable;

public class QcDailCustom implements Serializable {

    public DataDTO data;
    public int index;

    public DataDTO getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public static class DataDTO {

    }

    public static class Elements {

    }
}
