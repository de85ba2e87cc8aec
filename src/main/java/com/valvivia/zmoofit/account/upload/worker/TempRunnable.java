/*
 * Groups the given body-temperature readings by local day and sends one temperature request per
 * day. Each reading becomes a "HH:mm":"value" item appended to its day's entry in temperatureJson.
 * A second pass wraps each entry as {"dayKey":{...}} before the requests go out. The request
 * callbacks do nothing, so answers are not counted or reported.
 */
package com.valvivia.zmoofit.account.upload.worker;

import com.valvivia.zmoofit.account.upload.ResultManager;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 体温上传处理
 */

public class TempRunnable extends UploadRunnable<List<BodyTemperatureEntity>> {
    /**
     * Keys are the epoch seconds of a local midnight; values are first comma-ended item lists,
     * then the wrapped JSON.
     */
    public HashMap<Long, String> temperatureJson = new HashMap<>();

    public TempRunnable(List<BodyTemperatureEntity> data, ResultManager.Result result, CallBack callBack) {
        super(data, result, callBack);
    }

    private String toJsonItem(String key, String value) {
        return "\"" + key + "\":\"" + value + "\"";
    }

    @Override
    public void upload() {
        super.upload();
        for (BodyTemperatureEntity entity : data) {
            LogUtil.debug("BloodOxygenEntity", entity.toString());
            long key = entity.getTimestamp();

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(key * 1000);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            // For example, readings at 07:05 and 21:40 on the same local day both map to that
            // day's 00:00:00, so they land in one entry.
            key = calendar.getTimeInMillis() / 1000;


            Calendar readingTime = Calendar.getInstance();
            readingTime.setTimeInMillis(entity.getTimestamp() * 1000);
            int hour = readingTime.get(Calendar.HOUR_OF_DAY);
            int min = readingTime.get(Calendar.MINUTE);

            // The key uses only the reading's hour and minute, so two readings in the same minute
            // give a repeated key inside one object.
            String temp = toJsonItem(StringUtil.format("%02d:%02d", hour, min), String.valueOf(entity.getTemperature())) + ",";

            if (temperatureJson.containsKey(key)) {
                String value = temperatureJson.get(key);
                value = value + temp;
                temperatureJson.put(key, value);
            } else {
                temperatureJson.put(key, temp);
            }


            LogUtil.debug("HeartRateEntity", entity.getData(), " time:", TimeUtil.formatTimestamp(entity.getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        }

        for (Long key : temperatureJson.keySet()) {
            LogUtil.debug("before. key,", key, " value,", temperatureJson.get(key));
        }


        for (Long key : temperatureJson.keySet()) {
            String value = temperatureJson.get(key);
            StringBuilder builder = new StringBuilder();
            builder.append("{\"" + key + "\":");
            builder.append("{");
            builder.append(value);
            // Removes the last item's trailing comma; each stored value ends with one.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("}}");
            temperatureJson.put(key, builder.toString());
        }

        for (Long key : temperatureJson.keySet()) {
            LogUtil.debug("after. key,", key, " value,", temperatureJson.get(key));
        }

        // Sends one request per day; the day key is passed both as the timestamp argument and
        // inside the JSON.
        for (Long key : temperatureJson.keySet()) {
            uploadModel.uploadBodyTemperature(1, key,  "", temperatureJson.get(key), "", new IRequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFailure(int code, String message) {

                }
            });

        }


    }
}
