package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onSuccess on each listener in getActiveCallBacks. The caller chooses the thread.
 */
class SetBloodOxygenSuccessRunnable implements Runnable {

    @Override
    public void run() {
        List<SetBloodOxygenCallBack.ICallBack> targetCallBacks = CallBackManager.getInstance().getActiveCallBacks();
        for (SetBloodOxygenCallBack.ICallBack targetCallBack : targetCallBacks) {
            targetCallBack.onSuccess();
        }
    }
}
