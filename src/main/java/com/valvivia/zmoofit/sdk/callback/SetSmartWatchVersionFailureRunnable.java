package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SetSmartWatchVersionFailureRunnable implements Runnable {
    @Override
    public void run() {
        // Shares getSetSmartWatchVersionCallBacks with SetSmartWatchVersionRunnable, so the same listeners see
        // either the version or the failure.
        List<SetSmartWatchVersionCallBack.ICallBack> callBacks = (List<SetSmartWatchVersionCallBack.ICallBack>) CallBackManager.getInstance().getSetSmartWatchVersionCallBacks();
        for (SetSmartWatchVersionCallBack.ICallBack callBack : callBacks) {
            callBack.onFailure();
        }
    }
}
