/*
 * Delivers a PressureData object to every listener in getPressureDataCallBacks, scheduling the
 * loop through CommonUtil.postDelayedDefault.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.PressureData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class PressureDataCallBack {
    public interface ICallBack {
        void onData(PressureData data);
    }

    public static void notifyData(final PressureData data) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> pressureDataCallBacks = CallBackManager.getInstance().getPressureDataCallBacks();
                for (ICallBack pressureDataCallBack : pressureDataCallBacks) {
                    pressureDataCallBack.onData(data);
                }
            }
        };
        // Unlike the pressure-value notifies, this uses postDelayedDefault, so timing follows that
        // helper instead of runOnMainThread.
        CommonUtil.postDelayedDefault(runnable);

    }
}
