/*
 * Checks in a fixed order whether a device data sync can start, reports the first failing
 * condition to the listener with a numeric code and message, and otherwise reports success and
 * asks SyncManager to start syncing.
 */
package com.valvivia.zmoofit.moudle.home.model;

import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.BluetoothUtil;

public class HomeModelImpl implements HomeModel {

    @Override
    public void startSync(OnSyncListener listener) {
        // Error codes: 2 Bluetooth off, 1 not connected with no stored device address, 3 not
        // connected although an address is stored, 4 already syncing. A null listener only skips
        // the report; the early return still happens.
        boolean isBluetooth = BluetoothUtil.isBluetoothEnabled();
        if (!isBluetooth) {
            if (listener != null) {
                listener.onError(2, "蓝牙未开启");
            }
            return;
        }
        boolean isConnected = HBManager.getInstance().isDeviceConnected();
        if (!isConnected) {
            boolean hasBind = HBManager.getInstance().hasBluetoothAddress();
            if (!hasBind) {
                if (listener != null) {
                    listener.onError(1, "设备未绑定");
                }
            } else {
                if (listener != null) {
                    listener.onError(3, "其他原因");
                }
            }
            return;
        }
        if (HBManager.getInstance().isSyncing()) {
            if (listener != null) {
                listener.onError(4, "正在同步数据中");
            }
            return;
        }

        // onSuccess fires before SyncManager.startSync() is called, so it signals that the checks
        // passed, not that syncing finished.
        if (listener != null) {
            listener.onSuccess("");
        }
        // 同步数据
        SyncManager.getInstance().startSync();


    }
}
