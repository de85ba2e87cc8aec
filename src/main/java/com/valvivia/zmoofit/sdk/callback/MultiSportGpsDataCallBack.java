/*
 * Posts a list of sport GPS records to each MultiSportGpsDataCallBack listener through
 * CommonUtil.postDelayedDefault. The raw List is passed unchecked to List<SportGpsData>, and the
 * same reference reaches every listener.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.SportGpsData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiSportGpsDataCallBack {

    public interface ICallBack {
        void onSportGpsData(List<SportGpsData> sportGpsDataList);
    }

    public static void notifySportGpsData(List sportGpsDataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiSportGpsDataCallBacks()) {
                    callBack.onSportGpsData(sportGpsDataList);
                }
            }
        });
    }
}
