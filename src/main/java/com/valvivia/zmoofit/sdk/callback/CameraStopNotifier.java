/*
 * Runnable with no fields. Each run reads getCameraCallBacks afresh, so one instance can be posted
 * more than once.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Sends onCameraFailed to the same listeners CameraCallBack notifies.
 */
class CameraStopNotifier implements Runnable {

    @Override
    public void run() {
        List<CameraCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                .getCameraCallBacks();
        for (CameraCallBack.ICallBack callBack : callBacks) {
            callBack.onCameraFailed();
        }
    }
}
