package com.veldetra.sdk.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One diving record: start and end time, the sample interval and the sampled values.
 */
public class ScubaDiving implements Serializable {

    private int id;
    private int interval;
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMinute;
    private int startSecond;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;
    private int endSecond;
    private int[] values;

    public int getEndDay() {
        return endDay;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public int getEndSecond() {
        return endSecond;
    }

    public int getEndYear() {
        return endYear;
    }

    public int getId() {
        return id;
    }

    public int getInterval() {
        return interval;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartSecond() {
        return startSecond;
    }

    public int getStartYear() {
        return startYear;
    }

    public int[] getValues() {
        return values;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public void setEndSecond(int endSecond) {
        this.endSecond = endSecond;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public void setStartSecond(int startSecond) {
        this.startSecond = startSecond;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "ScubaDiving{" +
                "id=" + id +
                ", interval=" + interval +
                ", startYear=" + startYear +
                ", startMonth=" + startMonth +
                ", startDay=" + startDay +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", startSecond=" + startSecond +
                ", endYear=" + endYear +
                ", endMonth=" + endMonth +
                ", endDay=" + endDay +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", endSecond=" + endSecond +
                ", values=" + Arrays.toString(values) +
                '}';
    }
}
