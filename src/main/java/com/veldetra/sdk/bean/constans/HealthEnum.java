/*
 * Health data categories coded 0x01 to 0x0e with names, plus a reverse lookup from a received
 * code.
 */
package com.veldetra.sdk.bean.constans;

public enum HealthEnum implements IConstantsEnum {
    /**
     * Codes start at 1, so no constant has code 0 and a lookup of 0 returns null.
     */
    TYPE_STEP (0x1 , "步数"),
    TYPE_HR (0x02 , "心率"),
    TYPE_SLEEP (0x3 , "睡眠"),
    TYPE_EXERCISE(0x4,"锻炼"),
    TYPE_GPS_DATA(0x05,"gps基础数据"),
    TYPE_SCUBA_DIVING(0x06,"潜水数据"),
    TYPE_SLEEP_EXPAND(0x07,"睡眠扩展"),
    TYPE_BLOOD_PRESSURE_EXPAND(0x08,"血压"),
    TYPE_BLOOD_OXYGEN_EXPAND(0x09,"血氧"),
    TYPE_BLOOD_GLUCOSE_EXPAND(0x0a,"血糖"),
    TYPE_PRESSURE_EXPAND(0x0b,"压力"),
    TYPE_TEMPERATURE_EXPAND(0x0c,"体温"),
    TYPE_ECG_EXPAND(0x0d,"心电"),
    TYPE_HRV_EXPAND(0x0e,"HRV"),
    /**
     * A new category can be added before this semicolon with code 0x0f.
     */
    ;

    private int value;
    private String remark;

    HealthEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Scans values() in declaration order and returns the first match, e.g. 0x0d gives
     * TYPE_ECG_EXPAND; unknown codes such as 0x0f give null.
     */
    public static HealthEnum getHealthByValue(int value) {
        for (HealthEnum health : HealthEnum.values()) {
            if (health.getValue() == value) {
                return health;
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
