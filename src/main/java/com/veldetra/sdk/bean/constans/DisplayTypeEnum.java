/*
 * Display content types coded 0 to 4, where 0 means the display is closed, with a reverse lookup
 * from a code.
 */
package com.veldetra.sdk.bean.constans;

public enum DisplayTypeEnum implements IConstantsEnum{

    CLOSE(0 , "关闭"),
    DATE(1 , "日期"),
    SLEEP(2 ,"睡眠"),
    HR(3 ,"心率"),
    STEP(4 , "步数");

    private int value;
    private String remark;

    DisplayTypeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Linear scan of values(); 3 yields HR, and any negative code or code above 4 yields null,
     * which callers must handle.
     */
    public static DisplayTypeEnum getDisplayTypeByValue(int value) {
        for (DisplayTypeEnum displayType: DisplayTypeEnum.values()) {
            if (displayType.getValue() == value) {
                return displayType;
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

    /**
     * Changes the shared constant, so later lookups match the new code.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
