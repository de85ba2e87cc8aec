package com.valvivia.zmoofit.sdk.callback;

public class GetSmartMsgStateCallBack {
    /**
     * GetSmartMsgStateCallBack$1 calls onState and GetSmartMsgStateCallBack$2 calls onFail.
     */
    public interface ICallBack {
        void onFail();

        void onState(boolean enabled);
    }
}
