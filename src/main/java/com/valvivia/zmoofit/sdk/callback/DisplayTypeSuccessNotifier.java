package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Reads getDisplayTypeCallBacks on each run, so it can be reposted.
 */
class DisplayTypeSuccessNotifier implements Runnable {

    @Override
    public void run() {
        List<DisplayTypeCallBack.ICallBack> callBacks = CallBackManager.getInstance().getDisplayTypeCallBacks();
        for (DisplayTypeCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
