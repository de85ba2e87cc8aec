/*
 * Posts a list of SleepExpand records to each MultiSleepExpandDataCallBack listener through
 * CommonUtil.postDelayedDefault. The raw List is passed unchecked to List<SleepExpand>, and the
 * listeners are read from CallBackManager when the runnable runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.SleepExpand;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiSleepExpandDataCallBack {

    public interface ICallBack {
        void onSleepExpandData(List<SleepExpand> sleepExpandDataList);
    }

    public static void notifySleepExpandData(List sleepExpandDataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callback : (List<ICallBack>) CallBackManager.getInstance().getMultiSleepExpandDataCallBacks()) {
                    callback.onSleepExpandData(sleepExpandDataList);
                }
            }
        });
    }
}
