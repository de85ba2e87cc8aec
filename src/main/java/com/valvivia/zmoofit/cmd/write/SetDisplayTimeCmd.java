/*
 * Wraps an int, boxed to Integer, as a WriteCmd payload under code 0x03f0.
 */
package com.valvivia.zmoofit.cmd.write;

import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置亮屏时间
 */
public class SetDisplayTimeCmd extends WriteCmd<Integer> {
    public SetDisplayTimeCmd(int i) {
        super(0x03f0, i);
    }
}
