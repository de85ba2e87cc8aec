/*
 * Handles two phone commands: 151 passes the command's String value to callPhone, and 152 calls
 * callOffPhone.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.cmd.base.BaseCmd;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

public class PullPhone extends BasePull<BaseCmd> {
    @Override
    public void handle(BaseCmd cmd) {
        super.handle(cmd);
        switch (cmd.getCmdId()) {
            case 151:

                // The command must be a WriteCmd holding a String, or these casts throw
                // ClassCastException.
                WriteCmd writeCmd = (WriteCmd) cmd;
                BLEManager.getInstance().callPhone((String) writeCmd.getValue());
                break;
            case 152:

                BLEManager.getInstance().callOffPhone();
                break;
        }
    }
}
