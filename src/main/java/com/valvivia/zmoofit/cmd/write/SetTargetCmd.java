/*
 * Wraps an int count, boxed to Integer, as a WriteCmd payload under code 0x03f5.
 */
package com.valvivia.zmoofit.cmd.write;

import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置目标运动（步数）
 */
public class SetTargetCmd extends WriteCmd<Integer> {
    public SetTargetCmd(int count) {
        super(0x03f5, count);
    }

}
