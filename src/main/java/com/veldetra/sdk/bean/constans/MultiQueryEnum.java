/*
 * Maps single-byte query identifiers for device settings and information to constants with Chinese
 * remarks. getMultiQueryByValue turns a received identifier back into its constant. The codes are
 * not declared in ascending order, and the largest is 0x40.
 */
package com.veldetra.sdk.bean.constans;

public enum MultiQueryEnum {
    TIME_SY((byte) 0x02, "时间制式"),
    METRIC_SYSTEM((byte) 0x03, "公英制"),
    SMART_CLOCK((byte) 0x05, "闹钟信息"),
    QUICK_VIEW((byte) 0x06, "抬腕亮屏"),
    SCREEN_BRIGHT_LEVEL((byte) 0x07, "屏幕亮度"),
    LANGUAGE((byte) 0x09, "语言类型"),
    STEP_TARGET((byte) 0x0A, "步数目标"),
    SHOW_STYLE((byte) 0x0B, "公英制"),
    WEAR_STYLE((byte) 0x0C, "佩戴方式"),
    EXERCISE_TYPE((byte) 0x0D, "锻炼模式"),
    DEVICE_MODE((byte) 0x0E, "设备模式"),
    PHONE_TYPE((byte) 0x10, "手机系统类型"),
    WEATHER_UNIT((byte) 0x11, " 天气单位"),
    REAL_REPORT((byte) 0x12, "实时上报使能"),
    CUSTOM_DIAL((byte) 0x13, "自定义表盘信息"),
    CUSTOM_DIAL_SIZE_INFO((byte) 0x14, "自定义表盘尺寸信息"),
    DISPLAY_TIME((byte) 0x15, "亮屏时间"),
    HR24_MONITOR((byte) 0x16, "24小时心率监测"),
    UUID((byte) 0x17, "设备 UUID"),
    DND_MODE((byte) 0x18, "勿扰设置"),
    SLEEP_TARGET((byte) 0x19, "睡眠目标"),
    SOS_CONTACT((byte) 0x1A, "SOS"),
    MEASURE_PARAMS_SETTING((byte) 0x1B, "周期测量参数设置"),
    MAC_ADDRESS((byte) 0x1C, "设备 Mac 地址"),
    PRAY_CLOCK((byte) 0x1D, "朝拜闹钟"),
    MESSAGE_DIALOG_FUNCTION((byte) 0x23, "设备消息弹窗方式开关"),
    BUSINESS_CARD((byte) 0x24, "获取名片列表"),
    LASER_TREATMENT((byte) 0x25, "激光治疗"),
    QUICK_REPLY_PHONE((byte) 0x28, "快速回复短信"),
    /**
     * Its code, 0x27, is declared after the constant holding 0x28. Lookup matches by value, so
     * this order does not change which constant a code returns.
     */
    QUICK_REPLY_SMS((byte) 0x27, "快速回复电话"),
    WORLD_CLOCK((byte) 0x2A, "快速回复电话"),
    FIRE_COUNT((byte) 0x32, "最近7天点火次数"),
    NO_MAP((byte) 0x40, "离线地图轨迹是否可以升级"),
    /**
     * Code 0x33 comes after 0x40 in the declaration. Since every code here is unique, the lookup
     * order cannot change the result.
     */
    ECDHE_KEY((byte) 0x33, "ecdhe秘钥");

    MultiQueryEnum(byte value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * The stored byte is widened to int before the comparison. All codes lie in the range 0x02 to
     * 0x40, so they compare at their plain values: passing 0x33 returns ECDHE_KEY, while an
     * unknown code such as 0x01 returns null.
     */
    public static MultiQueryEnum getMultiQueryByValue(int value) {
        for (MultiQueryEnum multiQueryEnum : MultiQueryEnum.values()) {
            if (multiQueryEnum.getValue() == value) {
                return multiQueryEnum;
            }
        }
        return null;
    }

    public String getRemark() {
        return remark;
    }

    private String remark;

    public byte getValue() {
        return value;
    }

    private byte value;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Storing a byte of 0x80 or higher here would make it negative after widening, so
     * getMultiQueryByValue would then need the matching negative int to find it.
     */
    public void setValue(byte value) {
        this.value = value;
    }
}
