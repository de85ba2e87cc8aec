/*
 * Wraps a SingleMeasure in a WriteCmd under code 0x040b; the other SetMeasure commands differ only
 * in code.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.SingleMeasure;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 单次测量HRV
 */
public class SetMeasureHRVCmd extends WriteCmd<SingleMeasure> {
    public SetMeasureHRVCmd( SingleMeasure data) {
        super(0x040b, data);
    }
}
