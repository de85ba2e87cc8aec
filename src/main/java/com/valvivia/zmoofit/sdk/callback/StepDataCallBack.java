/*
 * Forwards one StepData object to every listener in CallBackManager's step data list through a
 * runnable handed to CommonUtil.postDelayedDefault.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.StepData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class StepDataCallBack {

    public interface ICallBack {
        void onStepData(StepData stepData);
    }

    /**
     * The same stepData reference, null included, reaches every listener; the list is read when
     * the runnable runs.
     */
    public static void notifyStepData(StepData stepData) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = (List<ICallBack>) CallBackManager.getInstance().getStepDataCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onStepData(stepData);
                }
            }
        });
    }

}
