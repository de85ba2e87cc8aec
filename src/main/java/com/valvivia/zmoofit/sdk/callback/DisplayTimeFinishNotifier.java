package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Sends onFail to the list DisplayTimeCallBack uses, read on each run.
 */
class DisplayTimeFinishNotifier implements Runnable {

    @Override
    public void run() {
        List<DisplayTimeCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                .getDisplayTimeCallBacks();
        for (DisplayTimeCallBack.ICallBack callBack : callBacks) {
            callBack.onFail();
        }
    }
}
