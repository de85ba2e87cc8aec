/*
 * Holds a measurement mode setting: a mode type plus a single-store count and an all-day interval,
 * all plain fields set without range checks.
 */
package com.veldetra.sdk.bean;

public class MeasureMode {
    /**
     * A new instance starts as DISABLE with both counts zero, so an unset mode reads as
     * measurement off.
     */
    private MeasureModeType type = MeasureModeType.DISABLE;
    private int singleStoreCount = 0;
    private int allDayInterval = 0;

    public int getAllDayInterval() {
        return allDayInterval;
    }

    public int getSingleStoreCount() {
        return singleStoreCount;
    }

    public MeasureModeType getType() {
        return type;
    }

    public void setAllDayInterval(int allDayInterval) {
        this.allDayInterval = allDayInterval;
    }

    public void setSingleStoreCount(int singleStoreCount) {
        this.singleStoreCount = singleStoreCount;
    }

    /**
     * Accepts null, which replaces the DISABLE default.
     */
    public void setType(MeasureModeType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MeasureMode{" +
                "type=" + type +
                ", singleStoreCount=" + singleStoreCount +
                ", allDayInterval=" + allDayInterval +
                '}';
    }

    /**
     * 设置测量模式枚举
     */
    public enum MeasureModeType{
        DISABLE, SINGLE, ALL_DAY, ALL
    }
}
