/*
 * Builds blood pressure chart points from individual readings, with OxygenBean value1 holding
 * systolic and value2 diastolic. Each bean-list method first creates zero-valued slots: 24 hours
 * for a day, 7 days for a week, the days of a month, or 12 months. It then asks DbHelper for that
 * range's readings and merges each one into the slot that TimeUtil finds from its timestamp. A
 * slot still at 0/0 counts as empty, so the first reading fills it outright. The other methods
 * forward queries to DbHelper, sometimes wrapping or filtering the result.
 */
package com.valvivia.zmoofit.db.manager;

import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloodPressureDataManager {

    public static List<BloodPressureEntity> getAllEntities() {
        return DbHelper.getInstance().getAllBloodPressure();
    }

    public static List<BloodPressureEntity> getDayEntities(int dayIndex) {
		return DbHelper.getInstance().getBloodPressureDayList(dayIndex);
    }

    /**
     * One slot per hour of the day dayIndex days back. The int array is all zeros, so every slot
     * starts at 0/0.
     */
    public static List<OxygenBean> getDayBeanList(int dayIndex) {
        List<OxygenBean> list = new ArrayList<>();

        int[] today = new int[24];
        for (int i = 0; i < 24; i++) {
            OxygenBean bean = new OxygenBean();
            bean.setTimeStamp(TimeUtil.getTimeOfDayDaysAgo(dayIndex, i));
            bean.setValue1(today[i]);
            bean.setValue2(today[i]);
            list.add(bean);
        }

        List<BloodPressureEntity> set = DbHelper.getInstance().getBloodPressureDayList(dayIndex);
        if (set != null && set.size() > 0) {
            for (BloodPressureEntity entity : set) {
                // getHourOfDay is used directly as the list index, so it must return 0 to 23 or
                // list.get throws. Worked example: readings 135/85 and then 120/78 in hour 9 leave
                // slot 9 at 135/78, because systolic keeps the larger value and diastolic the
                // smaller.
                int time = TimeUtil.getHourOfDay(entity.getTimestamp());
                OxygenBean bean = list.get(time);
                // Each side is tested on its own, with 0 treated as empty, so a zero in either
                // value is replaced by the next reading whatever its size.
                if (bean.getValue1() == 0 || entity.getSystolic() > bean.getValue1()) {
                    bean.setValue1(entity.getSystolic());
                }
                if (bean.getValue2() == 0 || entity.getDiastolic() < bean.getValue2()) {
                    bean.setValue2(entity.getDiastolic());
                }
                list.set(time, bean);
            }
        }
        return list;
    }

    /**
     * Returns an empty list when DbHelper finds no reading for timestamp, otherwise a single bean
     * filled from that reading.
     */
    public static List<OxygenBean> getDataAtTime(long timestamp) {
        List<OxygenBean> list = new ArrayList<>();
        BloodPressureEntity bloodPressureEntity = DbHelper.getInstance().getBloodPressureByTime(timestamp);
        if (bloodPressureEntity != null) {
            OxygenBean bean = new OxygenBean();
            bean.setTimeStamp(bloodPressureEntity.getTimestamp());
            bean.setValue1(bloodPressureEntity.getSystolic());
            bean.setValue2(bloodPressureEntity.getDiastolic());
            list.add(bean);
        }
        return list;
    }

    /**
     * Only the index that matches type is used. WEEK passes week to getBloodPressureMonthList and
     * MONTH passes month to getBloodPressureWeekList, the same queries that getWeekBeanList and
     * getMonthBeanList use. A null type throws NullPointerException at the switch.
     */
    public static List<BloodPressureEntity> getEntityList(DateTabLayout.EventType type, int day, int week, int year, int month) {
        switch (type) {
            case DAY:
                return DbHelper.getInstance().getBloodPressureDayList(day);
            case WEEK:
                return DbHelper.getInstance().getBloodPressureMonthList(week);
            case MONTH:
                return DbHelper.getInstance().getBloodPressureWeekList(month);
            case YEAR:
                return DbHelper.getInstance().getBloodPressureYearList(year);
            default:
                return null;
        }
    }

    /**
     * One slot per day of month monthIndex. A reading goes to slot getDayOfMonth minus one, so the
     * 3rd lands in slot 2, and an index outside the slots makes list.get throw.
     */
    public static List<OxygenBean> getMonthBeanList(int monthIndex) {
        int dayNum = TimeUtil.getMonthLastDay(monthIndex);
        int[] month = new int[dayNum];

        List<OxygenBean> list = new ArrayList<>();
        for (int i = 0; i < dayNum; i++) {
            OxygenBean bean = new OxygenBean();
            bean.setTimeStamp(TimeUtil.getMonthDayStart(monthIndex, i));
            bean.setValue1(month[i]);
            bean.setValue2(month[i]);
            list.add(bean);
        }

        List<BloodPressureEntity> set = DbHelper.getInstance().getBloodPressureWeekList(monthIndex);
        if (set != null && set.size() > 0) {
            for (int i = 0; i < set.size(); i++) {
                BloodPressureEntity entity = set.get(i);
                int time = TimeUtil.getDayOfMonth(entity.getTimestamp()) - 1;
                OxygenBean bean = list.get(time);
                // The first reading in an empty slot fills both values; after that, systolic keeps
                // the larger value.
                if (bean.getValue1() == 0 && bean.getValue2() == 0) {
                    bean.setValue1(entity.getSystolic());
                    bean.setValue2(entity.getDiastolic());
                } else {
                    if (entity.getSystolic() > bean.getValue1()) {
                        bean.setValue1(entity.getSystolic());
                    }

                    if (entity.getDiastolic() > bean.getValue2()) {
                        bean.setValue2(entity.getDiastolic());
                    }
                }
                list.set(time, bean);
            }
        }

        return list;
    }

    /**
     * With today set to true, only the newest record overall is checked, and it is returned only
     * if it is from today. With false, the newest record overall is returned, whatever its day.
     */
    public static BloodPressureEntity getLatestEntity(boolean today) {
        if (today) {
            BloodPressureEntity entity = DbHelper.getInstance().getLatestBloodPressure();
            if (entity != null && entity.getTimestamp() >= TimeUtil.getTodayStart()) {
                return entity;
            } else {
                return null;
            }
        } else {
            return DbHelper.getInstance().getLatestBloodPressure();
        }
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers cannot add or remove items. The order is
     * systolic text, diastolic text and then timestamp, or "--", "--" and 0L when DbHelper has no
     * reading since today's start.
     */
    public static List<Object> getLatestValues() {
        BloodPressureEntity entity = DbHelper.getInstance().getLatestBloodPressureSince(TimeUtil.getTodayStart());
        if (entity == null) {
            return Arrays.asList("--", "--", 0L);
        }
        return Arrays.asList(String.valueOf(entity.getSystolic()), String.valueOf(entity.getDiastolic()), entity.getTimestamp());
    }

    /**
     * Seven slots, each stamped by getWeekStartWithOffset(weekIndex, i). A reading goes to slot
     * getDayOfWeek minus one, so TimeUtil's weekday numbering has to follow the same order as
     * those offsets.
     */
    public static List<OxygenBean> getWeekBeanList(int weekIndex) {
        List<OxygenBean> list = new ArrayList<>();
        int dayNum = 7;
        int[] week = new int[dayNum];

        for (int i = 0; i < dayNum; i++) {
            OxygenBean bean = new OxygenBean();
            bean.setTimeStamp(TimeUtil.getWeekStartWithOffset(weekIndex, i));
            bean.setValue1(week[i]);
            bean.setValue2(week[i]);
            list.add(bean);
        }

        List<BloodPressureEntity> set = DbHelper.getInstance().getBloodPressureMonthList(weekIndex);
        if (set != null && set.size() > 0) {
            for (int i = 0; i < set.size(); i++) {
                BloodPressureEntity entity = set.get(i);
                int time = TimeUtil.getDayOfWeek(entity.getTimestamp()) - 1;
                OxygenBean bean = list.get(time);
                if (bean.getValue1() == 0 && bean.getValue2() == 0) {
                    bean.setValue1(entity.getSystolic());
                    bean.setValue2(entity.getDiastolic());
                } else {
                    if (entity.getSystolic() > bean.getValue1()) {
                        bean.setValue1(entity.getSystolic());
                    }

                    if (entity.getDiastolic() > bean.getValue2()) {
                        bean.setValue2(entity.getDiastolic());
                    }
                }
                list.set(time, bean);
            }
        }
        return list;
    }

    /**
     * Twelve slots stamped by getYearMonthStart. getMonthOfYear is taken as one-based, so a
     * December reading (12) lands in slot 11.
     */
    public static List<OxygenBean> getYearBeanList(int yearIndex) {
        int monthNum = 12;
        int[] year = new int[monthNum];

        List<OxygenBean> list = new ArrayList<>();
        for (int i = 0; i < year.length; i++) {
            OxygenBean bean = new OxygenBean();
            bean.setTimeStamp(TimeUtil.getYearMonthStart(yearIndex, i));
            bean.setValue1(year[i]);
            bean.setValue2(year[i]);
            list.add(bean);
        }

        List<BloodPressureEntity> set = DbHelper.getInstance().getBloodPressureYearList(yearIndex);
        if (set != null && set.size() > 0) {
            for (int i = 0; i < set.size(); i++) {
                BloodPressureEntity entity = set.get(i);
                int time = TimeUtil.getMonthOfYear(entity.getTimestamp()) - 1;
                OxygenBean bean = list.get(time);
                if (bean.getValue1() == 0 && bean.getValue2() == 0) {
                    bean.setValue1(entity.getSystolic());
                    bean.setValue2(entity.getDiastolic());
                } else {
                    if (entity.getSystolic() > bean.getValue1()) {
                        bean.setValue1(entity.getSystolic());
                    }

                    if (entity.getDiastolic() > bean.getValue2()) {
                        bean.setValue2(entity.getDiastolic());
                    }
                }
                list.set(time, bean);
            }
        }

        return list;
    }
}
