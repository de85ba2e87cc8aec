/*
 * Names four LED indicator purposes with codes 0 to 3 and Chinese remarks. getLedFunctionByValue
 * converts a raw code into the matching constant.
 */
package com.veldetra.sdk.bean.constans;

public enum LedFunction implements IConstantsEnum {
    BATTERY_HINT(0, "预留"),
    MSG_HINT(1, "信息提醒"),
    BT_BIND_HINT(2, "BT绑定"),
    STEP_GLOBAL_COMPLETE_HINT(3, "记步达标提醒");

    LedFunction(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Scans the four constants in order. Codes outside 0 to 3 return null, so a caller decoding
     * device data has to handle that case.
     */
    public static LedFunction getLedFunctionByValue(int value) {
        for (LedFunction ledFunction : LedFunction.values()) {
            if (ledFunction.getValue() == value) {
                return ledFunction;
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
