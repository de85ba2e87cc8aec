/*
 * A WriteCmd typed for a ShowStyleEnum payload; only subclasses or package code can construct it.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置表盘样式
 */
public class SetShowStyleCmd extends WriteCmd<ShowStyleEnum> {
    protected SetShowStyleCmd() {
        super(0x0000, null);
    }
}
