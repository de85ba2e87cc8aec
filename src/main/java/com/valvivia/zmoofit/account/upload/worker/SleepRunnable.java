/*
 * Sends one sleep request per stored sleep entity, with totals from the entity and a JSON timeline
 * built by buildSleepJson. expectResults is called before the loop, so countResult reports a
 * single combined result once every request has answered.
 */
package com.valvivia.zmoofit.account.upload.worker;

import com.valvivia.zmoofit.account.upload.ResultManager;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.StringUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 睡眠上传处理
 */

public class SleepRunnable extends UploadRunnable<List<SleepEntity>> {
    public SleepRunnable(List<SleepEntity> data, ResultManager.Result result, CallBack callBack) {
        super(data, result, callBack);
    }

    /**
     * The value holds duration first and sleep type second: key "23:10", type 2 and value 45 give
     * "23:10":"45,2".
     */
    public final String toJsonItem(String key, int sleepType, int value) {
        return "\"" + key + "\":\"" + value + "," + sleepType + "\"";
    }

    @Override
    public void upload() {

        super.upload();
        expectResults(data.size());
        // Each entity is a separate request; notifyResult is called once after all responses.
        for (SleepEntity entity : data) {
            //上传
            final String json = buildSleepJson(entity.getData(), entity.getTimestamp());
            uploadModel.uploadSleepData(entity.getTotalSleep(), entity.getLightSleep(), entity.getAwake(), entity.getAwakeSleep(), entity.getTimestamp(), json, new IRequestCallBack<String>() {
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
     * Tokens shaped duration-type are segments; other tokens are not output, but the
     * second-to-last token is read as the first segment's start, in minutes after timestamp. Each
     * later segment starts where the previous one ended. For example, with timestamp at local
     * 22:00, tokens 30-1, 45-2, 60 and 0 give 23:00 "30,1" and 23:30 "45,2".
     */
    public final String buildSleepJson(String data, long timestamp) {
        StringBuilder stringBuilder = new StringBuilder();
        // There is no empty or null check here; data must hold the list text.
        data = data.replace("[", "");
        data = data.replace("]", "");
        String[] splitData = data.split(",");

        int duration = 0;

        stringBuilder.append("{\"" + timestamp + "\":");
        stringBuilder.append("{");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000);

        boolean first = true;

        for (int i = 0; i < splitData.length; i++) {
            // A token that fails to parse produces no item and does not stop the loop.
            try {
                if (splitData[i].contains("-")) {
                    String[] kv = splitData[i].split("-");

                    if (first) {
                        if (splitData.length >= 2) {
                            String startOffset = splitData[splitData.length - 2];
                            long startTime = timestamp + Integer.parseInt(startOffset) * 60;
                            calendar.setTimeInMillis(startTime * 1000);
                        }
                        first = false;

                    } else {
                        // Moves the start past the previous segment, whose duration was stored on
                        // the previous pass.
                        calendar.add(Calendar.MINUTE, duration);
                    }
                    duration = Integer.parseInt(kv[0]);
                    int sleepType = Integer.parseInt(kv[1]);

                    stringBuilder.append(toJsonItem(StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)), sleepType, duration));
                    stringBuilder.append(",");

                }
            } catch (Exception e) {

            }
        }

        // Removes the trailing comma, if any segment was parsed.
        if (stringBuilder.charAt(stringBuilder.length() - 1) == ',') {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // If no segment parsed, the result is an empty inner object, {"timestamp":{}}.
        stringBuilder.append("}}");
        return stringBuilder.toString();
    }
}
