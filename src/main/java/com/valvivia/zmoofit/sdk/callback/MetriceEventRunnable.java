/*
 * When run, calls onMetriceEvent on each MetriceCallBack listener that CallBackManager returns at
 * that moment, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class MetriceEventRunnable implements Runnable {
    @Override
    public void run() {
        for (MetriceCallBack.ICallBack callBack : (List<MetriceCallBack.ICallBack>) CallBackManager.getInstance().getMetriceCallBacks()) {
            callBack.onMetriceEvent();
        }
    }
}
