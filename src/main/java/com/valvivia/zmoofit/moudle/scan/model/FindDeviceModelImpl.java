/*
 * Implements FindDeviceModel by delegating to app-wide singletons. Saving writes the device name,
 * address and company to AppLocalData. Bind goes to HBManager.connectDevice, unbind to
 * HBManager.connectToDevice, and scan start and stop go to ScanManager.
 * StoreSmartWatchDeviceCallback adapts a String request result for an optional downstream callback
 * and keeps any non-empty success value in local data.
 */
package com.valvivia.zmoofit.moudle.scan.model;

import android.text.TextUtils;

import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.ScanModel;
import com.valvivia.zmoofit.network.inter.IScanModel;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.BLEDevice;
import com.valvivia.zmoofit.sdk.manager.ScanManager;
import com.valvivia.zmoofit.util.LogUtil;

public class FindDeviceModelImpl implements FindDeviceModel{

    public IScanModel scanModel = new ScanModel();

    @Override
    public void saveDevice(BLEDevice device) {
        AppLocalData.getInstance().setDeviceName(device.getDeviceName());
        AppLocalData.getInstance().setAddress(device.getAddress());
        AppLocalData.getInstance().setCompany(device.getCompany());
        // Saving a device also resets the stored new-card edit value to an empty string.
        AppLocalData.getInstance().setNewCardEdit("");
    }

    @Override
    public void bindDevice(String address, String company) {
        HBManager.getInstance().connectDevice(address, company);
    }

    @Override
    public void unbindDevice(String address, String company) {
        HBManager.getInstance().connectToDevice(address, company);
    }


    @Override
    public void startScanDevice() {
        ScanManager.getInstance().startScan();
    }

    @Override
    public void stopScanDevice() {
        ScanManager.getInstance().stopScan();
    }

    static class StoreSmartWatchDeviceCallback implements IRequestCallBack<String> {
        /**
         * Raw-typed and optional; every forward checks it for null, so if it is left unset,
         * results are only logged or stored.
         */
        public IRequestCallBack callBack;

        StoreSmartWatchDeviceCallback() {
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            LogUtil.error("errorCode = " + errorCode + ", errorMsg = " + errorMsg);
            // Code 303 becomes an empty success when a smart-watch device value is already stored
            // locally. Otherwise it is forwarded as a failure, like any other code.
            if (errorCode == 303) {
                if (!TextUtils.isEmpty(AppLocalData.getInstance().getSmartWatchDevice())) {
                    IRequestCallBack callBack = this.callBack;
                    if (callBack != null) {
                        callBack.onSuccess("");
                        return;
                    }
                    return;
                } else if (this.callBack != null) {
                    this.callBack.onFailure(errorCode, errorMsg);
                    return;
                } else {
                    return;
                }
            }
            if (this.callBack != null) {
                this.callBack.onFailure(errorCode, errorMsg);
            }
        }

        @Override
        public void onSuccess(String result) {
            LogUtil.debug("s = " + result);
            // An empty result leaves the stored smart-watch device unchanged, but the downstream
            // callback still gets success with an empty string.
            if (!TextUtils.isEmpty(result)) {
                AppLocalData.getInstance().setSmartWatchDevice(result);
            }
            if (this.callBack != null) {
                this.callBack.onSuccess("");
            }
        }
    }
}
