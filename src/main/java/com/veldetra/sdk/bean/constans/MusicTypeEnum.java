/*
 * Names two audio formats, MP3 with code 0 and WAV with code 1, using their lowercase extensions
 * as remarks, and resolves a code into its constant.
 */
package com.veldetra.sdk.bean.constans;

public enum MusicTypeEnum {
    MP3(0, "mp3"),
    WAV(1, "wav");

    MusicTypeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Returns MP3 for 0 and WAV for 1. Every other code yields null.
     */
    public static MusicTypeEnum getMusicTypeByValue(int value) {
        for (MusicTypeEnum type : MusicTypeEnum.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    public String getRemark() {
        return remark;
    }

    private String remark;

    public int getValue() {
        return value;
    }

    private int value;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
