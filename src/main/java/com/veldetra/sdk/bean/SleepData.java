/*
 * Holds one synced sleep record: deep, light and awake totals, start and end values, a raw int
 * array and an optional list of Item entries, each pairing a state with a time. It is a plain
 * mutable bean with no checks, so callers fill it through setters and read it back through
 * getters.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 数据同步-睡眠数据
 */
public class SleepData implements Serializable {
    private int awake = 0;//清醒时长
    private int day;
    private int deep = 0;//深睡时长
    /**
     * Null until setDetails is called; the setter keeps the caller's array itself, so later
     * changes to that array show through getDetails and toString.
     */
    private int[] details;
    private int endTime = 0;
    private List<Item> items;//睡眠详情
    private int light = 0;//浅睡时长
    private int startTime = 0;

    public int getAwake() {
        return awake;
    }

    public int getDay() {
        return day;
    }

    public int getDeep() {
        return deep;
    }

    public int[] getDetails() {
        return details;
    }

    public int getEndTime() {
        return endTime;
    }

    public List<Item> getItems() {
        return items;
    }

    public int getLight() {
        return light;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public void setDetails(int[] details) {
        this.details = details;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Leaves out day and items; a null details array prints as null through Arrays.toString.
     */
    public String toString() {
        return "SleepData{deep=" + this.deep + ", light=" + this.light + ", awake=" + this.awake + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", details=" + Arrays.toString(this.details) + '}';
    }

    /**
     * Serializable so that a SleepData holding a list of these can be serialized along with its
     * entries.
     */
    public static class Item implements Serializable {
        private int state;
        private int time;

        public int getState() {
            return this.state;
        }

        public int getTime() {
            return this.time;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
