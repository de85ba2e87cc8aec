/*
 * Assigns codes 1 to 7 to measured health data kinds, such as heart rate (1) and ECG (7), each
 * with a Chinese remark. No constant uses code 0, and the enum has no lookup method, so a raw code
 * must be matched by the caller.
 */
package com.veldetra.sdk.bean.constans;

public enum MeasureDataEnum implements IConstantsEnum{

    /**
     * 心率
     */
    TYPE_HR(1, "心率"),
    /**
     * 血氧
     */
    TYPE_BO(2, "血氧"),
    /**
     * 血压
     */
    TYPE_BP(3, "血压"),
    /**
     * 血糖
     */
    TYPE_BS(4, "血糖"),
    /**
     * 压力
     */
    TYPE_PRESSURE(5, "压力"),
    /**
     * 体温
     */
    TYPE_BT(6, "体温"),
    /**
     * 心电
     */
    TYPE_ECG(7, "心电");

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

    /**
     * Stores the code and remark on the constant; the setters above can overwrite both later.
     */
    MeasureDataEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }
}
