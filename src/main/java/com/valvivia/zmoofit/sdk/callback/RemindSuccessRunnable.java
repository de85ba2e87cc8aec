/*
 * When run, calls onSuccess on each HeartRateRemindCallBack listener that CallBackManager returns
 * at that moment, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class RemindSuccessRunnable implements Runnable {
    @Override
    public void run() {
        for (HeartRateRemindCallBack.ICallBack callBack : (List<HeartRateRemindCallBack.ICallBack>) CallBackManager.getInstance().getHeartRateRemindCallBacks()) {
            callBack.onSuccess();
        }
    }
}
