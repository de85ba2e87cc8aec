/*
 * Delivers a temp-sync int to each GetTempSyCallBack listener through CommonUtil.runOnMainThread.
 * TempSyncEventRunnable fires onTempSyncEvent on its own.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetTempSyCallBack {

    public interface ICallBack {
        void onTempSyncValue(int value);

        void onTempSyncEvent();
    }

    public static void notifyTempSync(int value) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched when the runnable executes, not when notifyTempSync is
                // called.
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getTempSyCallBacks()) {
                    callBack.onTempSyncValue(value);
                }
            }
        });
    }
}
