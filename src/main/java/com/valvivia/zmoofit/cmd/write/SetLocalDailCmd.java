/*
 * Wraps a LocalDail object as a WriteCmd payload under code 0x03f1.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.LocalDail;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

/**
 * 设置表盘信息
 */
public class SetLocalDailCmd extends WriteCmd<LocalDail> {
    public SetLocalDailCmd(LocalDail ir) {
        super(0x03f1, ir);
    }
}
