/*
 * Represents a call's state, with 0 for hung up and 1 for answered, each with a Chinese remark,
 * and converts a raw state code into its constant.
 */
package com.veldetra.sdk.bean.constans;

public enum PhoneStateEnum implements IConstantsEnum {
    FINISHED(0, "挂断"),
    ANSWERED(1, "已接听");

    PhoneStateEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Scans both constants in order. Any code other than 0 or 1 returns null, so an unknown state
     * reported by the device becomes null here.
     */
    public static PhoneStateEnum getPhoneStateByValue(int value) {
        for (PhoneStateEnum phoneStateEnum : PhoneStateEnum.values()) {
            if (phoneStateEnum.getValue() == value) {
                return phoneStateEnum;
            }
        }
        return null;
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
