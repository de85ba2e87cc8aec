/*
 * Reports whether clearing all data succeeded. notifySuccess posts onSuccess and notifyFailure
 * posts onFailed to the getClearAllDataCallBacks listeners, each through its own Runnable passed
 * to CommonUtil.runOnMainThread.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 清除所有数据回调
 */

public class ClearAllDataCallBack {

    /**
     * onSuccess and onFailed are separate posts; notifyFailure only calls onFailed, so a listener
     * gets only what was notified.
     */
    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is looked up when the Runnable runs; if no listeners are registered,
                // the result is dropped.
                List<ICallBack> callBacks = CallBackManager.getInstance().getClearAllDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void notifyFailure() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getClearAllDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    // onFailed carries no reason code, so listeners cannot tell why clearing
                    // failed.
                    callBack.onFailed();
                }
            }
        });
    }

    /**
     * 清除所有数据回调接口
     */
    public interface ICallBack {

        void onSuccess();

        void onFailed();
    }
}
