/*
 * Device control command codes with descriptions; the codes are sparse hex values 0x08, 0x0E and
 * 0x10 to 0x15, skipping 0x11.
 */
package com.veldetra.sdk.bean.constans;

public enum DeviceControllerEnum implements IConstantsEnum{
    FIND_PHONE(0x08,"找手机"),
    FACTORY_AND_SHUTDOWN(0x0E,"恢复出厂加关机"),
    CLEAR_BT_LINK_INFO(0x10,"清除设备BT配对信息"),
    DEVICE_SOUND_CONTROL(0x12,"AI设备采集声音控制"),
    ISSUE_MUSIC_STATUS(0x13,"APP下发音乐状态"),
    DISTRIBUTE_MUSIC_INFORMATION(0x14,"APP下发音乐信息"),
    DEVICE_ACQUIRES_MUSIC(0x15,"设备获取音乐状态和信息");

    private int value;
    private String remark;

    DeviceControllerEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }


    public String getRemark() {
        return remark;
    }

    /**
     * There is no lookup by code here, so a received command must be matched against this value by
     * scanning values().
     */
    public int getValue() {
        return value;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValue(byte value) {
        this.value = value;
    }
}
