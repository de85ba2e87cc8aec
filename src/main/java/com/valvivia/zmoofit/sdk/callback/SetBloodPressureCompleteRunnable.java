package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onComplete on each listener in getSetBloodPressureCallBacks. It does not post itself, so
 * the caller chooses the thread.
 */
class SetBloodPressureCompleteRunnable implements Runnable {

    @Override
    public void run() {

        List<SetBloodPressureCallBack.ICallBack> callBacks = CallBackManager.getInstance().getSetBloodPressureCallBacks();
        for (SetBloodPressureCallBack.ICallBack callBack : callBacks) {
            callBack.onComplete();
        }
    }
}
