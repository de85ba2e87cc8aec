/*
 * Contract for the scan screen's data side: saving a chosen device, bind and unbind calls keyed by
 * address and company, and starting and stopping a scan.
 */
package com.valvivia.zmoofit.moudle.scan.model;

import com.valvivia.zmoofit.base.BaseOnListener;
import com.valvivia.zmoofit.sdk.bean.BLEDevice;

public interface FindDeviceModel {
    void saveDevice(BLEDevice device);

    void bindDevice(String address, String company);

    void unbindDevice(String address, String company);


    void startScanDevice();

    void stopScanDevice();


    interface OnScanListener extends BaseOnListener<String> {
    }

}
