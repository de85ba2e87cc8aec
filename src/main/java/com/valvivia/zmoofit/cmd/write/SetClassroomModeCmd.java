/*
 * Wraps a Boolean as a WriteCmd payload under code 0x040C.
 */
package com.valvivia.zmoofit.cmd.write;

import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 课堂模式
 */
public class SetClassroomModeCmd extends WriteCmd<Boolean> {
    public SetClassroomModeCmd(Boolean state) {
        super(0x040C, state);
    }
}
