/*
 * When run, calls onSuccess on each listener held in CallBackManager's show style list.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class ShowStyleSuccessRunnable implements Runnable {

    @Override
    public void run() {
        // Fetched at run time; a throwing listener stops the loop.
        List<ShowStyleCallBack.ICallBack> callBacks = (List<ShowStyleCallBack.ICallBack>) CallBackManager.getInstance().getShowStyleCallBacks();
        for (ShowStyleCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
