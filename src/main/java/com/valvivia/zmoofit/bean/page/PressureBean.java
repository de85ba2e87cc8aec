package com.valvivia.zmoofit.bean.page;

/**
 * One chart point (seconds timestamp) of stress readings: value1 the highest, value2 the lowest. 0
 * means no data.
 */
public class PressureBean {

    private long timeStamp;
    private int value1;
    private int value2;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    @Override
    public String toString() {
        return "PressureBean{" +
                "timeStamp=" + timeStamp +
                ", value1=" + value1 +
                ", value2=" + value2 +
                '}';
    }
}
