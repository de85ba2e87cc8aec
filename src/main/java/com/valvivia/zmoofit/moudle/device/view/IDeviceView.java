package com.valvivia.zmoofit.moudle.device.view;

import java.util.List;

/**
 * Device screen contract. showStatus takes text plus a disconnected flag; isSmsPermissionGranted
 * and isActive are read back from the view.
 */
public interface IDeviceView {

    void showAddress(String bindAddress);
    void showName(String bindName);
    void showStatus(String status, boolean isDisconnect);

    void setScanning(boolean result);
    void setProgressVisible(boolean visible);

    void setSyncEnabled(boolean enable);
    void setRefreshing(boolean enable);
    void setBluetoothStatus(boolean enable);

    void showDeviceName(String name);
    void showVersion(String versionText);

    boolean isSmsPermissionGranted();
    void setBindState(boolean isBound);

    void showDeviceList(List deviceList);

    void navigateTo(Class clazz);

    void showEmpty();

    void dismissDialog();

    void showError(String errorMsg);

    void hideLoading();

    boolean isActive();
}
