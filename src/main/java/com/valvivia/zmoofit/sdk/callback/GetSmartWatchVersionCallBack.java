package com.valvivia.zmoofit.sdk.callback;

public class GetSmartWatchVersionCallBack {
    /**
     * GetSmartWatchVersionCallBack$1 calls onResult and GetSmartWatchVersionCallBack$2 calls
     * onFail.
     */
    public interface ICallBack {
        void onFail();

        void onResult(boolean enabled);
    }
}
