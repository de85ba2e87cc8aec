/*
 * Wraps a DndModeReminder object as a WriteCmd payload under the fixed code 0x0400.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.DndModeReminder;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置勿扰模式提醒
 *
 */
public class SetDndModeCmd extends WriteCmd<DndModeReminder> {
    public SetDndModeCmd(DndModeReminder data) {
        super(0x0400, data);
    }
}
