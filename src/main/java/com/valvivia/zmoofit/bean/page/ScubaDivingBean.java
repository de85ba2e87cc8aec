/*
 * A single timestamp and integer value pair. Both fields are primitives declared after the
 * accessors, so they read 0 until set.
 */
package com.valvivia.zmoofit.bean.page;

public class ScubaDivingBean {
    public long getTimeStamp() {
        return timeStamp;
    }

    public int getValue() {
        return value;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private long timeStamp;
    private int value;

}
