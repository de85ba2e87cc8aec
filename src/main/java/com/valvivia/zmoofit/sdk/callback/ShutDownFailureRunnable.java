/*
 * When run, calls onFailure on every listener in CallBackManager's shutdown list, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class ShutDownFailureRunnable implements Runnable {
    
    @Override
    public void run() {
        // Read at run time; an empty list does nothing.
        List<ShutDownCallBack.ICallBack> callBacks = (List<ShutDownCallBack.ICallBack>) CallBackManager.getInstance().getShutDownCallBacks();
        for (ShutDownCallBack.ICallBack callBack : callBacks) {
            callBack.onFailure();
        }
    }
}
