/*
 * Handles device-action commands with IDs 100 to 106, mapping each to one BLEManager call with
 * fixed arguments and taking no value from the command.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.cmd.base.BaseCmd;

public class PullSetting extends BasePull<BaseCmd> {

    @Override
    public void handle(BaseCmd cmd) {
        super.handle(cmd);
        switch (cmd.getCmdId()) {
            case 105:

                BLEManager.getInstance().reStartDevice();
                break;
            case 102:

                BLEManager.getInstance().shutDown();
                break;
            case 103:

                BLEManager.getInstance().factory();
                break;
            case 101:

                BLEManager.getInstance().findDevice();
                break;
            case 100:

                BLEManager.getInstance().enterTakePhoto();
                break;
            case 106:

                // Camera mode is always switched on here, and no ID in this switch turns it off.
                BLEManager.getInstance().setCameraMode(true);
                break;
            case 104:

                // Vibration is always requested with the fixed argument 1.
                BLEManager.getInstance().setMotorVibration(1);
                break;
        }
    }
}
