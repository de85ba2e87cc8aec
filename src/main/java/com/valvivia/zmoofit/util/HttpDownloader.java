package com.valvivia.zmoofit.util;

import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IDownloadCallBack;

import java.io.File;

/**
 * 文件下载工具类
 * <p>
 * Downloads through RequestManager.downloadFile into a folder. The callback runs on the network
 * thread once the file is complete (onSuccess) or the download failed (onError); a file left
 * incomplete by a failure is deleted.
 */
public class HttpDownloader {

    public interface Callback {
        void onSuccess();

        void onError();
    }

    /**
     * Downloads url to dir/fileName, replacing a file already there.
     */
    public static void download(String url, String dir, String fileName, Callback callback) {
        final File target = new File(dir, fileName);
        // RequestManager names the file after the url's last path segment.
        final File downloaded = new File(dir, RequestManager.getFileName(url));
        RequestManager.downloadFile(url, dir, new IDownloadCallBack() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                if (!downloaded.equals(target)) {
                    target.delete();
                    if (!downloaded.renameTo(target)) {
                        LogUtil.error("HttpDownloader, rename failed: ", downloaded, " -> ", target);
                        downloaded.delete();
                        if (callback != null) {
                            callback.onError();
                        }
                        return;
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.error("HttpDownloader, download failed: ", url, " code = ", code, " ", msg);
                downloaded.delete();
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Reports success at once when dir/fileName already holds a file, else downloads it.
     */
    public static void downloadIfAbsent(String url, String dir, String fileName, Callback callback) {
        File target = new File(dir, fileName);
        if (target.isFile() && target.length() > 0) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        download(url, dir, fileName, callback);
    }
}
