/*
 * Tags a health record with a HealthEnum type and an integer day; type stays null until setType is
 * called, and toString prints both.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.HealthEnum;

public class HealthData {
    /**
     * 数据类型
     */
    private HealthEnum type;
    private int day;

    public int getDay() {
        return day;
    }

    public HealthEnum getType() {
        return type;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setType(HealthEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HealthData{" +
                "type=" + type +
                ", day=" + day +
                '}';
    }
}
