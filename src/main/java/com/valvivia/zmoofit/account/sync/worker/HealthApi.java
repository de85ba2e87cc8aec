package com.valvivia.zmoofit.account.sync.worker;

import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches one health data type for a time range (seconds, both ends sent as given). The raw answer
 * text goes to the callback, which parses the record list itself.
 */
public class HealthApi {

    public static void getHeartRateData(long startTime, long endTime, IRequestCallBack callBack) {
        getHealthData(260, startTime, endTime, callBack);
    }

    public static void getSleepData(long startTime, long endTime, IRequestCallBack callBack) {
        getHealthData(258, startTime, endTime, callBack);
    }

    public static void getBloodPressureData(long startTime, long endTime, IRequestCallBack callBack) {
        getHealthData(259, startTime, endTime, callBack);
    }

    public static void getBloodSugarData(long startTime, long endTime, IRequestCallBack callBack) {
        getHealthData(257, startTime, endTime, callBack);
    }

    public static void getBloodOxygenData(long startTime, long endTime, IRequestCallBack callBack) {
        getHealthData(266, startTime, endTime, callBack);
    }

    public static void getEcgData(long startTime, long endTime, IRequestCallBack callBack) {
        getHealthData(265, startTime, endTime, callBack);
    }

    public static void getPressureData(long startTime, long endTime, IRequestCallBack callBack) {
        getHealthData(271, startTime, endTime, callBack);
    }

    public static void getHealthData(int type, long startTime, long endTime, IRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("startTimeStamp", startTime);
        params.put("endTimeStamp", endTime);
        RequestManager.getWithParams(type, params, "", callBack);
    }
}
