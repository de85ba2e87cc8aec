/*
 * Asks the server whether firmware updates exist for a device described by product, project and
 * component version ids. A non-blank reply is parsed as a JSON array of FirmwareUpdateInfo, and
 * the list goes to the caller. Failures are forwarded with their code and description unchanged.
 */
package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.bean.FirmwareUpdateInfo;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IOtaModel;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtaModel implements IOtaModel {
    public final String logTag = getClass().getSimpleName() + "--->>>";

    @Override
    public void checkOtaUpdate(Integer deviceType, Integer projectId, String mainVersionId,
                               String uiVersionId, String blVersionId, String ecg,
                               IRequestCallBack callBack) {
        // HashMap accepts null values, so a null deviceType or projectId stays in the query map as
        // a null entry.
        Map<String, Object> params = new HashMap<>();
        params.put("productId", deviceType);
        params.put("projectId", projectId);
        params.put("firmwareId", mainVersionId);
        params.put("imageId", uiVersionId);
        params.put("fontId", blVersionId);
        // The ecg argument is sent under the key "address".
        params.put("address", ecg);
        String log = params.toString();
        if (!TextUtils.isEmpty(log)) {
            LogUtil.debug(logTag + "获取新版本 = " + log);
        }
        RequestManager.getWithParams(212, params, "YOUR_OTA_API_TOKEN",
                new IRequestCallBack<String>() {
                    // Unlike MarketModel, failures here are passed on without being logged.
                    @Override
                    public void onFailure(int code, String desc) {
                        if (callBack != null) {
                            callBack.onFailure(code, desc);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // Parsing runs only when a callback exists. A blank result gives
                        // onSuccess(null), and any other result passes on whatever fromJsonList
                        // returns.
                        if (callBack != null) {
                            List<FirmwareUpdateInfo> info = TextUtils.isEmpty(result) ?
                                    null : GsonUtils.fromJsonList(result, FirmwareUpdateInfo.class);
                            callBack.onSuccess(info);
                        }
                    }
                });
    }
}
