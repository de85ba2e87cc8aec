/*
 * Reports a classroom mode query. notifyResult passes the enabled flag and notifyFail signals
 * failure. Both hand CommonUtil.runOnMainThread a Runnable that calls onResult or onFail on each
 * listener in getClassroomModeCallBacks.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetClassroomModeBack {
    public static void notifyFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getClassroomModeCallBacks()) {
                    callBack.onFail();
                }

            }
        });
    }


    /**
     * enabled is final so the anonymous Runnable can capture it, and every listener receives the
     * same value.
     */
    public static void notifyResult(final boolean enabled) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getClassroomModeCallBacks()) {
                    callBack.onResult(enabled);
                }
            }
        });

    }

    public interface ICallBack {
        void onFail();

        void onResult(boolean enabled);
    }
}
