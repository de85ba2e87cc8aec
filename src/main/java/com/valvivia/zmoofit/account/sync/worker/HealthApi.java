package com.valvivia.zmoofit.account.sync.worker;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.UserHealthDataUpdateModel;

/**
 * Fetches one health data type for a time range through UserHealthDataUpdateModel. The raw answer
 * text goes to the callback, which parses the record list itself.
 */
public class HealthApi {

    public static void getHeartRateData(long startTime, long endTime, IRequestCallBack callBack) {
        new UserHealthDataUpdateModel().updateHeartRateData(startTime, endTime, callBack);
    }

    public static void getSleepData(long startTime, long endTime, IRequestCallBack callBack) {
        new UserHealthDataUpdateModel().updateSleepData(startTime, endTime, callBack);
    }

    public static void getBloodPressureData(long startTime, long endTime, IRequestCallBack callBack) {
        new UserHealthDataUpdateModel().updateBloodPressureData(startTime, endTime, callBack);
    }

    public static void getBloodSugarData(long startTime, long endTime, IRequestCallBack callBack) {
        new UserHealthDataUpdateModel().updateBloodSugarData(startTime, endTime, callBack);
    }

    public static void getBloodOxygenData(long startTime, long endTime, IRequestCallBack callBack) {
        new UserHealthDataUpdateModel().updateBloodOxygenData(startTime, endTime, callBack);
    }

    public static void getEcgData(long startTime, long endTime, IRequestCallBack callBack) {
        new UserHealthDataUpdateModel().updateEcgData(startTime, endTime, callBack);
    }

    public static void getPressureData(long startTime, long endTime, IRequestCallBack callBack) {
        new UserHealthDataUpdateModel().updatePressureData(startTime, endTime, callBack);
    }
}
