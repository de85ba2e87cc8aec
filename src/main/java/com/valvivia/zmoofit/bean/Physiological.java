/*
 * Keeps a user's menstrual-cycle settings: the last period date as separate year, month and day
 * ints, period and cycle lengths defaulting to 5 and 28 days, reminder values (1 for the start
 * reminder, bracelet reminder off, reminder at 8:00), and a list of MenstruationRecord entries.
 * equals and hashCode look only at periodDays and cycleDays. Two objects with different dates,
 * reminders or records therefore still compare equal and hash alike.
 */
package com.valvivia.zmoofit.bean;

import com.veldetra.calendar.custom.MenstruationRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Desc : 生理期信息
 */
public class Physiological implements Serializable {
    /**
     * The date parts default to 0 and are stored unchecked; nothing keeps them forming a real
     * calendar date.
     */
    private int lastYear;
    private int lastMonth;
    private int lastDay;
    // 经期天数
    private int periodDays = 5;
    // 周期天数
    private int cycleDays = 28;
    // 经期可穿戴提醒
    private int menstruationStarReminder = 1;
    // 生理期手环提醒,默认是关闭的
    private boolean braceletReminder = false;
    // 提醒小时
    private int remindHour = 8;
    // 提醒分钟
    private int remindMinute = 0;
    // 月经记录
    private List<MenstruationRecord> dates = new ArrayList<>();

    /**
     * Appends with no duplicate or order check; if setDates has put null here, this throws
     * NullPointerException.
     */
    public void addDate(MenstruationRecord record) {
        dates.add(record);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Physiological that = (Physiological) o;
        // Example: 5 and 28 with an empty list equals 5 and 28 with three records, because no
        // other field is compared.
        return periodDays == that.periodDays &&
                cycleDays == that.cycleDays;
    }

    public int getCycleDays() {
        return cycleDays;
    }

    public List<MenstruationRecord> getDates() {
        // Returns the live list, so a caller's changes to it change this object.
        return dates;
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

    public int getMenstruationStarReminder() {
        return menstruationStarReminder;
    }

    public int getPeriodDays() {
        return periodDays;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public int getRemindMinute() {
        return remindMinute;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal objects share a hash in HashSet or
        // HashMap.
        return Objects.hash(periodDays, cycleDays);
    }

    public boolean isBraceletReminder() {
        return braceletReminder;
    }

    public void setBraceletReminder(boolean braceletReminder) {
        this.braceletReminder = braceletReminder;
    }

    public void setCycleDays(int cycleDays) {
        this.cycleDays = cycleDays;
    }

    public void setDates(List<MenstruationRecord> dates) {
        // Replaces the list reference itself; the passed list is not copied.
        this.dates = dates;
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

    public void setMenstruationStarReminder(int menstruationStarReminder) {
        this.menstruationStarReminder = menstruationStarReminder;
    }

    public void setPeriodDays(int periodDays) {
        this.periodDays = periodDays;
    }

    public void setRemindHour(int remindHour) {
        // Stored without a range check; the default is 8 and remindMinute defaults to 0.
        this.remindHour = remindHour;
    }

    public void setRemindMinute(int remindMinute) {
        this.remindMinute = remindMinute;
    }
}
