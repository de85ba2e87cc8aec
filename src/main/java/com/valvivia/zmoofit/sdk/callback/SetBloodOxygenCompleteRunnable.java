package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onComplete on each listener in getActiveCallBacks. It does not post itself, so the
 * caller chooses the thread.
 */
class SetBloodOxygenCompleteRunnable implements Runnable {

    @Override
    public void run() {
        List<SetBloodOxygenCallBack.ICallBack> targetCallBacks = CallBackManager.getInstance().getActiveCallBacks();
        for (SetBloodOxygenCallBack.ICallBack targetCallBack : targetCallBacks) {
            targetCallBack.onComplete();
        }
    }
}
