/*
 * Posts a list of pressure records to each MultiPressureDataCallBack listener through
 * CommonUtil.postDelayedDefault. The raw List argument is passed unchecked to List<PressureData>,
 * so the element types are not verified here.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.PressureData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class MultiPressureDataCallBack {

    public interface ICallBack {
        void onPressureData(List<PressureData> dataList);
    }

    public static void notifyPressureData(List dataList) {
        CommonUtil.postDelayedDefault(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMultiPressureDataCallBacks()) {
                    callBack.onPressureData(dataList);
                }
            }
        });
    }
}
