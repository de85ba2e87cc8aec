/*
 * Holds hex command identifiers for parameter blocks, such as weather 0x0004 and offline map
 * 0x0040, each with a Chinese remark. Unlike its neighbours, it does not implement IConstantsEnum
 * and has no lookup method.
 */
package com.veldetra.sdk.bean.constans;

public enum MultiParamEnum{
    WEATHER(0x0004, "天气信息"),
    SMART_CLOCK(0x0005, "闹钟信息"),
    BLOOD_SUGAR_INFO(0x0022, "血糖信息"),
    ALL_DAY_RANG_NO_SERENENESS(0x0036, "无屏手环全天监测"),
    AI_TRANSLATION_RECORD_MODE(0x0038, "AI翻译录音模式"),
    O_MAP(0x0040, "离线地图轨迹");

    MultiParamEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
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

    private String remark;

    private int value;
}
