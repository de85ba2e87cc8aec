/*
 * Downloads blood oxygen records from the health service, stores each timed reading through
 * SyncManager and reports the outcome with finish. sync() parses the response into
 * BloodOxygenData, sorts it with the inherited timeStampComparator and passes each record to
 * saveBloodOxygen. saveBloodOxygen expands the record's once JSON into per-reading times in
 * seconds. The request callback decides the finish result: a successful response always finishes
 * true, even if some records fail to parse, and a failed request finishes false.
 */
package com.valvivia.zmoofit.account.sync.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.sync.ResultManager;
import com.valvivia.zmoofit.network.bean.BloodOxygenData;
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

public class BoRunnable extends SyncRunnable<Long> {

    public BoRunnable(Long startTime, ResultManager.Result result, CallBack callBack) {
        super(startTime, result, callBack);
    }

    @Override
    public void sync() {
        super.sync();

        // The range asked for runs from 0 to TimeUtil.getTodayEnd(), independent of the
        // constructor's startTime.
        HealthApi.getBloodOxygenData(0L, TimeUtil.getTodayEnd(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    List<BloodOxygenData> list = GsonUtils.fromJsonList(response, BloodOxygenData.class);
                    if (list == null || list.isEmpty()) {
                        // An empty or unparsable list still counts as a successful sync, so
                        // finish(true) is called before returning.
                        finish(true);
                        return;
                    }
                    // Records are saved in the comparator's order so readings reach SyncManager in
                    // timestamp sequence.
                    Collections.sort(list, timeStampComparator);
                    for (BloodOxygenData data : list) {
                        saveBloodOxygen(data);
                    }
                }
                // This also covers an empty response string, which skips parsing but still
                // finishes with success.
                finish(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request is the only path here that reports false.
                finish(false);
            }
        });
    }

    public final void saveBloodOxygen(BloodOxygenData bloodOxygenData) {
        String bloodData = bloodOxygenData.getOnce();
        if (!TextUtils.isEmpty(bloodData)) {
            try {
                JSONObject sources = new JSONObject(bloodData);
                Iterator sourcesIterator = sources.keys();

                // Only the first source id inside the once object is read, and further sources are
                // ignored.
                if (sourcesIterator.hasNext()) {
                    String sourceID = (String) sourcesIterator.next();

                    JSONObject details = sources.getJSONObject(sourceID);
                    Iterator detailsKeys = details.keys();
                    while (detailsKeys.hasNext()) {
                        String next = (String) detailsKeys.next();
                        // Values must be integer strings. A decimal such as "97.5" throws, and the
                        // catch below then drops the rest of this record.
                        int bo = Integer.parseInt(details.getString(next));
                        Calendar calendar = Calendar.getInstance();
                        int hour = Integer.parseInt(next.split(":")[0]);
                        int minute = Integer.parseInt(next.split(":")[1]);
                        // Seconds are scaled to milliseconds, then the key's offset is added. For
                        // example, timestamp 1000 with key "01:15" saves at 1000 + 3600 + 900 =
                        // 5500 seconds.
                        calendar.setTimeInMillis(bloodOxygenData.getTimeStamp() * 1000L);
                        calendar.add(Calendar.MINUTE, minute);
                        calendar.add(Calendar.HOUR_OF_DAY, hour);

                        LogUtil.debug("saveAllDayHr, details ", calendar.getTimeInMillis() / 1000, " value ", bo);
                        // Each key produces its own SyncManager save, with an empty string as the
                        // last argument.
                        SyncManager.getInstance().saveBloodOxygen(bo, calendar.getTimeInMillis() / 1000, "");
                    }
                }
            } catch (Exception e) {
                // Errors are swallowed per record, so finish(true) above still runs after a bad
                // record.
                LogUtil.debug("bloodOxygenData error:", bloodOxygenData.getTimeStamp());
                e.printStackTrace();
            }
        }
    }
}
