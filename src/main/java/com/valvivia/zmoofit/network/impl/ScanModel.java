/*
 * Sends a scanned code to the server with the stored user token and hands the raw string reply
 * back to the caller. Both failures and successes go to the callback unchanged.
 */
package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IScanModel;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ScanModel implements IScanModel {
    public final String logTag = "ScanModel--->>>---";

    @Override
    public void submitScanCode(String result, IRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // The scanned text is sent as the packageName parameter.
        params.put("packageName", result);
        String log = params.toString();
        if (!TextUtils.isEmpty(log)) {
            LogUtil.debug(logTag + "扫描模型 =  " + log);
        }
        // The token is read from AppLocalData when the request is made, not when the model is
        // created.
        RequestManager.getWithParams(111, params,
                AppLocalData.getInstance().getToken(), new IRequestCallBack<String>() {
                    @Override
                    public void onFailure(int code, String desc) {
                        if (callBack != null) {
                            callBack.onFailure(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The response string is forwarded as it is, including an empty one,
                        // without parsing.
                        if (callBack != null) {
                            callBack.onSuccess(response);
                        }
                    }
                });
    }

}
