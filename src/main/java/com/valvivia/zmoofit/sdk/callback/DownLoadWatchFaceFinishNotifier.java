package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onFinish on getDownLoadWatchFaceCallBacks listeners, fetched again on every run.
 */
class DownLoadWatchFaceFinishNotifier implements Runnable {

    @Override
    public void run() {
        List<DownLoadWatchFaceCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                .getDownLoadWatchFaceCallBacks();
        for (DownLoadWatchFaceCallBack.ICallBack callBack : callBacks) {
            callBack.onFinish();
        }
    }
}
