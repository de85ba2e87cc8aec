/*
 * Runnable that calls onSuccess on each getBreathingLightCallBacks listener. The list is read anew
 * every time run executes.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class BreathingLightSuccessNotifier implements Runnable {

    @Override
    public void run() {
        List<BreathingLightCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                .getBreathingLightCallBacks();
        for (BreathingLightCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
