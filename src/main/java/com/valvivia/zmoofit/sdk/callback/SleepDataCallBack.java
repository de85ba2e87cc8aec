/*
 * Forwards one SleepData object to every listener in CallBackManager's sleep data list, from a
 * runnable handed to CommonUtil.postDelayedDefault.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.SleepData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class SleepDataCallBack {

    public interface ICallBack {
        void onSleepData(SleepData data);
    }

    /**
     * The same sleepData reference, null included, reaches each listener; the list is read only
     * when the runnable runs.
     */
    public static void notifySleepData(SleepData sleepData) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getSleepDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onSleepData(sleepData);
                }
            }
        });
    }

}
