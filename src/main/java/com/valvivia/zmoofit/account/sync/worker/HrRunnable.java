/*
 * Downloads heart rate records from the health service and stores each one twice through
 * SyncManager, then reports the outcome with finish. sync() sorts the parsed HeartRateData with
 * the inherited timeStampComparator. For every record, it first calls saveSingleRecords, which
 * saves each timed reading in the once JSON as its own entry. It then calls saveAllDayDetails,
 * which folds the allDay JSON into a fixed 288-slot array, writes that array back into the
 * record's details and saves it with the record's avg, max and min. A completed request finishes
 * true and a failed one finishes false.
 */
package com.valvivia.zmoofit.account.sync.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.sync.ResultManager;
import com.valvivia.zmoofit.network.bean.HeartRateData;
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

public class HrRunnable extends SyncRunnable<Long> {

    public HrRunnable(Long startTime, ResultManager.Result result, CallBack callBack) {
        super(startTime, result, callBack);
    }

    @Override
    public void sync() {
        super.sync();

        // The range requested is 0 to TimeUtil.getTodayEnd(), independent of the constructor's
        // startTime.
        HealthApi.getHeartRateData(0L, TimeUtil.getTodayEnd(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    List<HeartRateData> list = GsonUtils.fromJsonList(response, HeartRateData.class);
                    if (list == null || list.isEmpty()) {
                        // An empty parse result still finishes as success.
                        finish(true);
                        return;
                    }
                    Collections.sort(list, timeStampComparator);
                    for (HeartRateData data : list) {
                        // Both saves run for every record, and each one catches its own errors. A
                        // bad once field does not stop the all-day save, and a bad allDay field
                        // does not stop the single saves.
                        saveSingleRecords(data);
                        saveAllDayDetails(data);
                    }
                }
                // Also reached for an empty response string, which therefore counts as success
                // too.
                finish(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request finishes false.
                finish(false);
            }
        });
    }

    public final void saveAllDayDetails(HeartRateData heartRateData) {
        // The allDay field holds an object keyed by source id, and each source maps "HH:mm" keys
        // to heart rate strings.
        String details = heartRateData.getAllDay();
        if (!TextUtils.isEmpty(details)) {
            try {
                JSONObject sources = new JSONObject(details);
                Iterator sourcesIterator = sources.keys();
                // one slot per 5 minutes of the day
                int step = 5;
                // 24 * 60 / 5 gives 288 slots, one per five minutes.
                int sampleCount = 24 * 60 / step;

                // Slots that receive no reading keep the int default of 0.
                int[] hrDetails = new int[sampleCount];
                // Only the first source id is read, and any other sources leave the array
                // untouched.
                if (sourcesIterator.hasNext()) {
                    String sourceID = (String) sourcesIterator.next();

                    JSONObject readings = sources.getJSONObject(sourceID);
                    Iterator hrDetailsKeys = readings.keys();
                    while (hrDetailsKeys.hasNext()) {
                        String next = (String) hrDetailsKeys.next();
                        int hr = Integer.parseInt(readings.getString(next));
                        // The key becomes minutes since midnight. For example, "13:47" gives 13*60
                        // + 47 = 827.
                        int minuteOfDay = Integer.parseInt(next.split(":")[0]) * 60 + Integer.parseInt(next.split(":")[1]);
                        // 827 / 5 lands in slot 165, and a later key in the same five-minute slot
                        // overwrites the earlier value. Keys past "23:59" index beyond 287 and
                        // throw, and the catch then skips the save for this record.
                        hrDetails[minuteOfDay / step] = hr;
                    }
                }

                // The text is built as "[v0,v1,...,v287]" with every slot written, including
                // zeros.
                StringBuilder sb = new StringBuilder("[");
                for (int i = 0; i < sampleCount; i++) {
                    sb.append(hrDetails[i] + ",");
                }
                // Removes the comma after the last slot. Since sampleCount is always 288, there is
                // always a comma to remove.
                sb.deleteCharAt(sb.length() - 1);
                sb.append("]");
                heartRateData.setDetails(sb.toString());

                LogUtil.debug("saveAllDayHr, details", sb.toString());
                // Unlike the single saves, this passes the record's own timestamp unchanged, along
                // with the details string just set.
                SyncManager.getInstance().saveHeartRate(heartRateData.getAvg(), heartRateData.getMax(), heartRateData.getMin(), heartRateData.getTimeStamp(), heartRateData.getDetails());
            } catch (Exception e) {
                LogUtil.debug("heartRateData error:", heartRateData.getTimeStamp());
                e.printStackTrace();
            }
        }
    }

    public final void saveSingleRecords(HeartRateData heartRateData) {
        // The once field uses the same source-id and "HH:mm" layout as allDay, but each key is
        // saved as a separate entry.
        String once = heartRateData.getOnce();
        if (!TextUtils.isEmpty(once)) {
            try {
                JSONObject sources = new JSONObject(once);
                Iterator sourcesIterator = sources.keys();

                if (sourcesIterator.hasNext()) {
                    String sourceID = (String) sourcesIterator.next();

                    JSONObject jsonObject = sources.getJSONObject(sourceID);
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String next = (String) iterator.next();
                        // The value must be an integer string, or the catch ends the remaining
                        // keys of this record.
                        int hr = Integer.parseInt(jsonObject.getString(next));
                        Calendar calendar = Calendar.getInstance();
                        int hour = Integer.parseInt(next.split(":")[0]);
                        int minute = Integer.parseInt(next.split(":")[1]);
                        // Seconds are scaled to milliseconds before the offset is added. Timestamp
                        // 1000 with key "02:30" saves at 1000 + 7200 + 1800 = 10000 seconds.
                        calendar.setTimeInMillis(heartRateData.getTimeStamp() * 1000L);
                        calendar.add(Calendar.MINUTE, minute);
                        calendar.add(Calendar.HOUR_OF_DAY, hour);

                        LogUtil.debug("saveAllDayHr, details ", calendar.getTimeInMillis() / 1000, " value ", hr);
                        // A single reading has no range, so the same value fills the avg, max and
                        // min arguments.
                        SyncManager.getInstance().saveHeartRate(hr, hr, hr, calendar.getTimeInMillis() / 1000, "");
                    }
                }
            } catch (Exception e) {
                // Readings already saved from this record stay stored, and the all-day save still
                // runs afterwards.
                LogUtil.debug("heartRateData error:", heartRateData.getTimeStamp());
                e.printStackTrace();
            }
        }
    }
}
