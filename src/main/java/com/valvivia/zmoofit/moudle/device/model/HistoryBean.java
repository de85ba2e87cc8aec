/*
 * Holds a single int value that is readable through a getter.
 */
package com.valvivia.zmoofit.moudle.device.model;

public class HistoryBean {
    public int value;

    public HistoryBean(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
