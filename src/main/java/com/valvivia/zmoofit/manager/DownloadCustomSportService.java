package com.valvivia.zmoofit.manager;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.CustomSportInfo;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.CustomSportResourceManager;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.HttpDownloader;
import com.valvivia.zmoofit.util.LogUtil;
import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.FunctionList;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the custom sport resources of the connected watch up to date. When the watch reports its
 * device info, the server is asked for the resource package of its product and project (request
 * 141, answer CustomSportInfo); a package whose sign differs from the sign.txt already unpacked is
 * downloaded to CustomSportResourceManager.getSportZipPath() and unpacked into its resource folder,
 * where SportItemUtils lists the sports from.
 */
public class DownloadCustomSportService {

    public static final String logTag = "DownloadCustomSportService--->>>---";

    public static void startDownload(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        CustomSportResourceManager.setDeviceInfo(deviceInfo);
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList == null || !functionList.isSupportCustomSport()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("productId", deviceInfo.getProductId());
        params.put("projectId", deviceInfo.getProjectId());
        LogUtil.debug(logTag + "查询自定义运动资源 = " + params);
        RequestManager.getWithParams(141, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                CustomSportInfo info = GsonUtils.fromJson(data, CustomSportInfo.class);
                if (info == null || TextUtils.isEmpty(info.getUrl())) {
                    return;
                }
                if (!TextUtils.isEmpty(info.getSign()) && info.getSign().equals(CustomSportResourceManager.readSignFile())) {
                    LogUtil.debug(logTag + "自定义运动资源已是最新");
                    return;
                }
                download(info.getUrl());
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.debug(logTag + "查询自定义运动资源失败, code = " + code + ", msg = " + msg);
            }
        });
    }

    public static void download(String url) {
        HttpDownloader.download(url, CustomSportResourceManager.getCustomSportDir(), CustomSportResourceManager.getSportZipName(), new HttpDownloader.Callback() {
            @Override
            public void onSuccess() {
                CustomSportResourceManager.unzip(CustomSportResourceManager.getSportZipPath(), CustomSportResourceManager.getSportResourceDir());
                LogUtil.debug(logTag + "自定义运动资源已更新");
            }

            @Override
            public void onError() {
                LogUtil.debug(logTag + "下载自定义运动资源失败");
            }
        });
    }
}
