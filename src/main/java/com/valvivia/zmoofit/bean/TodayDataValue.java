/*
 * One value row of that list, carrying a TYPE_ constant for the measurement kind, a date string
 * and a value of any type. getItemType returns 1 whatever type holds, so the TYPE_ codes select
 * content within the row and do not change the view type the adapter uses.
 */
package com.valvivia.zmoofit.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TodayDataValue<T> implements MultiItemEntity {

    public static final int TYPE_PRESSURE = 0;
    public static final int TYPE_ECG = 1;
    public static final int TYPE_BLOOD_SUGAR = 2;
    public static final int TYPE_BODY_TEMPERATURE = 3;
    public static final int TYPE_BP = 4;
    public static final int TYPE_BO = 5;
    public static final int TYPE_HR_SINGLE = 6;
    public static final int TYPE_HRV_SINGLE = 7;

    /**
     * Defaults to 0, which equals TYPE_PRESSURE when never set; setType does not check the range 0
     * to 7.
     */
    private int type;
    private String date;

    private T value;

    public String getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public T getValue() {
        return value;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(T value) {
        this.value = value;
    }

    // 数值项类型
    @Override
    public int getItemType() {
        return 1;
    }
}
