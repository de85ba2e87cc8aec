/*
 * When run, calls onCalibrationEvent on each GsensorCalibrationCallBack listener in the list
 * CallBackManager returns at that moment, in list order.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class CalibrationEventRunnable implements Runnable {
    @Override
    public void run() {
        for (GsensorCalibrationCallBack.ICallBack callBack : (List<GsensorCalibrationCallBack.ICallBack>) CallBackManager.getInstance().getGsensorCalibrationCallBacks()) {
            callBack.onCalibrationEvent();
        }
    }
}
