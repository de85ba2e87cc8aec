/*
 * Holds one day's synced step totals, with year, month and day as separate ints and a raw int
 * array of details, all stored as given with no range checks.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;

/**
 * 数据同步-计步数据
 */
public class StepData implements Serializable {
    private int calories;//卡路里
    private int day;//day
    /**
     * Null until set; the setter keeps the caller's array without copying, so the bean and the
     * caller share it.
     */
    private int[] details;
    private int distance;//距离
    private int month;//month
    private int step;//步数
    private int year;//年

    public int getCalories() {
        return this.calories;
    }

    public int getDay() {
        return this.day;
    }

    public int[] getDetails() {
        return this.details;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getMonth() {
        return this.month;
    }

    public int getStep() {
        return this.step;
    }

    public int getYear() {
        return this.year;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDetails(int[] details) {
        this.details = details;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Omits details, so two records with equal totals but different detail arrays print alike.
     */
    public String toString() {
        return "StepData{year=" + this.year + ", month=" + this.month + ", day=" + this.day + ", step=" + this.step + ", calories=" + this.calories + ", distance=" + this.distance + '}';
    }
}
