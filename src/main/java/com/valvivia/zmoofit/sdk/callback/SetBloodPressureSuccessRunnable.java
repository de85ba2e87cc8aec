package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onSuccess on each listener in getExerciseModeSetCallBacks. It does not post itself.
 */
class SetBloodPressureSuccessRunnable implements Runnable {

    @Override
    public void run() {
        List<SetBloodPressureCallBack.ICallBack> exerciseModeCallBacks = CallBackManager.getInstance().getExerciseModeSetCallBacks();
        for (SetBloodPressureCallBack.ICallBack exerciseModeCallBack : exerciseModeCallBacks) {
            exerciseModeCallBack.onSuccess();
        }
    }
}
