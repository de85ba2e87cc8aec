/*
 * Relays firmware OTA events to listeners. Each notify method captures its arguments in a Runnable
 * given to CommonUtil.runOnMainThread. That Runnable passes the arguments unchanged to the
 * matching ICallBack method on every entry of getFirewareOtaCallBacks, with no value checked or
 * converted here.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class FirewareOtaCallBack {
    public static void notifyError(int errorType, String errorMsg) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFirewareOtaCallBacks()) {
                    // errorMsg is passed on exactly as given, so a null from the caller reaches
                    // every listener as null.
                    callBack.onError(errorType, errorMsg);
                }
            }
        });
    }


    public static void notifyProgress(int progress) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFirewareOtaCallBacks()) {
                    // progress is not clamped to any range; listeners see exactly the int the
                    // caller passed.
                    callBack.onProgress(progress);
                }
            }
        });
    }


    public static void notifyStatus(int type, int code, int msg) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFirewareOtaCallBacks()) {
                    // The three ints keep their order of type, code, then msg, and msg is an int,
                    // not text.
                    callBack.onStatus(type, code, msg);
                }
            }
        });
    }


    /**
     * code reaches each listener as the code argument of onStop.
     */
    public static void notifyStop(int code) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFirewareOtaCallBacks()) {
                    callBack.onStop(code);
                }
            }
        });
    }


    /**
     * Every notify method here shares getFirewareOtaCallBacks, so a listener receives error,
     * progress, status and stop events alike.
     */
    public interface ICallBack {
        void onError(int errorType, String errorMsg);

        void onProgress(int progress);

        void onStatus(int type, int code, int msg);

        void onStop(int code);
    }
}
