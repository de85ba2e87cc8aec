/*
 * When run, calls onSportEvent on each MultipleSportCallBack listener that CallBackManager
 * currently holds, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SportEventRunnable implements Runnable {
    @Override
    public void run() {
        for (MultipleSportCallBack.ICallBack callBack : (List<MultipleSportCallBack.ICallBack>) CallBackManager.getInstance().getMultipleSportCallBacks()) {
            callBack.onSportEvent();
        }
    }
}
