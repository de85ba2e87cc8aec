/*
 * When run, calls onSuccess on each listener in CallBackManager's watch face layout list, in list
 * order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SetWatchFaceLayoutSuccessRunnable implements Runnable {
    @Override
    public void run() {
        // An empty list leaves run with nothing to do.
        List<SetWatchFaceLayoutCallBack.ICallBack> callBacks = (List<SetWatchFaceLayoutCallBack.ICallBack>) CallBackManager.getInstance().getSetWatchFaceLayoutCallBacks();
        for (SetWatchFaceLayoutCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
