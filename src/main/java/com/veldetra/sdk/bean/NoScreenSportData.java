/*
 * Carries one sport record from a device without a screen: the phase and kind of activity as
 * bytes, then duration, steps, average heart rate, calories and distance as ints. It is
 * Serializable and offers a no-arg constructor for setter use and a full constructor that sets all
 * seven fields in declaration order.
 */
package com.veldetra.sdk.bean;

import java.io.Serializable;

public class NoScreenSportData implements Serializable {
    /**
     * status and type are signed bytes, so a raw value above 127 reads back negative.
     */
    private byte status;//相位：1开始、2暂停、3结束、4继续
    private byte type;//运动类型 1跑步 2步行 3绳跳

    private int duration;//持续时间，单位为秒
    private int steps;//运动步数
    private int heartRate;//平均心率
    private int calories;//卡路里
    /**
     * A distance of 1 km is stored as 100000.
     */
    private int distance;//距离，单位厘米

    public NoScreenSportData() {

    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public byte getStatus() {
        return status;
    }

    public int getSteps() {
        return steps;
    }

    public byte getType() {
        return type;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "NoScreenSportData{" +
                "status=" + status +
                ", type=" + type +
                ", duration=" + duration +
                ", steps=" + steps +
                ", heartRate=" + heartRate +
                ", calories=" + calories +
                ", distance=" + distance +
                '}';
    }


    /**
     * Arguments must come in the order status, type, duration, steps, heartRate, calories,
     * distance; swapping two int arguments compiles without error.
     */
    public NoScreenSportData(byte status, byte type, int duration, int steps, int heartRate, int calories, int distance) {
        this.status = status;
        this.type = type;
        this.duration = duration;
        this.steps = steps;
        this.heartRate = heartRate;
        this.calories = calories;
        this.distance = distance;
    }
}
