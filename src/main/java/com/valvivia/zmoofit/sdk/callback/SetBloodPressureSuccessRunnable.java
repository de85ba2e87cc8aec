package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onSuccess on each listener in getRetiredCallBacks. It does not post itself.
 */
class SetBloodPressureSuccessRunnable implements Runnable {

    @Override
    public void run() {
        List<SetBloodPressureCallBack.ICallBack> exerciseModeCallBacks = CallBackManager.getInstance().getRetiredCallBacks();
        for (SetBloodPressureCallBack.ICallBack exerciseModeCallBack : exerciseModeCallBacks) {
            exerciseModeCallBack.onSuccess();
        }
    }
}
