/*
 * Asks the server, with request id 74 and the stored login token, for the start timestamp of each
 * health category. It parses the reply into a TimeStampParam and passes it to the given callback.
 * A TimeStampCallback can take that result, since it accepts a TimeStampParam and uploads local
 * data from those timestamps.
 */
package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.bean.TimeStampParam;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.callback.IRequestMoreCallBack;
import com.valvivia.zmoofit.network.inter.ISyncDataModel;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

public class SyncDataModel implements ISyncDataModel {
    /**
     * Prefix for the debug log lines written by this class.
     */
    public final String logTag = "SyncDataModel--->>>---";

    public void requestTimeStamp(final IRequestMoreCallBack callback) {

        LogUtil.debug(logTag + "获取上传数据时间");

        // No query parameters are sent, and the token is read from AppLocalData at call time.
        RequestManager.getWithParams(74, null,
                AppLocalData.getInstance().getToken(), new IRequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtil.debug(logTag + "获取上传数据时间成功,s = " + s);
                        try {
                            // A reply that cannot be parsed is reported as code -2 below instead
                            // of reaching onSuccess.
                            TimeStampParam timeStampParam = GsonUtils.fromJson(s, TimeStampParam.class);
                            if (callback != null) {
                                callback.onSuccess(timeStampParam);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(-2, "JSON数据解析错误");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        if (callback != null) {
                            // -1 is reported as an unknown error
                            if (code == -1) {
                                callback.onUnknownError();
                            } else {
                                // Other failure codes pass through with their message unchanged.
                                callback.onFailure(code, error);
                            }
                        }
                    }
                }
        );
    }
}
