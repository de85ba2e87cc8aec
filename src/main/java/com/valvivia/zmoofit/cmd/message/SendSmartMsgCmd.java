/*
 * Wraps a SmartNewMsg as a WriteCmd payload under the fixed code 0x00A1.
 */
package com.valvivia.zmoofit.cmd.message;

import com.valvivia.zmoofit.bean.SmartNewMsg;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

public class SendSmartMsgCmd extends WriteCmd<SmartNewMsg> {
    public SendSmartMsgCmd(SmartNewMsg data) {
        super(0x00A1, data);
    }
}
