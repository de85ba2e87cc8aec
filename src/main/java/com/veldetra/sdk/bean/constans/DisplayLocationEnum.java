/*
 * Nine screen positions, coded 0 to 8, with a reverse lookup from a received code.
 */
package com.veldetra.sdk.bean.constans;

public enum DisplayLocationEnum implements IConstantsEnum {
    /**
     * Codes run by column, left 0 to 2, right 3 to 5, middle 6 to 8, each ordered top, center,
     * bottom.
     */
    LEFT_TOP(0, "左上"),
    LEFT_CENTER(1, "左中"),
    LEFT_BOTTOM(2, "左下"),
    RIGHT_TOP(3, "右上"),
    RIGHT_CENTER(4, "右中"),
    RIGHT_BOTTOM(5, "右下"),
    MIDDLE_TOP(6, "中上"),
    MIDDLE_CENTER(7, "居中"),
    MIDDLE_BOTTOM(8, "中下");

    private int value;
    private String remark;

    DisplayLocationEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Returns the first constant in declaration order with a matching code, for example 4 gives
     * RIGHT_CENTER; codes outside 0 to 8 give null.
     */
    public static DisplayLocationEnum getDisplayLocationByValue(int value) {
        for (DisplayLocationEnum displayLocation : DisplayLocationEnum.values()) {
            if (displayLocation.getValue() == value) {
                return displayLocation;
            }
        }
        return null;
    }

    public String getRemark() {
        return remark;
    }

    public int getValue() {
        return value;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
