/*
 * When run, calls onFailure on every listener in CallBackManager's watch faces list, in the order
 * stored there.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SetWatchFacesFailureRunnable implements Runnable {
    @Override
    public void run() {
        // Read at run time; an empty list means no call.
        List<SetWatchFacesCallBack.ICallBack> callBacks = (List<SetWatchFacesCallBack.ICallBack>) CallBackManager.getInstance().getSetWatchFacesCallBacks();
        // 遍历回调
        for (SetWatchFacesCallBack.ICallBack callBack : callBacks) {
            callBack.onFailure();
        }
    }
}
