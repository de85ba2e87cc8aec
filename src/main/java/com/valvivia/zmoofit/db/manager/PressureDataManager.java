/*
 * Turns individual PressureEntity readings, fetched through DbHelper, into PressureBean lists for
 * charts. Each list view first builds zero beans, one per hour, weekday, day of month or month. It
 * then folds each reading's pressure level into the bean for its time, so value1 holds the highest
 * and value2 the lowest level seen there. The other methods pass raw entities straight through or
 * pick today's reading for a single value.
 */
package com.valvivia.zmoofit.db.manager;

import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.bean.page.PressureBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PressureDataManager {

    public static List getAllData() {
        return DbHelper.getInstance().getAllPressure();
    }

    /**
     * Raw readings for the day offset; this is the same query getDayList folds into hourly slots.
     */
    public static List getDayEntities(int day) {
        return DbHelper.getInstance().queryPressureByDay(day);
    }

    /**
     * Twenty-four hourly slots for the day daysAgo before today; readings from
     * queryPressureByDay(daysAgo) go into the slot of their hour.
     */
    public static List getDayList(int daysAgo) {
        List<PressureBean> pressureBeanList = new ArrayList<>();
        int[] month = new int[24];

        for (int i = 0; i < month.length; i++) {
            PressureBean pressureBean = new PressureBean();
            pressureBean.setTimeStamp(TimeUtil.getTimeOfDayDaysAgo(daysAgo, i));
            pressureBean.setValue1(month[i]);
            pressureBean.setValue2(month[i]);
            pressureBeanList.add(pressureBean);
        }

        List<PressureEntity> inRangeList = DbHelper.getInstance().queryPressureByDay(daysAgo);
        if (inRangeList != null && inRangeList.size() > 0) {
            for (int i = 0; i < inRangeList.size(); i++) {
                PressureEntity entity = inRangeList.get(i);
                // getHourOfDay is used directly as the index, so it must lie in 0..23; the other
                // views subtract one from a 1-based field.
                int hour = TimeUtil.getHourOfDay(entity.getTimeStamp());
                PressureBean p = pressureBeanList.get(hour);
                // Both values at 0 mark an untouched slot, so the first reading seeds both. Unlike
                // the 24-hour manager, a reading of 0 is not skipped: in a filled slot it drops
                // value2 to 0, so levels 30 then 0 leave value1 30 and value2 0.
                if (p.getValue1() == 0 && p.getValue2() == 0) {
                    p.setValue1(entity.getPressureLevel());
                    p.setValue2(entity.getPressureLevel());
                } else {
                    // The else-if behaves like the two separate checks of the other views. value1
                    // only rises and value2 only falls from equal seeds, so no level can be both
                    // above one and below the other.
                    if (entity.getPressureLevel() > p.getValue1()) {
                        p.setValue1(entity.getPressureLevel());
                    } else if (entity.getPressureLevel() < p.getValue2()) {
                        p.setValue2(entity.getPressureLevel());
                    }
                }
                pressureBeanList.set(hour, p);
            }
        }

        return pressureBeanList;
    }


    /**
     * Seven weekday slots filled from queryPressureByMonth(daysAgo), indexed by getDayOfWeek minus
     * one.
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

        List<PressureEntity> inRangeList = DbHelper.getInstance().queryPressureByMonth(daysAgo);
        if (inRangeList != null && inRangeList.size() > 0) {
            for (int i = 0; i < inRangeList.size(); i++) {
                PressureEntity entity = inRangeList.get(i);
                int day = TimeUtil.getDayOfWeek(entity.getTimeStamp()) - 1;
                PressureBean p = pressureBeanList.get(day);
                if (p.getValue1() == 0 && p.getValue2() == 0) {
                    p.setValue1(entity.getPressureLevel());
                    p.setValue2(entity.getPressureLevel());
                } else {
                    if (entity.getPressureLevel() > p.getValue1()) {
                        p.setValue1(entity.getPressureLevel());
                    }
                    if (entity.getPressureLevel() < p.getValue2()) {
                        p.setValue2(entity.getPressureLevel());
                    }
                }
                pressureBeanList.set(day, p);
            }
        }

        return pressureBeanList;
    }


    /**
     * One slot per day of the month, sized by getMonthLastDay(weeksAgo) and filled from
     * queryPressureByWeek(weeksAgo) by day of month minus one.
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

        List<PressureEntity> inRangeList = DbHelper.getInstance().queryPressureByWeek(weeksAgo);
        if (inRangeList != null && inRangeList.size() > 0) {
            for (int i = 0; i < inRangeList.size(); i++) {
                PressureEntity entity = inRangeList.get(i);
                int day = TimeUtil.getDayOfMonth(entity.getTimeStamp()) - 1;
                PressureBean p = pressureBeanList.get(day);
                if (p.getValue1() == 0 && p.getValue2() == 0) {
                    p.setValue1(entity.getPressureLevel());
                    p.setValue2(entity.getPressureLevel());
                } else {
                    if (entity.getPressureLevel() > p.getValue1()) {
                        p.setValue1(entity.getPressureLevel());
                    }
                    if (entity.getPressureLevel() < p.getValue2()) {
                        p.setValue2(entity.getPressureLevel());
                    }
                }
                pressureBeanList.set(day, p);
            }
        }

        return pressureBeanList;
    }

    /**
     * Twelve month slots filled from queryPressureByYear(monthsAgo); every reading in a month
     * widens that month's single range.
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

        List<PressureEntity> inRangeList = DbHelper.getInstance().queryPressureByYear(monthsAgo);
        if (inRangeList != null && inRangeList.size() > 0) {
            for (int i = 0; i < inRangeList.size(); i++) {
                PressureEntity entity = inRangeList.get(i);
                int mon = TimeUtil.getMonthOfYear(entity.getTimeStamp()) - 1;
                PressureBean p = pressureBeanList.get(mon);
                if (p.getValue1() == 0 && p.getValue2() == 0) {
                    p.setValue1(entity.getPressureLevel());
                    p.setValue2(entity.getPressureLevel());
                } else {
                    if (entity.getPressureLevel() > p.getValue1()) {
                        p.setValue1(entity.getPressureLevel());
                    }
                    if (entity.getPressureLevel() < p.getValue2()) {
                        p.setValue2(entity.getPressureLevel());
                    }
                }
                pressureBeanList.set(mon, p);
            }
        }

        return pressureBeanList;
    }

    /**
     * With outOfTime true, returns the newest stored reading only if it falls at or after today's
     * start, otherwise null. With false, returns whatever getFirstPressureToday gives for today's
     * start.
     */
    public static PressureEntity getLatestEntity(boolean outOfTime) {
        if (outOfTime) {
            PressureEntity latestEntity = DbHelper.getInstance().getLatestPressure();
            if (latestEntity != null && latestEntity.getTimeStamp() >= TimeUtil.getTodayStart()) {
                return latestEntity;
            } else {
                return null;
            }
        } else {
            return DbHelper.getInstance().getFirstPressureToday(TimeUtil.getTodayStart());
        }

    }

    /**
     * 获取最近测量完成的压力数
     */
    public static List getLatestPressure() {
        // Returns a two-element list: the level as a string with its timestamp from
        // getFirstPressureToday, or "--" with 0L when there is none today.
        PressureEntity pressureEntity = DbHelper.getInstance().getFirstPressureToday(TimeUtil.getTodayStart());
        if (pressureEntity == null) {
            return Arrays.asList("--", 0L);
        }
        return Arrays.asList(String.valueOf(pressureEntity.getPressureLevel()), pressureEntity.getTimeStamp());
    }

    /**
     * Returns raw entities for the selected tab. MONTH passes month to the ByWeek query and WEEK
     * passes week to the ByMonth query, matching getMonthList and getWeekList; any other type
     * gives null.
     */
    public static List getListByType(DateTabLayout.EventType type, int day, int week, int year, int month) {
        switch (type) {
            case DAY:
                return DbHelper.getInstance().queryPressureByDay(day);
            case MONTH:
                return DbHelper.getInstance().queryPressureByWeek(month);
            case YEAR:
                return DbHelper.getInstance().queryPressureByYear(year);
            case WEEK:
                return DbHelper.getInstance().queryPressureByMonth(week);
        }
        return null;
    }

    /**
     * Returns at most one bean: the reading getPressureByTime finds for the timestamp, wrapped in
     * an OxygenBean with its level as value1, or an empty list when there is none.
     */
    public static List getListAtTime(long todayTimestamp) {
        List<OxygenBean> pressureBeanList = new ArrayList<>();
        PressureEntity m = DbHelper.getInstance().getPressureByTime(todayTimestamp);
        if (m != null) {
            OxygenBean bean = new OxygenBean();
            bean.setTimeStamp(m.getTimeStamp());
            bean.setValue1(m.getPressureLevel());
            pressureBeanList.add(bean);
        }
        return pressureBeanList;
    }
}
