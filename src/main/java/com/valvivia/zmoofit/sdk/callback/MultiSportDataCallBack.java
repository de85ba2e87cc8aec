/*
 * Posts a list of sport records to each MultiSportDataCallBack listener through
 * CommonUtil.postDelayedDefault. The raw List argument is passed unchecked to List<SportData>, and
 * the same reference reaches every listener.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.SportData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiSportDataCallBack {

    public interface ICallBack {
        void onSportData(List<SportData> sportDataList);
    }

    public static void notifySportData(List sportDataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiSportDataCallBacks()) {
                    callBack.onSportData(sportDataList);
                }
            }
        });
    }
}
