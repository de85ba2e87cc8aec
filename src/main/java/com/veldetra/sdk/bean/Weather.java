/*
 * Holds one weather report: a condition code, current temperature, air quality, the day's low and
 * high, the next day's low and high, a future-day count and the report time split into year,
 * month, day, hour, minute and second. All fields are ints that default to zero, and setters store
 * values without any range or consistency check, so low may exceed max if a caller sets it that
 * way.
 */
package com.veldetra.sdk.bean;

/**
 * 天气
 */
public class Weather {
    private int code;//天气代码
    private int day;//日
    /**
     * Plain count with no link to the other fields; nothing in this class selects or shifts data
     * by it.
     */
    private int future;//未来天数
    private int hour;//时
    private int low;//低温
    private int max;//高温
    private int minute;//分
    private int month;//月
    private int quality;//空气质量
    private int second;//秒
    private int temperature;//温度
    private int tmrLow;//明天低温
    private int tmrMax;//明天高温
    /**
     * The six time fields are independent ints, so no calendar rule ties them together; code that
     * builds a timestamp from them must validate or normalise them itself.
     */
    private int year;//年

    public int getCode() {
        return this.code;
    }

    public int getDay() {
        return this.day;
    }

    public int getFuture() {
        return this.future;
    }

    public int getHour() {
        return this.hour;
    }

    public int getLow() {
        return this.low;
    }

    public int getMax() {
        return this.max;
    }

    public int getMinute() {
        return this.minute;
    }

    public int getMonth() {
        return this.month;
    }

    public int getQuality() {
        return this.quality;
    }

    public int getSecond() {
        return this.second;
    }

    public int getTemperature() {
        return this.temperature;
    }

    public int getTmrLow() {
        return this.tmrLow;
    }

    public int getTmrMax() {
        return this.tmrMax;
    }

    public int getYear() {
        return this.year;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setFuture(int future) {
        this.future = future;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTmrLow(int tmrLow) {
        this.tmrLow = tmrLow;
    }

    public void setTmrMax(int tmrMax) {
        this.tmrMax = tmrMax;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Prints future, code and the temperature fields before the time fields, unlike the
     * declaration order.
     */
    public String toString() {
        return "Weather{future=" + this.future + ", code=" + this.code + ", temperature=" + this.temperature + ", quality=" + this.quality + ", low=" + this.low + ", max=" + this.max + ", tmrLow=" + this.tmrLow + ", tmrMax=" + this.tmrMax + ", year=" + this.year + ", month=" + this.month + ", day=" + this.day + ", hour=" + this.hour + ", minute=" + this.minute + ", second=" + this.second + '}';
    }
}
