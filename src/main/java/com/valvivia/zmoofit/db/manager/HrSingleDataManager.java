/*
 * Builds heart-rate chart data from the database. Each period view starts with a fixed list of
 * empty OxygenBean buckets (24 hours, 7 days, the days of a month, or 12 months). It then folds
 * every record's average into the bucket chosen from that record's timestamp. value1 holds the
 * highest average and value2 the lowest, and both at 0 mean the bucket has no data yet.
 * updateRange does this fold for the week, month and year views, getDayHourly does it inline, and
 * the other methods pass straight through to DbHelper queries.
 */
package com.valvivia.zmoofit.db.manager;

import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.HeartRateEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

// 数据单值
public class HrSingleDataManager {
    /**
     * 更新最值范围
     */
    public static OxygenBean updateRange(List list, HeartRateEntity data, int index) {
        // There is no bounds check here, so an index outside the list makes get throw
        // IndexOutOfBoundsException. Callers must map timestamps to indexes below the list size.
        // The bean is changed in place and also returned.
        OxygenBean temp = (OxygenBean) list.get(index);
        // Both values at 0 mark an empty bucket, so the first record sets both the maximum and the
        // minimum to its average. For example, an empty bucket given 72 becomes 72/72, then 65
        // makes it 72/65, then 80 makes it 80/65.
        if (temp.getValue1() == 0 && temp.getValue2() == 0) {
            temp.setValue1(data.getAvg());
            temp.setValue2(data.getAvg());
        } else {
            //merge
            if (data.getAvg() > temp.getValue1()) {
                temp.setValue1(data.getAvg());
            }
            if (data.getAvg() < temp.getValue2()) {
                temp.setValue2(data.getAvg());
            }
        }
        return temp;
    }

    /**
     * load all records from db
     *
     * @return all heart rate records
     * @see HeartRateEntity
     */
    public static List loadAll() {
        return DbHelper.getInstance().getAllHeartRate();
    }

    /**
     * get single heart rate records at <code>daysAgo</code> days ago
     *
     * @return records
     */
    public static List getDayRecords(int daysAgo) {
        return DbHelper.getInstance().queryHeartRateByDay(daysAgo);
    }

    /**
     * get hourly heart rate at <code>daysAgo</code> days ago
     *
     * @return hourly values
     */
    public static List getDayHourly(int daysAgo) {
        // Builds one bucket per hour, each stamped with that hour's time on the chosen day. The
        // int array starts at zero, so every bucket begins empty.
        List temps = new ArrayList();
        int[] values = new int[24];
        for (int i = 0; i < values.length; i++) {
            OxygenBean temp = new OxygenBean();
            temp.setTimeStamp(TimeUtil.getTimeOfDayDaysAgo(daysAgo, i));
            temp.setValue1(values[i]);
            temp.setValue2(values[i]);
            temps.add(temp);
        }

        List heartRates = DbHelper.getInstance().queryHeartRateByDay(daysAgo);
        if (heartRates != null && heartRates.size() > 0) {
            for (Object itemObj : heartRates) {
                HeartRateEntity data = (HeartRateEntity) itemObj;
                // The hour of day is used directly as the index without a range check, so it must
                // fall in 0..23.
                int index = TimeUtil.getHourOfDay(data.getTimeStamp());
                OxygenBean temp = (OxygenBean) temps.get(index);
                // The chained else-if is enough because a filled bucket keeps value1 >= value2, so
                // one average cannot both exceed the maximum and fall below the minimum.
                if (temp.getValue1() == 0 && temp.getValue2() == 0) {
                    temp.setValue1(data.getAvg());
                    temp.setValue2(data.getAvg());
                } else if (data.getAvg() > temp.getValue1()) {
                    temp.setValue1(data.getAvg());
                } else if (data.getAvg() < temp.getValue2()) {
                    temp.setValue2(data.getAvg());
                }
                temps.set(index, temp);
            }

        }

        return temps;
    }

