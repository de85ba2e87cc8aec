/*
 * Groups the given stress readings by local day and sends one stress request per day. Each reading
 * becomes a "HH:mm":"value" item appended to its day's entry in hourlyJson. A second pass then
 * wraps every entry as {"dayKey":{...}} before the requests go out. The request callbacks do
 * nothing, so answers are not counted or reported.
 */
package com.valvivia.zmoofit.account.upload.worker;

import com.valvivia.zmoofit.account.upload.ResultManager;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 压力上传处理
 */

public class PressureRunnable extends UploadRunnable<List<PressureEntity>> {
    /**
     * Keyed by the epoch seconds of a reading's local midnight, not by hour.
     */
    public HashMap<Long, String> hourlyJson = new HashMap<>();

    public PressureRunnable(List<PressureEntity> data, ResultManager.Result result, CallBack callBack) {
        super(data, result, callBack);
    }

    private String toJsonItem(String key, String value) {
        return "\"" + key + "\":\"" + value + "\"";
    }

    @Override
    public void upload() {
        super.upload();
        // start calls upload only when data is non-null, so the list is iterated directly.
        for (PressureEntity entity : data) {
            LogUtil.debug("BloodOxygenEntity", entity.toString());
            long key = entity.getTimestamp();

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(key * 1000);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            // For example, a reading at 08:15:00 local maps to 00:00:00 of that day in epoch
            // seconds, a key shared by every reading of that day.
            key = calendar.getTimeInMillis() / 1000;


            Calendar readingTime = Calendar.getInstance();
            readingTime.setTimeInMillis(entity.getTimestamp() * 1000);
            int hour = readingTime.get(Calendar.HOUR_OF_DAY);
            int min = readingTime.get(Calendar.MINUTE);

            // Each item keeps a trailing comma so items can be concatenated; the wrapping pass
            // strips the last one.
            String temp = toJsonItem(StringUtil.format("%02d:%02d", hour, min), String.valueOf(entity.getPressure())) + ",";

            if (hourlyJson.containsKey(key)) {
                String value = hourlyJson.get(key);
                value = value + temp;
                hourlyJson.put(key, value);
            } else {
                hourlyJson.put(key, temp);
            }


            LogUtil.debug("HeartRateEntity", entity.getData(), " time:", TimeUtil.formatTimestamp(entity.getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        }

        for (Long key : hourlyJson.keySet()) {
            LogUtil.debug("before. key,", key, " value,", hourlyJson.get(key));
        }


        for (Long key : hourlyJson.keySet()) {
            String value = hourlyJson.get(key);
            StringBuilder builder = new StringBuilder();
            builder.append("{\"" + key + "\":");
            builder.append("{");
            builder.append(value);
            // Removes the last item's trailing comma; every stored value ends with one.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("}}");
            hourlyJson.put(key, builder.toString());
        }

        for (Long key : hourlyJson.keySet()) {
            LogUtil.debug("after. key,", key, " value,", hourlyJson.get(key));
        }

        for (Long key : hourlyJson.keySet()) {
            // Sends one request per day; the key that names the outer JSON object is also passed
            // as the request timestamp.
            uploadModel.uploadStress(1, key,  "", hourlyJson.get(key), "", new IRequestCallBack<String>() {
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
