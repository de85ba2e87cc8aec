/*
 * Runnable that sends its public process field to onProgress on each getDownLoadWatchFaceCallBacks
 * listener. Set process before posting, because run reads it only when it executes.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class DownLoadWatchFaceProgressNotifier implements Runnable {

    public int process;

    @Override
    public void run() {
        List<DownLoadWatchFaceCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                .getDownLoadWatchFaceCallBacks();
        for (DownLoadWatchFaceCallBack.ICallBack callBack : callBacks) {
            callBack.onProgress(process);
        }
    }
}
