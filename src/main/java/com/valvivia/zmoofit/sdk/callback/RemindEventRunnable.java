/*
 * When run, calls onRemindEvent on each HeartRateRemindCallBack listener that CallBackManager
 * returns at that moment, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class RemindEventRunnable implements Runnable {
    @Override
    public void run() {
        for (HeartRateRemindCallBack.ICallBack callBack : (List<HeartRateRemindCallBack.ICallBack>) CallBackManager.getInstance().getHeartRateRemindCallBacks()) {
            callBack.onRemindEvent();
        }
    }
}
