/*
 * Maps AI scene mode codes 0 to 3 to constants with a description, where 0 is the idle default,
 * and turns a received code back into a constant.
 */
package com.veldetra.sdk.bean.constans;

public enum AiSceneModeEnum implements IConstantsEnum {
    IDLE(0,"空闲（默认）"),
    SCENE_PRACTICE(1,"场景对练"),
    TEXTBOOK_PRACTICE(2,"教材同步练"),
    FREE_TRANSLATE(3,"自由互译");
    private int value;
    private String remark;

    AiSceneModeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Scans values() in declaration order and returns the first match; an unknown code such as 4
     * gives null, so callers must check.
     */
    public static AiSceneModeEnum getAiSceneModeByValue(int value) {
        for (AiSceneModeEnum aiSceneMode : AiSceneModeEnum.values()) {
            if (aiSceneMode.getValue() == value) {
                return aiSceneMode;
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
