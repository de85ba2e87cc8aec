package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.Cover;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.ICoverModel;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the cover pictures (built-in dials) of one product and project. An empty answer gives a
 * null list.
 */
public class CoverModel implements ICoverModel {

    public final String logTag = "CoverModel--->>>---";

    public void getCover(Integer productId, Integer projectId, IRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productId);
        params.put("projectId", projectId);
        LogUtil.debug(logTag + "获取封面 = " + params);
        RequestManager.getWithParams(113, params, "", new IRequestCallBack<String>() {
            @Override
            public void onFailure(int code, String desc) {
                if (callBack != null) {
                    callBack.onFailure(code, desc);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (callBack != null) {
                    List<Cover> covers = TextUtils.isEmpty(result) ? null : GsonUtils.fromJsonList(result, Cover.class);
                    callBack.onSuccess(covers);
                }
            }
        });
    }
}
