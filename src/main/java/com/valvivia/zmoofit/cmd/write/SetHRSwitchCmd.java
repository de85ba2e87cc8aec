/*
 * Wraps a Boolean as a WriteCmd payload under the fixed code 0x0404.
 */
package com.valvivia.zmoofit.cmd.write;

import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置HR开关
 */
public class SetHRSwitchCmd extends WriteCmd<Boolean> {



    /**
     * 设置心率测量信息开关
     */
    public SetHRSwitchCmd(Boolean data) {
        super(0x0404, data);
    }
}
