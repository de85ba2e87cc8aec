/*
 * When run, looks up the smart message state listeners from CallBackManager and calls onFailure on
 * each, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SetSmartMsgStateFailureRunnable implements Runnable {
    @Override
    public void run() {
        List<SetSmartMsgStateCallBack.ICallBack> callBacks = (List<SetSmartMsgStateCallBack.ICallBack>) CallBackManager.getInstance().getSetSmartMsgStateCallBacks();
        // An empty list makes run do nothing; a listener that throws stops the loop.
        for (SetSmartMsgStateCallBack.ICallBack callBack : callBacks) {
            callBack.onFailure();
        }
    }
}
