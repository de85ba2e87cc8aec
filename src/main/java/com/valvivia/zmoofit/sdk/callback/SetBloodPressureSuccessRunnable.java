package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onSuccess on each listener in getSetBloodPressureCallBacks. It does not post itself.
 */
class SetBloodPressureSuccessRunnable implements Runnable {

    @Override
    public void run() {
        List<SetBloodPressureCallBack.ICallBack> callBacks = CallBackManager.getInstance().getSetBloodPressureCallBacks();
        for (SetBloodPressureCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
