package com.valvivia.zmoofit.sdk.callback;

/**
 * Both outcomes reach the listeners held in getSmartMsgCallBacks, through separate runnables.
 */
public class SmartMsgCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

}
