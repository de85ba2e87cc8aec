package com.veldetra.sdk.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Per-day HRV summary with average, maximum, minimum and raw samples.
 */
public class HRVData implements Serializable {

    private int day;
    private int avg;
    private int max;
    private int min;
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

    @Override
    public String toString() {
        return "HRVData{" +
                "day=" + day +
                ", avg=" + avg +
                ", max=" + max +
                ", min=" + min +
                ", details=" + Arrays.toString(details) +
                '}';
    }
}
