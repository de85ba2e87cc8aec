package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onFinish on getBreathingLightCallBacks listeners, read afresh on every run.
 */
class BreathingLightFinishNotifier implements Runnable {

    @Override
    public void run() {
        List<BreathingLightCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                .getBreathingLightCallBacks();
        for (BreathingLightCallBack.ICallBack callBack : callBacks) {
            callBack.onFinish();
        }
    }
}
