/*
 * Selects the unit system, with 0 for metric and 1 for imperial, and stores a Chinese remark on
 * each constant.
 */
package com.veldetra.sdk.bean.constans;

public enum MetricEnum implements IConstantsEnum {
    METRIC(0, "公制"),
    IMPERIAL(1, "英制");

    MetricEnum(int value, String remark) {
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
