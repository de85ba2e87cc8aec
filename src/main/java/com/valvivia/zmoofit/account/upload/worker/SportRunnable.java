/*
 * For each sport record, fetches from the database the GPS points and the sport heart-rate samples
 * in the record's span. It encodes each set as JSON and sends one sport-record request. A record
 * with no GPS points or no samples sends an empty string for that part. The request callbacks do
 * nothing, so answers are not counted or reported.
 */
package com.valvivia.zmoofit.account.upload.worker;

import com.valvivia.zmoofit.account.upload.ResultManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.db.greendao.entity.MultipleSportEntity;
import com.valvivia.zmoofit.db.greendao.entity.SportHrEntity;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;

import java.util.HashMap;
import java.util.List;

/**
 * 运动上传处理
 */

public class SportRunnable extends UploadRunnable<List<MultipleSportEntity>> {
    public HashMap<String, String> cache = new HashMap<>();

    public SportRunnable(List<MultipleSportEntity> data, ResultManager.Result result,
                         CallBack callBack) {
        super(data, result, callBack);
    }

    @Override
    public void upload() {
        super.upload();
        for (MultipleSportEntity entity : data) {
            // 获取gps进行上传
            String gps = "";
            // Looks up by the record's start timestamp and duration; the validity flag is passed
            // too.
            List<GpsDataEntity> gpsDataEntities =
                    DbHelper.getInstance().getGpsDataByRange(entity.getTimeStampValue(), entity.getDuration(), entity.isValid());

            // The non-empty check matters: buildGpsJson deletes a trailing comma that only exists
            // when at least one point was appended.
            if (gpsDataEntities != null && !gpsDataEntities.isEmpty()) {
                gps = buildGpsJson(gpsDataEntities, entity.getTimeStampValue());

            }
            // 获取心率数据
            String hr = "";
            List<SportHrEntity> sportHrEntities = DbHelper.getInstance().querySportHrByRange(entity.getTimeStampValue(), entity.getDuration());

            // The same guard applies to buildHrJson, which has the same non-empty requirement.
            if (sportHrEntities !=null && !sportHrEntities.isEmpty()){
                hr = buildHrJson(sportHrEntities,entity.getTimeStampValue());
            }
            // 上传
            uploadModel.uploadSportRecord(entity.getTimeStampValue(), entity.getDuration(), entity.getSportType(), entity.getSportState(),
                    entity.getIntensity(), entity.getCalories(), (int) entity.getDistance(),
                    entity.getValid(), entity.isValid() ? 1 : 0, gps, hr, new IRequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                        }

                        @Override
                        public void onFailure(int code, String message) {
                        }
                    });

        }
    }

    /**
     * Produces {"start":{"pointTime":"location,altitude",...}}, one entry per point in list order,
     * with location and altitude written through their string forms. The list must not be empty,
     * because with no points the final delete would remove the inner opening brace.
     */
    public final String buildGpsJson(List<GpsDataEntity> gpsDataEntities, long timestamp) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"");
        stringBuilder.append(timestamp);
        stringBuilder.append("\":");
        stringBuilder.append("{");

        for (GpsDataEntity entity : gpsDataEntities) {
            stringBuilder.append("\"");
            stringBuilder.append(entity.getTimestamp());
            stringBuilder.append("\":");
            stringBuilder.append("\"");
            stringBuilder.append(entity.getLocation());
            stringBuilder.append(",");
            stringBuilder.append(entity.getAltitude());
            stringBuilder.append("\"");
            stringBuilder.append(",");
        }

        // Removes the comma after the last point.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append("}}");
        return stringBuilder.toString();
    }

    /**
     * Produces {"start":{"sampleTime":"heartRate",...}} from the samples in list order, with the
     * same non-empty requirement as buildGpsJson.
     */
    public final String buildHrJson(List<SportHrEntity> sportHrEntities, long timestamp) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"");
        stringBuilder.append(timestamp);
        stringBuilder.append("\":");
        stringBuilder.append("{");

        for (SportHrEntity entity : sportHrEntities) {
            stringBuilder.append("\"");
            stringBuilder.append(entity.getTimestamp());
            stringBuilder.append("\":");
            stringBuilder.append("\"");
            stringBuilder.append(entity.getHeartRate());
            stringBuilder.append("\"");
            stringBuilder.append(",");
        }

        // Removes the comma after the last sample.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append("}}");
        return stringBuilder.toString();
    }
}
