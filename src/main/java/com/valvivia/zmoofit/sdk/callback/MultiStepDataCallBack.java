/*
 * Posts a list of step records to each MultiStepDataCallBack listener through
 * CommonUtil.postDelayedDefault. The raw List argument is passed unchecked to List<StepData>, and
 * the same reference reaches every listener.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.StepData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiStepDataCallBack {

    public interface ICallBack {
        void onStepData(List<StepData> stepDataList);
    }

    public static void notifyStepData(List stepDataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiStepDataCallBacks()) {
                    callBack.onStepData(stepDataList);
                }
            }
        });
    }
}
