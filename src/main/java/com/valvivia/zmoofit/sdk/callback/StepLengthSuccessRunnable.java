/*
 * When run, calls onSuccess on every listener in CallBackManager's step length list, in list
 * order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class StepLengthSuccessRunnable implements Runnable {
    
    @Override
    public void run() {
        // Fetched at run time; an empty list does nothing.
        List<StepLengthCallBack.ICallBack> callBacks = (List<StepLengthCallBack.ICallBack>) CallBackManager.getInstance().getStepLengthCallBacks();
        for (StepLengthCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
