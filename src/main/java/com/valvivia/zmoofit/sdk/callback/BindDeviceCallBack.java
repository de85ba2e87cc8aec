/*
 * Reports the outcome of a bind attempt to listeners. notifySuccess and notifyFailure each post a
 * Runnable through CommonUtil.runOnMainThread; the Runnable reads getBindDeviceCallBacks when it
 * runs and calls onSuccess or onFailure on each entry.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 绑定设备回调
 */

public class BindDeviceCallBack {

    /**
     * Bind results go to the list from getBindDeviceCallBacks; a listener receives them only if
     * it was registered into that list.
     */
    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getBindDeviceCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * This method is independent of notifySuccess, and nothing here stops both being posted for
     * one attempt, so a listener can receive both.
     */
    public static void notifyFailure() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getBindDeviceCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onFailure();
                }
            }
        });
    }

    /**
     * 绑定设备回调接口
     */
    public interface ICallBack {

        void onSuccess();

        void onFailure();
    }
}
