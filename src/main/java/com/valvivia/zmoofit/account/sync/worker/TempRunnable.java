/*
 * Downloads body temperature records from time zero to the end of today, sorts them oldest first
 * and expands each record's "once" JSON into single readings. Each reading's time is the record's
 * own time stamp plus an hour and minute offset taken from the key. Each reading is stored through
 * SyncManager's saveBodyTemperature, with its time in seconds.
 */
package com.valvivia.zmoofit.account.sync.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.sync.ResultManager;
import com.valvivia.zmoofit.network.bean.TemperatureData;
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

public class TempRunnable extends SyncRunnable<Long> {
    public TempRunnable(Long startTime, ResultManager.Result result, CallBack callBack) {
        super(startTime, result, callBack);

    }

    @Override
    public void sync() {
        super.sync();
        model.updateBodyTemperatureData(0L, TimeUtil.getTodayEnd(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    List<TemperatureData> temperatureDatas = GsonUtils.fromJsonList(data, TemperatureData.class);
                    if (null != temperatureDatas && !temperatureDatas.isEmpty()) {
                        Collections.sort(temperatureDatas, timeStampComparator);
                        for (TemperatureData d : temperatureDatas) {
                            saveTempData(d);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Records with empty or missing data are skipped. Only the first outer key of the JSON object
     * is read, and the keys of its inner object are turned into reading times below.
     */
    public final void saveTempData(TemperatureData d) {
        String once = d.getOnce();
        if (!TextUtils.isEmpty(once)) {
            try {
                JSONObject oncejson = new JSONObject(once);
                Iterator<String> iterator = oncejson.keys();
                if (iterator.hasNext()) {
                    String date = iterator.next();
                    JSONObject dayLog = oncejson.getJSONObject(date);
                    Iterator<String> details = dayLog.keys();
                    // keys are "hour:minute" offsets from the record's time stamp
                    while (details.hasNext()) {
                        String next = details.next();
                        Calendar cal = Calendar.getInstance();
                        int hour = Integer.parseInt(next.split(":")[0]);
                        int minute = Integer.parseInt(next.split(":")[1]);
                        // The time stamp is in seconds, so it is scaled to milliseconds for
                        // Calendar and divided back when saved. For time stamp 1000000, key "2:15"
                        // and value "36.5", the reading is saved as 36.5 at 1000000 + 8100 =
                        // 1008100 seconds.
                        cal.setTimeInMillis(d.getTimeStamp() * 1000L);
                        cal.add(Calendar.MINUTE, minute);
                        cal.add(Calendar.HOUR_OF_DAY, hour);
                        float temp = Float.parseFloat(dayLog.getString(next));
                        LogUtil.debug("saveSingleBo, details ", cal.getTimeInMillis() / 1000L, " value ", temp);
                        // Each reading is saved inside the loop, so an exception on a later key
                        // keeps the readings already saved for this record and drops the rest.
                        SyncManager.getInstance().saveBodyTemperature(temp, cal.getTimeInMillis() / 1000L, "");
                    }
                }
            } catch (Exception e) {
                LogUtil.debug("temperatureData error:", d.getTimeStamp());
                e.printStackTrace();
            }
        }
    }
}
