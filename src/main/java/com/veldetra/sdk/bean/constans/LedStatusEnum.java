/*
 * Defines four LED intensity levels with codes OFF=0, LOW=1, MIDDLE=2 and HIGH=3, each with an
 * English remark. A raw level code is resolved to its constant through getLedColorByValue.
 */
package com.veldetra.sdk.bean.constans;

public enum LedStatusEnum implements IConstantsEnum {
    OFF(0,"Off"),
    LOW(1,"Low"),
    MIDDLE(2,"Middle"),
    HIGH(3,"High");
    LedStatusEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Despite its name, this method returns a LedStatusEnum. Any code other than 0 to 3 yields
     * null.
     */
    public static LedStatusEnum getLedColorByValue(int value) {
        for (LedStatusEnum ledStatusEnum : LedStatusEnum.values()) {
            if (ledStatusEnum.getValue() == value) {
                return ledStatusEnum;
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
