/*
 * Bar chart data for one sleep span: start and end timestamps and an item maximum value, plus the
 * inherited models list. Nothing here checks that start comes before end, and unset fields read 0.
 */
package com.valvivia.zmoofit.bean.page;

public class SleepExpandItemEntity extends BarItemEntity {
    private long startTimeStamp;
    private long endTimeStamp;
    private int itemMaxValue;

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public int getItemMaxValue() {
        return itemMaxValue;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setItemMaxValue(int itemMaxValue) {
        this.itemMaxValue = itemMaxValue;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }
}
