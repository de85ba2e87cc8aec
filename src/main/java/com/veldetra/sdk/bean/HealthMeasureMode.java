/*
 * Holds a measure mode type, a count and an interval, starting as DISABLE, 0 and 0, so a fresh
 * object is complete without any setter call. The setters store values unchecked, and toString
 * prints all three.
 */
package com.veldetra.sdk.bean;

public class HealthMeasureMode {

    /**
     * 模式
     */
    private MeasureMode.MeasureModeType type = MeasureMode.MeasureModeType.DISABLE;
    /**
     * 单一模式下的采集次数
     */
    private int singleStoreCount = 0;
    /**
     * 全天模式下的采集间隔
     */
    private int allDayInterval = 0;

    public int getAllDayInterval() {
        return allDayInterval;
    }

    public int getSingleStoreCount() {
        return singleStoreCount;
    }

    public MeasureMode.MeasureModeType getType() {
        return type;
    }

    public void setAllDayInterval(int allDayInterval) {
        this.allDayInterval = allDayInterval;
    }

    public void setSingleStoreCount(int singleStoreCount) {
        this.singleStoreCount = singleStoreCount;
    }

    /**
     * Passing null here would undo the DISABLE default and leave getType returning null.
     */
    public void setType(MeasureMode.MeasureModeType type) {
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
}
