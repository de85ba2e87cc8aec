/*
 * Records which wrist the device is worn on, left as 0 and right as 1, each with a text label; no
 * lookup from a code back to a constant is provided here.
 */
package com.veldetra.sdk.bean.constans;

/**
 * 佩戴方式enum
 *
 */
public enum WearStyleEnum implements IConstantsEnum{

    HAND_LEFT(0, "左手佩戴"),
    HAND_RIGHT(1, "右手佩戴");

    private int value;
    private String remark;
    WearStyleEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
