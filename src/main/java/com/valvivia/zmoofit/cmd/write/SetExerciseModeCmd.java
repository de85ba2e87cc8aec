/*
 * Wraps an ExerciseMode object as a WriteCmd payload under code 0x03f8.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.ExerciseMode;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置运动模式
 */
public class SetExerciseModeCmd extends WriteCmd<ExerciseMode> {
    public SetExerciseModeCmd(ExerciseMode e) {
        super(0x03f8, e);
    }
}
