package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.DevicePreview;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IDevicePreviewModel;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the name and pictures of the bound watch model. An empty answer gives null.
 */
public class DevicePreviewModel implements IDevicePreviewModel {

    public final String logTag = "DevicePreviewModel--->>>---";

    public void getDevicePreview(String packageName, int productId, int projectId, IRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("productId", productId);
        params.put("projectId", projectId);
        LogUtil.debug(logTag + "获取设备预览 = " + params);
        RequestManager.getWithParams(114, params, "", new IRequestCallBack<String>() {
            @Override
            public void onFailure(int code, String desc) {
                if (callBack != null) {
                    callBack.onFailure(code, desc);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callBack != null) {
                    DevicePreview preview = TextUtils.isEmpty(result) ? null : GsonUtils.fromJson(result, DevicePreview.class);
                    callBack.onSuccess(preview);
                }
            }
        });
    }
}
