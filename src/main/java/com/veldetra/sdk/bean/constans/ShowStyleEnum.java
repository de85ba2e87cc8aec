/*
 * Gives the two screen orientations their integer codes, horizontal as 0 and vertical as 1, each
 * with a text label read and written through the IConstantsEnum methods.
 */
package com.veldetra.sdk.bean.constans;

/**
 * 屏幕展示方式
 *
 */
public enum ShowStyleEnum implements IConstantsEnum{
    HORIZONTAL(0, "横屏"),
    VERTICAL(1, "竖屏");

    private int value;
    private String remark;

    ShowStyleEnum(int value, String remark) {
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
