/*
 * Notifies MultiSetSosContactCallBack listeners of success or of an event. Each of the two methods
 * posts its own loop to CommonUtil.runOnMainThread, and that loop reads the listener list from
 * CallBackManager when it runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiSetSosContactCallBack {

    public interface ICallBack {
        void onSuccess();

        void onSosContactEvent();
    }

    public static void notifySosContactSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiSetSosContactCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * Nothing links this to notifySosContactSuccess. Either one may be called alone, and neither
     * sends data.
     */
    public static void notifySosContactEvent() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiSetSosContactCallBacks()) {
                    callBack.onSosContactEvent();
                }
            }
        });
    }
}
