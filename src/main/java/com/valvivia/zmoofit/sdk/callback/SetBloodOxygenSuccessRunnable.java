package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onSuccess on each listener in getSetBloodOxygenCallBacks. The caller chooses the thread.
 */
class SetBloodOxygenSuccessRunnable implements Runnable {

    @Override
    public void run() {
        List<SetBloodOxygenCallBack.ICallBack> callBacks = CallBackManager.getInstance().getSetBloodOxygenCallBacks();
        for (SetBloodOxygenCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
