/*
 * When run, tells every listener in CallBackManager's time sync list that the request failed.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SetTimeSyFailureRunnable implements Runnable {
    @Override
    public void run() {
        // Fetched at run time; if a listener throws, the remaining ones are skipped.
        List<SetTimeSyCallBack.ICallBack> callBacks = (List<SetTimeSyCallBack.ICallBack>) CallBackManager.getInstance().getSetTimeSyCallBacks();
        for (SetTimeSyCallBack.ICallBack callBack : callBacks) {
            callBack.onFailure();
        }
    }
}
