/*
 * Wraps an Integer as a WriteCmd payload under code 0x0405.
 */
package com.valvivia.zmoofit.cmd.read;

import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 读取智能闹钟
 */
public class GetSmartClockCmd extends WriteCmd<Integer> {
    public GetSmartClockCmd(Integer i) {
        super(0x0405, i);
    }
}
