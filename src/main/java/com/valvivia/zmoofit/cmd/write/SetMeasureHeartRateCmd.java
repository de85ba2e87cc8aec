/*
 * Wraps a SingleMeasure in a WriteCmd under code 0x0401; the other SetMeasure commands differ only
 * in code.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.SingleMeasure;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 单次测量心率
 */
public class SetMeasureHeartRateCmd extends WriteCmd<SingleMeasure> {
    public SetMeasureHeartRateCmd(SingleMeasure data) {
        super(0x0401, data);
    }
}
