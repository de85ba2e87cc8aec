/*
 * Holds one sleep record: a period type, a timestamp, start and end values, per-stage durations
 * and the day's list of sleep segments. Every value is set through plain setters with no
 * computation or checks. SleepItem pairs a duration with a status code and cannot be changed after
 * construction.
 */
package com.valvivia.zmoofit.bean;

import java.util.List;

public class SleepBean {
    // 睡眠类型常量
    public static final int DAY = 0;
    public static final int WEEK = 1;
    public static final int MONTH = 2;
    public static final int YEAR = 3;

    /**
     * Defaults to DAY (0), one of the four constants above; setType accepts any int without
     * checking the range 0 to 3.
     */
    private int type = DAY;
    private long timeStamp;
    private int startTime;
    private int endTime;
    /**
     * Stored exactly as given; nothing here derives it from, or keeps it in sum with, the deep,
     * light, awake or small-sleep values.
     */
    private int totalTime;
    private int deepTime;
    private int lightTime;
    private int awakeTime;
    private int smallSleepTime;

    // 单日的所有睡眠
    private List<SleepItem> sleepItems;

    public int getAwakeTime() {
        return awakeTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public List<SleepItem> getSleepItems() {
        return sleepItems;
    }

    public int getSmallSleepTime() {
        return smallSleepTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getType() {
        return type;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public void setSleepItems(List<SleepItem> sleepItems) {
        this.sleepItems = sleepItems;
    }

    public void setSmallSleepTime(int smallSleepTime) {
        this.smallSleepTime = smallSleepTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SleepBean{" +
                "type=" + type +
                ", timeStamp=" + timeStamp +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", totalTime=" + totalTime +
                ", deepTime=" + deepTime +
                ", lightTime=" + lightTime +
                ", awakeTime=" + awakeTime +
                ", sleepItems=" + sleepItems +
                '}';
    }

    /**
     * Has no setters, so total and status are fixed by the constructor.
     */
    public static class SleepItem {

        private int total;

        private int status;

        public SleepItem(int total, int status) {
            this.total = total;
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }
    }
}
