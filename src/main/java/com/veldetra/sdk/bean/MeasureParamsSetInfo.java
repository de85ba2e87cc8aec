package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.MeasureParamsEnum;

import java.io.Serializable;

/**
 * Automatic measuring of one kind: on or off, the interval in minutes and the time window.
 */
public class MeasureParamsSetInfo implements Serializable {

    private MeasureParamsEnum type;
    private boolean enable;
    private int interval;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getInterval() {
        return interval;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public MeasureParamsEnum getType() {
        return type;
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

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setType(MeasureParamsEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MeasureParamsSetInfo{" +
                "type=" + type +
                ", enable=" + enable +
                ", interval=" + interval +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}
