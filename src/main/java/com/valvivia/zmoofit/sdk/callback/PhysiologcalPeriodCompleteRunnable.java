/*
 * Calls onComplete on each listener in getPhysiologcalPeriodCallBacks when run; it does not post
 * itself, so whoever executes it picks the thread.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class PhysiologcalPeriodCompleteRunnable implements Runnable {

    @Override
    public void run() {
        List<PhysiologcalPeriodCallBack.ICallBack> physiologcalPeriodCallBacks = CallBackManager.getInstance().getPhysiologcalPeriodCallBacks();
        for (PhysiologcalPeriodCallBack.ICallBack physiologcalPeriodCallBack : physiologcalPeriodCallBacks) {
            physiologcalPeriodCallBack.onComplete();
        }
    }
}
