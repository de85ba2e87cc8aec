package com.valvivia.zmoofit.bean.page;

/**
 * One chart point (seconds timestamp) of an int reading: value1 the highest (or only) value,
 * value2 the lowest or the second value of a pair, value3 a third value. 0 means no data.
 */
public class OxygenBean {

    private long timeStamp;
    private int value1;
    private int value2;
    private int value3;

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

    public int getValue3() {
        return value3;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    @Override
    public String toString() {
        return "OxygenBean{" +
                "timeStamp=" + timeStamp +
                ", value1=" + value1 +
                ", value2=" + value2 +
                ", value3=" + value3 +
                '}';
    }
}
