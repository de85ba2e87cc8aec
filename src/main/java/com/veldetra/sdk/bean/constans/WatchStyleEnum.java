/*
 * Codes the watch face shapes as 0 for square, 1 for fully round and 2 for rounded corners, with
 * text labels via IConstantsEnum, and maps a code back to its shape.
 */
package com.veldetra.sdk.bean.constans;

/**
 * 表盘样式enum
 *
 */
public enum WatchStyleEnum implements IConstantsEnum {

    SQUARE(0, "方款"),
    CIRCLE(1, "纯圆款"),
    RADIUS(2, "圆角款");

    private int value;
    private String remark;

    WatchStyleEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Returns the first constant whose code matches, so 2 gives RADIUS; a code with no match, such
     * as 3, gives null.
     */
    public static WatchStyleEnum getWatchStyleByValue(int value) {
        WatchStyleEnum[] values = values();
        for (WatchStyleEnum value1 : values) {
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
