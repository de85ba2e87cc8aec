/*
 * Describes an exercise by its ExerciseTypeEnum type, ExerciseStateEnum state and an integer time.
 * Build it empty and fill the fields one by one, or pass all three to the constructor.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;

public class ExerciseMode {
    private ExerciseTypeEnum type;
    private ExerciseStateEnum state;
    private int time;

    /**
     * Leaves type and state null and time 0, so callers reading the enums must set them first or
     * handle null.
     */
    public ExerciseMode() {
    }

    public ExerciseMode(ExerciseTypeEnum type, ExerciseStateEnum state, int time) {
        this.type = type;
        this.state = state;
        this.time = time;
    }

    public ExerciseStateEnum getState() {
        return state;
    }

    public int getTime() {
        return time;
    }

    public ExerciseTypeEnum getType() {
        return type;
    }

    public void setState(ExerciseStateEnum state) {
        this.state = state;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(ExerciseTypeEnum type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ExerciseMode{" +
                "type=" + type +
                ", state=" + state +
                ", time=" + time +
                '}';
    }
}
