package com.valvivia.zmoofit.sdk.callback;

/**
 * Both outcomes reach the listeners held in getMultiEcgDataCallBacks2.
 */
public class WashHandRemindCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }
}
