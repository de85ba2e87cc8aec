/*
 * Checks the conditions for a firmware upgrade and reports either readiness or an error code to a
 * listener; it does not send any firmware itself.
 */
package com.valvivia.zmoofit.moudle.device.model;

import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.LogUtil;

public class FirmwareUpdateModelImpl implements FirmwareUpdateModel {
    @Override
    public void startUpgrade(OnStartUpgradeListener listener) {
        String msg;
        // Connection is checked before battery, so a disconnected device gives code 1 even when
        // its battery is also low.
        if (!HBManager.getInstance().isDeviceConnected()) {
            msg = "设备未连接";
            LogUtil.error(msg);
            // A null listener is allowed: the check and the logging still run, but nobody receives
            // the result.
            if (listener != null) {
                listener.onError(1, msg);
            }
        } else if (HBManager.getInstance().isBatteryLow()) {
            msg = "电量过低，无法升级";
            LogUtil.error(msg);
            if (listener != null) {
                listener.onError(2, msg);
            }
        } else {
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    public interface OnStartUpgradeListener {
        void onReady();

        void onError(int errorCode, String errorMsg);
    }
}
