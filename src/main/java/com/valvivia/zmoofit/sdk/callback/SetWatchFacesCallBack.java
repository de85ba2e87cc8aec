/*
 * Declares the two-outcome listener that the watch faces runnables call.
 */
package com.valvivia.zmoofit.sdk.callback;

public class SetWatchFacesCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

}
