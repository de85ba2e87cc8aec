package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class SetTempSyCallBack {

    public interface ICallBack {
        void onSuccess();

        void onFailure();
    }

    /**
     * Only success is posted here. Failure goes through SetTempSyFailureRunnable, which reads the
     * same getSetTempSyCallBacks list.
     */
    public static void notifySuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getSetTempSyCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSuccess();
                }
            }
        });
    }

}
