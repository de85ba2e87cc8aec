package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * Built-in watch face, chosen by its serial number.
 */
public class LocalDail implements Serializable {

    private int serial;

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    @Override
    public String toString() {
        return "LocalDail{" +
                "serial=" + serial +
                '}';
    }
}
