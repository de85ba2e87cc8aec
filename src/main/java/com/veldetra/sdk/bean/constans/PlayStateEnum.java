/*
 * Pairs the two playback states, paused as 0 and playing as 1, with text labels through
 * IConstantsEnum; no lookup from a code back to a constant is provided here.
 */
package com.veldetra.sdk.bean.constans;

/**
 * 播放状态enum
 *
 */
public enum PlayStateEnum implements IConstantsEnum {

    STATE_PAUSE(0, "暂停"),
    STATE_PLAY(1, "播放");
    private int value;
    private String remark;

    PlayStateEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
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
