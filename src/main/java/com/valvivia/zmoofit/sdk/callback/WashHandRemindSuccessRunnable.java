/*
 * When run, calls onSuccess on every listener in CallBackManager's wash hand reminder list, in
 * list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class WashHandRemindSuccessRunnable implements Runnable {
    
    @Override
    public void run() {
        // Fetched at run time; an empty list does nothing.
        List<WashHandRemindCallBack.ICallBack> callBacks = (List<WashHandRemindCallBack.ICallBack>) CallBackManager.getInstance().getWashHandRemindCallBacks();
        for (WashHandRemindCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
