/*
 * Starts a device data sync for IDs 203 to 213, calling one BLEManager sync method per data kind
 * and passing the command's Integer value. Any other ID is only logged.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.pull;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.cmd.base.BaseCmd;
import com.valvivia.zmoofit.cmd.base.WriteCmd;

public class PullSync extends BasePull<BaseCmd> {
    @Override
    public void handle(BaseCmd cmd) {
        super.handle(cmd);
        // Each case casts the command to WriteCmd and its value to Integer, so a command of
        // another class or a value of another type throws ClassCastException before any sync call
        // is made.
        switch (cmd.getCmdId()) {
            case 203:
                // The Integer is passed on unchanged, and this handler does not check its range.
                BLEManager.getInstance().syncStep((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 204:
                BLEManager.getInstance().syncSleep((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 205:
                BLEManager.getInstance().syncHR((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 206:
                BLEManager.getInstance().syncExerciseData((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 207:
                BLEManager.getInstance().syncHRV((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 208:
                BLEManager.getInstance().syncBO((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 209:
                BLEManager.getInstance().syncBP((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 210:
                BLEManager.getInstance().syncBS((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 211:
                BLEManager.getInstance().syncBT((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 212:
                BLEManager.getInstance().syncPressure((Integer) ((WriteCmd) cmd).getValue());
                break;
            case 213:
                // 213 is the highest ID handled, and IDs below 203 have no case here.
                BLEManager.getInstance().syncEcg((Integer) ((WriteCmd) cmd).getValue());
                break;
        }
    }
}
