/*
 * Posts a list of sleep records to each MultiSleepDataCallBack listener through
 * CommonUtil.postDelayedDefault. The raw List argument is passed unchecked to List<SleepData>, and
 * the same reference reaches every listener.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.SleepData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiSleepDataCallBack {

    public interface ICallBack {
        void onSleepData(List<SleepData> sleepDataList);
    }

    public static void notifySleepData(List sleepDataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiSleepDataCallBacks()) {
                    callBack.onSleepData(sleepDataList);
                }
            }
        });
    }
}
