package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onComplete on each listener in getRetiredCallBacks. It does not post itself, so
 * the caller chooses the thread.
 */
class SetBloodPressureCompleteRunnable implements Runnable {

    @Override
    public void run() {

        List<SetBloodPressureCallBack.ICallBack> exerciseModeCallBacks = CallBackManager.getInstance().getRetiredCallBacks();
        for (SetBloodPressureCallBack.ICallBack exerciseModeCallBack : exerciseModeCallBacks) {
            exerciseModeCallBack.onComplete();
        }
    }
}
