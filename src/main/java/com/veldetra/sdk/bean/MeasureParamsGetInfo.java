/*
 * Describes a request for measurement parameters: a parameter type, a list of day indexes and a
 * mode type, defaulting to TYPE_HR, no days and SINGLE.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.MeasureParamsEnum;

import java.util.Arrays;

public class MeasureParamsGetInfo {
    private MeasureParamsEnum type = MeasureParamsEnum.TYPE_HR;
    private int[] days = new int[0];
    private MeasureMode.MeasureModeType measureModeType = MeasureMode.MeasureModeType.SINGLE;


    public int[] getDays() {
        return days;
    }

    public MeasureMode.MeasureModeType getMeasureModeType() {
        return measureModeType;
    }

    public MeasureParamsEnum getType() {
        return type;
    }

    /**
     * Fills days with the indexes 0 to day-1; for day = 3 the loop writes days[0]=0, days[1]=1,
     * days[2]=2. Zero gives an empty array and a negative value throws NegativeArraySizeException.
     */
    public void setDay(int day) {
        days = new int[day];
        for (int i = day; i > 0; i--) {
            days[day - i] = day - i;
        }
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    public void setMeasureModeType(MeasureMode.MeasureModeType measureModeType) {
        this.measureModeType = measureModeType;
    }

    public void setType(MeasureParamsEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MeasureParamsGetInfo{" +
                "type=" + type +
                ", days=" + Arrays.toString(days) +
                '}';
    }
}
