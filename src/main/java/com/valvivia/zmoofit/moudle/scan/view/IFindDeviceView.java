/*
 * Callbacks a device-scan screen implements for scan start and finish, Bluetooth being off,
 * errors, progress, found devices and the current scanning flag.
 */
package com.valvivia.zmoofit.moudle.scan.view;

import java.util.ArrayList;

public interface IFindDeviceView {

    void onScanStart();

    void onScanFinished();

    void startScan();

    void stopScan();

    void showScanningState();

    void onBluetoothDisabled();

    void showErrorTip();

    void showProgress(int progress);

    void hideLoading();

    void showDevices(ArrayList list);

    void dismissDialog();

    boolean isScanning();
}
