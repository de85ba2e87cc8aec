package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IDeviceModel;
import com.valvivia.zmoofit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the bound watch to the server together with the app and phone it is used with.
 */
public class DeviceModel implements IDeviceModel {

    public final String logTag = "DeviceModel--->>>---";

    @Override
    public void bindDevice(String packageName, String appName, String deviceName, String macAddress,
                           String phoneModel, String systemVersion, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName", packageName);
            jsonObject.put("appName", appName);
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("macAddress", macAddress);
            jsonObject.put("phoneModel", phoneModel);
            jsonObject.put("systemVersion", systemVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.debug(logTag + "上报设备 = " + jsonObject);
        RequestManager.postJson(112, jsonObject.toString(), callBack);
    }
}
