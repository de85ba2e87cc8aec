package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * Summary of one exercise record that may hold a GPS track.
 */
public class SportGpsData implements Serializable {

    private int id;
    private int sportDataLength;
    private int sportType;
    private int startYear;
    private int startMonth;
    private int startDay;
    private int startHour;
    private int startMinute;
    private int startSecond;

    public int getId() {
        return id;
    }

    public int getSportDataLength() {
        return sportDataLength;
    }

    public int getSportType() {
        return sportType;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setSportDataLength(int sportDataLength) {
        this.sportDataLength = sportDataLength;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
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

    @Override
    public String toString() {
        return "SportGpsData{" +
                "id=" + id +
                ", sportDataLength=" + sportDataLength +
                ", sportType=" + sportType +
                ", startYear=" + startYear +
                ", startMonth=" + startMonth +
                ", startDay=" + startDay +
                ", startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", startSecond=" + startSecond +
                '}';
    }
}
