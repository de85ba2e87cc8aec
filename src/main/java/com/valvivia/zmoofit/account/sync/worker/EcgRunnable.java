/*
 * Downloads ECG records from the health service and stores one integer value per timed key through
 * SyncManager. sync() parses the response into EcgData, sorts the list with the inherited
 * timeStampComparator and calls saveEcg for each record. saveEcg reads the first source object in
 * the record's once JSON and converts each "HH:mm" key into an absolute time in seconds from the
 * record timestamp. It then saves the parsed value for that time.
 */
package com.valvivia.zmoofit.account.sync.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.sync.ResultManager;
import com.valvivia.zmoofit.network.bean.EcgData;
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

public class EcgRunnable extends SyncRunnable<Long> {

    public EcgRunnable(Long startTime, ResultManager.Result result, CallBack callBack) {
        super(startTime, result, callBack);
    }

    @Override
    public void sync() {
        super.sync();

        // The request covers 0 to TimeUtil.getTodayEnd(), not the constructor's startTime.
        HealthApi.getEcgData(0L, TimeUtil.getTodayEnd(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    List<EcgData> list = GsonUtils.fromJsonList(response, EcgData.class);
                    // A null or empty list ends the callback without saving anything.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    // The comparator fixes the order in which records reach SyncManager.
                    Collections.sort(list, timeStampComparator);
                    for (EcgData data : list) {
                        saveEcg(data);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public final void saveEcg(EcgData ecgData) {
        String ecgDataStr = ecgData.getOnce();
        if (!TextUtils.isEmpty(ecgDataStr)) {
            try {
                JSONObject sources = new JSONObject(ecgDataStr);
                Iterator sourcesIterator = sources.keys();

                if (sourcesIterator.hasNext()) {
                    String sourceID = (String) sourcesIterator.next();

                    // Only the first source id in the once object is used, and any later ones are
                    // ignored.
                    JSONObject details = sources.getJSONObject(sourceID);
                    Iterator detailsKeys = details.keys();
                    while (detailsKeys.hasNext()) {
                        String next = (String) detailsKeys.next();
                        Calendar calendar = Calendar.getInstance();
                        int hour = Integer.parseInt(next.split(":")[0]);
                        int minute = Integer.parseInt(next.split(":")[1]);
                        // Seconds are scaled to milliseconds before the offset is added. Timestamp
                        // 500 with key "00:10" saves at 500 + 600 = 1100 seconds.
                        calendar.setTimeInMillis(ecgData.getTimeStamp() * 1000L);
                        calendar.add(Calendar.MINUTE, minute);
                        calendar.add(Calendar.HOUR_OF_DAY, hour);

                        String ecg = details.getString(next);
                        // The value must be an integer string. A non-integer throws, and the catch
                        // stops the remaining keys of this record.
                        int avgPrs = Integer.parseInt(details.getString(next));
                        LogUtil.debug("saveSingleBo, details ", calendar.getTimeInMillis() / 1000, " value ", avgPrs);
                        // The time passed is in seconds, and the last argument is an empty string.
                        SyncManager.getInstance().saveEcg(avgPrs, calendar.getTimeInMillis() / 1000, "");
                    }
                }
            } catch (Exception e) {
                // The exception is logged and swallowed, so later records in the list are still
                // saved.
                LogUtil.debug("ecgData error:", ecgData.getTimeStamp());
                e.printStackTrace();
            }
        }
    }
}
