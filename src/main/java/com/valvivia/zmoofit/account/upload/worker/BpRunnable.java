/*
 * Uploads stored blood pressure readings, one request per local calendar day. Each record becomes
 * a time-to-"systolic,diastolic" JSON pair appended to its day's entry in entriesByDay. After
 * grouping, each entry is wrapped into a JSON object keyed by the day's start in seconds. The
 * number of days is passed to expectResults, and each day's answer goes to countResult.
 */
package com.valvivia.zmoofit.account.upload.worker;

import com.valvivia.zmoofit.account.upload.ResultManager;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

//上传血压
public class BpRunnable extends UploadRunnable<List<BloodPressureEntity>> {
    /**
     * Keyed by day-start seconds as a Long. WorkerManager makes a new instance, and so an empty
     * map, on every sync.
     */
    public HashMap entriesByDay = new HashMap();

    public BpRunnable(List<BloodPressureEntity> data, ResultManager.Result result, CallBack callBack) {
        super(data, result, callBack);
    }

    @Override
    public void upload() {
        super.upload();
        for (BloodPressureEntity entity : data) {
            long timeStamp = entity.getTimeStamp();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp * 1000L);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // For a reading at 14:20:45 local time, the Calendar moves to 00:00:00 of the same
            // day. Milliseconds are already zero because the source was whole seconds, so dividing
            // by 1000 gives an exact second count.
            long date = calendar.getTimeInMillis() / 1000L;
            LogUtil.debug("BloodOxygenEntity", entity.toString());
            /*
             * 以下代码避免一天出现同样的时间戳的部分
             * 会展现成相同的key值而被覆盖的
             * 因此在这里按天拼接.
             * daykey/value
             *
             * 对于每一天来说,它是以时分
             * 和数值做的key-value
             * */
            Calendar readingTime = Calendar.getInstance();
            readingTime.setTimeInMillis(timeStamp * 1000L);
            int hour = readingTime.get(Calendar.HOUR_OF_DAY);
            int minute = readingTime.get(Calendar.MINUTE);
            // Systolic 120 and diastolic 80 at 08:05 give "08:05":"120,80". The comma sits inside
            // the quoted value, so it does not split the JSON pairs.
            String pair = formatTriple(StringUtil.format("%02d:%02d", new Object[]{hour, minute}),
                    String.valueOf(entity.getSystolic()),
                    String.valueOf(entity.getDiastolic()));

            //当前格式化天的key是否已经存在了
            if (entriesByDay.containsKey(date)) {
                //将之前找到的部分拿出来
                String s = (String) entriesByDay.get(date);
                s += pair;
                s += ",";
                entriesByDay.put(date, s);
            } else {
                // A day's first pair starts its entry, and later pairs for that day are appended
                // after the comma.
                entriesByDay.put(date, pair + ",");
            }
            LogUtil.debug("BloodPressureEntity", entity.getDetails(), " time:", TimeUtil.formatTimestamp(entity.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
        }

        Iterator hashMapIterator = entriesByDay.keySet().iterator();
        while (hashMapIterator.hasNext()) {
            Long daykey = (Long) hashMapIterator.next();
            LogUtil.debug("before. key,", daykey, " value,", entriesByDay.get(daykey));
        }

        Iterator hashMapIterator2 = entriesByDay.keySet().iterator();
        while (hashMapIterator2.hasNext()) {
            Long daykey = (Long) hashMapIterator2.next();
            String value = (String) entriesByDay.get(daykey);
            StringBuilder builder = new StringBuilder();
            builder.append("{\"" + daykey + "\":");
            builder.append("{");
            builder.append(value);
            // Every entry ends with a comma at this point, so deleting the last character always
            // drops that comma and never part of a value.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("}}");
            // Only the values of existing keys change, so the iteration is not disturbed.
            entriesByDay.put(daykey, builder.toString());
        }

        Iterator hashMapIterator3 = entriesByDay.keySet().iterator();
        while (hashMapIterator3.hasNext()) {
            Long daykey = (Long) hashMapIterator3.next();
            LogUtil.debug("after. key,", daykey, " value,", entriesByDay.get(daykey));
        }

        // Equal to the number of requests sent below, one per day. It is 0 when there are no
        // records.
        expectResults(entriesByDay.size());
        Iterator hashMapIterator4 = entriesByDay.keySet().iterator();
        while (hashMapIterator4.hasNext()) {
            Long daykey = (Long) hashMapIterator4.next();
            // One request per day with the day JSON as the middle string argument; the answers are
            // reported once, together.
            uploadModel.uploadBloodPressure(1, 1, daykey,
                    "", (String) entriesByDay.get(daykey), "", new IRequestCallBack<String>() {

                        @Override
                        public void onSuccess(String result) {
                            countResult(true);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            countResult(false);
                        }
                    });
        }
    }


    public final String formatTriple(String key, String param1, String param2) {
        return "\"" + key + "\":\"" + param1 + "," + param2 + "\"";
    }
}
