/*
 * A WriteCmd typed for a PlayStateEnum payload; only subclasses or package code can construct it.
 */
package com.valvivia.zmoofit.cmd.write;

import com.veldetra.sdk.bean.constans.PlayStateEnum;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

//多媒体
public class SetPlayStateCmd extends WriteCmd<PlayStateEnum> {
    protected SetPlayStateCmd() {
        super(0x0000,null);
    }
}
