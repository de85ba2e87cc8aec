package com.valvivia.zmoofit.location;

import android.text.TextUtils;

import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IDownloadCallBack;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.veldetra.sdk.bean.AssistSupportLocationInfo;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.ota.OtaUpdateCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the watch's request for assisted positioning files. The server names the current GPS,
 * GLONASS, Galileo and BeiDou files (request 151, answer AssistSupportLocationInfo holding URLs);
 * they are downloaded to the "assist_location" folder and sent to the watch as one package.
 */
public class PrayLocation {

    public static final String logTag = "PrayLocation--->>>---";

    public static String getAssistLocationDir() {
        return new File(AppConstant.baseDir, "assist_location").getAbsolutePath();
    }

    /**
     * type is the parameter the watch sent with its request and is passed on to the server.
     */
    public static void requestAssistLocationFile(Integer type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        LogUtil.debug(logTag + "请求辅助定位文件 = " + params);
        RequestManager.getWithParams(151, params, "", new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                AssistSupportLocationInfo urls = GsonUtils.fromJson(data, AssistSupportLocationInfo.class);
                if (urls == null) {
                    return;
                }
                String[] fileUrls = {urls.getGpsFile(), urls.getGloFile(), urls.getGalFile(), urls.getBdsFile()};
                AssistSupportLocationInfo info = new AssistSupportLocationInfo();
                info.setVersion(urls.getVersion());
                downloadNext(fileUrls, 0, info);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.debug(logTag + "请求辅助定位文件失败, code = " + code + ", msg = " + msg);
            }
        });
    }

    /**
     * Downloads fileUrls[index] and records its local path in info, then goes on with the next;
     * after the last one the package is sent to the watch.
     */
    public static void downloadNext(String[] fileUrls, int index, AssistSupportLocationInfo info) {
        if (index >= fileUrls.length) {
            sendToDevice(info);
            return;
        }
        String url = fileUrls[index];
        String dir = getAssistLocationDir();
        RequestManager.downloadFile(url, dir, new IDownloadCallBack() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                String path = new File(dir, RequestManager.getFileName(url)).getAbsolutePath();
                switch (index) {
                    case 0:
                        info.setGpsFile(path);
                        break;
                    case 1:
                        info.setGloFile(path);
                        break;
                    case 2:
                        info.setGalFile(path);
                        break;
                    default:
                        info.setBdsFile(path);
                        break;
                }
                downloadNext(fileUrls, index + 1, info);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.debug(logTag + "下载辅助定位文件失败, url = " + url + ", code = " + code);
            }
        });
    }

    public static void sendToDevice(AssistSupportLocationInfo info) {
        BLEManager.getInstance().startUpgradeAssistLocation(info, new OtaUpdateCallBack() {
            @Override
            public void onStart() {
                LogUtil.debug(logTag + "开始发送辅助定位文件");
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                LogUtil.debug(logTag + "辅助定位文件发送完成");
            }

            @Override
            public void onFail(int code) {
                LogUtil.debug(logTag + "辅助定位文件发送失败, code = " + code);
            }
        });
    }
}
