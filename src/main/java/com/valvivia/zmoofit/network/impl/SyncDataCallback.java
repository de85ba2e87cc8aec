/*
 * Stores health records that arrive as a JSON response body. It parses the body into a RespSync,
 * turns each of nine record lists (steps, sleep, heart rate, blood pressure, blood oxygen, blood
 * sugar, pressure, ECG, body temperature) into database entities with the matching parser from
 * ParserFactory, and saves them one at a time through the DbHelper singleton. After all nine lists
 * are saved, it writes a UserEntity for the stored user id whose details hold the response's
 * timestamp as JSON. The outcome goes to the optional callback field: Boolean.TRUE on success,
 * code -2 on any exception, onUnknownError for failure code -1, and any other failure code
 * unchanged.
 */
package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.db.greendao.entity.UserEntity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.bean.BloodOxygenData;
import com.valvivia.zmoofit.network.bean.BloodPressureData;
import com.valvivia.zmoofit.network.bean.BloodSugarData;
import com.valvivia.zmoofit.network.bean.EcgData;
import com.valvivia.zmoofit.network.bean.HeartRateData;
import com.valvivia.zmoofit.network.bean.PressureData;
import com.valvivia.zmoofit.network.bean.SleepData;
import com.valvivia.zmoofit.network.bean.StepData;
import com.valvivia.zmoofit.network.bean.TemperatureData;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.callback.IRequestMoreCallBack;
import com.valvivia.zmoofit.network.parser.AllDayHRParser;
import com.valvivia.zmoofit.network.parser.BloodPressureParser;
import com.valvivia.zmoofit.network.parser.BloodSugarParser;
import com.valvivia.zmoofit.network.parser.BoParser;
import com.valvivia.zmoofit.network.parser.BodyTemperatureParser;
import com.valvivia.zmoofit.network.parser.EcgParser;
import com.valvivia.zmoofit.network.parser.ParserFactory;
import com.valvivia.zmoofit.network.parser.PressureParser;
import com.valvivia.zmoofit.network.parser.SleepParser;
import com.valvivia.zmoofit.network.parser.StepParser;
import com.valvivia.zmoofit.network.resp.RespSync;
import com.valvivia.zmoofit.util.GsonUtils;

import java.util.List;

/**
 * Passes a raw response string from the request layer on to an IRequestMoreCallBack listener, and
 * keeps no state besides that listener.
 */
class SyncDataCallback implements IRequestCallBack<String> {

    /**
     * Listener for the final result. It must be set before the response arrives; while it is null,
     * every outcome, errors included, is dropped without notice.
     */
    public IRequestMoreCallBack callback;

    @Override
    public void onSuccess(String s) {
        try {

            // An empty or null body skips all saving but still falls through to the success report
            // below.
            if (!TextUtils.isEmpty(s)) {
                // A null parse result also skips saving, so no sync record is written either.
                RespSync respSync = GsonUtils.fromJson(s, RespSync.class);
                if (respSync != null) {
                    //保存计步
                    List<StepData> stepData = respSync.getStepData();
                    // Each block converts one list from the response and saves every entity. The
                    // nine blocks run in a fixed order, so an exception in one leaves the earlier
                    // categories stored and skips the later ones.
                    List<StepEntity> stepEntities = ParserFactory.from(StepParser.class).convert(stepData);
                    for (StepEntity entity : stepEntities) {
                        // Entities are saved singly, so a failure part way through a list keeps
                        // the entities saved before it.
                        DbHelper.getInstance().saveStep(entity);
                    }

                    //保存睡眠
                    List<SleepData> sleepData = respSync.getSleepData();
                    List<SleepEntity> sleepEntities = ParserFactory.from(SleepParser.class).convert(sleepData);
                    for (SleepEntity sleepEntity : sleepEntities) {
                        DbHelper.getInstance().saveSleep(sleepEntity);
                    }

                    //保存心率
                    List<HeartRateData> heartRateData = respSync.getHeartRateData();
                    List<HeartRate24HourEntity> heartRate24HourEntities = ParserFactory.from(AllDayHRParser.class).convert(heartRateData);
                    for (HeartRate24HourEntity entity : heartRate24HourEntities) {
                        DbHelper.getInstance().saveHeartRate24Hour(entity);
                    }

                    //保存血压
                    List<BloodPressureData> bloodPressureData = respSync.getBloodPressureData();
                    List<BloodPressureEntity> bloodPressureEntities = ParserFactory.from(BloodPressureParser.class).convert(bloodPressureData);
                    for (BloodPressureEntity entity : bloodPressureEntities) {
                        DbHelper.getInstance().saveBloodPressure(entity);
                    }

                    //保存血氧
                    List<BloodOxygenData> bloodOxygenData = respSync.getBloodOxygenData();
                    List<BloodOxygenEntity> boEntities = ParserFactory.from(BoParser.class).convert(bloodOxygenData);
                    for (BloodOxygenEntity entity : boEntities) {
                        DbHelper.getInstance().saveBloodOxygen(entity);
                    }

                    //保存血糖
                    List<BloodSugarData> bloodSugarData = respSync.getBloodSugarData();
                    List<BloodSugarEntity> bloodSugarEntities = ParserFactory.from(BloodSugarParser.class).convert(bloodSugarData);
                    for (BloodSugarEntity entity : bloodSugarEntities) {
                        DbHelper.getInstance().saveBloodSugar(entity);
                    }

                    //保存压力
                    List<PressureData> pressureData = respSync.getPressureData();
                    List<PressureEntity> pressureEntities = ParserFactory.from(PressureParser.class).convert(pressureData);
                    for (PressureEntity entity : pressureEntities) {
                        DbHelper.getInstance().savePressure(entity);
                    }

                    //保存Ecg
                    List<EcgData> ecgData = respSync.getEcgData();
                    List<EcgEntity> ecgEntities = ParserFactory.from(EcgParser.class).convert(ecgData);
                    for (EcgEntity entity : ecgEntities) {
                        DbHelper.getInstance().saveEcg(entity);
                    }

                    //保存体温
                    List<TemperatureData> temperatureData = respSync.getTemperatureData();
                    List<BodyTemperatureEntity> bodyTemperatureEntities = ParserFactory.from(BodyTemperatureParser.class).convert(temperatureData);
                    for (BodyTemperatureEntity entity : bodyTemperatureEntities) {
                        DbHelper.getInstance().saveBodyTemperature(entity);
                    }

                    //写入同步数据记录
                    UserEntity userEntity = new UserEntity();
                    userEntity.setUserId(AppLocalData.getInstance().getUserId());
                    userEntity.setDetails(GsonUtils.toJson(respSync.getTimeStamp()));
                    DbHelper.getInstance().saveUser(userEntity);

                }
            }

            // Success is reported whether or not anything was saved, for example after an empty
            // body.
            if (callback != null) {
                callback.onSuccess(Boolean.TRUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(-2, "JSON数据解析错误");
            }
        }
    }

    @Override
    public void onFailure(int code, String error) {
        if (callback != null) {
            // -1 is reported as an unknown error
            if (code == -1) {
                callback.onUnknownError();
            } else {
                // Codes other than -1 reach the listener with their original message.
                callback.onFailure(code, error);
            }
        }
    }
}
