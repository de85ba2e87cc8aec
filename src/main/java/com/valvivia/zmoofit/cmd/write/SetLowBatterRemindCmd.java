/*
 * Wraps a LowBatteryRemind object as a WriteCmd payload under the fixed code 0x0408.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.LowBatteryRemind;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置低电量提醒
 */
public class SetLowBatterRemindCmd extends WriteCmd<LowBatteryRemind> {
    public SetLowBatterRemindCmd(LowBatteryRemind data) {
        super(0x0408, data);
    }
}
