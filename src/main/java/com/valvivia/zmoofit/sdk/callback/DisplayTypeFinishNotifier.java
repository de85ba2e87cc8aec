/*
 * Runnable that calls onFinish on each getDisplayTypeCallBacks listener. It holds no state, so one
 * instance can be reused.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class DisplayTypeFinishNotifier implements Runnable {

    @Override
    public void run() {
        List<DisplayTypeCallBack.ICallBack> callBacks = CallBackManager.getInstance().getDisplayTypeCallBacks();
        for (DisplayTypeCallBack.ICallBack callBack : callBacks) {
            callBack.onFinish();
        }
    }
}
