/*
 * Wraps a Boolean as a WriteCmd payload under code 0x03ef.
 */
package com.valvivia.zmoofit.cmd.write;

import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置快速查看开关
 */
public class SetQuickViewCmd extends WriteCmd<Boolean> {
    public SetQuickViewCmd(Boolean isShow) {
        super(0x03ef, isShow);
    }
}
