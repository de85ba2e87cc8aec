/*
 * When run, calls onFailure on each listener in CallBackManager's watch face layout list, walking
 * the list from its first entry.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SetWatchFaceLayoutFailureRunnable implements Runnable {
    @Override
    public void run() {
        // Read at run time rather than at construction, so the runnable can be built early.
        List<SetWatchFaceLayoutCallBack.ICallBack> callBacks = (List<SetWatchFaceLayoutCallBack.ICallBack>) CallBackManager.getInstance().getSetWatchFaceLayoutCallBacks();
        // 遍历回调
        for (SetWatchFaceLayoutCallBack.ICallBack callBack : callBacks) {
            callBack.onFailure();
        }
    }
}
