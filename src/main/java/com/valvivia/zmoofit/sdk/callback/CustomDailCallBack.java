/*
 * Delivers custom dial size information and a finish signal to the getCustomDailCallBacks
 * listeners. Each goes through its own Runnable passed to CommonUtil.runOnMainThread, which reads
 * the list when it runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 自定义表盘
 */

public class CustomDailCallBack {

    public static void notifySizeInfo(final CustomDailSizeInfo customDailSizeInfo) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getCustomDailCallBacks();
                for (ICallBack callBack : callBacks) {
                    // Every listener receives the same CustomDailSizeInfo reference, so a listener
                    // that changes it alters what later listeners in the loop see.
                    callBack.onSizeInfo(customDailSizeInfo);
                }
            }
        });
    }

    /**
     * Listeners come from getCustomDailCallBacks, the same list as size info.
     */
    public static void notifyFinish() {
        // onFinish takes no arguments, so it carries no success or error detail.
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getCustomDailCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 自定义表盘回调接口
     */
    public interface ICallBack {
        void onFinish();
        void onSizeInfo(CustomDailSizeInfo customDailSizeInfo);
    }
}
