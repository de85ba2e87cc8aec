/*
 * Lists four LED colours with codes 0 (red) through 3 (white) and Chinese remarks, and maps a raw
 * colour code back to its constant.
 */
package com.veldetra.sdk.bean.constans;

public enum LedColor implements IConstantsEnum{
    RED(0,"红色"),
    GREEN(1,"绿色"),
    BLUE(2,"蓝色"),
    WHITE(3,"白色");
    LedColor(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Returns the first constant whose code equals the argument. A value such as 4 or -1 matches
     * nothing and yields null.
     */
    public static LedColor getLedColorByValue(int value) {
        for (LedColor ledColor : LedColor.values()) {
            if (ledColor.getValue() == value) {
                return ledColor;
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
