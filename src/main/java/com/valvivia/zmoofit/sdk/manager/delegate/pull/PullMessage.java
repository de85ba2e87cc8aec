/*
 * For command 161, sends a smart message to the device using the content and message type from the
 * command's SmartNewMsg value.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.bean.SmartNewMsg;
import com.valvivia.zmoofit.cmd.message.SendSmartMsgCmd;

public class PullMessage extends BasePull<SendSmartMsgCmd> {
    @Override
    public void handle(SendSmartMsgCmd cmd) {
        super.handle(cmd);
        // Any other ID is only logged by the base handler.
        switch (cmd.getCmdId()) {
            case 161:

                BLEManager.getInstance().sendSmartMsg(((SmartNewMsg) cmd.getValue()).getContent(), ((SmartNewMsg) cmd.getValue()).getMessageEnum());

                break;
        }
    }
}
