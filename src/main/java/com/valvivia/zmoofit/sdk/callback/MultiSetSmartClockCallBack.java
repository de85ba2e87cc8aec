/*
 * Notifies MultiSetSmartClockCallBack listeners of success or of an event. Each of the two methods
 * posts its own loop to CommonUtil.runOnMainThread, and that loop reads the listener list from
 * CallBackManager when it runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiSetSmartClockCallBack {

    public interface ICallBack {
        void onSuccess();

        void onSmartClockEvent();
    }

    public static void notifySmartClockSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiSetSmartClockCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * Nothing links this to notifySmartClockSuccess. Either one may be called alone, and neither
     * sends data.
     */
    public static void notifySmartClockEvent() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiSetSmartClockCallBacks()) {
                    callBack.onSmartClockEvent();
                }
            }
        });
    }
}
