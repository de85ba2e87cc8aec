package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.ApkBean;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IApkModel;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for a newer app version. An empty answer means there is none and reaches the
 * callback as a null ApkBean.
 */
public class ApkModel implements IApkModel {

    public final String logTag = "ApkModel--->>>---";

    @Override
    public void queryApkVersion(String packageName, String appName, int versionCode, String versionName,
                                int language, IRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("appName", appName);
        params.put("versionCode", versionCode);
        params.put("versionName", versionName);
        params.put("language", language);
        LogUtil.debug(logTag + "查询新版本 = " + params);
        RequestManager.getWithParams(131, params, "", new IRequestCallBack<String>() {
            @Override
            public void onFailure(int code, String desc) {
                if (callBack != null) {
                    callBack.onFailure(code, desc);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callBack != null) {
                    ApkBean apkBean = TextUtils.isEmpty(result) ? null : GsonUtils.fromJson(result, ApkBean.class);
                    callBack.onSuccess(apkBean);
                }
            }
        });
    }
}
