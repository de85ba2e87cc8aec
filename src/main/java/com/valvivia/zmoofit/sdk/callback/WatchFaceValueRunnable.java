/*
 * When run, passes the public faceIndex field, as it stands at that moment, to onWatchFaceValue on
 * each GetWatchFacesCallBack listener.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class WatchFaceValueRunnable implements Runnable {
    public int faceIndex;

    @Override
    public void run() {
        for (GetWatchFacesCallBack.ICallBack callBack : (List<GetWatchFacesCallBack.ICallBack>) CallBackManager.getInstance().getWatchFacesCallBacks()) {
            callBack.onWatchFaceValue(faceIndex);
        }
    }
}
