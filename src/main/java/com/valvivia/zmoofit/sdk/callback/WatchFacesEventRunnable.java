/*
 * When run, calls onWatchFacesEvent on each GetWatchFacesCallBack listener that CallBackManager
 * returns at that moment, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class WatchFacesEventRunnable implements Runnable {
    @Override
    public void run() {
        for (GetWatchFacesCallBack.ICallBack callBack : (List<GetWatchFacesCallBack.ICallBack>) CallBackManager.getInstance().getWatchFacesCallBacks()) {
            callBack.onWatchFacesEvent();
        }
    }
}
