/*
 * Describes one workout synced from a device: type, duration, steps, calories, distance and
 * average heart rate, the start and end as both a long and a broken-down Time, optional ExpandData
 * metrics and GPS points. GPS points arrive in segments, and each call to addGpsList appends one
 * segment as an inner list, so the track is a list of lists in arrival order. SportGps stamps are
 * handled as seconds since the epoch.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 运动
 */
public class SportData {
    private long endDate;//运动结束时间戳
    private Time endDateTime;//运动结束时间（年月日时分秒）
    private ExpandData expandData;//拓展数据，没有可为null
    private int sportCalories;//运动卡路里
    private int sportDistance;//运动距离
    private int sportHR;//平均心率
    private int sportStep;//运动总步数
    private int sportTime;//运动时长
    private int sportType;//运动类型
    private long startDate;//运动开始时间戳
    private Time startDateTime;//运动开始时间，方便参考
    private List<List<SportGps>> gpsList = new ArrayList<>();//如果有，运动gps打点数据

    /**
     * Appends the given list as one whole segment rather than merging its points; the same list
     * object is kept, so later changes the caller makes to it show up here. A null argument is
     * stored as a null segment.
     */
    public void addGpsList(List<SportGps> list) {
        this.gpsList.add(list);
    }

    public long getEndDate() {
        return this.endDate;
    }

    public Time getEndDateTime() {
        return this.endDateTime;
    }

    public ExpandData getExpandData() {
        return this.expandData;
    }

    /**
     * Returns the live list, so callers can add or remove segments directly.
     */
    public List<List<SportGps>> getGpsList() {
        return this.gpsList;
    }

    public int getSportCalories() {
        return this.sportCalories;
    }

    public int getSportDistance() {
        return this.sportDistance;
    }

    public int getSportHR() {
        return this.sportHR;
    }

    public int getSportStep() {
        return this.sportStep;
    }

    public int getSportTime() {
        return this.sportTime;
    }

    public int getSportType() {
        return this.sportType;
    }

    public long getStartDate() {
        return this.startDate;
    }

    public Time getStartDateTime() {
        return this.startDateTime;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEndDateTime(Time endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setExpandData(ExpandData expandData) {
        this.expandData = expandData;
    }

    public void setSportCalories(int sportCalories) {
        this.sportCalories = sportCalories;
    }

    public void setSportDistance(int sportDistance) {
        this.sportDistance = sportDistance;
    }

    public void setSportHR(int sportHR) {
        this.sportHR = sportHR;
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStartDateTime(Time startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     * expandData is not printed; gpsList prints each segment through SportGps.toString.
     */
    public String toString() {
        return "SportData{startDate=" + this.startDate + ", sportType=" + this.sportType + ", sportHR=" + this.sportHR + ", sportTime=" + this.sportTime + ", sportStep=" + this.sportStep + ", sportCalories=" + this.sportCalories + ", sportDistance=" + this.sportDistance + ", endDate=" + this.endDate + ", startDateTime=" + this.startDateTime + ", endDateTime=" + this.endDateTime + ", gpsList=" + this.gpsList + '}';
    }

    /**
     * Has no accessors and only the default constructor, so every metric is a public int that
     * starts at zero and is set by direct assignment; a zero cannot be told apart from a value
     * never filled.
     */
    public static class ExpandData {
        public int aerobicEnduranceTime;
        public int altitude;//瞬时海拔
        public int anaerobicToleranceTime;//无氧耐力时长
        public int avgHeartRate;
        public int avgSpeed;//平均速度
        public int avgSpeedPace;//平均配速
        public int avgStepFreq;//平均步频
        public int avgStepStride;//平均步幅
        public int climbHeight;//爬升高度
        public int climbTotalDownHeight;
        public int climbTotalUpHeight;
        public int fatBurningTime;//减脂时长
        public int limitTime;//极限时长
        public int maxAltitude;
        public int maxFreq;
        public int maxHeartRate;
        public int maxSpeed;//最快速度
        public int maxSpeedPace;//最快配速
        public int maxStride;
        public int minAltitude;
        public int minFreq;//最低步频
        public int minHeartRate;
        public int minSpeed;//最慢速度
        public int minSpeedPace;//最慢配速
        public int minStride;//最小步幅
        public int speed;//瞬时速度
        public int speedPace;//瞬时配速
        public int stepFreq;//瞬时步频
        public int stepStride;//瞬时步幅
        public int warmUpTime;//热身时长
    }

    /**
     * Unlike SleepExpand.TimeDate it has only the six-argument constructor and no Calendar
     * helpers, so a Time must be built with all fields at once.
     */
    public static class Time {
        public int day;
        public int hour;
        public int minute;
        public int month;
        public int second;
        public int year;

        public Time(int year, int month, int day, int hour, int minute, int second) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }

        public String toString() {
            return "Time{year=" + this.year + ", month=" + this.month + ", day=" + this.day + ", hour=" + this.hour + ", minute=" + this.minute + ", second=" + this.second + '}';
        }
    }

    public static class SportGps {
        public double latitude;//纬度
        public double longitude;//经度
        /**
         * Read as seconds: toString multiplies it by 1000 to get milliseconds for Date, and does
         * so in long arithmetic, so large stamps do not overflow as they would in int.
         */
        public long startTimeStamp;//起始时间戳
        public int timeOffset;//起始后的秒数偏移量

        public String toString() {
            return "SportGps{latitude=" + this.latitude + ", longitude=" + this.longitude + ", timeOffset=" + this.timeOffset + ", startTimeStamp=" + TimeUtil.formatTime(new Date(this.startTimeStamp * 1000), "yyyy-MM-dd HH:mm:ss") + '}';
        }
    }

}
