/*
 * Posts onStart to the contacts listeners through CommonUtil.runOnMainThread;
 * SetContactsSuccessRunnable delivers success separately.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class SetContactsCallBack {
    /**
     * The interface has onSuccess and onStart but no completion event.
     */
    public interface ICallBack {
        void onSuccess();
        void onStart();
    }

    public static void notifyStart() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getSetContactsCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onStart();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
