/*
 * A WriteCmd typed for a CustomDail payload; only subclasses or package code can construct it.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.CustomDail;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置表盘
 */
public class SetCustomDailCmd extends WriteCmd<CustomDail> {
    protected SetCustomDailCmd() {
        super(0x0000,null);
    }
}
