/*
 * When run, calls onSuccess on each HandWearCallBack listener that CallBackManager currently
 * holds, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class HandWearSuccessRunnable implements Runnable {
    @Override
    public void run() {
        for (HandWearCallBack.ICallBack callBack : (List<HandWearCallBack.ICallBack>) CallBackManager.getInstance().getHandWearCallBacks()) {
            callBack.onSuccess();
        }
    }
}
