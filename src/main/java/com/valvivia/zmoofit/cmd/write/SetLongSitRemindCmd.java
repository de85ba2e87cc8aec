/*
 * Wraps a SedentaryReminder object as a WriteCmd payload under the fixed code 0x03ff.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.SedentaryReminder;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置久坐提醒
 */
public class SetLongSitRemindCmd extends WriteCmd<SedentaryReminder> {
    public SetLongSitRemindCmd(SedentaryReminder bean) {
        super(0x03ff, bean);
    }
}
