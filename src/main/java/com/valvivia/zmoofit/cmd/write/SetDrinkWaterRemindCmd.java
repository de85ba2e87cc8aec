/*
 * Wraps a DrinkReminder object as a WriteCmd payload under the fixed code 0x0407.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.DrinkReminder;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置喝水提醒
 */
public class SetDrinkWaterRemindCmd extends WriteCmd<DrinkReminder> {
    public SetDrinkWaterRemindCmd(DrinkReminder data) {
        super(0x0407, data);
    }
}
