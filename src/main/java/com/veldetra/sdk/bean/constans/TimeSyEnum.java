/*
 * Encodes the clock format, with the 12-hour form as 1 and the 24-hour form as 0; declaration
 * order differs from code order, so ordinal() does not equal getValue() here.
 */
package com.veldetra.sdk.bean.constans;

/**
 * 时间制式
 *
 */
public enum TimeSyEnum implements IConstantsEnum{

    TIME_SY_12(1, "12小时制"),
    TIME_SY_24(0, "24小时制");

    private int value;
    private String remark;
    TimeSyEnum(int value, String remark) {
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
