/*
 * Describes a measurement data request: which data set, its data type, a count and the days it
 * covers.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.MeasureDataEnum;
import com.veldetra.sdk.bean.constans.MeasureDataTypeEnum;

public class MultiMeasureData {
    /**
     * All four fields stay null or zero until set, and setDays stores the caller's array itself
     * rather than a copy.
     */
    private MeasureDataEnum data;
    private MeasureDataTypeEnum type;
    private int count;
    private int[] days;

    public int getCount() {
        return count;
    }

    public MeasureDataEnum getData() {
        return data;
    }

    public int[] getDays() {
        return days;
    }

    public MeasureDataTypeEnum getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(MeasureDataEnum data) {
        this.data = data;
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    public void setType(MeasureDataTypeEnum type) {
        this.type = type;
    }
}
