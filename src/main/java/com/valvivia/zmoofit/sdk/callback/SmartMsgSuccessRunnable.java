/*
 * When run, calls onSuccess on each listener in CallBackManager's smart message list, in list
 * order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SmartMsgSuccessRunnable implements Runnable {
    @Override
    public void run() {
        // Read at run time; an empty list means no call.
        List<SmartMsgCallBack.ICallBack> callBacks = (List<SmartMsgCallBack.ICallBack>) CallBackManager.getInstance().getSmartMsgCallBacks();
        for (SmartMsgCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
