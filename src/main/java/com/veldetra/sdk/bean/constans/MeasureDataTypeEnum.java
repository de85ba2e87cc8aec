/*
 * Distinguishes all-day measurement (code 1) from single on-demand measurement (code 2). Each
 * constant carries a Chinese remark, and the enum has no reverse lookup.
 */
package com.veldetra.sdk.bean.constans;

public enum MeasureDataTypeEnum implements IConstantsEnum{
    //全天测量
    TYPE_ALL_DAY(1, "全天测量"),
    //点击测量
    TYPE_SINGLE(2, "点击测量");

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

    MeasureDataTypeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }
}
