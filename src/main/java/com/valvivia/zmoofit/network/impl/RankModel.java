/*
 * Fetches one page of ranking entries for a country and parses the reply into a list of RankData.
 * Failures with code -1 are routed to onUnknownError. All other failures keep their code and
 * message.
 */
package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.bean.RankData;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.callback.IRequestMoreCallBack;
import com.valvivia.zmoofit.network.inter.IRankModel;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankModel implements IRankModel {
    public final String logTag = "RankModel--->>>---";

    @Override
    public void fetchRankList(String countryCode, Integer start, Integer size,
                              IRequestMoreCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("country", countryCode);
        // start and size are sent as given. A null Integer stays in the map as a null entry.
        params.put("start", start);
        params.put("size", size);
        String log = params.toString();
        if (!TextUtils.isEmpty(log)) {
            LogUtil.debug(logTag + "请求排行榜数据 = " + log);
        }
        // Unlike the market and OTA requests, this call is authorised with the user's stored
        // token.
        RequestManager.getWithParams(91, params, AppLocalData.getInstance().getToken(),
                new IRequestCallBack<String>() {
                    @Override
                    public void onFailure(int code, String desc) {
                        if (callBack != null) {
                            // For example, a failure with code -1 calls only onUnknownError. Code
                            // 500 calls onFailure(500, desc).
                            if (code == -1) {
                                callBack.onUnknownError();
                            } else {
                                callBack.onFailure(code, desc);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.debug("获取排行榜数据--->>>成功--->>>" + result);
                        if (!TextUtils.isEmpty(result)) {
                            List<RankData> rankDataList
                                    = GsonUtils.fromJsonList(result,
                                    RankData.class);
                            // An empty list is treated like a blank body and reported as
                            // onSuccess(null). Any list that is delivered therefore holds at least
                            // one entry.
                            if (rankDataList != null && rankDataList.size() > 0) {
                                if (callBack != null) {
                                    callBack.onSuccess(rankDataList);
                                }
                            } else if (callBack != null) {
                                callBack.onSuccess(null);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onSuccess(null);
                            }
                        }
                    }
                });
    }
}
