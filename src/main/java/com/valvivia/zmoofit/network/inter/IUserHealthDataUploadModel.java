/*
 * Declares one upload request for each health metric, each reporting through a callback. Most take
 * one main value, a timestamp, a details string and the once and allDay strings. The step, sleep
 * and sport record uploads carry their own summary fields and have no once or allDay strings, and
 * the heart rate upload has no single value.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IUserHealthDataUploadModel {
    void uploadStepData(int steps, float calories, float distance, long timeStamp, String details, IRequestCallBack callBack);
    void uploadSpo2(int spo2, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack);
    void uploadRespiratoryRate(int respiratoryRate, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack);
    /**
     * The sport record carries start, end and sport time, averages and totals, two ints named
     * sportMode and source, and separate GPS and heart rate detail strings; distance is an int
     * here but a float in uploadStepData.
     */
    void uploadSportRecord(long startTime, long endTime, long sportTime, int avgHr, int steps, float calories, int distance, int sportMode, int source, String gpsDetail, String heartRateDetail, IRequestCallBack callBack);
    /**
     * Blood pressure is the only upload here that takes two main values, systolic before
     * diastolic.
     */
    void uploadBloodPressure(int systolic, int diastolic, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack);
    void uploadHeartRate(long timeStamp, String details, String once, String allDay, IRequestCallBack callBack);
    void uploadSleepData(int sleepTotal, int deepSleep, int lightSleep, int breakTime, long timeStamp, String details, IRequestCallBack callBack);
    void uploadStress(int stress, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack);
    void uploadVo2max(int vo2max, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack);
    void uploadFatigue(int fatigue, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack);
    void uploadBloodSugar(int bloodSugar, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack);
    void uploadEcg(int ecg, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack);
    void uploadBodyTemperature(int temperature, long timeStamp, String details, String once, String allDay, IRequestCallBack callBack);
}
