/*
 * Sends one step request per stored step entity, with the totals from the entity and an hourly
 * breakdown built by buildStepJson. The combined result is reported once through expectResults and
 * countResult.
 */
package com.valvivia.zmoofit.account.upload.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.upload.ResultManager;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 步数上传处理
 */

public class StepRunnable extends UploadRunnable<List<StepEntity>> {
    public StepRunnable(List<StepEntity> data, ResultManager.Result result, CallBack callBack) {
        super(data, result, callBack);
    }

    /**
     * The value is always written as a quoted string, for example "07:00":"350".
     */
    private String toJsonItem(String key, String value) {
        return "\"" + key + "\":\"" + value + "\"";
    }

    @Override
    public void upload() {
        super.upload();
        // With an empty list this reports success right away, and the loop sends nothing.
        expectResults(data.size());
        for (StepEntity entity : data) {
            //上传
            String stepJson = buildStepJson(entity.getData(), entity.getTimestamp());
            // Each day's steps are a separate request; notifyResult is called once after all responses.
            uploadModel.uploadStepData(entity.getTotalSteps(), entity.getStepType(), entity.getCalories(), entity.getTimestamp(), stepJson, new IRequestCallBack<String>() {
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
     * Each list position is an hour: position 7 becomes "07:00". Every value is written, zeros
     * included, and an empty string gives 24 zero hours. A non-empty string must hold at least one
     * plain integer, since "[]" leaves an empty token that Integer.parseInt rejects.
     */
    public final String buildStepJson(String data, long timestamp) {

        ArrayList<Integer> temps = new ArrayList<>();

        if (TextUtils.isEmpty(data)) {
            int[] hr = new int[24];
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

            builder.append(toJsonItem(StringUtil.format("%02d:00", i ), String.valueOf(temps.get(i))));
            builder.append(",");
        }

        // There is always at least one item here, so the last character is a comma to drop.
        builder.deleteCharAt(builder.length() - 1);
        builder.append("}}");
        return builder.toString();
    }
}
