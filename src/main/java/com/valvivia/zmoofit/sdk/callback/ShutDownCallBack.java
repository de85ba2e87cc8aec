package com.valvivia.zmoofit.sdk.callback;

/**
 * Outcome listeners are held in getShutDownCallBacks, which both shutdown runnables share.
 */
public class ShutDownCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }
}
