/*
 * When run, calls onTempSyncEvent on each GetTempSyCallBack listener that CallBackManager
 * currently holds, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class TempSyncEventRunnable implements Runnable {
    @Override
    public void run() {
        for (GetTempSyCallBack.ICallBack callBack : (List<GetTempSyCallBack.ICallBack>) CallBackManager.getInstance().getTempSyCallBacks()) {
            callBack.onTempSyncEvent();
        }
    }
}
