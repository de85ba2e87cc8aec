package com.veldetra.sdk.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Per-day body temperature summary (°C) with average, maximum, minimum and raw samples.
 */
public class BTData implements Serializable {

    private int day;
    private float avg;
    private float max;
    private float min;
    private float[] details;

    public float getAvg() {
        return avg;
    }

    public int getDay() {
        return day;
    }

    public float[] getDetails() {
        return details;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDetails(float[] details) {
        this.details = details;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "BTData{" +
                "day=" + day +
                ", avg=" + avg +
                ", max=" + max +
                ", min=" + min +
                ", details=" + Arrays.toString(details) +
                '}';
    }
}
