package com.valvivia.zmoofit.sdk.callback;

/**
 * 设置屏幕显示类型
 */

public class DisplayTypeCallBack {

    /**
     * 设置屏幕显示类型回调接口
     */
    public interface ICallBack {

        /**
         * Dispatched only by DisplayTypeSuccessNotifier and DisplayTypeFinishNotifier, through
         * getDisplayTypeCallBacks.
         */
        void onSuccess();

        void onFinish();
    }
}
