/*
 * Names three treatment modes with codes 0, 1 and 2, each with a Chinese remark, and converts a
 * raw code into its constant.
 */
package com.veldetra.sdk.bean.constans;

public enum  LaserTreatmentEnum implements IConstantsEnum{
    LOWER_LIPIDS(0, "降脂"),
    STEP_DOWN(1, "降压"),
    LOWER_BLOOD_SUGAR(2, "降糖");

    LaserTreatmentEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Performs a linear scan over values(). Any code other than 0, 1 or 2 (for example 3) returns
     * null.
     */
    public static LaserTreatmentEnum getLaserTreatmentEnumByValue(int value) {
        for (LaserTreatmentEnum treatmentEnum : LaserTreatmentEnum.values()) {
            if (treatmentEnum.getValue() == value) {
                return treatmentEnum;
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

    /**
     * Overwrites the code on the shared constant, which alters later results of
     * getLaserTreatmentEnumByValue for all users.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
