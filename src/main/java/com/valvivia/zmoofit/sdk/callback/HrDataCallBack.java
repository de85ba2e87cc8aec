/*
 * Hands one HRData object to each HrDataCallBack listener by posting a loop through
 * CommonUtil.postDelayedDefault. The listeners are read from CallBackManager when the loop runs.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.HRData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class HrDataCallBack {

    public interface ICallBack {
        void onHrData(HRData data);
    }

    public static void notifyHrData(HRData data) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getHrDataCallBacks()) {
                    callBack.onHrData(data);
                }
            }
        });
    }
}
