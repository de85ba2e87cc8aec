/*
 * Broadcasts a pressure measurement's start, int result and completion to CallBackManager's
 * pressure listener list. Each notify method builds a Runnable that reads the list and loops over
 * it, then passes it to CommonUtil.runOnMainThread. The list is therefore read when the task runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class PressureCallBack {
    public interface ICallBack {
        void onStart();
        void onResult(int pressureValue);
        void onComplete();
    }

    public static void notifyStart() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> pressureCallBacks = CallBackManager.getInstance().getPressureCallBacks();
                for (ICallBack pressureCallBack : pressureCallBacks) {
                    pressureCallBack.onStart();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    /**
     * pressureValue is captured as a final at call time, so listeners receive the value passed
     * here even if the task runs later.
     */
    public static void notifyResult(final int pressureValue) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> pressureCallBacks = CallBackManager.getInstance().getPressureCallBacks();
                for (ICallBack pressureCallBack : pressureCallBacks) {
                    pressureCallBack.onResult(pressureValue);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);

    }

    /**
     * An empty listener list makes each posted task a no-op.
     */
    public static void notifyComplete() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> pressureCallBacks = CallBackManager.getInstance().getPressureCallBacks();
                for (ICallBack pressureCallBack : pressureCallBacks) {
                    pressureCallBack.onComplete();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);

    }
}
