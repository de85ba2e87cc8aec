/*
 * When run, calls onSuccess on each GsensorCalibrationCallBack listener CallBackManager returns at
 * that moment. A listener that throws stops the rest.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class CalibrationSuccessRunnable implements Runnable {
    @Override
    public void run() {
        for (GsensorCalibrationCallBack.ICallBack callBack : (List<GsensorCalibrationCallBack.ICallBack>) CallBackManager.getInstance().getGsensorCalibrationCallBacks()) {
            callBack.onSuccess();
        }
    }
}
