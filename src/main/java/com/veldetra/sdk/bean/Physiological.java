/*
 * Holds physiological cycle settings: an enable flag, cycle and period lengths, the year, month
 * and day of the last period, the days since it, and the reminder hour and minute. Unlike
 * MenstrualCycleReminder it adds the enable flag, the year and the day count since the last
 * period. All fields are plain ints or a boolean set without checks.
 */
package com.veldetra.sdk.bean;

public class Physiological {
    /**
     * enable starts false, so a new instance is off until setEnable(true).
     */
    private boolean enable;
    //生理周期天数
    private int cycleDays;
    //经期天数
    private int menstruationDay;
    //上次经期年份(2001~2255)
    private int lastYear;
    //上次经期月份(1~12)
    private int lastMonth;
    //上次经期天数
    private int lastDay;
    //距上次生理期天数
    private int startMenstruationDay;
    //手环提醒的小时
    private int remindHour;
    //手环提醒的分钟
    private int remindMinute;

    public int getCycleDays() {
        return cycleDays;
    }

    public int getLastDay() {
        return lastDay;
    }

    public int getLastMonth() {
        return lastMonth;
    }

    public int getLastYear() {
        return lastYear;
    }

    public int getMenstruationDay() {
        return menstruationDay;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    public int getStartMenstruationDay() {
        return startMenstruationDay;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCycleDays(int cycleDays) {
        this.cycleDays = cycleDays;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setLastDay(int lastDay) {
        this.lastDay = lastDay;
    }

    public void setLastMonth(int lastMonth) {
        this.lastMonth = lastMonth;
    }

    public void setLastYear(int lastYear) {
        this.lastYear = lastYear;
    }

    public void setMenstruationDay(int menstruationDay) {
        this.menstruationDay = menstruationDay;
    }

    public void setRemindHour(int remindHour) {
        this.remindHour = remindHour;
    }

    public void setRemindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
    }

    public void setStartMenstruationDay(int startMenstruationDay) {
        this.startMenstruationDay = startMenstruationDay;
    }

    @Override
    public String toString() {
        return "Physiological{" +
                "enable=" + enable +
                ", cycleDays=" + cycleDays +
                ", menstruationDay=" + menstruationDay +
                ", lastYear=" + lastYear +
                ", lastMonth=" + lastMonth +
                ", lastDay=" + lastDay +
                ", startMenstruationDay=" + startMenstruationDay +
                ", remindHour=" + remindHour +
                ", remindMinute=" + remindMinute +
                '}';
    }
}
