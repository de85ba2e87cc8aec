/*
 * Looks up records by a device's MAC address or by its device id with GET requests, codes 303 and
 * 304, through RequestManager.getWithParams, passing the caller's callback straight through.
 */
package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IWxSportModel;

import java.util.HashMap;
import java.util.Map;

public class WxSportSportModel implements IWxSportModel {

    public void fetchByMacAddress(String macAddress, IRequestCallBack callBack) {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("macAddress", macAddress);

        // The third argument, which WeatherModel fills with the stored token, is an empty string
        // in both lookups.
        RequestManager.getWithParams(303, requestData, "", callBack);
    }

    public void fetchByDeviceId(String deviceId, IRequestCallBack callBack) {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("deviceId", deviceId);

        RequestManager.getWithParams(304, requestData, "", callBack);
    }
}
