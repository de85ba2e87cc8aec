/*
 * Uploads stored blood sugar readings grouped by local calendar day. upload walks the records once
 * and builds, for each day, a comma-joined list of time-to-glucose JSON pairs in entriesByDay. It
 * then rewrites each entry as a JSON object keyed by the day's start in seconds and sends one
 * request per day. WorkerManager builds a new instance for each sync, so the map starts empty.
 */
package com.valvivia.zmoofit.account.upload.worker;

import com.valvivia.zmoofit.account.upload.ResultManager;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

//上传血糖
public class BloodSugarRunnable extends UploadRunnable<List<BloodSugarEntity>> {
    /**
     * Raw map from day-start seconds (Long) to that day's text. During the first loop a value is
     * the open, comma-ended list; after the wrapping loop it is the finished JSON.
     */
    public HashMap entriesByDay = new HashMap();

    public BloodSugarRunnable(List<BloodSugarEntity> data, ResultManager.Result result, CallBack callBack) {
        super(data, result, callBack);
    }

    @Override
    public void upload() {
        super.upload();
        for (BloodSugarEntity entity : data) {
            long timeStamp = entity.getTimeStamp();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp * 1000L);
            // Timestamps are treated as seconds and scaled to milliseconds for Calendar. Clearing
            // hour, minute and second in the default time zone gives local midnight, and
            // milliseconds are already zero. So a reading at 08:05:30 keys to 00:00:00 of that
            // day.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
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
            // With the %02d pattern, hour 8 and minute 5 become 08:05, and a glucose of 5.6 gives
            // "08:05":"5.6". Two readings in the same minute are both appended under the same time
            // key.
            String pair = formatPair(StringUtil.format("%02d:%02d", new Object[]{hour, minute}),
                    String.valueOf(entity.getGlucose()));

            //当前格式化天的key是否已经存在了
            if (entriesByDay.containsKey(date)) {
                //将之前找到的部分拿出来
                String s = (String) entriesByDay.get(date);
                s += pair;
                s += ",";
                entriesByDay.put(date, s);
            } else {
                entriesByDay.put(date, pair + ",");
            }
            LogUtil.debug("HeartRateEntity", entity.getDetails(), " time:", TimeUtil.formatTimestamp(entity.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
        }

        Iterator hashMapIterator = entriesByDay.keySet().iterator();
        while (hashMapIterator.hasNext()) {
            Long daykey = (Long) hashMapIterator.next();
            LogUtil.debug("before. key,", daykey, " value,", entriesByDay.get(daykey));
        }

        Iterator hashMapIterator2 = entriesByDay.keySet().iterator();
        while (hashMapIterator2.hasNext()) {
            // Replacing the value of an existing key is not a structural change, so calling put
            // inside this key-set iteration leaves the iterator valid.
            Long daykey = (Long) hashMapIterator2.next();
            String value = (String) entriesByDay.get(daykey);
            StringBuilder builder = new StringBuilder();
            builder.append("{\"" + daykey + "\":");
            builder.append("{");
            builder.append(value);
            // Drops the last pair's trailing comma. For day key D with pairs at 08:05 and 21:30,
            // the result is {"D":{"08:05":"5.6","21:30":"6.1"}}.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("}}");
            entriesByDay.put(daykey, builder.toString());
        }

        Iterator hashMapIterator3 = entriesByDay.keySet().iterator();
        while (hashMapIterator3.hasNext()) {
            Long daykey = (Long) hashMapIterator3.next();
            LogUtil.debug("after. key,", daykey, " value,", entriesByDay.get(daykey));
        }

        Iterator hashMapIterator4 = entriesByDay.keySet().iterator();
        while (hashMapIterator4.hasNext()) {
            // HashMap order is unspecified, so days are sent in no fixed order. The same day JSON
            // is passed as all three string arguments.
            Long daykey = (Long) hashMapIterator4.next();
            uploadModel.uploadBloodSugar(1, daykey,
                    (String) entriesByDay.get(daykey), (String) entriesByDay.get(daykey), (String) entriesByDay.get(daykey), new IRequestCallBack<String>() {

                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {

                        }
                    });
        }
    }


    public final String formatPair(String key, String param) {
        return "\"" + key + "\":\"" + param + "\"";
    }
}
