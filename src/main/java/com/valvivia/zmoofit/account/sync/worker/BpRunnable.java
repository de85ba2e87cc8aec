/*
 * Downloads blood pressure records from the health service and stores each systolic/diastolic pair
 * through SyncManager, then reports the outcome with finish. sync() parses the response into
 * BloodPressureData, sorts the list with the inherited timeStampComparator and passes each record
 * to saveBloodPressure. saveBloodPressure reads the first source in the record's once JSON and
 * turns each "HH:mm" key into an absolute time in seconds. It splits each value into two integers
 * for the save. A completed request finishes true whatever happens inside individual records, and
 * a failed request finishes false.
 */
package com.valvivia.zmoofit.account.sync.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.sync.ResultManager;
import com.valvivia.zmoofit.network.bean.BloodPressureData;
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

public class BpRunnable extends SyncRunnable<Long> {

    public BpRunnable(Long startTime, ResultManager.Result result, CallBack callBack) {
        super(startTime, result, callBack);
    }

    @Override
    public void sync() {
        super.sync();

        // The range is fixed from 0 to TimeUtil.getTodayEnd(), so the constructor's startTime does
        // not narrow the request.
        HealthApi.getBloodPressureData(0L, TimeUtil.getTodayEnd(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    List<BloodPressureData> list = GsonUtils.fromJsonList(response, BloodPressureData.class);
                    if (list == null || list.isEmpty()) {
                        // An empty parse result is treated as a successful sync with nothing to
                        // store.
                        finish(true);
                        return;
                    }
                    // Sorting before the loop makes saves happen in the comparator's order.
                    Collections.sort(list, timeStampComparator);
                    for (BloodPressureData data : list) {
                        saveBloodPressure(data);
                    }
                }
                // Reached both after the loop and for an empty response string, so both end as
                // success.
                finish(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request finishes false.
                finish(false);
            }
        });
    }

    public final void saveBloodPressure(BloodPressureData bloodPressureData) {
        String bloodData = bloodPressureData.getOnce();
        if (!TextUtils.isEmpty(bloodData)) {
            try {
                JSONObject sources = new JSONObject(bloodData);
                Iterator sourcesIterator = sources.keys();

                if (sourcesIterator.hasNext()) {
                    String sourceID = (String) sourcesIterator.next();

                    // Only the first source id yielded by the iterator is read, and other sources
                    // in the record are skipped.
                    JSONObject details = sources.getJSONObject(sourceID);
                    Iterator detailsKeys = details.keys();
                    while (detailsKeys.hasNext()) {
                        String next = (String) detailsKeys.next();
                        Calendar calendar = Calendar.getInstance();
                        int hour = Integer.parseInt(next.split(":")[0]);
                        int minute = Integer.parseInt(next.split(":")[1]);
                        // The record timestamp is in seconds. Key "07:05" on timestamp 2000 gives
                        // 2000 + 7*3600 + 5*60 = 27500 seconds.
                        calendar.setTimeInMillis(bloodPressureData.getTimeStamp() * 1000L);
                        calendar.add(Calendar.MINUTE, minute);
                        calendar.add(Calendar.HOUR_OF_DAY, hour);

                        // value is "systolic,diastolic"
                        String bp = details.getString(next);
                        // For the value "120,80", sbp is 120 and dbp is 80. A value without a
                        // comma throws on index 1, which ends this record through the catch.
                        int sbp = Integer.parseInt(bp.split(",")[0]);
                        int dbp = Integer.parseInt(bp.split(",")[1]);
                        LogUtil.debug("saveSingleBo, details ", calendar.getTimeInMillis() / 1000, " sbp ", sbp, " dbp ", dbp);
                        // The computed time is converted back to seconds, and an empty string is
                        // passed as the last argument.
                        SyncManager.getInstance().saveBloodPressure(sbp, dbp, calendar.getTimeInMillis() / 1000, "");
                    }
                }
            } catch (Exception e) {
                // Readings saved before the failing key remain stored. The error does not reach
                // sync(), so finish(true) still follows.
                LogUtil.debug("bloodPressureData error:", bloodPressureData.getTimeStamp());
                e.printStackTrace();
            }
        }
    }
}
