/*
 * Wraps a SingleMeasure in a WriteCmd under code 0x0402; the other SetMeasure commands differ only
 * in code.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.SingleMeasure;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 单次测量血氧
 */
public class SetMeasureOxygenCmd extends WriteCmd<SingleMeasure> {
    public SetMeasureOxygenCmd( SingleMeasure data) {
        super(0x0402, data);
    }
}
