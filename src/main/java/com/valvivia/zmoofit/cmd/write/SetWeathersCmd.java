/*
 * Wraps a list of Weather objects as one WriteCmd payload under the fixed code 0x03ee.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.Weather;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

import java.util.List;

/**
 * 同步天气到手环
 */
public class SetWeathersCmd extends WriteCmd<List<Weather>> {

    public SetWeathersCmd(List<Weather> d) {
        super(0x03ee, d);
    }
}
