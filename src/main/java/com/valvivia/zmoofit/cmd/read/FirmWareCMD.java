/*
 * A ReadCmd with a protected constructor, so only subclasses or package code create it.
 */
package com.valvivia.zmoofit.cmd.read;

import com.valvivia.zmoofit.cmd.base.ReadCmd;

/**
 * 获取固件版本号
 */
public class FirmWareCMD extends ReadCmd {
    protected FirmWareCMD() {
        super(0x0000);
    }
}
