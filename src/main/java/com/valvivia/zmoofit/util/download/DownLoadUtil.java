/*
 * Maps a URL to a file in a "download" folder under the app's external cache, creating that folder
 * on first use, and starts downloads through HttpDownloader.downloadIfAbsent, relaying the result
 * to an OnDownLoadListener. download takes its target directory from the caller, not from
 * getCacheFile.
 */
package com.valvivia.zmoofit.util.download;

import android.app.Activity;

import com.valvivia.zmoofit.util.HttpDownloader;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 文件下载类
 */
public class DownLoadUtil {


    /**
     * 获取缓存中的下载文件
     */
    public static File getDownloadFile(Activity activity, String url) {
        return getCacheFile(activity, url);
    }

    public static void download(String url, String cacheDir, OnDownLoadListener listener) {
        HttpDownloader.downloadIfAbsent(url, cacheDir, url.substring(url.lastIndexOf("/")+1), new HttpDownloader.Callback() {

            @Override
            public void onError() {
                if(listener != null) listener.onError(-1,"下载错误,请检查网络重试");
            }

            @Override
            public void onSuccess() {
                // Success passes through a one-item Flowable so that onSuccess runs on the Android
                // main thread.
                Flowable.just(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    if(listener != null) listener.onSuccess();
                }, e -> {
                    if(listener != null) listener.onError(-1,"下载错误,请检查网络重试");
                });
            }
        });

    }

    /**
     * 从缓存获取文件
     */
    public static File getCacheFile(Activity activity, String url) {
        File file = new File(activity.getExternalCacheDir(), "download");
        if (!file.exists()) {
            file.mkdir();
        }
        return new File(file, getFileName(url));
    }

    /**
     * 通过url获取文件名字
     */
    public static String getFileName(String url) {
        // The slash stays in the result: "x/a/b.zip" gives "/b.zip", while download strips it to
        // "b.zip".
        return url.substring(url.lastIndexOf("/"), url.length());
    }
}
