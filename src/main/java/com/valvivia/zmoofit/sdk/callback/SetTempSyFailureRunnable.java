/*
 * When run, calls onFailure on each listener in CallBackManager's temperature sync list, in list
 * order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SetTempSyFailureRunnable implements Runnable {
    @Override
    public void run() {
        // Looked up at run time; an empty list does nothing.
        List<SetTempSyCallBack.ICallBack> callBacks = (List<SetTempSyCallBack.ICallBack>) CallBackManager.getInstance().getSetTempSyCallBacks();
        for (SetTempSyCallBack.ICallBack callBack : callBacks) {
            callBack.onFailure();
        }
    }
}
