/*
 * Carries a menstrual-cycle state for a date: cycle and period lengths, the day number within
 * each, a flag for being in the period, and a note. Values are stored as given, with no checks
 * tying the day numbers, lengths and flag together.
 */
package com.valvivia.zmoofit.sdk.bean;

import java.util.Date;

public class PhysiologicalCycle {
    /**
     * 备注描述
     */
    public String note;
    /**
     * 生理周期
     */
    public int cycleLength;
    /**
     * 生理持续天数
     */
    public int periodLength;
    /**
     * 生理周期第N天
     */
    public int cycleDay;
    /**
     * 生理周期持续天数第N天
     */
    public int periodDay;
    /**
     * 日期
     */
    public Date date;
    /**
     * 是否在生理期
     */
    public boolean periodFlag;

    public String getNote() {
        return note;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public int getPeriodLength() {
        return periodLength;
    }

    public int getCycleDay() {
        return cycleDay;
    }

    public int getPeriodDay() {
        return periodDay;
    }

    public Date getDate() {
        return date;
    }

    public boolean isPeriodFlag() {
        return periodFlag;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public void setPeriodFlag(boolean periodFlag) {
        this.periodFlag = periodFlag;
    }

    public void setPeriodLength(int periodLength) {
        this.periodLength = periodLength;
    }

    public void setCycleDay(int cycleDay) {
        this.cycleDay = cycleDay;
    }

    public void setPeriodDay(int periodDay) {
        this.periodDay = periodDay;
    }

    /**
     * Keeps the caller's Date object itself, and getDate returns it, so changing that Date later
     * changes this record.
     */
    public void setDate(Date date) {
        this.date = date;
    }
}
