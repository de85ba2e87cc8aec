package com.veldetra.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Prayer-time file for the watch: the date and time it was made and one PrayEvent per day.
 */
public class HijriInfo implements Serializable {

    private int version;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private List<PrayEvent> prayEvents = new ArrayList<>();

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getMonth() {
        return month;
    }

    public List<PrayEvent> getPrayEvents() {
        return prayEvents;
    }

    public int getSecond() {
        return second;
    }

    public int getVersion() {
        return version;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPrayEvents(List<PrayEvent> prayEvents) {
        this.prayEvents = prayEvents;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * The five prayer times of one day.
     */
    public static class PrayEvent implements Serializable {
        public PrayTime fajr = new PrayTime();
        public PrayTime dhuhr = new PrayTime();
        public PrayTime asr = new PrayTime();
        public PrayTime maghrib = new PrayTime();
        public PrayTime isha = new PrayTime();
    }

    public static class PrayTime implements Serializable {
        public int hour;
        public int minute;
    }
}
