package com.valvivia.zmoofit.bean.page;

/**
 * One chart point (seconds timestamp) of blood sugar readings: value1 the highest, value2 the
 * lowest. 0 means no data.
 */
public class BloodSugarBean {

    private long timeStamp;
    private float value1;
    private float value2;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public float getValue1() {
        return value1;
    }

    public void setValue1(float value1) {
        this.value1 = value1;
    }

    public float getValue2() {
        return value2;
    }

    public void setValue2(float value2) {
        this.value2 = value2;
    }

    @Override
    public String toString() {
        return "BloodSugarBean{" +
                "timeStamp=" + timeStamp +
                ", value1=" + value1 +
                ", value2=" + value2 +
                '}';
    }
}
