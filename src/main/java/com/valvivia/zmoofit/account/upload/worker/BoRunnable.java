/*
 * Uploads stored blood oxygen readings, one request per local calendar day. upload groups the
 * records into entriesByDay as comma-joined time-to-value JSON pairs. It wraps each day's pairs
 * into a JSON object keyed by the day's start in seconds and tells the base class how many answers
 * to expect. It then sends the days, and each answer is passed to countResult.
 */
package com.valvivia.zmoofit.account.upload.worker;

import com.valvivia.zmoofit.account.upload.ResultManager;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

//上传血氧
public class BoRunnable extends UploadRunnable<List<BloodOxygenEntity>> {
    /**
     * Maps each day-start second count to its text. While collecting, this is the open,
     * comma-ended pair list; after wrapping, it is the finished JSON object.
     */
    public HashMap entriesByDay = new HashMap();

    public BoRunnable(List<BloodOxygenEntity> data, ResultManager.Result result, CallBack callBack) {
        super(data, result, callBack);
    }

    /**
     * Quotes both sides, so time 08:05 and value 97 give "08:05":"97".
     */
    private String formatPair(String key, String param) {
        return "\"" + key + "\":\"" + param + "\"";
    }

    @Override
    public void upload() {
        super.upload();
        for (BloodOxygenEntity entity : data) {
            long timeStamp = entity.getTimeStamp();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeStamp * 1000L);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // Zeroing hour, minute and second of the local time gives that day's midnight. A
            // reading at 21:30:15 and one at 08:05:00 on the same day share one key.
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
            // The %02d pattern pads each part, so 9:07 becomes 09:07. Readings taken in the same
            // minute produce repeated time keys.
            String pair = formatPair(StringUtil.format("%02d:%02d", new Object[]{hour, minute}),
                    String.valueOf(entity.getValue()));

            //当前格式化天的key是否已经存在了
            if (entriesByDay.containsKey(date)) {
                //将之前找到的部分拿出来
                String s = (String) entriesByDay.get(date);
                s += pair;
                s += ",";
                // Each pair ends with a comma, including the last one.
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
            Long daykey = (Long) hashMapIterator2.next();
            String value = (String) entriesByDay.get(daykey);
            StringBuilder builder = new StringBuilder();
            builder.append("{\"" + daykey + "\":");
            builder.append("{");
            builder.append(value);
            // Removes the last pair's trailing comma. With pairs for 08:05 and 21:30 the result is
            // {"D":{"08:05":"97","21:30":"95"}}, where D is the day key.
            builder.deleteCharAt(builder.length() - 1);
            builder.append("}}");
            // Overwriting an existing key keeps the key-set iterator valid.
            entriesByDay.put(daykey, builder.toString());
        }

        Iterator hashMapIterator3 = entriesByDay.keySet().iterator();
        while (hashMapIterator3.hasNext()) {
            Long daykey = (Long) hashMapIterator3.next();
            LogUtil.debug("after. key,", daykey, " value,", entriesByDay.get(daykey));
        }

        // Set before any request is sent, and equal to the number of requests made below. With no
        // records it is 0 and no request follows.
        expectResults(entriesByDay.size());
        Iterator hashMapIterator4 = entriesByDay.keySet().iterator();
        while (hashMapIterator4.hasNext()) {
            Long daykey = (Long) hashMapIterator4.next();
            // One request per day; the day JSON goes in the middle string argument, the other two
            // are empty, and the answers are reported once, together.
            uploadModel.uploadSpo2(1, daykey,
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
}
