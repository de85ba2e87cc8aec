/*
 * Uploads an image file to the server as a multipart form through RequestManager.postRequest. The
 * caller's callback is passed straight through, so the server reply reaches it unparsed.
 */
package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IOssModel;
import com.valvivia.zmoofit.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OssModel implements IOssModel {
    public final String logTag = "OssModel--->>>---";
    /**
     * Every upload is labelled image/jpeg, whatever the file's real format.
     */
    public static final MediaType JPEG_MEDIA_TYPE =
            MediaType.parse("image/jpeg");

    /**
     * The list must hold at least one file, or get(0) throws IndexOutOfBoundsException. Only the
     * first file is sent, under the form field "file" with its own name, and any further files are
     * ignored.
     */
    public void uploadFiles(List<File> imageFile,
                            IRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        String log = params.toString();
        if (!TextUtils.isEmpty(log)) {
            LogUtil.debug(logTag + "获取新版本 = " + log);
        }
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", imageFile.get(0).getName(),
                        RequestBody.create(imageFile.get(0), (JPEG_MEDIA_TYPE)))
                .build();
        RequestManager.postRequest(305,
                multipartBody, callBack);
    }
}
