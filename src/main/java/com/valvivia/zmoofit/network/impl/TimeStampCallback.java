/*
 * Uploads locally stored health records to the server, starting each category at the timestamp the
 * server supplied. For each of nine categories it queries DbHelper from that start to the last
 * second of today and converts the entities back into network beans with the matching parser's
 * from method. It packs the beans into a RespSync, serializes it to JSON, and posts it encrypted
 * with request id 72 and the stored token. The callback field gets Boolean.TRUE when the post
 * succeeds, -2 on any exception, and onUnknownError for code -1. Failures of the step that
 * produced the timestamps are forwarded the same way.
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
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.bean.TimeStampParam;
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
import com.valvivia.zmoofit.util.LogUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Receives a TimeStampParam from an earlier request and continues into the upload, keeping no
 * state besides its listener.
 */
class TimeStampCallback implements IRequestMoreCallBack<TimeStampParam> {

    /**
     * Final listener; while it is null, every outcome is dropped silently.
     */
    public IRequestMoreCallBack callback;

    @Override
    public void onSuccess(TimeStampParam timeStampParam) {
        try {

            // A null timeStampParam throws here and is reported as code -2 by the outer catch.
            // Each category keeps its own start, so one category can send a short range while
            // another sends more.
            long stepStartTs = timeStampParam.getStepTimeStamp();
            long sleepStartTs = timeStampParam.getSleepTimeStamp();
            long hrStartTs = timeStampParam.getHeartRateTimeStamp();
            long bpStartTs = timeStampParam.getBloodPressureTimeStamp();
            long boStartTs = timeStampParam.getBloodOxygenTimeStamp();
            long bsStartTs = timeStampParam.getBloodSugarTimeStamp();
            long ecgStartTs = timeStampParam.getEcgTimeStamp();
            long prsStartTs = timeStampParam.getPressureTimeStamp();
            long tempStartTs = timeStampParam.getTemperatureTimeStamp();

            // end of today, in seconds
            Calendar endCal = Calendar.getInstance();
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 59);
            endCal.set(Calendar.SECOND, 59);

            // Dividing by 1000 drops the milliseconds left over from the current time. For
            // example, at 10:15:30.250 the calendar holds 23:59:59.250 today, and endTs is that
            // instant in whole seconds. The device's default time zone decides which day counts as
            // today.
            long endTs = endCal.getTimeInMillis() / 1000;


            //获取计步数据
            List<StepEntity> localSteps = DbHelper.getInstance().queryStepByRange(stepStartTs, endTs);

            //获取睡眠数据
            List<SleepEntity> localSleeps = DbHelper.getInstance().querySleepByRange(sleepStartTs, endTs);

            //获取心率数据
            List<HeartRate24HourEntity> localHR = DbHelper.getInstance().queryHeartRate24HourByRange(hrStartTs, endTs);

            //获取血压数据
            List<BloodPressureEntity> localBP = DbHelper.getInstance().queryBloodPressureByRange(bpStartTs, endTs);

            //获取血氧数据
            List<BloodOxygenEntity> localBO = DbHelper.getInstance().queryBloodOxygenByRange(boStartTs, endTs);

            //获取体温数据
            List<BodyTemperatureEntity> localTemp = DbHelper.getInstance().queryBodyTemperatureByRange(tempStartTs, endTs);

            //获取压力数据
            List<PressureEntity> localPressure = DbHelper.getInstance().queryPressureByRange(prsStartTs, endTs);

            //获取ECG数据
            List<EcgEntity> localEcg = DbHelper.getInstance().queryEcgByRange(ecgStartTs, endTs);

            //获取血糖数据
            List<BloodSugarEntity> localBS = DbHelper.getInstance().queryBloodSugarByRange(bsStartTs, endTs);

            // The upload uses the same RespSync shape that SyncDataCallback reads, filled in the
            // reverse direction by each parser's from method.
            RespSync respSync = new RespSync();
            respSync.setStepData(ParserFactory.from(StepParser.class).from(localSteps));
            respSync.setSleepData(ParserFactory.from(SleepParser.class).from(localSleeps));
            respSync.setHeartRateData(ParserFactory.from(AllDayHRParser.class).from(localHR));
            respSync.setBloodPressureData(ParserFactory.from(BloodPressureParser.class).from(localBP));
            respSync.setBloodOxygenData(ParserFactory.from(BoParser.class).from(localBO));
            respSync.setTemperatureData(ParserFactory.from(BodyTemperatureParser.class).from(localTemp));
            respSync.setPressureData(ParserFactory.from(PressureParser.class).from(localPressure));
            respSync.setEcgData(ParserFactory.from(EcgParser.class).from(localEcg));
            respSync.setBloodSugarData(ParserFactory.from(BloodSugarParser.class).from(localBS));

            String json = GsonUtils.toJson(respSync);

            // The JSON is only logged when it is non-empty; the post below is sent either way.
            if (!TextUtils.isEmpty(json)) {
                LogUtil.debug("SyncDataModel--->>>---同步数据到服务器 = " + json);
            }

            // Request id 72 sends the body encrypted. The reply string is only logged; the outcome
            // depends only on whether the call succeeded.
            RequestManager.postEncryptedJson(72, json,
                    AppLocalData.getInstance().getToken(),
                    new IRequestCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            LogUtil.debug("同步数据到服务器成功 = " + s);
                            // The try guards only the listener call, so an exception thrown inside
                            // the listener's onSuccess is turned into a -2 report.
                            try {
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
                                    callback.onFailure(code, error);
                                }
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // Reached by exceptions from the queries, conversions, serialization, or a synchronous
            // throw from postEncryptedJson. Replies that arrive later go through the inner
            // callback instead.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(-2, "JSON数据解析错误");
            }
        }
    }

    /**
     * Forwards a failure of the request that was meant to supply the timestamps, mapping -1 the
     * same way as the upload step.
     */
    @Override
    public void onFailure(int code, String error) {
        if (callback != null) {
            // -1 is reported as an unknown error
            if (code == -1) {
                callback.onUnknownError();
            } else {
                callback.onFailure(code, error);
            }
        }
    }

    /**
     * Passes an unknown error straight through to the listener.
     */
    @Override
    public void onUnknownError() {
        if (callback != null) {
            callback.onUnknownError();
        }
    }

}
