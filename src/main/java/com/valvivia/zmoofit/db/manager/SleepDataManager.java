/*
 * Reads SleepEntity rows through DbHelper and shapes them into SleepBean objects for day, week,
 * month and year views. The day methods also parse the details string, whose last two entries are
 * a start and an end and whose earlier entries are "start-end" segments. The entity's four sleep
 * columns land in the bean one field over. Every view except getLatestSleep uses that same
 * mapping, so a change to it has to be made in all of them.
 */
package com.valvivia.zmoofit.db.manager;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.SleepBean;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SleepDataManager {

    public static List getAllData() {
        return DbHelper.getInstance().getAllSleep();
    }

    /**
     * Returns the bean for the day daysAgo before today. A record with empty details but a nonzero
     * score still yields a bean, just without segments, start or end.
     */
    public static SleepBean getDayData(int daysAgo) {
        long todayTimestamp = TimeUtil.getDayStartDaysAgo(daysAgo);
        SleepEntity sleepEntity = DbHelper.getInstance().getSleepByTime(todayTimestamp);
        // && binds before ||. So this returns null when there is no record, or when the details
        // are empty and the score is 0 or missing.
        if (sleepEntity == null || TextUtils.isEmpty(sleepEntity.getDetails()) && (sleepEntity.getScore() == null || sleepEntity.getScore() == 0)) {
            return null;
        }
        SleepBean sleepBean = new SleepBean();
        // Mapping used throughout: deepSleep goes to totalTime, lightSleep to deepTime, awake to
        // lightTime, rem to awakeTime, and the score, or 0 when null, to smallSleepTime.
        sleepBean.setTotalTime(sleepEntity.getDeepSleep());
        sleepBean.setDeepTime(sleepEntity.getLightSleep());
        sleepBean.setLightTime(sleepEntity.getAwake());
        sleepBean.setAwakeTime(sleepEntity.getRem());
        if (sleepEntity.getScore() != null) {
            sleepBean.setSmallSleepTime(sleepEntity.getScore());
        } else {
            sleepBean.setSmallSleepTime(0);
        }
        sleepBean.setTimeStamp(todayTimestamp);
        if (!TextUtils.isEmpty(sleepEntity.getDetails())) {
            String details = sleepEntity.getDetails().replace("[", "").replace("]", "");
            String[] data = details.split(",");
            List<SleepBean.SleepItem> sleepItems = new ArrayList<>();
            // Position decides meaning: the second-to-last entry is the start, the last is the
            // end, and everything before them is segments. For example, "[10-40,40-90,1380,1530]"
            // gives segments 10-40 and 40-90, start 1380 and end 90.
            for (int i = 0; i < data.length; i++) {
                if (i == data.length - 2) {
                    // The modulo keeps start and end within 0..1439 for non-negative values, so
                    // 1530 becomes 90. These two parses sit outside the try, so a non-numeric
                    // start or end throws.
                    sleepBean.setStartTime(Integer.parseInt(data[i]) % 1440);
                } else if (i == data.length - 1) {
                    sleepBean.setEndTime(Integer.parseInt(data[i]) % 1440);
                    sleepBean.setSleepItems(sleepItems);
                } else {
                    try {
                        // A middle entry without '-' is skipped. One with '-' that does not parse
                        // is printed and skipped, so one bad segment does not drop the rest.
                        if (data[i].contains("-")) {
                            String split[] = data[i].split("-");
                            int start = Integer.parseInt(split[0]);
                            int end = Integer.parseInt(split[1]);
                            sleepItems.add(new SleepBean.SleepItem(start, end));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return sleepBean;
    }

    /**
     * Works like getDayData but for a caller-supplied timestamp, and returns null for empty
     * details whatever the score. Start and end are kept as stored, without the modulo.
     */
    public static SleepBean getDataAtTime(long todayTimestamp) {
        SleepEntity sleepEntity = DbHelper.getInstance().getSleepByTime(todayTimestamp);
        if (sleepEntity == null || TextUtils.isEmpty(sleepEntity.getDetails())) {
            return null;
        }
        String details = sleepEntity.getDetails().replace("[", "").replace("]", "");
        String[] data = details.split(",");
        SleepBean sleepBean = new SleepBean();
        sleepBean.setTotalTime(sleepEntity.getDeepSleep());
        sleepBean.setDeepTime(sleepEntity.getLightSleep());
        sleepBean.setLightTime(sleepEntity.getAwake());
        sleepBean.setAwakeTime(sleepEntity.getRem());
        if (sleepEntity.getScore() != null) {
            sleepBean.setSmallSleepTime(sleepEntity.getScore());
        } else {
            sleepBean.setSmallSleepTime(0);
        }
        sleepBean.setTimeStamp(todayTimestamp);
        List<SleepBean.SleepItem> sleepItems = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            if (i == data.length - 2) {
                sleepBean.setStartTime(Integer.parseInt(data[i]));
            } else if (i == data.length - 1) {
                // The digits check means a details string of "[]", which splits to one empty
                // entry, returns a bean with no end time instead of failing in parseInt.
                if (data[i] != null && data[i].matches("\\d+")) {
                    sleepBean.setEndTime(Integer.parseInt(data[i]));
                }
                sleepBean.setSleepItems(sleepItems);
            } else {
                try {
                    if (data[i].contains("-")) {
                        String split[] = data[i].split("-");
                        int start = Integer.parseInt(split[0]);
                        int end = Integer.parseInt(split[1]);
                        sleepItems.add(new SleepBean.SleepItem(start, end));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Runs once per entry and replaces the deepSleep value copied into totalTime with
            // deepTime + awakeTime + lightTime, that is lightSleep + rem + awake. These fields do
            // not change in the loop, so the last pass gives the same sum, for example 200 + 60 +
            // 15 = 275.
            sleepBean.setTotalTime(sleepBean.getDeepTime() + sleepBean.getAwakeTime() + sleepBean.getLightTime());
        }
        return sleepBean;
    }


    /**
     * Seven weekday slots filled from querySleepByMonth(daysAgo) using the shifted mapping. Values
     * are overwritten, not summed, so when two entities fall on the same weekday the later one in
     * the list wins.
     */
    public static List getWeekList(int daysAgo) {
        int[] month = new int[7];
        List<SleepBean> sleepBeanList = new ArrayList<>();
        for (int i = 0; i < month.length; i++) {
            SleepBean sleepBean = new SleepBean();
            sleepBean.setTimeStamp(TimeUtil.getWeekStartWithOffset(daysAgo, i));
            sleepBean.setTotalTime(month[i]);
            sleepBean.setDeepTime(month[i]);
            sleepBean.setLightTime(month[i]);
            sleepBean.setAwakeTime(month[i]);
            sleepBeanList.add(sleepBean);
        }
        List<SleepEntity> inRangeList = DbHelper.getInstance().querySleepByMonth(daysAgo);
        if (inRangeList != null && inRangeList.size() > 0) {
            for (int i = 0; i < inRangeList.size(); i++) {
                SleepEntity entity = inRangeList.get(i);
                int day = TimeUtil.getDayOfWeek(entity.getTimeStamp()) - 1;
                SleepBean s = sleepBeanList.get(day);
                s.setTotalTime(entity.getDeepSleep());
                s.setDeepTime(entity.getLightSleep());
                s.setLightTime(entity.getAwake());
                s.setAwakeTime(entity.getRem());
                if (entity.getScore() != null) {
                    s.setSmallSleepTime(entity.getScore());
                } else {
                    s.setSmallSleepTime(0);
                }

                sleepBeanList.set(day, s);
            }
        }

        return sleepBeanList;
    }

    /**
     * Day-of-month slots sized by getMonthLastDay(weeksAgo) and filled from
     * querySleepByWeek(weeksAgo); as in getWeekList, a later entity on the same day replaces an
     * earlier one.
     */
    public static List getMonthList(int weeksAgo) {
        int daysInMonth = TimeUtil.getMonthLastDay(weeksAgo);
        List<SleepBean> sleepBeanList = new ArrayList<>();
        int[] month = new int[daysInMonth];
        for (int i = 0; i < daysInMonth; i++) {
            SleepBean sleepBean = new SleepBean();
            sleepBean.setTimeStamp(TimeUtil.getMonthDayStart(weeksAgo, i));
            sleepBean.setTotalTime(month[i]);
            sleepBean.setDeepTime(month[i]);
            sleepBean.setLightTime(month[i]);
            sleepBean.setAwakeTime(month[i]);
            sleepBeanList.add(sleepBean);
        }

        List<SleepEntity> inRangeList = DbHelper.getInstance().querySleepByWeek(weeksAgo);
        if (inRangeList != null && inRangeList.size() > 0) {
            for (int i = 0; i < inRangeList.size(); i++) {
                SleepEntity entity = inRangeList.get(i);
                int day = TimeUtil.getDayOfMonth(entity.getTimeStamp()) - 1;
                SleepBean s = sleepBeanList.get(day);
                s.setTotalTime(entity.getDeepSleep());
                s.setDeepTime(entity.getLightSleep());
                s.setLightTime(entity.getAwake());
                s.setAwakeTime(entity.getRem());
                if (entity.getScore() != null) {
                    s.setSmallSleepTime(entity.getScore());
                } else {
                    s.setSmallSleepTime(0);
                }

                sleepBeanList.set(day, s);
            }
        }

        return sleepBeanList;
    }

    /**
     * Twelve month slots whose values are averages rather than single records; each of the twelve
     * query results is averaged on its own.
     */
    public static List getYearList(int monthsAgo) {
        int[] month = new int[12];
        List<SleepBean> sleepBeanList = new ArrayList<>();
        for (int i = 0; i < month.length; i++) {
            SleepBean sleepBean = new SleepBean();
            sleepBean.setTimeStamp(TimeUtil.getYearMonthStart(monthsAgo, i));
            sleepBean.setTotalTime(month[i]);
            sleepBean.setDeepTime(month[i]);
            sleepBean.setLightTime(month[i]);
            sleepBean.setAwakeTime(month[i]);
            sleepBeanList.add(sleepBean);
        }

        for (int i = 0; i < 12; i++) {
            // The argument runs over monthsAgo * 12 + i, so monthsAgo 1 gives 12 through 23.
            List<SleepEntity> list = DbHelper.getInstance().querySleepByWeek(monthsAgo * 12 + i);
            if (list == null || list.size() == 0) {
                continue;
            }
            int count = 0;
            int totalSleep = 0;
            int deepSleep = 0;
            int lightSleep = 0;
            int awake = 0;
            int smallSleep = 0;

            for (int j = 0; j < list.size(); j++) {
                SleepEntity entity = list.get(j);
                // Only entities with a nonzero deepSleep enter the averages. An entity with a null
                // score still counts toward count, so it enters the score average as 0.
                if (entity.getDeepSleep() != 0) {
                    count++;
                    totalSleep += entity.getDeepSleep();
                    deepSleep += entity.getLightSleep();
                    lightSleep += entity.getAwake();
                    awake += entity.getRem();
                    if (entity.getScore() != null) {
                        smallSleep += entity.getScore();
                    }
                }
            }
            if (count > 0) {
                // The slot is taken from the month of the first entity in the list, not from i.
                int mon = TimeUtil.getMonthOfYear(list.get(0).getTimeStamp()) - 1;
                SleepBean s = sleepBeanList.get(mon);
                // Integer division truncates, so deepSleep totals of 401 and 450 over a count of 2
                // give 425.
                s.setTotalTime(totalSleep / count);
                s.setDeepTime(deepSleep / count);
                s.setLightTime(lightSleep / count);
                s.setAwakeTime(awake / count);
                s.setSmallSleepTime(smallSleep / count);
                sleepBeanList.set(mon, s);
            }
        }


        return sleepBeanList;
    }

    /**
     * Returns five values in entity order (deepSleep, lightSleep, awake, rem and timestamp),
     * without the shifted bean mapping. When today has no record, it returns four zeros and
     * today's start.
     */
    public static List getLatestSleep() {
        SleepEntity item = DbHelper.getInstance().getSleepByTime(TimeUtil.getTodayStart());
        if (item == null) {
            return Arrays.asList(0, 0, 0, 0, TimeUtil.getTodayStart());
        }
        return Arrays.asList(item.getDeepSleep(), item.getLightSleep(), item.getAwake(), item.getRem(), item.getTimeStamp());
    }
}
