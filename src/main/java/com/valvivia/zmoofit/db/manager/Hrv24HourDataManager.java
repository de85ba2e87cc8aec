/*
 * Turns 24-hour HRV records into chart data; each record's details hold a bracketed,
 * comma-separated list of integer samples. The day views parse one record's samples into
 * OxygenBeans spaced evenly across a day, with value1 as the sample and value2 as its position.
 * The week, month and year views start from empty buckets, and mergeSamples widens each bucket's
 * maximum (value1) and minimum (value2) with every nonzero sample of the records that map to it.
 * getLatestSummary and queryByEventType read DbHelper directly.
 */
package com.valvivia.zmoofit.db.manager;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.Hrv24HourEntity;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// multiple samples
public class Hrv24HourDataManager {

    /**
     * update range of range bean with detail string
     */
    public static OxygenBean mergeSamples(OxygenBean temp, String details) {
        // Null or empty details leave the bean untouched. Brackets are stripped and the rest is
        // split on commas, so each token must be a plain integer. A space, or the empty token left
        // by "[]", makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(details)) {
            String[] ds = details.replace("[", "").replace("]", "").split(",");
            for (String d : ds) {
                int i = Integer.parseInt(d);
                // Zero samples are skipped, since 0 in both values marks an empty bucket. For
                // example, "[0,60,45]" on an empty bean yields value1 60 and value2 45.
                if (i != 0) {
                    if (temp.getValue1() == 0 && temp.getValue2() == 0) {
                        temp.setValue1(i);
                        temp.setValue2(i);
                    } else {
                        //merge
                        if (i > temp.getValue1()) {
                            temp.setValue1(i);
                        }
                        if (i < temp.getValue2()) {
                            temp.setValue2(i);
                        }
                    }
                }
            }
        }
        return temp;
    }

    /**
     * load all records from db
     *
     * @return all 24-hour HRV records
     * @see Hrv24HourEntity
     */
    public static List loadAll() {
        return DbHelper.getInstance().getAllHrv24Hour();
    }

    /**
     * get HRV samples of a specified day
     *
     * @return records
     */
    public static List getDayValues(int daysAgo) {
        List hrvs = new ArrayList();
        long today = TimeUtil.getDayStartDaysAgo(daysAgo);
        Hrv24HourEntity entity = DbHelper.getInstance().getHrv24HourByTime(today);
        // With no record or no samples, the view still gets a full day of 288 five-minute slots,
        // all with value 0.
        if (entity == null || TextUtils.isEmpty(entity.getDetails())) {
            // no data: empty five-minute slots
            int[] temps = new int[24 * 12];
            for (int i = 0; i < temps.length; i++) {
                OxygenBean temp = new OxygenBean();
                // Slot i falls at hour i / 12 and minute (i % 12) * 5, so slot 25 is 02:05. value2
                // carries the slot index, as in the filled branch.
                temp.setTimeStamp(TimeUtil.getTimeDaysAgo(daysAgo, i / 12, i % 12 * 5));
                temp.setValue1(temps[i]);
                temp.setValue2(i);
                hrvs.add(temp);
            }
        } else {
            String[] ds = entity.getDetails().replace("[", "").replace("]", "").split(",");
            // The step below divides 600 * 144 = 86400 by the sample count, so 144 samples are
            // spaced 600 apart. split always returns at least one token, so the divisor is never
            // zero.
            int length = ds.length;

            // The first loop only creates one bean per sample, with value 0 and its index in
            // value2; the second loop sets each bean's time and value.
            int[] hrvEmpty = new int[length];
            // interval between consecutive samples
            long step = 600L * 144 / length;
            for (int i = 0; i < hrvEmpty.length; i++) {
                OxygenBean temp = new OxygenBean();
                temp.setValue1(hrvEmpty[i]);
                temp.setValue2(i);
                hrvs.add(temp);
            }
            for (int i = 0; i < ds.length; i++) {
                OxygenBean temp = (OxygenBean) hrvs.get(i);
                // Each sample's time is the record's own timestamp plus i steps, not the requested
                // day start.
                temp.setTimeStamp(entity.getTimeStamp() + i * step);
                temp.setValue1(Integer.parseInt(ds[i]));
                hrvs.set(i, temp);
            }
        }
        return hrvs;
    }

    /**
     * 获取当次记录的序列值
     */
    public static List getSamplesAt(long timestamp) {
        // Unlike getDayValues, a missing record or empty details yields an empty list rather than
        // placeholder slots.
        List hrvs = new ArrayList();
        Hrv24HourEntity entity = DbHelper.getInstance().getHrv24HourByTime(timestamp);
        if (entity != null && !TextUtils.isEmpty(entity.getDetails())) {
            String[] ds = entity.getDetails().replace("[", "").replace("]", "").split(",");
            int length = ds.length;

            // Same step rule as the day view: the samples span one day, and 288 give a
            // step of 300.
            long step = 600L * 144 / length;
            int[] hrvEmpty = new int[length];
            for (int i = 0; i < hrvEmpty.length; i++) {
                OxygenBean temp = new OxygenBean();
                temp.setValue1(hrvEmpty[i]);
                temp.setValue2(i);
                hrvs.add(temp);
            }
            for (int i = 0; i < ds.length; i++) {
                OxygenBean temp = (OxygenBean) hrvs.get(i);
                temp.setTimeStamp(entity.getTimeStamp() + i * step);
                temp.setValue1(Integer.parseInt(ds[i]));
                hrvs.set(i, temp);
            }
        }
        return hrvs;
    }


        /**
         * get recent hrv24hour records on current tab
         */
        public static List queryByEventType (DateTabLayout.EventType eventType,int daysAgo, int weeksAgo,
        int yearsAgo,int monthsAgo){
            // Only the offset that matches the tab is used. rates stays null for an event type
            // that has no case.
            List rates = null;
            switch (eventType) {
                case DAY:
                    rates = DbHelper.getInstance().queryHrv24HourByDay(daysAgo);
                    break;
                case WEEK:
                    rates = DbHelper.getInstance().queryHrv24HourByMonth(weeksAgo);
                    break;
                case MONTH:
                    rates = DbHelper.getInstance().queryHrv24HourByWeek(monthsAgo);
                    break;
                case YEAR:
                    rates = DbHelper.getInstance().queryHrv24HourByYear(yearsAgo);
                    break;
            }
            return rates;
        }

        /**
         * get daily values during a month at <code>monthsAgo</code>
         */
        public static List getMonthlyValues ( int monthsAgo){
            int lastDay = TimeUtil.getMonthLastDay(monthsAgo);
            List list = new ArrayList();
            // Creates one bucket per day of the month. The int array starts at 0, so both values
            // begin as the empty marker.
            int[] temps = new int[lastDay];
            for (int i = 0; i < temps.length; i++) {
                OxygenBean temp = new OxygenBean();
                temp.setTimeStamp(TimeUtil.getMonthDayStart(monthsAgo, i));
                temp.setValue1(temps[i]);
                temp.setValue2(temps[i]);
                list.add(temp);
            }
            List hbs = DbHelper.getInstance().queryHrv24HourByWeek(monthsAgo);
            if (hbs != null && hbs.size() > 0) {
                for (Object hbObj : hbs) {
                    Hrv24HourEntity e = (Hrv24HourEntity) hbObj;
                    // Writes each record's raw details and formatted timestamp through LogUtil.e
                    // before merging it.
                    LogUtil.e("获取24小时HRV月数据 = " + e.getDetails() + ",getTimeStamp = " + TimeUtil.formatTimestamp(e.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
                    // Day of month minus 1 gives the bucket, so the 1st maps to 0. Indexes outside
                    // the list are skipped rather than thrown on.
                    int weekday = TimeUtil.getDayOfMonth(e.getTimeStamp()) - 1;
                    if (weekday >= 0 && weekday < list.size()) {
                        OxygenBean temp = (OxygenBean) list.get(weekday);
                        // Folds every nonzero sample of the record into that day's bucket, so one
                        // record can widen both the maximum and the minimum.
                        OxygenBean d = mergeSamples(temp, e.getDetails());
                        if (d != null)
                            list.set(weekday, d);
                    }
                }
            }

            return list;
        }

        /**
         * get today's average HRV and its timestamp
         *
         * @return average as text and timestamp, or "--" and 0 when there is no record
         */
        public static List getLatestSummary () {
            // The lookup key is today's start, not the most recent record.
            Hrv24HourEntity temp = DbHelper.getInstance().getHrv24HourByTime(TimeUtil.getTodayStart());
            // The result is a fixed-size two-element list of mixed types, a String then a Long,
            // which callers read by position. 0L keeps the second element a Long on both paths.
            if (temp == null)
                return Arrays.asList("--", 0L);
            return Arrays.asList(String.valueOf(temp.getAvg()), temp.getTimeStamp());
        }

        /**
         * get daily values during a week at <code>weeksAgo</code>
         */
        public static List getWeeklyValues ( int weeksAgo){
            // Seven day buckets, stamped from the week start plus offset i, all starting empty at
            // 0/0.
            int[] temps = new int[7];
            List list = new ArrayList();
            for (int i = 0; i < temps.length; i++) {
                OxygenBean temp = new OxygenBean();
                temp.setTimeStamp(TimeUtil.getWeekStartWithOffset(weeksAgo, i));
                temp.setValue1(temps[i]);
                temp.setValue2(temps[i]);
                list.add(temp);
            }
            List<Hrv24HourEntity> hbs = DbHelper.getInstance().queryHrv24HourByMonth(weeksAgo);
            if (hbs != null && hbs.size() > 0) {
                for (Hrv24HourEntity e : hbs) {
                    // Day of week minus 1 picks a bucket in 0..6. Other values are dropped by the
                    // range check.
                    int weekday = TimeUtil.getDayOfWeek(e.getTimeStamp()) - 1;
                    if (weekday >= 0 && weekday < list.size()) {
                        OxygenBean temp = (OxygenBean) list.get(weekday);
                        OxygenBean d = mergeSamples(temp, e.getDetails());
                        if (d != null)
                            list.set(weekday, d);
                    }
                }
            }

            return list;
        }

        /**
         * get monthly values during a year at <code>yearsAgo</code>
         */
        public static List getYearlyValues ( int yearsAgo){
            int[] temps = new int[12];
            List list = new ArrayList();
            for (int i = 0; i < temps.length; i++) {
                OxygenBean temp = new OxygenBean();
                temp.setTimeStamp(TimeUtil.getYearMonthStart(yearsAgo, i));
                temp.setValue1(temps[i]);
                temp.setValue2(temps[i]);

                list.add(temp);
            }
            List<Hrv24HourEntity> hbs = DbHelper.getInstance().queryHrv24HourByYear(yearsAgo);
            if (hbs != null && hbs.size() > 0) {
                for (Hrv24HourEntity e : hbs) {
                    // Month of year minus 1 picks one of the 12 buckets, so 12 maps to 11.
                    int month = TimeUtil.getMonthOfYear(e.getTimeStamp()) - 1;
                    if (month >= 0 && month < list.size()) {
                        OxygenBean temp = (OxygenBean) list.get(month);
                        OxygenBean d = mergeSamples(temp, e.getDetails());
                        if (d != null)
                            list.set(month, d);
                    }
                }
            }

            return list;
        }
    }
