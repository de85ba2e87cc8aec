/*
 * Names a health data query: a HealthEnum type, a count and an array of days, all null or zero
 * until set through the plain setters.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.HealthEnum;

public class MultiHealthData {
    private HealthEnum type;
    private int count;
    private int[] days;

    public int getCount() {
        return count;
    }

    public int[] getDays() {
        return days;
    }

    public HealthEnum getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDays(int[] days) {
        this.days = days;
    }

    public void setType(HealthEnum type) {
        this.type = type;
    }
}
