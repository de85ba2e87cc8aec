package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onSuccess on each listener in getSetLowBatterRemindCallBacks. It does not post itself, so the
 * caller picks the thread.
 */
class SetLowBatterRemindSuccessRunnable implements Runnable {

    @Override
    public void run() {

        List<SetLowBatterRemindCallBack.ICallBack> callBacks = CallBackManager.getInstance().getSetLowBatterRemindCallBacks();
        for (SetLowBatterRemindCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
