/*
 * Builds HRV chart data from single-value records, each contributing its average. Period views
 * create empty OxygenBean buckets (24 hours, 7 days, the days of a month, or 12 months) and fold
 * each record into the bucket chosen from its timestamp. value1 keeps the maximum and value2 the
 * minimum, and 0/0 means empty. updateRange does the fold for the week, month and year views and
 * returns null instead of throwing when the index is outside the list; getDayHourly folds inline
 * with its own range check.
 */
package com.valvivia.zmoofit.db.manager;

import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.HrvEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

// 数据单值
public class HrvSingleDataManager {

    /**
     * 更新最值范围
     *
     * @return the updated bean, or null if index is out of range
     */
    public static OxygenBean updateRange(List list, HrvEntity data, int index) {
        // The range check lets callers pass indexes derived from timestamps without checking them
        // first; a null result tells them to leave the list alone.
        if (index >= 0 && index < list.size()) {
            OxygenBean temp = (OxygenBean) list.get(index);
            // 0/0 marks an empty bucket, so the first average sets both values. For example, 40
            // then 55 then 30 gives value1 55 and value2 30.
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
        return null;
    }

    /**
     * load all records from db
     *
     * @return all HRV records
     * @see HrvEntity
     */
    public static List loadAll() {
        return DbHelper.getInstance().getAllHrv();
    }

    /**
     * get single HRV data of a specified day in {@link HrvEntity}
     *
     * @return records
     */
    public static List getDayRecords(int daysAgo) {
        return DbHelper.getInstance().queryHrvByDay(daysAgo);
    }

    /**
     * get hourly values of a specified day
     *
     * @return hourly values
     */
    public static List getDayHourly(int daysAgo) {
        List list = new ArrayList();
        int[] temps = new int[24];
        // Creates 24 hour buckets, each stamped with hour i of the chosen day and starting empty.
        for (int i = 0; i < temps.length; i++) {
            OxygenBean temp = new OxygenBean();
            temp.setTimeStamp(TimeUtil.getTimeOfDayDaysAgo(daysAgo, i));
            temp.setValue1(temps[i]);
            temp.setValue2(temps[i]);
            list.add(temp);
        }
        List hbs = DbHelper.getInstance().queryHrvByDay(daysAgo);
        if (hbs != null && hbs.size() > 0) {
            for (Object hbObj : hbs) {
                HrvEntity e = (HrvEntity) hbObj;
                int hourOfDay = TimeUtil.getHourOfDay(e.getTimeStamp());
                // Hours outside 0..23 are skipped instead of throwing.
                if (hourOfDay >= 0 && hourOfDay < list.size()) {
                    OxygenBean temp = (OxygenBean) list.get(hourOfDay);
                    // The else-if in the merge is enough because a filled bucket always has value1
                    // >= value2, so one average cannot both exceed the maximum and fall below the
                    // minimum.
                    if (temp.getValue1() == 0 && temp.getValue2() == 0) {
                        temp.setValue1(e.getAvg());
                        temp.setValue2(e.getAvg());
                    } else {
                        //merge
                        if (e.getAvg() > temp.getValue1()) {
                            temp.setValue1(e.getAvg());
                        } else if (e.getAvg() < temp.getValue2()) {
                            temp.setValue2(e.getAvg());
                        }
                    }
                    list.set(hourOfDay, temp);
                }
            }
        }

        return list;
    }

    /**
     * get recent hrv records on current tab
     */
    public static List getRecordsForTab(DateTabLayout.EventType eventType, int daysAgo, int weeksAgo, int yearsAgo, int monthsAgo) {
        // Each tab reads only its own offset argument. rates stays null for an event type that has
        // no case.
        List rates = null;
        switch (eventType) {
            case DAY:
                rates = DbHelper.getInstance().queryHrvByDay(daysAgo);
                break;
            case WEEK:
                rates = DbHelper.getInstance().queryHrvByMonth(weeksAgo);
                break;
            case MONTH:
                rates = DbHelper.getInstance().queryHrvByWeek(monthsAgo);
                break;
            case YEAR:
                rates = DbHelper.getInstance().queryHrvByYear(yearsAgo);
                break;
        }
        return rates;
    }

    /**
     * get daily values during a month at <code>monthsAgo</code>
     */
    public static List getMonthlyValues(int monthsAgo) {
        int lastDay = TimeUtil.getMonthLastDay(monthsAgo);
        List list = new ArrayList();
        // lastDay sizes the list, giving one empty bucket per day of the month.
        int[] temps = new int[lastDay];
        for (int i = 0; i < temps.length; i++) {
            OxygenBean temp = new OxygenBean();
            temp.setTimeStamp(TimeUtil.getMonthDayStart(monthsAgo, i));
            temp.setValue1(temps[i]);
            temp.setValue2(temps[i]);
            list.add(temp);
        }
        List hbs = DbHelper.getInstance().queryHrvByWeek(monthsAgo);
        if (hbs != null && hbs.size() > 0) {
            for (Object hbObj : hbs) {
                HrvEntity e = (HrvEntity) hbObj;
                // Day of month minus 1 indexes the bucket, so the 31st maps to 30. updateRange
                // returns null for an index past the list, and the record is then dropped.
                int weekday = TimeUtil.getDayOfMonth(e.getTimeStamp()) - 1;
                OxygenBean d = updateRange(list, e, weekday);
                if (d != null && weekday >= 0 && weekday < list.size())
                    list.set(weekday, d);
            }
        }

        return list;
    }

    /**
     * get the latest hrv of any day
     *
     * @param hourly unused
     */
    public static HrvEntity getLatest(boolean hourly) {
        // Reads DbHelper's latest HRV record whichever flag is passed.
        return DbHelper.getInstance().getLatestHrv();
    }

    /**
     * get daily values during a week at <code>weeksAgo</code>
     */
    public static List getWeeklyValues(int weeksAgo) {
        int[] temps = new int[7];
        List list = new ArrayList();
        for (int i = 0; i < temps.length; i++) {
            OxygenBean temp = new OxygenBean();
            temp.setTimeStamp(TimeUtil.getWeekStartWithOffset(weeksAgo, i));
            temp.setValue1(temps[i]);
            temp.setValue2(temps[i]);
            list.add(temp);
        }
        List hbs = DbHelper.getInstance().queryHrvByMonth(weeksAgo);
        if (hbs != null && hbs.size() > 0) {
            for (Object hbObj : hbs) {
                HrvEntity e = (HrvEntity) hbObj;
                // Day of week minus 1 picks a bucket in 0..6. A record outside that range leaves
                // the list unchanged.
                int weekday = TimeUtil.getDayOfWeek(e.getTimeStamp()) - 1;
                OxygenBean d = updateRange(list, e, weekday);
                if (d != null && weekday >= 0 && weekday < list.size())
                    list.set(weekday, d);
            }
        }

        return list;
    }

    /**
     * get monthly values during a year at <code>yearsAgo</code>
     */
    public static List getYearlyValues(int yearsAgo) {
        int[] temps = new int[12];
        List list = new ArrayList();
        // Twelve month buckets, with bucket i stamped at the start of month i of the chosen year.
        for (int i = 0; i < temps.length; i++) {
            OxygenBean temp = new OxygenBean();
            temp.setTimeStamp(TimeUtil.getYearMonthStart(yearsAgo, i));
            temp.setValue1(temps[i]);
            temp.setValue2(temps[i]);

            list.add(temp);
        }
        List hbs = DbHelper.getInstance().queryHrvByYear(yearsAgo);
        if (hbs != null && hbs.size() > 0) {
            for (Object hbObj : hbs) {
                HrvEntity e = (HrvEntity) hbObj;
                // Month of year minus 1 picks one of the 12 buckets, so month 1 updates bucket 0.
                int month = TimeUtil.getMonthOfYear(e.getTimeStamp()) - 1;
                OxygenBean d = updateRange(list, e, month);
                if (d != null && month >= 0 && month < list.size())
                    list.set(month, d);
            }
        }

        return list;
    }
}
