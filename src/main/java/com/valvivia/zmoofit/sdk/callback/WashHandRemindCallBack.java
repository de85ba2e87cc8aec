package com.valvivia.zmoofit.sdk.callback;

/**
 * Both outcomes reach the listeners held in getWashHandRemindCallBacks.
 */
public class WashHandRemindCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }
}
