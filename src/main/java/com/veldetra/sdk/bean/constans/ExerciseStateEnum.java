/*
 * Exercise session states coded 0x00 exit, 0x01 start, 0x02 resume and 0x03 pause, with a lookup
 * from the received code.
 */
package com.veldetra.sdk.bean.constans;

public enum ExerciseStateEnum implements IConstantsEnum {
    STATE_EXIT(0x00 , "退出"),
    STATE_START(0x01, "进入/开始"),
    STATE_RESUME(0x02, "继续"),
    STATE_PAUSE(0x03, "暂停");
    private int value;
    private String remark;

    ExerciseStateEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Scans constants in declaration order; 0x03 returns STATE_PAUSE, and an unlisted code such as
     * 0x04 returns null rather than throwing.
     */
    public static ExerciseStateEnum getExerciseStateByValue(int value) {
        for (ExerciseStateEnum exerciseState : ExerciseStateEnum.values()) {
            if (exerciseState.getValue() == value) {
                return exerciseState;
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
