/*
 * Collects heart-rate data from the local database, starting at the timestamp held in data, and
 * sends one heart-rate request per day. Stored 24-hour sample arrays up to today's start are
 * encoded by buildHourJson into hour24Json. Single readings up to today's end are grouped by local
 * midnight into heartRateJson. The map field gathers the day keys from both sources, and its size
 * goes to expectResults so countResult reports once, after every request has answered.
 */
package com.valvivia.zmoofit.account.upload.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.upload.ResultManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.HeartRateEntity;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 心率上传处理
 */

public class HrRunnable extends UploadRunnable<Long> {
    /**
     * Maps the epoch seconds of a local midnight to that day's readings, first as comma-ended
     * "HH:mm":"value" items, then wrapped as {"key":{...}}.
     */
    public HashMap<Long, String> heartRateJson = new HashMap<>();
    public HashMap<Long, String> hour24Json = new HashMap<>();
    /**
     * Holds the keys from both sources; only its key set is used, and each key yields exactly one
     * request.
     */
    public HashMap<Long, Boolean> map = new HashMap<>();

    public HrRunnable(Long startTime, ResultManager.Result result, CallBack callBack) {
        super(startTime, result, callBack);
    }

    private String toJsonItem(String key, String value) {
        return "\"" + key + "\":\"" + value + "\"";
    }



    @Override
    public void upload() {
        super.upload();
        // Each 24-hour entity is keyed by its stored timestamp as is, without the midnight
        // rounding applied to single readings below.
        List<HeartRate24HourEntity> heartRate24HourEntities = DbHelper.getInstance().queryHeartRate24HourByRange(data, TimeUtil.getTodayStart());
        for (HeartRate24HourEntity entity : heartRate24HourEntities) {
            LogUtil.debug("HeartRate24HourEntity", entity.getData(), " time:", TimeUtil.formatTimestamp(entity.getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
            LogUtil.debug("buildHr:", HrRunnable.this.buildHourJson(entity.getData(), entity.getTimestamp()));


            hour24Json.put(entity.getTimestamp(), HrRunnable.this.buildHourJson(entity.getData(), entity.getTimestamp()));
            map.put(entity.getTimestamp(), true);
        }
        List<HeartRateEntity> heartRateEntities =
                DbHelper.getInstance().queryHeartRateByRange(data, TimeUtil.getTodayEnd());
        for (HeartRateEntity entity : heartRateEntities) {
            LogUtil.debug("HeartRate24HourEntity", entity.toString());
            long key = entity.getTimestamp();

            Calendar calendar = Calendar.getInstance();
            // Timestamps are in seconds, while Calendar works in milliseconds and the device time
            // zone. For example, a reading at 14:37:20 local becomes that day's 00:00:00.
            calendar.setTimeInMillis(key * 1000);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            key = calendar.getTimeInMillis() / 1000;

            map.put(key,true);

            Calendar readingTime = Calendar.getInstance();
            readingTime.setTimeInMillis(entity.getTimestamp() * 1000);
            int hour = readingTime.get(Calendar.HOUR_OF_DAY);
            int min = readingTime.get(Calendar.MINUTE);

            String temp = toJsonItem(StringUtil.format("%02d:%02d", hour, min), String.valueOf(entity.getHeartRate())) + ",";

            if (heartRateJson.containsKey(key)) {
                String value = heartRateJson.get(key);
                value = value + temp;
                heartRateJson.put(key, value);
            } else {
                heartRateJson.put(key, temp);
            }


            LogUtil.debug("HeartRateEntity", entity.getData(), " time:", TimeUtil.formatTimestamp(entity.getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        }

        for (Long key : heartRateJson.keySet()) {
            String value = heartRateJson.get(key);
            StringBuilder builder = new StringBuilder();
            builder.append("{\"" + key + "\":");
            builder.append("{");
            builder.append(value);
            // Drops the comma ending the last item; every value ends with one because each item
            // was added with it.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("}}");
            heartRateJson.put(key, builder.toString());
        }

        for (Long key : heartRateJson.keySet()) {
            LogUtil.debug("after. key,", key, " value,", heartRateJson.get(key));
        }

        // Set before any request is sent, so no answer can arrive before the count exists; with no
        // keys it reports success at once.
        expectResults(map.size());
        for (Long key : map.keySet()) {
            // A day found in only one source gets null from the other map's get.
            uploadModel.uploadHeartRate(key, "", heartRateJson.get(key), hour24Json.get(key), new IRequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    countResult(true);
                }

                @Override
                public void onFailure(int code, String message) {
                    countResult(false);
                }
            });

        }


    }

    /**
     * Turns a bracketed integer list into {"timestamp":{"HH:mm":"value",...}}, where an empty
     * string stands for 288 zero five-minute slots. Tokens must be plain integers with no spaces,
     * or Integer.parseInt throws out of upload.
     */
    public final String buildHourJson(String data, long timestamp) {

        ArrayList<Integer> temps = new ArrayList<>();

        if (TextUtils.isEmpty(data)) {
            int[] hr = new int[24 * 12];
            for (int i = 0; i < hr.length; i++) {
                temps.add(hr[i]);
            }
        } else {
            data = data.replace("[", "");
            data = data.replace("]", "");
            String[] splitData = data.split(",");

            for (int i = 0; i < splitData.length; i++) {
                temps.add(Integer.parseInt(splitData[i]));
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append("{\"" + timestamp + "\":");
        builder.append("{");
        for (int i = 0; i < temps.size(); i++) {

            int value = temps.get(i);

            if (value > 0) {
                // Converts a slot index to minutes of the day: index 150 gives 750 minutes,
                // written as "12:30". Zero and negative values are left out.
                int time = i * 5;
                builder.append(toJsonItem(StringUtil.format("%02d:%02d", time / 60, time % 60), String.valueOf(temps.get(i))));
                builder.append(",");
            }
        }

        // If every value was zero, the last character is the opening brace, so the result is an
        // empty inner object.
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("}}");
        return builder.toString();
    }
}
