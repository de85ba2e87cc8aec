/*
 * When run, calls onTimeSyncEvent on each GetTimeSyCallBack listener that CallBackManager
 * currently holds, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class TimeSyncEventRunnable implements Runnable {
    @Override
    public void run() {
        for (GetTimeSyCallBack.ICallBack callBack : (List<GetTimeSyCallBack.ICallBack>) CallBackManager.getInstance().getTimeSyncCallBacks()) {
            callBack.onTimeSyncEvent();
        }
    }
}
