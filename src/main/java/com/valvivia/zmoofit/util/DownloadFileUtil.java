/*
 * Passes a finished download on to an OTA upgrade through the nested HttpDownloader callback. The
 * callback reads the downloaded file and hands its bytes to the BLEManager upgrade method picked
 * by fileType.
 */
package com.valvivia.zmoofit.util;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.valvivia.zmoofit.sdk.ota.OtaUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Deprecated; holds only the download callback UpgradeAfterDownloadCallback.
 */
@Deprecated
public class DownloadFileUtil {

    static class UpgradeAfterDownloadCallback implements HttpDownloader.Callback {
        /**
         * Selects the upgrade in onSuccess, from 1 to 5; any other value reads the file but starts
         * nothing.
         */
        public int fileType;
        public OtaUpdateCallBack callback;

        /**
         * Joined to fileName with no separator, so it must end with one: "/data/ota/" plus
         * "fw.bin" gives "/data/ota/fw.bin".
         */
        public  String dirPath;
        public  String fileName;

        @Override
        public void onError() {
            if (callback != null) {
                // Every download error is reported with code 1; without a callback it is dropped.
                callback.onFail(1);
            }
        }

        @Override
        public void onSuccess() {
            // The value is emitted on the io scheduler but observed on the main thread, so the
            // file read and the upgrade start both run on the main thread.
            Flowable.just(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                byte[] data;
                // 读取已下载的文件
                data = OtaUtil.readFileBytes(String.format("%s%s",dirPath, fileName));
                switch (fileType) {
                    case 1:
                        //固件
                        BLEManager.getInstance().startUpgradeFirmware(data, callback);
                        break;
                    case 2:
                        // 图片
                        BLEManager.getInstance().startUpgradeImage(data, callback);
                        break;
                    case 3:
                        // 字库
                         BLEManager.getInstance().startUpgradeFont(data, callback);
                        break;
                    case 4:
                         BLEManager.getInstance().startUpgradeYun(data, callback);
                        break;
                    case 5:
                        // 自定义资源
                         BLEManager.getInstance().startUpgradeCustom(data, callback);
                        break;
                }
            });
        }
    }
}
