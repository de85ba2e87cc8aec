package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.BackgroundRunDto;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IBackgroundRunModel;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the steps that keep the app running in the background on one phone brand (phone) and
 * setting page (position), in the given language. An empty answer gives a null list.
 */
public class BackgroundRunModel implements IBackgroundRunModel {

    public final String logTag = "BackgroundRunModel--->>>---";

    @Override
    public void queryBackgroundRun(String appName, int phone, int position, int language, IRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("appName", appName);
        params.put("phone", phone);
        params.put("position", position);
        params.put("language", language);
        LogUtil.debug(logTag + "查询后台运行设置 = " + params);
        RequestManager.getWithParams(132, params, "", new IRequestCallBack<String>() {
            @Override
            public void onFailure(int code, String desc) {
                if (callBack != null) {
                    callBack.onFailure(code, desc);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callBack != null) {
                    List<BackgroundRunDto> list = TextUtils.isEmpty(result) ? null : GsonUtils.fromJsonList(result, BackgroundRunDto.class);
                    callBack.onSuccess(list);
                }
            }
        });
    }
}
