/*
 * Reports the outcome of a find-device request. notifyFail and notifySuccess each hand
 * CommonUtil.runOnMainThread a Runnable, which calls onFail or onSuccess on every listener from
 * CallBackManager.getFindDeviceCallBacks.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class FindDeviceCallBack {


    public static void notifyFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // An exception thrown by one listener ends this loop, so listeners after it are
                // not told.
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFindDeviceCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }


    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFindDeviceCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public interface ICallBack {
        void onFail();

        void onSuccess();
    }

}
