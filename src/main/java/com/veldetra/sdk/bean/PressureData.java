/*
 * Holds one day of pressure readings: a day value, the max, min and average, and an int array of
 * detail values. It is Serializable and has no toString.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;

public class PressureData implements Serializable {

    private int day;
    private int max;
    private int min;
    private int avg;
    /**
     * details is null until set, and setDetails keeps the passed array itself.
     */
    private int[] details;

    public int getAvg() {
        return avg;
    }

    public int getDay() {
        return day;
    }

    public int[] getDetails() {
        return details;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDetails(int[] details) {
        this.details = details;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
