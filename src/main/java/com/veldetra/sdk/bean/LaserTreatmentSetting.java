/*
 * Describes a laser treatment setup: a support type, an enable flag and two schedules. One
 * schedule is a list of TimeItem entries by hour and minute, and the other a list of DateItem
 * entries by year, month and day; each list has a stored count beside it. The counts and the lists
 * are set apart, so nothing here keeps a count equal to its list's size.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.LaserTreatmentEnum;

import java.util.ArrayList;
import java.util.List;

public class LaserTreatmentSetting {

    /**
     * 设备激光理疗支持类型
     */
    private LaserTreatmentEnum type;

    private boolean enable;

    private int timeItemCount;

    /**
     * Starts as an empty ArrayList. getTimeItemList returns this same list, so callers can add to
     * it directly, while setTimeItemList swaps in the caller's list, null included.
     */
    private List<TimeItem> timeItemList = new ArrayList<>();

    private int dateItemCount;

    /**
     * Works like the time list: it starts empty, is returned live by its getter and is replaced
     * wholesale by its setter.
     */
    private List<DateItem> dateItemList = new ArrayList<>();

    public int getDateItemCount() {
        return dateItemCount;
    }

    public List<DateItem> getDateItemList() {
        return dateItemList;
    }

    public int getTimeItemCount() {
        return timeItemCount;
    }

    public List<TimeItem> getTimeItemList() {
        return timeItemList;
    }

    public LaserTreatmentEnum getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setDateItemCount(int dateItemCount) {
        this.dateItemCount = dateItemCount;
    }

    public void setDateItemList(List<DateItem> dateItemList) {
        this.dateItemList = dateItemList;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTimeItemCount(int timeItemCount) {
        this.timeItemCount = timeItemCount;
    }

    public void setTimeItemList(List<TimeItem> timeItemList) {
        this.timeItemList = timeItemList;
    }

    public void setType(LaserTreatmentEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists are printed through their elements' toString, so each TimeItem and DateItem shows
        // its own fields; a list set to null prints as null.
        return "LaserTreatmentSetting{" +
                "type=" + type +
                ", enable=" + enable +
                ", timeItemCount=" + timeItemCount +
                ", timeItemList=" + timeItemList +
                ", dateItemCount=" + dateItemCount +
                ", dateItemList=" + dateItemList +
                '}';
    }

    /**
     * Public fields with no constructor or checks; an entry that was never filled reads 0 for
     * every field.
     */
    public static class DateItem {
        /**
         * 理疗年
         */
        public int year;
        /**
         * 理疗月
         */
        public int month;
        /**
         * 理疗日
         */
        public int day;
        /**
         * 理疗时间
         */
        public int treatmentDay;

        @Override
        public String toString() {
            return "DateItem{" +
                    "year=" + year +
                    ", month=" + month +
                    ", day=" + day +
                    ", treatmentDay=" + treatmentDay +
                    '}';
        }
    }

    public static class TimeItem {
        /**
         * 理疗小时
         */
        public int hour;
        /**
         * 理疗分
         */
        public int minute;
        /**
         * 理疗时间
         */
        public int treatmentTime;

        @Override
        public String toString() {
            return "TimeItem{" +
                    "hour=" + hour +
                    ", minute=" + minute +
                    ", treatmentTime=" + treatmentTime +
                    '}';
        }
    }
}
