/*
 * Downloads blood sugar records from the health service and replays each timed reading into
 * SyncManager. sync() parses the response into BloodSugarData, orders the list with the inherited
 * timeStampComparator and passes each record to saveBloodSugar. saveBloodSugar reads the record's
 * once JSON and takes the first source object in it. It turns every "hour:minute" key into an
 * absolute time in seconds and saves the float value for that time.
 */
package com.valvivia.zmoofit.account.sync.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.sync.ResultManager;
import com.valvivia.zmoofit.network.bean.BloodSugarData;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BloodSugarRunnable extends SyncRunnable<Long> {

    public BloodSugarRunnable(Long startTime, ResultManager.Result result, CallBack callBack) {
        super(startTime, result, callBack);
    }

    @Override
    public void sync() {
        super.sync();

        // The request range is fixed at 0 to TimeUtil.getTodayEnd(), and the constructor's
        // startTime is not used here.
        HealthApi.getBloodSugarData(0L, TimeUtil.getTodayEnd(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    List<BloodSugarData> list = GsonUtils.fromJsonList(response, BloodSugarData.class);
                    // A null or empty parse result ends the callback with nothing saved.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // Sorting first means readings reach SyncManager in the comparator's record
                    // order, not in response order.
                    Collections.sort(list, timeStampComparator);
                    for (BloodSugarData data : list) {
                        saveBloodSugar(data);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public final void saveBloodSugar(BloodSugarData bloodSugarData) {
        String bloodData = bloodSugarData.getOnce();
        if (!TextUtils.isEmpty(bloodData)) {
            try {
                // The once field holds an object keyed by source id, and each source maps "HH:mm"
                // strings to one reading.
                JSONObject sources = new JSONObject(bloodData);
                Iterator sourcesIterator = sources.keys();

                // Only the first source id the iterator yields is read, and any further sources in
                // the same record are skipped.
                if (sourcesIterator.hasNext()) {
                    String sourceID = (String) sourcesIterator.next();

                    JSONObject details = sources.getJSONObject(sourceID);
                    Iterator detailsKeys = details.keys();
                    while (detailsKeys.hasNext()) {
                        String next = (String) detailsKeys.next();
                        Calendar calendar = Calendar.getInstance();
                        int hour = Integer.parseInt(next.split(":")[0]);
                        int minute = Integer.parseInt(next.split(":")[1]);
                        // The record timestamp is in seconds, so it is scaled to milliseconds, and
                        // the key's minutes and hours are then added. For example, timestamp 1000
                        // with key "08:30" gives 1000 + 8*3600 + 30*60 = 31600 seconds.
                        calendar.setTimeInMillis(bloodSugarData.getTimeStamp() * 1000L);
                        calendar.add(Calendar.MINUTE, minute);
                        calendar.add(Calendar.HOUR_OF_DAY, hour);

                        String blood = details.getString(next);
                        // The value is parsed as a float, so a reading such as "5.6" keeps its
                        // decimal part.
                        float mmol = Float.parseFloat(details.getString(next));
                        LogUtil.debug("saveSingleBo, details ", calendar.getTimeInMillis() / 1000, " value ", mmol);
                        // The time is divided back to whole seconds before saving, and an empty
                        // string goes in the last argument.
                        SyncManager.getInstance().saveBloodSugar(mmol, calendar.getTimeInMillis() / 1000, "");
                    }
                }
            } catch (Exception e) {
                // A malformed key, value or JSON stops the rest of this record only. Readings
                // already saved from it stay saved, and later records in the list are still
                // processed.
                LogUtil.debug("bloodSugarData error:", bloodSugarData.getTimeStamp());
                e.printStackTrace();
            }
        }
    }
}
