/*
 * Broadcasts the three stages of an oxygen measurement (start, a single int result and completion)
 * to CallBackManager's oxygen listener list. Each notify method wraps one loop in a Runnable and
 * hands it to CommonUtil.runOnMainThread, so the list is read when the task runs, not when notify
 * is called.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class OxygenCallBack {
    public interface ICallBack {
        void onStart();
        void onResult(int oxygenValue);
        void onComplete();
    }

    /**
     * No data is carried; each call fires onStart once per listener.
     */
    public static void notifyStart() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> oxygenCallBacks = CallBackManager.getInstance().getOxygenCallBacks();
                for (ICallBack oxygenCallBack : oxygenCallBacks) {
                    oxygenCallBack.onStart();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    /**
     * oxygenValue is captured as a final and passed unchanged to onResult on every listener; with
     * an empty list nothing is called.
     */
    public static void notifyResult(final int oxygenValue) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> oxygenCallBacks = CallBackManager.getInstance().getOxygenCallBacks();
                for (ICallBack oxygenCallBack : oxygenCallBacks) {
                    oxygenCallBack.onResult(oxygenValue);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    public static void notifyComplete() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> oxygenCallBacks = CallBackManager.getInstance().getOxygenCallBacks();
                for (ICallBack oxygenCallBack : oxygenCallBacks) {
                    oxygenCallBack.onComplete();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
