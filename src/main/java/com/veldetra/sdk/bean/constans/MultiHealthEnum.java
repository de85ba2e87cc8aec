/*
 * Identifies health data categories (steps, heart rate, sleep and exercise data) with codes 1 to 4
 * and Chinese remarks. It provides no lookup by code.
 */
package com.veldetra.sdk.bean.constans;

public enum MultiHealthEnum implements IConstantsEnum {
    TYPE_STEP(1, "步数"),
    TYPE_HR(2, "心率"),
    TYPE_SLEEP(3, "睡眠"),
    TYPE_EXERCISE_DATA(4, "锻炼数据");

    MultiHealthEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    private String remark;

    @Override
    public int getValue() {
        return value;
    }

    private int value;

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
