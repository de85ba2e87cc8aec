/*
 * Turns stored Pressure24HourEntity rows, fetched through DbHelper, into PressureBean lists for
 * charts. Each entity carries a details string of bracketed, comma-separated integer samples. The
 * day views expand one day's entity into one bean per sample, each with a computed timestamp. The
 * week, month and year views first build one zero bean per slot, then fold each entity's samples
 * into the slot for its date through updateRangeFromString, so value1 ends as the largest and
 * value2 as the smallest nonzero sample.
 */
package com.valvivia.zmoofit.db.manager;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.page.PressureBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.Pressure24HourEntity;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Pressure24HourDataManager {


    /**
     * Folds one details string into the bean's range in place and returns the same bean: value1
     * tracks the maximum and value2 the minimum of the nonzero samples. Zeros are skipped, and a
     * bean whose two values are both 0 counts as empty, so the first nonzero sample seeds both.
     * Example: an empty bean with "[0,40,25,60]" ends with value1 60 and value2 25. An empty or
     * null string leaves the bean unchanged.
     */
    public static PressureBean updateRangeFromString(PressureBean pressureBean, String detailString) {
        if (!TextUtils.isEmpty(detailString)) {
            detailString = detailString.replace("[", "");
            detailString = detailString.replace("]", "");
            String[] strs = detailString.split(",");
            for (String str : strs) {
                // Each element must be a bare integer; a space after a comma or any other text
                // makes parseInt throw NumberFormatException, which is not caught here.
                int value = Integer.parseInt(str);
                if (value != 0) {
                    if (pressureBean.getValue1() == 0 && pressureBean.getValue2() == 0) {
                        pressureBean.setValue1(value);
                        pressureBean.setValue2(value);
                    } else {
                        if (value > pressureBean.getValue1()) {
                            pressureBean.setValue1(value);
                        }
                        if (value < pressureBean.getValue2()) {
                            pressureBean.setValue2(value);
                        }
                    }
                }
            }
        }
        return pressureBean;
    }


    /**
     * Builds the sample list for the day daysAgo before today. With a stored, non-empty entity,
     * each bean's value1 is the sample, value2 its index, and its timestamp is the entity's
     * timestamp plus index times the spacing. Without one, it returns 288 placeholder beans so the
     * chart still has a full axis.
     */
    public static List getDayList(int daysAgo) {
        List<PressureBean> pressureBeanList = new ArrayList<>();
        int[] month;
        long todayTimestamp = TimeUtil.getDayStartDaysAgo(daysAgo);
        Pressure24HourEntity pressure24HourEntity = DbHelper.getInstance().getPressure24HourByTime(todayTimestamp);
        if (pressure24HourEntity != null && !TextUtils.isEmpty(pressure24HourEntity.getDetails())) {
            String detailString = pressure24HourEntity.getDetails();
            detailString = detailString.replace("[", "");
            detailString = detailString.replace("]", "");
            String[] split = detailString.split(",");
            // Spacing worked through: 144 samples give 600 per step, 288 give 300 and 432 give
            // 200. Counts of 100 or 200 still give 600, because the count divided by 144 floors to
            // 0 or 1. With 288 samples, index 3 lands 900 after the entity's timestamp.
            month = new int[split.length];
            // interval between samples: 600 divided by the number of 144-sample blocks (at least one)
            long dataCountSpace = 600L / Math.max(1, month.length / 144);
            // month holds only zeros, so this pass creates each bean with value1 0 and value2 set
            // to its index; the next loop then fills in the timestamp and the parsed value.
            for (int i = 0; i < month.length; i++) {
                PressureBean pressureBean = new PressureBean();
                pressureBean.setValue1(month[i]);
                pressureBean.setValue2(i);
                pressureBeanList.add(pressureBean);
            }

            for (int i = 0; i < split.length; i++) {
                PressureBean pressureBean = pressureBeanList.get(i);
                pressureBean.setTimeStamp(pressure24HourEntity.getTimeStamp() + i * dataCountSpace);
                pressureBean.setValue1(Integer.parseInt(split[i]));
                pressureBeanList.set(i, pressureBean);
            }
        } else {
            // 288 slots of 5 minutes each
            month = new int[288];
            for (int i = 0; i < month.length; i++) {
                PressureBean pressureBean = new PressureBean();
                // Slot i maps to hour i / 12 and minute (i % 12) * 5, so i = 25 gives 2:05; value1
                // stays 0 and value2 is the slot index.
                pressureBean.setTimeStamp(TimeUtil.getTimeDaysAgo(daysAgo, i / 12, i % 12 * 5));
                pressureBean.setValue1(month[i]);
                pressureBean.setValue2(i);
                pressureBeanList.add(pressureBean);
            }
        }
        return pressureBeanList;
    }

    /**
     * Returns raw entities for the selected tab rather than beans. MONTH passes month to the
     * ByWeek query and WEEK passes week to the ByMonth query, the same pairing getMonthList and
     * getWeekList use; a type outside these four cases yields null.
     */
    public static List getListByType(DateTabLayout.EventType type, int day, int week, int year, int month) {
        switch (type) {
            case DAY:
                return DbHelper.getInstance().queryPressure24HourByDay(day);
            case MONTH:
                return DbHelper.getInstance().queryPressure24HourByWeek(month);
            case YEAR:
                return DbHelper.getInstance().queryPressure24HourByYear(year);
            case WEEK:
                return DbHelper.getInstance().queryPressure24HourByMonth(week);
        }
        return null;
    }

    /**
     * Same expansion as the stored-data branch of getDayList, but for a caller-supplied day
     * timestamp and with no placeholders: when no entity or no details exist, the list is empty.
     */
    public static List getListByTime(long todayTimestamp) {
        int[] month;
        List<PressureBean> pressureBeanList = new ArrayList<>();//获取历史数据
        Pressure24HourEntity pressure24HourEntity = DbHelper.getInstance().getPressure24HourByTime(todayTimestamp);
        if (pressure24HourEntity != null && !TextUtils.isEmpty(pressure24HourEntity.getDetails())) {
            String detailString = pressure24HourEntity.getDetails();
            detailString = detailString.replace("[", "");
            detailString = detailString.replace("]", "");
            String[] split = detailString.split(",");
            month = new int[split.length];
            long dataCountSpace = 600L / Math.max(1, month.length / 144);
            for (int i = 0; i < month.length; i++) {
                PressureBean pressureBean = new PressureBean();
                pressureBean.setValue1(month[i]);
                pressureBean.setValue2(i);
                pressureBeanList.add(pressureBean);
            }
            for (int i = 0; i < split.length; i++) {
                PressureBean pressureBean = pressureBeanList.get(i);
                pressureBean.setTimeStamp(pressure24HourEntity.getTimeStamp() + i * dataCountSpace);
                pressureBean.setValue1(Integer.parseInt(split[i]));
                pressureBeanList.set(i, pressureBean);
            }
        }
        return pressureBeanList;
    }

    /**
     * Builds seven zero slots whose timestamps come from getWeekStartWithOffset. Every entity from
     * queryPressure24HourByMonth(daysAgo) then merges into the slot of its weekday, so several
     * entities on one weekday widen the same range.
     */
    public static List getWeekList(int daysAgo) {
        int[] month = new int[7];
        List<PressureBean> pressureBeanList = new ArrayList<>();
        for (int i = 0; i < month.length; i++) {
            PressureBean pressureBean = new PressureBean();
            pressureBean.setTimeStamp(TimeUtil.getWeekStartWithOffset(daysAgo, i));
            pressureBean.setValue1(month[i]);
            pressureBean.setValue2(month[i]);
            pressureBeanList.add(pressureBean);
        }

        List<Pressure24HourEntity> inRangeList = DbHelper.getInstance().queryPressure24HourByMonth(daysAgo);
        if (inRangeList != null && inRangeList.size() > 0) {
            for (Pressure24HourEntity entity : inRangeList) {
                // getDayOfWeek is taken as 1-based; a result outside 1..7 would index past the
                // seven slots and throw.
                int day = TimeUtil.getDayOfWeek(entity.getTimeStamp()) - 1;
                PressureBean p = pressureBeanList.get(day);
                PressureBean pb = updateRangeFromString(p, entity.getDetails());
                if (pb != null) {
                    pressureBeanList.set(day, pb);
                }
            }
        }
        return pressureBeanList;
    }


    /**
     * One slot per day of the month, sized by getMonthLastDay(weeksAgo). Entities from
     * queryPressure24HourByWeek(weeksAgo) merge into the slot for their day of month, so an entity
     * on the 5th goes to index 4.
     */
    public static List getMonthList(int weeksAgo) {
        int daysInMonth = TimeUtil.getMonthLastDay(weeksAgo);
        List<PressureBean> pressureBeanList = new ArrayList<>();
        int[] month = new int[daysInMonth];
        for (int i = 0; i < daysInMonth; i++) {
            PressureBean pressureBean = new PressureBean();
            pressureBean.setTimeStamp(TimeUtil.getMonthDayStart(weeksAgo, i));
            pressureBean.setValue1(month[i]);
            pressureBean.setValue2(month[i]);
            pressureBeanList.add(pressureBean);
        }

        List<Pressure24HourEntity> inRangeList = DbHelper.getInstance().queryPressure24HourByWeek(weeksAgo);
        if (inRangeList != null && inRangeList.size() > 0) {
            for (Pressure24HourEntity entity : inRangeList) {
                LogUtil.e(new Object[]{"获取压力月数据 = " + entity.getDetails() + ",getTimeStamp = " + TimeUtil.formatTimestamp(entity.getTimeStamp(), "yyyy-MM-dd HH:mm:ss")});
                int day = TimeUtil.getDayOfMonth(entity.getTimeStamp()) - 1;
                PressureBean p = pressureBeanList.get(day);
                PressureBean pb = updateRangeFromString(p, entity.getDetails());
                if (pb != null) {
                    pressureBeanList.set(day, pb);
                }
            }
        }
        return pressureBeanList;
    }

    /**
     * Twelve slots, one per month from getYearMonthStart. Each entity from
     * queryPressure24HourByYear(monthsAgo) merges into index month-of-year minus one, so all of a
     * month's days collapse into one max/min range.
     */
    public static List getYearList(int monthsAgo) {
        int[] month = new int[12];
        List<PressureBean> pressureBeanList = new ArrayList<>();
        for (int i = 0; i < month.length; i++) {
            PressureBean pressureBean = new PressureBean();
            pressureBean.setTimeStamp(TimeUtil.getYearMonthStart(monthsAgo, i));
            pressureBean.setValue1(month[i]);
            pressureBean.setValue2(month[i]);
            pressureBeanList.add(pressureBean);
        }

        List<Pressure24HourEntity> inRangeList = DbHelper.getInstance().queryPressure24HourByYear(monthsAgo);
        if (inRangeList != null && inRangeList.size() > 0) {
            for (Pressure24HourEntity entity : inRangeList) {
                LogUtil.e(new Object[]{"获取压力年数据 = " + entity.getDetails() + ",getTimeStamp = " + TimeUtil.formatTimestamp(entity.getTimeStamp(), "yyyy-MM-dd HH:mm:ss")});
                int mon = TimeUtil.getMonthOfYear(entity.getTimeStamp()) - 1;
                PressureBean p = pressureBeanList.get(mon);
                PressureBean pb = updateRangeFromString(p, entity.getDetails());
                if (pb != null) {
                    pressureBeanList.set(mon, pb);
                }
            }
        }
        return pressureBeanList;
    }

    /**
     * 获取最近测量完成的压力数
     */
    public static List getLatestPressure() {
        // Only today's entity counts. Returns a two-element list: the average as a string with its
        // timestamp, or "--" with 0L when today has no entity.
        Pressure24HourEntity pressure24HourEntity = DbHelper.getInstance().getPressure24HourByTime(TimeUtil.getTodayStart());
        if (pressure24HourEntity == null) {
            return Arrays.asList("--", 0L);
        }
        return Arrays.asList(String.valueOf(pressure24HourEntity.getAvg()), pressure24HourEntity.getTimeStamp());
    }

}
