/*
 * Wraps a SingleMeasure in a WriteCmd under code 0x0403; the other SetMeasure commands differ only
 * in code.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.SingleMeasure;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 单次测量压力
 */
public class SetMeasurePressureCmd extends WriteCmd<SingleMeasure>{

    public SetMeasurePressureCmd(SingleMeasure data) {
        super(0x0403, data);
    }
}
