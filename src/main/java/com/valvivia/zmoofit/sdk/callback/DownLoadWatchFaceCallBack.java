package com.valvivia.zmoofit.sdk.callback;

/**
 * 下载表盘回调
 */

public class DownLoadWatchFaceCallBack {

    /**
     * 下载表盘回调接口
     */
    public interface ICallBack {

        /**
         * Sent by the progress and finish notifier classes through getDownLoadWatchFaceCallBacks.
         */
        void onProgress(int process);

        void onFinish();
    }
}
