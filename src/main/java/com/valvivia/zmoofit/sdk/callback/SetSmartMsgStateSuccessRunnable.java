/*
 * When run, calls onSuccess on every listener in CallBackManager's smart message state list, in
 * the order the list holds them.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SetSmartMsgStateSuccessRunnable implements Runnable {
    
    @Override
    public void run() {
        // The list is fetched inside run, so it reflects registrations at run time.
        List<SetSmartMsgStateCallBack.ICallBack> callBacks = (List<SetSmartMsgStateCallBack.ICallBack>) CallBackManager.getInstance().getSetSmartMsgStateCallBacks();
        for (SetSmartMsgStateCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
