package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class SetTimeSyCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

    /**
     * Failure is sent by SetTimeSyFailureRunnable. Both read getSetTimeSyCallBacks, so the same
     * listeners get either outcome.
     */
    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getSetTimeSyCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        });
    }

}
