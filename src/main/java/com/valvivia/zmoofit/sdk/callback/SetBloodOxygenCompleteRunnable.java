package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onComplete on each listener in getSetBloodOxygenCallBacks. It does not post itself, so the
 * caller chooses the thread.
 */
class SetBloodOxygenCompleteRunnable implements Runnable {

    @Override
    public void run() {
        List<SetBloodOxygenCallBack.ICallBack> callBacks = CallBackManager.getInstance().getSetBloodOxygenCallBacks();
        for (SetBloodOxygenCallBack.ICallBack callBack : callBacks) {
            callBack.onComplete();
        }
    }
}
