/*
 * Wraps a Boolean as a WriteCmd payload under the fixed code 0x03fe.
 */
package com.valvivia.zmoofit.cmd.write;

import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 实时数据上报
 */
public class SetRealReportDataCmd extends WriteCmd<Boolean> {
    public SetRealReportDataCmd(Boolean state) {
        super(0x03fe, state);
    }
}
