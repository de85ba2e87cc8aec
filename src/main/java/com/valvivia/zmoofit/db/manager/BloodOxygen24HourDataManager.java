/*
 * Turns stored daily blood-oxygen records into OxygenBean chart points; each record's details
 * field holds a bracketed, comma-separated list of readings. Day views split one record's readings
 * into timed points. Week, month and year views first build zero-valued slots, then widen each
 * slot with fillRangeFromValues, which keeps the maximum in value1 and the minimum in value2.
 * Every method is static, reads through the DbHelper singleton and shares no state.
 */
package com.valvivia.zmoofit.db.manager;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygen24HourEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloodOxygen24HourDataManager {
    /**
     * Parses the readings and folds them into the bean's range. Both fields are seeded from the
     * first nonzero reading while both are still zero, so a bean that already holds a range keeps
     * widening across calls. Example: a fresh bean with "[97, 0, 95, 99]" ends with value1 99 and
     * value2 95. Returns null for empty input, a null bean, no positive result or an unparsable
     * entry; in that last case the bean may already be changed.
     */
    public static OxygenBean fillRangeFromValues(OxygenBean oxygenBean, String detailStr) {
        if (TextUtils.isEmpty(detailStr) || oxygenBean == null) return null;

        try {
            detailStr = detailStr.replace("[", "");
            detailStr = detailStr.replace("]", "");

            String[] details = detailStr.split(",");
            for (String detail : details) {
                if (TextUtils.isEmpty(detail.trim())) continue;
                int value = Integer.parseInt(detail.trim());
                if (value != 0) {
                    if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
                        oxygenBean.setValue1(value);
                        oxygenBean.setValue2(value);
                    } else {
                        if (value > oxygenBean.getValue1()) {
                            oxygenBean.setValue1(value);//max
                        }
                        if (value < oxygenBean.getValue2()) {
                            oxygenBean.setValue2(value);//min
                        }
                    }
                }
            }
            if (oxygenBean.getValue1() > 0 || oxygenBean.getValue2() > 0) {
                return oxygenBean;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With a stored record at the start of the day dayOffset days back, each reading becomes one
     * point at the record timestamp plus i times delta, with the reading in value1 and value2 left
     * at 0. Without one, 288 zero points are returned so the chart still spans the day.
     */
    public static List getDailyPoints(int dayOffset) {
        List list = new ArrayList<>();
        long timeStamp = TimeUtil.getDayStartDaysAgo(dayOffset);
        BloodOxygen24HourEntity bloodOxygen = DbHelper.getInstance().getBloodOxygen24HourByTime(timeStamp);
        if (bloodOxygen != null && !TextUtils.isEmpty(bloodOxygen.getDetails())) {


            String detailString = bloodOxygen.getDetails().replace("[", "").replace("]", "");
            String[] details = detailString.split(",");
            // Spreads the values over 144 ten-minute slots: 288 values give 600 / 2 = 300 s
            // between points. Fewer than 288 values give 600 s, and integer division drops any
            // remainder.
            long delta = 10 * 60L / Math.max(1, details.length / 144);
            int[] datas = new int[details.length];

            // The int array is all zeros, so this loop only creates zero-valued beans that the
            // next loop fills.
            for (int i = 0; i < datas.length; i++) {
                OxygenBean point = new OxygenBean();
                point.setValue1(datas[i]);
                point.setValue2(datas[i]);
                list.add(point);
            }

            for (int i = 0; i < details.length; i++) {
                OxygenBean point = (OxygenBean) list.get(i);
                point.setTimeStamp(bloodOxygen.getTimeStamp() + i * delta);
                // Entries are not trimmed here, so parseInt throws on a reading with spaces around
                // its comma; getPointsByTimestamp trims instead.
                point.setValue1(Integer.parseInt(details[i]));
                list.set(i, point);
            }
        } else {
            int[] datas = new int[288]; // 一天的传回的数据量是: 288个点
            for (int minute = 0; minute < datas.length; minute++) {
                OxygenBean point = new OxygenBean();
                // The loop index counts five-minute slots: index / 12 is the hour and index % 12 *
                // 5 the minute, so index 13 gives 01:05.
                point.setTimeStamp(TimeUtil.getTimeDaysAgo(dayOffset, minute / 12, minute % 12 * 5));
                point.setValue1(datas[minute]);
                point.setValue2(datas[minute]);
                list.add(point);
            }
        }
        return list;
    }

    //根据时间点获取数据点
    public static List getPointsByTimestamp(long timestamp) {
        // Same parsing as getDailyPoints, but with trimmed entries and the exact timestamp given;
        // with no record or empty details the list stays empty instead of padded.
        List list = new ArrayList<>();
        BloodOxygen24HourEntity bloodOxygen = DbHelper.getInstance().getBloodOxygen24HourByTime(timestamp);
        if (bloodOxygen != null && !TextUtils.isEmpty(bloodOxygen.getDetails())) {
            String detailString = bloodOxygen.getDetails().replace("[", "").replace("]", "");
            String[] details = detailString.split(",");
            int[] datas = new int[details.length];
            // 288 values put the points 300 s apart, fewer than 288 values 600 s.
            long delta = 10 * 60L / Math.max(1, details.length / 144);

            for (int i = 0; i < datas.length; i++) {
                OxygenBean point = new OxygenBean();
                point.setValue1(datas[i]);
                point.setValue2(datas[i]);
                list.add(point);
            }

            for (int i = 0; i < details.length; i++) {
                OxygenBean point = (OxygenBean) list.get(i);
                point.setTimeStamp(bloodOxygen.getTimeStamp() + i * delta);
                point.setValue1(Integer.parseInt(details[i].trim()));
                list.set(i, point);
            }
        }
        return list;
    }

    public static List getDataForEventType(DateTabLayout.EventType eventType, int todayOffset, int weekOffset, int yearOffset,
                                           int monthOffset) {
        // WEEK reads through queryBloodOxygen24HourByMonth and MONTH through
        // queryBloodOxygen24HourByWeek, the same pairing getWeeklyData and getMonthlyData use; a
        // null eventType throws from the switch.
        switch (eventType) {
            case DAY:
                return DbHelper.getInstance().queryBloodOxygen24HourByDay(todayOffset);
            case WEEK:
                return DbHelper.getInstance().queryBloodOxygen24HourByMonth(weekOffset);
            case MONTH:
                return DbHelper.getInstance().queryBloodOxygen24HourByWeek(monthOffset);
            case YEAR:
                return DbHelper.getInstance().queryBloodOxygen24HourByYear(yearOffset);
        }
        return new ArrayList();
    }

    /**
     * One zero slot per day of the month at offset, each timestamped at that day's start; each
     * record widens the slot for its day of month minus 1, so day 5 fills index 4. Records on the
     * same day all widen one slot, and out-of-range days are skipped.
     */
    public static List getMonthlyData(int offset) {
        int daysInMonth = TimeUtil.getMonthLastDay(offset);
        List temp = new ArrayList(daysInMonth);
        for (int i = 0; i < daysInMonth; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getMonthDayStart(offset, i));
            oxygenBean.setValue1(0);
            oxygenBean.setValue2(0);
            temp.add(oxygenBean);
        }
        List entities = DbHelper.getInstance().queryBloodOxygen24HourByWeek(offset);
        if (null != entities && !entities.isEmpty()) {
            for (Object e : entities) {
                BloodOxygen24HourEntity entity = (BloodOxygen24HourEntity) e;
                int index = TimeUtil.getDayOfMonth(entity.getTimeStamp()) - 1;
                if (index < 0 || index >= daysInMonth) continue;
                OxygenBean oxygenBean = fillRangeFromValues((OxygenBean) temp.get(index), entity.getDetails());
                // fillRangeFromValues edits the slot bean itself, so a null result leaves the slot
                // as that call left it.
                if (null != oxygenBean) temp.set(index, oxygenBean);
            }
        }
        return temp;
    }

    /**
     * Returns a fixed-size two-element list: today's average as text, or "--" when the record or
     * its average is missing, then the record timestamp, or 0L with no record.
     */
    public static List getCurrentValue() {
        long todayStart = TimeUtil.getTodayStart();
        BloodOxygen24HourEntity entity = DbHelper.getInstance().getBloodOxygen24HourByTime(todayStart);
        if (null == entity) return Arrays.asList("--", 0L);
        String oxygen = "--";
        if (null != entity.getAvg()) {
            oxygen = String.valueOf(entity.getAvg());
        }
        return Arrays.asList(oxygen, entity.getTimeStamp());
    }

    /**
     * Seven slots from the week start at offset, filled as in getMonthlyData but indexed by
     * getDayOfWeek minus 1.
     */
    public static List getWeeklyData(int offset) {
        int daysInPeriod = 7;
        List temp = new ArrayList(7);
        for (int i = 0; i < daysInPeriod; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getWeekStartWithOffset(offset, i));
            oxygenBean.setValue1(0);
            oxygenBean.setValue2(0);
            temp.add(oxygenBean);
        }
        List entities = DbHelper.getInstance().queryBloodOxygen24HourByMonth(offset);
        if (null != entities && !entities.isEmpty()) {
            for (Object e : entities) {
                BloodOxygen24HourEntity entity = (BloodOxygen24HourEntity) e;
                int index = TimeUtil.getDayOfWeek(entity.getTimeStamp()) - 1;
                if (index < 0 || index >= daysInPeriod) continue;
                OxygenBean oxygenBean = fillRangeFromValues((OxygenBean) temp.get(index), entity.getDetails());
                if (null != oxygenBean) temp.set(index, oxygenBean);
            }
        }
        return temp;
    }

    /**
     * Twelve month slots for the year at offset; a record in month 3 widens index 2.
     */
    public static List getYearlyData(int offset) {
        List temp = new ArrayList(12);
        for (int i = 0; i < 12; i++) {
            OxygenBean oxygenBean = new OxygenBean();
            oxygenBean.setTimeStamp(TimeUtil.getYearMonthStart(offset, i));
            oxygenBean.setValue1(0);
            oxygenBean.setValue2(0);
            temp.add(oxygenBean);
        }
        List entities = DbHelper.getInstance().queryBloodOxygen24HourByYear(offset);
        if (null != entities && !entities.isEmpty()) {
            for (Object e : entities) {
                BloodOxygen24HourEntity entity = (BloodOxygen24HourEntity) e;
                int index = TimeUtil.getMonthOfYear(entity.getTimeStamp()) - 1;
                if (index < 0 || index >= 12) continue;
                OxygenBean oxygenBean = fillRangeFromValues((OxygenBean) temp.get(index), entity.getDetails());
                if (null != oxygenBean) temp.set(index, oxygenBean);
            }
        }
        return temp;
    }


}
