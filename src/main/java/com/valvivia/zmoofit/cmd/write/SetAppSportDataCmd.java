/*
 * Wraps an AppSportData object as a WriteCmd payload under the fixed code 0x0409.
 */
package com.valvivia.zmoofit.cmd.write;

import com.valvivia.zmoofit.bean.AppSportData;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 同步app运动数据到手环
 */
public class SetAppSportDataCmd extends WriteCmd<AppSportData> {
    public SetAppSportDataCmd(AppSportData data) {
        super(0x0409, data);
    }
}
