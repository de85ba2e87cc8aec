/*
 * Maps chip platform types to the integer codes 0 to 3, each with a short text label, and can look
 * a constant up from its code.
 */
package com.veldetra.sdk.bean.constans;

/**
 * 平台
 *
 */
public enum  PlatformTypeEnum implements IConstantsEnum{

    RK(0, "瑞昱"),
    JIELI(1, "杰里"),
    NORDIC(2, "Nordic"),
    JIELI707N(3, "杰理707n");

    private int value;
    private String remark;

    PlatformTypeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals value, so 3
     * gives JIELI707N; a code with no match, such as 4, returns null.
     */
    public static PlatformTypeEnum getExerciseTypeByValue(int value) {
        PlatformTypeEnum[] values = values();
        for (PlatformTypeEnum value1 : values) {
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
