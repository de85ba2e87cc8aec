package com.valvivia.zmoofit.sdk.callback;

/**
 * Success and failure are sent by separate runnables that share getSetWatchFaceLayoutCallBacks.
 */
public class SetWatchFaceLayoutCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

}
