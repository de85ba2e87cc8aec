/*
 * Runnable that calls onStop on each getBloodPressureCallBacks listener. It reads the list each
 * time it runs, so it can be posted repeatedly.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class BloodPressureStopNotifier implements Runnable {

    @Override
    public void run() {
        List<BloodPressureCallBack.ICallBack> callBacks
                = CallBackManager.getInstance().getBloodPressureCallBacks();
        for (BloodPressureCallBack.ICallBack callBack : callBacks) {
            callBack.onStop();
        }
    }
}
