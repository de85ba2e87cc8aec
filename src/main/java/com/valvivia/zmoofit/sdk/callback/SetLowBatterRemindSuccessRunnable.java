package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onSuccess on each listener in getReserveSetCallBacks. It does not post itself, so the
 * caller picks the thread.
 */
class SetLowBatterRemindSuccessRunnable implements Runnable {

    @Override
    public void run() {

        List<SetLowBatterRemindCallBack.ICallBack> reserveSetCallBacks = CallBackManager.getInstance().getReserveSetCallBacks();
        for (SetLowBatterRemindCallBack.ICallBack reserveSetCallBack : reserveSetCallBacks) {
            reserveSetCallBack.onSuccess();
        }
    }
}
