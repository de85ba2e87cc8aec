/*
 * Identifies the phone operating system, with 0 for iOS and 1 for Android, each with a Chinese
 * remark. It has no reverse lookup method.
 */
package com.veldetra.sdk.bean.constans;

public enum PhoneTypeEnum implements IConstantsEnum {
    PHONE_IOS(0, "苹果"),
    PHONE_ANDROID(1, "安卓");

    PhoneTypeEnum(int value, String remark) {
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
