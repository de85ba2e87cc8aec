package com.valvivia.zmoofit.sdk.callback;

/**
 * Both outcomes reach the listeners held in getDoneCallBacks, through separate runnables.
 */
public class SmartMsgCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

}
