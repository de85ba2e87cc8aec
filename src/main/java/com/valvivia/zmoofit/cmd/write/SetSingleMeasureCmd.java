/*
 * A WriteCmd typed for a SingleMeasure payload; only subclasses or package code can construct it.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.SingleMeasure;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 单次测量
 */
public class SetSingleMeasureCmd extends WriteCmd<SingleMeasure> {
    protected SetSingleMeasureCmd() {
        super(0x0000,null);
    }
}
