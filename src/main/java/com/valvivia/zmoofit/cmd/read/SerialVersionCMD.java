/*
 * A ReadCmd with a protected constructor, so only subclasses or package code create it.
 */
package com.valvivia.zmoofit.cmd.read;

import com.valvivia.zmoofit.cmd.base.ReadCmd;

/**
 * 版本信息
 */
public class SerialVersionCMD extends ReadCmd {
    protected SerialVersionCMD() {
        super(0x0000);
    }
}
