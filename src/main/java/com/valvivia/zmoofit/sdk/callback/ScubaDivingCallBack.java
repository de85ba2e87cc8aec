/*
 * Passes a batch of ScubaDiving records, and separately a stop signal, to CallBackManager's
 * scuba-diving listeners, scheduling each loop through CommonUtil.postDelayedDefault.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.ScubaDiving;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class ScubaDivingCallBack {
    public interface ICallBack {
        void onDataList(List<ScubaDiving> dataList);
        void onStop();
    }

    /**
     * The parameter is a raw List, passed unchanged to onDataList as the interface's
     * List<ScubaDiving>; every listener gets the same reference.
     */
    public static void notifyDataList(final List dataList) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> scubaDivingCallBacks = CallBackManager.getInstance().getScubaDivingCallBacks();
                for (ICallBack scubaDivingCallBack : scubaDivingCallBacks) {
                    scubaDivingCallBack.onDataList(dataList);
                }
            }
        };
        CommonUtil.postDelayedDefault(runnable);
    }

    /**
     * onStop carries no data and uses the same scheduling helper as the data list.
     */
    public static void notifyStop() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> scubaDivingCallBacks = CallBackManager.getInstance().getScubaDivingCallBacks();
                for (ICallBack scubaDivingCallBack : scubaDivingCallBacks) {
                    scubaDivingCallBack.onStop();
                }
            }
        };
        CommonUtil.postDelayedDefault(runnable);
    }
}
