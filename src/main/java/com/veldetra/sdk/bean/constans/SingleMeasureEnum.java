/*
 * Numbers the single-measurement kinds from 0 for TYPE_HR through 8 for
 * TYPE_ONE_CLICK_MEASUREMENT. Blood pressure, oxygen, ECG, pressure, blood sugar, body temperature
 * and HRV sit in between, and a code can be resolved back to its kind.
 */
package com.veldetra.sdk.bean.constans;

/**
 * 单次测量enum
 *
 */
public enum SingleMeasureEnum implements IConstantsEnum {
    TYPE_HR(0, "心率"),
    TYPE_BLOOD_PRESSURE(1, "血压"),
    TYPE_OXYGEN(2, "血氧饱和度"),
    TYPE_ECG(3, "心电"),
    TYPE_PRESSURE(4, "压力"),
    TYPE_BLOOD_SUGAR(5, "血糖"),
    TYPE_BODY_TEMPERATURE(6, "体温"),
    TYPE_HRV(7, "HRV"),
    TYPE_ONE_CLICK_MEASUREMENT(8, "一键测量");

    private int value;
    private String remark;

    SingleMeasureEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Linear search over values(): 7 yields TYPE_HRV, while any code outside 0 to 8 yields null,
     * so the result needs a null check before use.
     */
    public static SingleMeasureEnum getExerciseStateByValue(int value) {
        SingleMeasureEnum[] values = values();
        for (SingleMeasureEnum value1 : values) {
            if (value1.getValue() == value) {
                return value1;
            }
        }
        return null;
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