    /**
     * get recent heart rate records on current tab
     */
    public static List getRecordsForTab(DateTabLayout.EventType eventType, int daysAgo, int weeksAgo, int yearsAgo, int monthsAgo) {
        // Each tab uses only its own offset argument and ignores the other three. rates stays null
        // for an event type that has no case here.
        List rates = null;
        switch (eventType) {
            case DAY:
                rates = DbHelper.getInstance().queryHeartRateByDay(daysAgo);
                break;
            case WEEK:
                rates = DbHelper.getInstance().queryHeartRateByMonth(weeksAgo);
                break;
            case MONTH:
                rates = DbHelper.getInstance().queryHeartRateByWeek(monthsAgo);
                break;
            case YEAR:
                rates = DbHelper.getInstance().queryHeartRateByYear(yearsAgo);
                break;
        }
        return rates;
    }

    /**
     * get daily values during a month at <code>monthsAgo</code>
     */
    public static List getMonthlyValues(int monthsAgo) {
        // lastDay is the bucket count, giving one bucket per day of that month, with index 0 for
        // the first day.
        int lastDay = TimeUtil.getMonthLastDay(monthsAgo);
        List list = new ArrayList();
        for (int i = 0; i < lastDay; i++) {
            OxygenBean data = new OxygenBean();
            data.setTimeStamp(TimeUtil.getMonthDayStart(monthsAgo, i));
            data.setValue1(0);
            data.setValue2(0);
            list.add(data);
        }
        List<HeartRateEntity> hbs = DbHelper.getInstance().queryHeartRateByWeek(monthsAgo);
        if (hbs != null && hbs.size() > 0) {
            for (int i = 0; i < hbs.size(); i++) {
                HeartRateEntity e = hbs.get(i);
                // Day of month is 1-based, so a record on the 15th lands in bucket 14. The index
                // is not range-checked, so updateRange throws if it falls outside the list.
                int weekday = TimeUtil.getDayOfMonth(e.getTimeStamp()) - 1;
                OxygenBean d = updateRange(list, e, weekday);
                list.set(weekday, d);
            }
        }

        return list;
    }

    /**
     * get the latest heart rate record
     */
    public static HeartRateEntity getLatest(boolean hourly) {
        HeartRateEntity latest;
        // true reads today's first heart-rate record; false reads the latest one overall.
        if (hourly) {
            latest = DbHelper.getInstance().getFirstHeartRateToday();
        } else {
            latest = DbHelper.getInstance().getLatestHeartRate();
        }
        return latest;
    }

    /**
     * get daily values of heart rate during a week at <code>weeksAgo</code>
     */
    public static List getWeeklyValues(int weeksAgo) {
        List list = new ArrayList();
        // Seven day buckets, each stamped by getWeekStartWithOffset with day offset i from the
        // start of the week.
        for (int i = 0; i < 7; i++) {
            OxygenBean data = new OxygenBean();
            data.setTimeStamp(TimeUtil.getWeekStartWithOffset(weeksAgo, i));
            data.setValue1(0);
            data.setValue2(0);
            list.add(data);
        }
        List<HeartRateEntity> hbs = DbHelper.getInstance().queryHeartRateByMonth(weeksAgo);
        if (hbs != null && hbs.size() > 0) {
            for (int i = 0; i < hbs.size(); i++) {
                HeartRateEntity e = hbs.get(i);
                // Subtracting 1 from the day of week maps it onto buckets 0..6. A value outside
                // that range makes updateRange throw.
                int weekday = TimeUtil.getDayOfWeek(e.getTimeStamp()) - 1;
                OxygenBean d = updateRange(list, e, weekday);
                list.set(weekday, d);
            }
        }

        return list;
    }

    /**
     * get monthly values of heart rate during a year at <code>yearsAgo</code>
     */
    public static List getYearlyValues(int yearsAgo) {
        List list = new ArrayList();
        for (int i = 0; i < 12; i++) {
            OxygenBean data = new OxygenBean();
            data.setTimeStamp(TimeUtil.getYearMonthStart(yearsAgo, i));
            data.setValue1(0);
            data.setValue2(0);

            list.add(data);
        }
        List<HeartRateEntity> hbs = DbHelper.getInstance().queryHeartRateByYear(yearsAgo);
        if (hbs != null && hbs.size() > 0) {
            for (int i = 0; i < hbs.size(); i++) {
                HeartRateEntity e = hbs.get(i);
                // Month of year is treated as 1-based, so a value of 3 updates bucket 2.
                int month = TimeUtil.getMonthOfYear(e.getTimeStamp()) - 1;
                OxygenBean d = updateRange(list, e, month);
                list.set(month, d);
            }
        }

        return list;
    }
}
