/*
 * Downloads step records from time zero to the end of today and rewrites each record's hourly
 * details into a string holding a fixed array of 24 values. It then converts the whole list with
 * StepParser and saves each resulting StepEntity. It reports back through finish: true after any
 * successful response, even an empty one, and false on failure.
 */
package com.valvivia.zmoofit.account.sync.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.sync.ResultManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.network.bean.StepData;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.parser.ParserFactory;
import com.valvivia.zmoofit.network.parser.StepParser;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class StepRunnable extends SyncRunnable<Long> {

    public StepRunnable(Long startTime, ResultManager.Result result, CallBack callBack) {
        super(startTime, result, callBack);
    }

    @Override
    public void sync() {
        super.sync();
        // The request covers time zero to the end of today, whatever start time was given to the
        // constructor.
        model.updateStepData(0L, TimeUtil.getTodayEnd(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {

                    // Here the whole response is parsed as a list, with no wrapping "records"
                    // object.
                    List<StepData> stepDataList = GsonUtils.fromJsonList(data, StepData.class);
                    if (null != stepDataList && !stepDataList.isEmpty()) {
                        Collections.sort(stepDataList, timeStampComparator);
                        for (StepData stepData : stepDataList) {
                            LogUtil.debug("stepData parse:", stepData.getTimeStamp());
                            String stepDetails = stepData.getDetails();
                            try {
                                JSONObject stepDetailsJson = new JSONObject(stepDetails);
                                Iterator<String> iterator = stepDetailsJson.keys();

                                // step count per hour of the day
                                int[] count = new int[24];
                                // Only the first outer key is read; its value maps "HH:mm" keys to
                                // step counts given as strings.
                                if (iterator.hasNext()) {
                                    String key = iterator.next();
                                    JSONObject hourlySteps = stepDetailsJson.getJSONObject(key);

                                    Iterator<String> items = hourlySteps.keys();
                                    while (items.hasNext()) {
                                        String item = items.next();
                                        // The hour before the colon picks the slot, and a later
                                        // key for the same hour replaces the earlier count rather
                                        // than adding to it. With
                                        // {"d":{"08:00":"120","13:00":"900"}}, slots 8 and 13 hold
                                        // 120 and 900 and the rest stay 0. An hour outside 0 to 23
                                        // throws, and the exception is caught below.
                                        count[Integer.parseInt(item.split(":")[0])] = Integer.parseInt(hourlySteps.getString(item));
                                    }
                                }
                                StringBuilder detalis = new StringBuilder("[");
                                for (int a : count) {
                                    detalis.append(a + ",");
                                }
                                // The array always has 24 slots, so there is always a trailing
                                // comma to remove, giving a string like
                                // "[0,0,...,120,...,900,...,0]".
                                detalis.deleteCharAt(detalis.length() - 1);
                                String details = detalis.append("]").toString().trim();
                                LogUtil.debug(",details = " + details);
                                stepData.setDetails(details);
                            } catch (Exception e) {
                                LogUtil.debug("stepData error:", stepData.getTimeStamp());
                                e.printStackTrace();
                            }
                        }
                        // Conversion runs once over the whole sorted list, after every record's
                        // details have been handled.
                        for (Object stepEntity : ParserFactory.from(StepParser.class).convert(stepDataList)) {
                            DbHelper.getInstance().saveStep((StepEntity) stepEntity);
                        }
                    }
                }
                finish(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                finish(false);
            }
        });
    }
}
