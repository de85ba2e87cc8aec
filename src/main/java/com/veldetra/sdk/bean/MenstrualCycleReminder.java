/*
 * Carries the settings for a menstrual cycle reminder: which phases to remind about, cycle and
 * period lengths, the month and day of the last period, and the hour and minute of the reminder.
 * Each field is a bare int set and read through plain accessors, with no range checks on the
 * documented values.
 */
package com.veldetra.sdk.bean;

public class MenstrualCycleReminder {
    /*
       提醒模式：
       1表示只提醒月经期,
       2表示只提醒排卵期,
       3表示都提醒
    */
    private int reminderMode;

    //生理周期天数
    private int cycleDay;

    //经期天数
    private int menstruationDay;

    //上次经期月份(1~12)
    private int lastMonth;

    //上次经期天数
    private int lastDay;

    //手环提醒的小时
    private int hour;

    //手环提醒的分钟
    private int minute;

    public int getCycleDay() {
        return cycleDay;
    }

    public int getHour() {
        return hour;
    }

    public int getLastDay() {
        return lastDay;
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public int getMenstruationDay() {
        return menstruationDay;
    }

    public int getMinute() {
        return minute;
    }

    public int getReminderMode() {
        return reminderMode;
    }

    public void setCycleDay(int cycleDay) {
        this.cycleDay = cycleDay;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public void setLastMonth(int lastMonth) {
        this.lastMonth = lastMonth;
    }

    public void setMenstruationDay(int menstruationDay) {
        this.menstruationDay = menstruationDay;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setReminderMode(int reminderMode) {
        this.reminderMode = reminderMode;
    }

    /**
     * The text starts with "MenstrualCycle{" rather than the class name, so log searches should
     * use that prefix.
     */
    @Override
    public String toString() {
        return "MenstrualCycle{" +
                "reminderMode=" + reminderMode +
                ", cycleDay=" + cycleDay +
                ", menstruationDay=" + menstruationDay +
                ", lastMonth=" + lastMonth +
                ", lastDay=" + lastDay +
                ", hour=" + hour +
                ", minute=" + minute +
                '}';
    }
}
