/*
 * Wraps a SmartClock object as a WriteCmd payload under the fixed code 0x03f2.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.SmartClock;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 智能闹钟
 *
 */
public class SetSmartClockCmd extends WriteCmd<SmartClock> {
    public SetSmartClockCmd(SmartClock bean) {
        super(0x03f2, bean);
    }
}
