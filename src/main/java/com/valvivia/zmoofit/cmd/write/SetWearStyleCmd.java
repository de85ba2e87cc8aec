/*
 * A WriteCmd typed for a WearStyleEnum payload; only subclasses or package code can construct it.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

//设置佩戴习惯
public class SetWearStyleCmd extends WriteCmd<WearStyleEnum> {
    protected SetWearStyleCmd() {
        super(0x0000,null);
    }
}
