/*
 * Listener contract. CalibrationSuccessRunnable and CalibrationEventRunnable each invoke one of
 * its methods.
 */
package com.valvivia.zmoofit.sdk.callback;

public class GsensorCalibrationCallBack {

    public interface ICallBack {
        void onSuccess();

        void onCalibrationEvent();
    }
}
