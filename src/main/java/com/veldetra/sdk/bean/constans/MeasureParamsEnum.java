/*
 * Defines measurement parameter kinds with codes 1 to 7 and Chinese remarks, declared in a
 * different order from their codes, and resolves a raw code to its constant by linear search.
 */
package com.veldetra.sdk.bean.constans;

public enum MeasureParamsEnum implements IConstantsEnum {
    TYPE_HR(1, "心率"),
    TYPE_BLOOD_PRESSURE(3, "血压"),
    TYPE_OXYGEN(2, "血氧饱和度"),
    TYPE_ECG(7, "心电"),
    TYPE_PRESSURE(5, "压力"),
    TYPE_BLOOD_SUGAR(4, "血糖"),
    TYPE_BODY_TEMPERATURE(6, "体温"),
    /**
     * TYPE_HRV shares code 7 with TYPE_ECG. Because the lookup returns the first constant it
     * encounters in declaration order, code 7 always resolves to TYPE_ECG.
     */
    TYPE_HRV(7, "hrv");

    MeasureParamsEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Returns null for codes 0 and 8 or higher. Declaration order only matters when two constants
     * share a code.
     */
    public static MeasureParamsEnum getSingleMeasureEnumByValue(int value) {
        for (MeasureParamsEnum singleMeasureEnum : MeasureParamsEnum.values()) {
            if (singleMeasureEnum.getValue() == value) {
                return singleMeasureEnum;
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
