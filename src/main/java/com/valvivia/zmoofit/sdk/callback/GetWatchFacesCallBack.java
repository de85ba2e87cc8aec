/*
 * Listener contract. WatchFaceValueRunnable and WatchFacesEventRunnable call its two methods.
 */
package com.valvivia.zmoofit.sdk.callback;

public class GetWatchFacesCallBack {

    public interface ICallBack {
        void onWatchFaceValue(int value);

        void onWatchFacesEvent();
    }
}
