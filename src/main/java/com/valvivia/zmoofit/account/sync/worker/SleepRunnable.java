/*
 * Downloads sleep records from the health service, rewrites each record's details into a compact
 * text form, converts the whole list into SleepEntity rows and saves them through DbHelper, then
 * reports with finish. sync() first loops over the sorted list and replaces each record's details.
 * It only hands the list to SleepParser after every record has been rewritten, so the parser
 * always sees the rewritten form. A parse error in any record ends the sync with finish(false)
 * before anything is written to the database.
 */
package com.valvivia.zmoofit.account.sync.worker;

import android.text.TextUtils;

import com.valvivia.zmoofit.account.sync.ResultManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.network.bean.SleepData;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.parser.ParserFactory;
import com.valvivia.zmoofit.network.parser.SleepParser;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SleepRunnable extends SyncRunnable<Long> {

    public SleepRunnable(Long startTime, ResultManager.Result result, CallBack callBack) {
        super(startTime, result, callBack);
    }


    @Override
    public void sync() {
        super.sync();

        // The range requested is 0 to TimeUtil.getTodayEnd(), independent of the constructor's
        // startTime.
        HealthApi.getSleepData(0L, TimeUtil.getTodayEnd(), new IRequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    List<SleepData> list = GsonUtils.fromJsonList(response, SleepData.class);
                    if (list == null || list.isEmpty()) {
                        // An empty parse result counts as a successful sync with nothing stored.
                        finish(true);
                        return;
                    }
                    // Sorting before the rewrite loop also fixes the order in which entities are
                    // converted and saved.
                    Collections.sort(list, timeStampComparator);
                    for (SleepData sleepData : list) {
                        LogUtil.debug("sleepData parse:", sleepData.getTimeStamp());
                        // The details field holds an object keyed by source id, and each source
                        // maps "HH:mm" keys to "flag,duration" strings.
                        String details = sleepData.getDetails();
                        String timeStr = "";
                        try {
                            JSONObject sources = new JSONObject(details);
                            Iterator sourcesIterator = sources.keys();

                            // rebuilt as "[flag-duration,...,firstMinute,lastMinute]"
                            StringBuilder sleepDetails = new StringBuilder();
                            // Holds the minute of day of the first key. Because the check is
                            // against 0, a first key of "00:00" leaves it 0, so the next key's
                            // minute is taken instead.
                            int wakeTime = 0;
                            // Only the first source id is rewritten. When there is none, the
                            // builder stays empty and details become an empty string.
                            if (sourcesIterator.hasNext()) {
                                String sourceID = (String) sourcesIterator.next();

                                JSONObject readings = sources.getJSONObject(sourceID);
                                Iterator timeKeys = readings.keys();
                                sleepDetails.append("[");
                                while (timeKeys.hasNext()) {
                                    timeStr = (String) timeKeys.next();
                                    LogUtil.debug("next2,", timeStr, " value,", readings.getString(timeStr));
                                    String value = readings.getString(timeStr);
                                    // A value such as "2,30" gives flag 2 and duration 30, which
                                    // is appended as "2-30,".
                                    int flag = Integer.parseInt(value.split(",")[0]);
                                    int duration = Integer.parseInt(value.split(",")[1]);
                                    sleepDetails.append(flag);
                                    sleepDetails.append("-");
                                    sleepDetails.append(duration);
                                    sleepDetails.append(",");
                                    if (wakeTime == 0) {
                                        wakeTime = Integer.parseInt(timeStr.split(":")[0]) * 60 + Integer.parseInt(timeStr.split(":")[1]);
                                    }
                                }
                                // The first-key minute and then the last key's minute close the
                                // list. Keys "23:10"→"1,40" and "23:50"→"2,30" give
                                // "[1-40,2-30,1390,1430]".
                                sleepDetails.append(wakeTime + ",");
                                // timeStr still holds the last key read. If the source has no
                                // keys, it is still "", so the parse throws and the sync finishes
                                // false.
                                sleepDetails.append(Integer.parseInt(timeStr.split(":")[0]) * 60 + Integer.parseInt(timeStr.split(":")[1]));
                                sleepDetails.append("]");
                            }
                            String detailsStr=sleepDetails.toString().trim();
                            LogUtil.debug(",details = " + detailsStr);
                            // The record now carries the rewritten text that SleepParser receives
                            // below.
                            sleepData.setDetails(detailsStr);
                        } catch (Exception e) {
                            LogUtil.debug("sleepData error:", sleepData.getTimeStamp());
                            e.printStackTrace();
                            // One bad record aborts the whole batch, so no entity from this
                            // response is saved.
                            finish(false);
                            return;
                        }
                    }

                    // Conversion runs on the full rewritten list, after the loop has succeeded for
                    // every record.
                    List<SleepEntity> sleepEntityList = ParserFactory
                            .from(SleepParser.class)
                            .convert(list);

                    // Each converted entity is stored through DbHelper in list order.
                    for (SleepEntity sleepEntity : sleepEntityList) {
                        DbHelper.getInstance().saveSleep(sleepEntity);
                    }

                }
                // Also reached for an empty response string, which finishes as success without
                // parsing.
                finish(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                finish(false);
            }
        });
    }
}
