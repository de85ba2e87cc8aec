package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IUserHealthDataUploadModel {
    /**
     * userId is int in most methods but long in uploadSleep. uploadSportData and uploadStepCount
     * take a requestCallBack instead.
     */
    void uploadWeight(int userId, float value, float pai, long tokenTime, String release, IRequestCallBack callBack);
    void uploadBloodPressure(int userId, long timeStamp, String value, String source, String details, IRequestCallBack callBack);
    void uploadBloodSugar(int userId, long timeStamp, String value, String source, String details, IRequestCallBack callBack);
    /**
     * Takes no userId. Units of duration, pace and distance are left to the implementer.
     */
    void uploadSportData(long startTime, long endTime, long duration, int calories, int heartRate, float pace, int step, int sportModel, int distance, String details, String source, IRequestCallBack requestCallBack);
    void uploadHeartRate(int userId, int min, long timestamp, String value, String source, String details, IRequestCallBack callBack);
    void uploadSleep(long userId,String value,String source,String details, IRequestCallBack callBack);
    /**
     * source is an int here, while the other uploads pass it as a String.
     */
    void uploadBloodOxygen(int userId, int value, int source, int devicekey, long timestamp, String release, IRequestCallBack callBack);
    void uploadEcg(int userId, long timestamp, String value, String source, String details, IRequestCallBack callBack);
    void uploadBodyTemperature(int userId, long timestamp, String value, String source, String details, IRequestCallBack callBack);

    void uploadStepCount(int userId, long timestamp, String stepInfo, String source, String details, IRequestCallBack requestCallBack);
}
