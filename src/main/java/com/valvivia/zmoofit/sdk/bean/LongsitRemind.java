/*
 * Holds a sedentary reminder as an on flag, a start and end time and an interval, by default off
 * from 10:00 to 22:00 with an interval of 30. fromReminder builds one from the SDK's
 * SedentaryReminder and copies every value, except that an interval of 0 is replaced.
 */
package com.valvivia.zmoofit.sdk.bean;

import com.veldetra.sdk.bean.SedentaryReminder;

public class LongsitRemind {
    /**
     * 是否开启久坐提醒
     */
    public boolean isOpen = false;
    /**
     * 开始时间点（小时）
     */
    public int startHour = 10;
    /**
     * 结束时间点（小时）
     */
    public int endHour = 22;
    /**
     * 久坐间隔
     */
    public int time = 30;
    /**
     * 结束时间点（分钟）
     */
    public int endMinute = 0;
    /**
     * 开始时间点（分钟）
     */
    public int startMinute = 0;

    public static LongsitRemind fromReminder(SedentaryReminder reminder) {
        LongsitRemind remind = new LongsitRemind();
        // Start and end are copied without any check on order or range.
        remind.setEndHour(reminder.getEndHour());
        remind.setOpen(reminder.isOpen());
        remind.setStartHour(reminder.getStartHour());
        // A zero interval from the SDK becomes 60, not the field default of 30; any other value,
        // such as 45 or even a negative one, is copied as given.
        if (reminder.getTime() == 0){
            remind.setTime(60);
        }else {
            remind.setTime(reminder.getTime());
        }
        remind.setEndMinute(reminder.getEndMinute());
        remind.setStartMinute(reminder.getStartMinute());

        return remind;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getTime() {
        return time;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }
}
