package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * Custom blood sugar period: a time window with its upper and lower limits (in 0.1 mmol/L).
 * The app marks a new, unsaved period with id -1.
 */
public class BloodSugarCustomSetting implements Serializable {

    private int id;
    private boolean enable;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int maxValue;
    private int minValue;

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getId() {
        return id;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    /**
     * Bytes that follow the length byte of one record: id, enable flag, start and end time, max
     * and min value.
     */
    public int getBloodDataLength() {
        return 8;
    }

    @Override
    public String toString() {
        return "BloodSugarCustomSetting{" +
                "id=" + id +
                ", enable=" + enable +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", maxValue=" + maxValue +
                ", minValue=" + minValue +
                '}';
    }
}
