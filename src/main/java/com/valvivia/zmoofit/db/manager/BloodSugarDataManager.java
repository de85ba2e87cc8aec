/*
 * Builds blood sugar chart points from stored readings, using BloodSugarBean with value1 as the
 * highest and value2 as the lowest reading in each slot. The day, week, month and year methods
 * create zero-valued float slots and fetch that range's readings from DbHelper. Each reading is
 * merged into the slot that TimeUtil picks from its timestamp, and a slot at 0/0 is treated as
 * empty. The other methods forward queries to DbHelper, wrap a single reading in a list, or report
 * the latest reading.
 */
package com.valvivia.zmoofit.db.manager;

import com.valvivia.zmoofit.bean.page.BloodSugarBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BloodSugarDataManager {

    public static List<BloodSugarEntity> getAllEntities() {
        return DbHelper.getInstance().getAllBloodSugar();
    }

    /**
     * 24 hourly slots for the day dayIndex days back, all starting at 0 because the int array is
     * zero-filled.
     */
    public static List<BloodSugarBean> getDayData(int dayIndex) {
        List<BloodSugarBean> list = new ArrayList<>();
        int[] today = new int[24];

        for (int i = 0; i < today.length; i++) {
            BloodSugarBean bean = new BloodSugarBean();
            bean.setTimeStamp(TimeUtil.getTimeOfDayDaysAgo(dayIndex, i));
            bean.setValue1((float) today[i]);
            bean.setValue2((float) today[i]);
            list.add(bean);
        }

        List<BloodSugarEntity> set = DbHelper.getInstance().getBloodSugarDayList(dayIndex);
        if (set != null && set.size() > 0) {
            for (BloodSugarEntity entity : set) {
                int time = TimeUtil.getHourOfDay(entity.getTimestamp()); // 记录所在的小时
                // The hour number is used directly as the list index, so it must lie in 0 to 23 or
                // list.get throws.
                BloodSugarBean bean = list.get(time);
                // After the first fill, value2 never exceeds value1, so a reading cannot be both a
                // new high and a new low, and the else-if chain is enough. Worked example:
                // readings 5.6, then 7.2, then 4.8 leave the slot with a high of 7.2 and a low of
                // 4.8.
                if (bean.getValue1() == 0 && bean.getValue2() == 0) {
                    bean.setValue1(entity.getValue());
                    bean.setValue2(entity.getValue());
                } else if (entity.getValue() > bean.getValue1()) {
                    bean.setValue1(entity.getValue());
                } else if (entity.getValue() < bean.getValue2()) {
                    bean.setValue2(entity.getValue());
                }
                list.set(time, bean);
            }
        }

        return list;
    }

    /**
     * Empty when no reading is found at timestamp. Otherwise it holds one bean whose value1 is the
     * reading; value2 is not set here.
     */
    public static List<BloodSugarBean> getDataAtTime(long timestamp) {
        List<BloodSugarBean> list = new ArrayList<>();
        BloodSugarEntity bloodSugarEntity = DbHelper.getInstance().getBloodSugarByTime(timestamp);
        if (bloodSugarEntity != null) {
            BloodSugarBean bean = new BloodSugarBean();
            bean.setTimeStamp(bloodSugarEntity.getTimestamp());
            bean.setValue1(bloodSugarEntity.getValue());
            list.add(bean);
        }
        return list;
    }

    public static List<BloodSugarEntity> getDayEntities(int dayIndex) {
        return DbHelper.getInstance().getBloodSugarDayList(dayIndex);
    }

    /**
     * Uses the same mapping as the blood pressure version: WEEK queries getBloodSugarMonthList
     * with week, and MONTH queries getBloodSugarWeekList with month. Other values return null, and
     * a null type throws at the switch.
     */
    public static List<BloodSugarEntity> getEntitiesByType(DateTabLayout.EventType type, int day, int week, int year, int month) {
        switch (type) {
            case DAY:
                return DbHelper.getInstance().getBloodSugarDayList(day);
            case WEEK:
                return DbHelper.getInstance().getBloodSugarMonthList(week);
            case MONTH:
                return DbHelper.getInstance().getBloodSugarWeekList(month);
            case YEAR:
                return DbHelper.getInstance().getBloodSugarYearList(year);
            default:
                return null;
        }
    }

    /**
     * One slot per day of month monthIndex, with both the high and the low tracked. A reading on
     * day d goes to slot d - 1, so the 1st goes to slot 0.
     */
    public static List<BloodSugarBean> getMonthData(int monthIndex) {
        List<BloodSugarBean> list = new ArrayList<>();
        int dayNum = TimeUtil.getMonthLastDay(monthIndex);
        int[] month = new int[dayNum];

        for (int i = 0; i < dayNum; i++) {
            BloodSugarBean bean = new BloodSugarBean();
            bean.setTimeStamp(TimeUtil.getMonthDayStart(monthIndex, i));
            bean.setValue1((float) month[i]);
            bean.setValue2((float) month[i]);
            list.add(bean);
        }

        List<BloodSugarEntity> set = DbHelper.getInstance().getBloodSugarWeekList(monthIndex);
        if (set != null && set.size() > 0) {
            for (int i = 0; i < set.size(); i++) {
                BloodSugarEntity entity = set.get(i);
                int time = TimeUtil.getDayOfMonth(entity.getTimestamp()) - 1;
                BloodSugarBean bean = list.get(time);
                // A slot whose only readings so far are 0 still looks empty, so the next reading
                // replaces both of its values outright.
                if (bean.getValue1() == 0 && bean.getValue2() == 0) {
                    bean.setValue1(entity.getValue());
                    bean.setValue2(entity.getValue());
                } else {
                    if (entity.getValue() > bean.getValue1()) {
                        bean.setValue1(entity.getValue());
                    }

                    if (entity.getValue() < bean.getValue2()) {
                        bean.setValue2(entity.getValue());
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
    public static BloodSugarEntity getLatestEntity(boolean today) {
        if (today) {
            BloodSugarEntity entity = DbHelper.getInstance().getLatestBloodSugar();
            if (entity != null && entity.getTimestamp() >= TimeUtil.getTodayStart()) {
                return entity;
            } else {
                return null;
            }
        } else {
            return DbHelper.getInstance().getLatestBloodSugar();
        }
    }

    /**
     * Returns a fixed-size two-item list: the value as text from String.valueOf, then the
     * timestamp. When there is no reading since today's start it returns "--" and 0L instead.
     */
    public static List<Object> getLatestValues() {
        BloodSugarEntity entity = DbHelper.getInstance().getLatestBloodSugarSince(TimeUtil.getTodayStart());
        if (entity == null) {
            return Arrays.asList("--", 0L);
        }
        return Arrays.asList(String.valueOf(entity.getValue()), entity.getTimestamp());
    }

    /**
     * Seven slots stamped from the start of week weekIndex. A reading's getDayOfWeek minus one
     * picks its slot, so the weekday TimeUtil numbers as 1 goes to slot 0.
     */
    public static List<BloodSugarBean> getWeekData(int weekIndex) {
        List<BloodSugarBean> list = new ArrayList<>();
        int dayNum = 7;
        int[] week = new int[dayNum];

        for (int i = 0; i < week.length; i++) {
            BloodSugarBean bean = new BloodSugarBean();
            bean.setTimeStamp(TimeUtil.getWeekStartWithOffset(weekIndex, i));
            bean.setValue1((float) week[i]);
            bean.setValue2((float) week[i]);
            list.add(bean);
        }

        List<BloodSugarEntity> set = DbHelper.getInstance().getBloodSugarMonthList(weekIndex);
        if (set != null && set.size() > 0) {
            for (int i = 0; i < set.size(); i++) {
                BloodSugarEntity entity = set.get(i);
                int time = TimeUtil.getDayOfWeek(entity.getTimestamp()) - 1;
                BloodSugarBean bean = list.get(time);
                if (bean.getValue1() == 0 && bean.getValue2() == 0) {
                    bean.setValue1(entity.getValue());
                    bean.setValue2(entity.getValue());
                } else {
                    if (entity.getValue() > bean.getValue1()) {
                        bean.setValue1(entity.getValue());
                    }

                    if (entity.getValue() < bean.getValue2()) {
                        bean.setValue2(entity.getValue());
                    }
                }
                list.set(time, bean);
            }
        }

        return list;
    }

    /**
     * Twelve monthly slots. getMonthOfYear is taken as one-based, so a January reading lands in
     * slot 0 and a December reading in slot 11.
     */
    public static List<BloodSugarBean> getYearData(int yearIndex) {
        List<BloodSugarBean> list = new ArrayList<>();
        int monthNum = 12;
        int[] year = new int[monthNum];

        for (int i = 0; i < year.length; i++) {
            BloodSugarBean bean = new BloodSugarBean();
            bean.setTimeStamp(TimeUtil.getYearMonthStart(yearIndex, i));
            bean.setValue1((float) year[i]);
            bean.setValue2((float) year[i]);
            list.add(bean);
        }

        List<BloodSugarEntity> set = DbHelper.getInstance().getBloodSugarYearList(yearIndex);
        if (set != null && set.size() > 0) {
            for (int i = 0; i < set.size(); i++) {
                BloodSugarEntity entity = set.get(i);
                int time = TimeUtil.getMonthOfYear(entity.getTimestamp()) - 1;
                BloodSugarBean bean = list.get(time);
                if (bean.getValue1() == 0 && bean.getValue2() == 0) {
                    bean.setValue1(entity.getValue());
                    bean.setValue2(entity.getValue());
                } else {
                    if (entity.getValue() > bean.getValue1()) {
                        bean.setValue1(entity.getValue());
                    }

                    if (entity.getValue() < bean.getValue2()) {
                        bean.setValue2(entity.getValue());
                    }
                }
                list.set(time, bean);
            }
        }
        return list;
    }
}
