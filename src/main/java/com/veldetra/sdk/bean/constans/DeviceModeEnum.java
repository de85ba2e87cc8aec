/*
 * Device mode codes 0 to 2 with descriptions; there is no reverse lookup, so mapping a code back
 * needs a scan over values().
 */
package com.veldetra.sdk.bean.constans;

public enum  DeviceModeEnum implements IConstantsEnum {
    NORMAL(0,"正常"),
    TEST(1,"测试"),
    RESERVED(2,"订制");

    private int value;
    private String remark;

    DeviceModeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }


    public String getRemark() {
        return remark;
    }

    public int getValue() {
        return value;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Setting a value changes the shared constant for all users.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
