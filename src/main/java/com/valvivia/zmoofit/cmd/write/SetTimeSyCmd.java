/*
 * Wraps a TimeSyEnum value as a WriteCmd payload under the fixed code 0x03ec.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 *修改时间系统
 */
public class SetTimeSyCmd extends WriteCmd<TimeSyEnum> {
    public SetTimeSyCmd(TimeSyEnum timeSy) {
        super(0x03ec, timeSy);
    }
}
