/*
 * Declares one update request for each health metric. Every method takes the same start and end
 * time pair and a callback, so the caller picks the metric by method name rather than by a
 * parameter.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IUserHealthDataUpdateModel {
    /**
     * The time bounds are long values, and nothing declared here fixes their unit, so check the
     * implementing class before passing the int times used by other requests.
     */
    void updateStepData(long startTime, long endTime, IRequestCallBack callBack);
    void updateHeartRateData(long startTime, long endTime, IRequestCallBack callBack);
    void updateSleepData(long startTime, long endTime, IRequestCallBack callBack);
    void updateBloodPressureData(long startTime, long endTime, IRequestCallBack callBack);
    void updateBloodSugarData(long startTime, long endTime, IRequestCallBack callBack);
    void updateBloodOxygenData(long startTime, long endTime, IRequestCallBack callBack);
    void updateBodyTemperatureData(long startTime, long endTime, IRequestCallBack callBack);
    void updateEcgData(long startTime, long endTime, IRequestCallBack callBack);
    void updatePressureData(long startTime, long endTime, IRequestCallBack callBack);
    void updateWeightData(long startTime, long endTime, IRequestCallBack callBack);
    void updateSportData(long startTime, long endTime, IRequestCallBack callBack);
}
