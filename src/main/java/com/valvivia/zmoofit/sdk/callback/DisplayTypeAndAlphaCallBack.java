/*
 * Reports the result of setting the screen display type and alpha. notifySuccess posts onSuccess
 * and notifyFail posts onFailed to the getDisplayTypeAndAlphaCallBacks listeners, each through its
 * own Runnable given to CommonUtil.runOnMainThread.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 设置屏幕显示类型和透明度
 */

public class DisplayTypeAndAlphaCallBack {

    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched inside run, so listeners registered or removed after
                // notifySuccess but before the Runnable runs are taken into account.
                List<DisplayTypeAndAlphaCallBack.ICallBack> callBacks
                        = CallBackManager.getInstance().getDisplayTypeAndAlphaCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void notifyFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<DisplayTypeAndAlphaCallBack.ICallBack> callBacks
                        = CallBackManager.getInstance().getDisplayTypeAndAlphaCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onFailed();
                }
            }
        });
    }

    /**
     * 设置屏幕显示类型和透明度回调接口
     */
    public interface ICallBack {

        void onSuccess();

        void onFailed();
    }
}
