/*
 * Builds blood-oxygen chart data from single timestamped readings fetched through the DbHelper
 * singleton. Day, week, month and year views each build a fixed list of zero-valued OxygenBean
 * slots. They then map every reading to a slot by its hour, weekday, day of month or month,
 * keeping the slot's maximum in value1 and minimum in value2. Other methods pass queries through
 * or pick today's latest or first reading for a summary display. All methods are static and share
 * no state.
 */
package com.valvivia.zmoofit.db.manager;

import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloodOxygenDataManager {
    public static List getAllEntities() {
        return DbHelper.getInstance().getAllBloodOxygen();
    }

    /**
     * Returns 24 hourly slots for the day dayOffset days back; each reading lands on the slot for
     * its hour of day, which must be 0 to 23 or list.get throws.
     */
    public static List getDailyData(int dayOffset) {
        List list = new ArrayList<>();
        //开始填充数据点
        int[] datas = new int[24];
        // 首先设置数据点

        for (int i = 0; i < datas.length; i++) {
            OxygenBean point = new OxygenBean();
            point.setTimeStamp(TimeUtil.getTimeOfDayDaysAgo(dayOffset, i));
            point.setValue1(datas[i]);
            point.setValue2(datas[i]);
            list.add(point);
        }

        List<BloodOxygenEntity> entities = DbHelper.getInstance().queryBloodOxygenByDay(dayOffset);
        if (entities != null && entities.size() > 0) {
            for (BloodOxygenEntity entity : entities) {
                // 查找OxygenBean中对应的点
                int hour = TimeUtil.getHourOfDay(entity.getTimeStamp());
                OxygenBean point = (OxygenBean) list.get(hour);
                // 设置OxygenBean中对应的点的值
                if (point.getValue2() == 0 && point.getValue1() == 0) {
                    point.setValue1(entity.getValue());
                    point.setValue2(entity.getValue());
                } else {
                    if (entity.getValue() > point.getValue1()) {
                        point.setValue1(entity.getValue());//max
                    } else if (entity.getValue() < point.getValue2()) {
                        point.setValue2(entity.getValue());//min
                    }
                }
                list.set(hour, point);
            }
        }

        return list;
    }

    // 根据时间点获取
    public static List getLatestByTime(long timestamp) {
        // Returns at most one point, with the reading found for timestamp in value1 only; an empty
        // list means no reading.
        List list = new ArrayList<>();
        BloodOxygenEntity entity = DbHelper.getInstance().getBloodOxygenByTime(timestamp);
        if (entity != null) {
            OxygenBean point = new OxygenBean();
            point.setTimeStamp(entity.getTimeStamp());
            point.setValue1(entity.getValue());
            list.add(point);
        }
        return list;
    }

    public static List getDayEntities(int dayOffset) {
        return DbHelper.getInstance().queryBloodOxygenByDay(dayOffset);
    }

    public static List getDataForEventType(DateTabLayout.EventType eventType, int todayOffset, int weekOffset, int yearOffset,
                                           int monthOffset) {
        // WEEK queries through queryBloodOxygenByMonth and MONTH through queryBloodOxygenByWeek,
        // matching getWeeklyData and getMonthlyData.
        switch (eventType) {
            case DAY:
                return DbHelper.getInstance().queryBloodOxygenByDay(todayOffset);
            case WEEK:
                return DbHelper.getInstance().queryBloodOxygenByMonth(weekOffset);
            case MONTH:
                return DbHelper.getInstance().queryBloodOxygenByWeek(monthOffset);
            case YEAR:
                return DbHelper.getInstance().queryBloodOxygenByYear(yearOffset);
        }
        // Unlike BloodOxygen24HourDataManager, an unmatched constant gives null, so callers must
        // check for it.
        return null;
    }

    //获取最近一个月数据
    public static List getMonthlyData(int dayOffset) {
        // One slot per day of the month at dayOffset; each reading widens the slot at its day of
        // month minus 1, and that index is not range-checked before list.get, so readings must
        // fall within the month's day count.
        List list = new ArrayList<>();
        int days = TimeUtil.getMonthLastDay(dayOffset);
        int[] datas = new int[days];// 显示这个月的全部天数

        // 首先设置数据点
        for (int i = 0; i < datas.length; i++) {
            OxygenBean point = new OxygenBean();
            point.setTimeStamp(TimeUtil.getMonthDayStart(dayOffset, i));
            point.setValue1(datas[i]);
            point.setValue2(datas[i]);
            list.add(point);
        }

        List<BloodOxygenEntity> entities = DbHelper.getInstance().queryBloodOxygenByWeek(dayOffset);//按照月来查询
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                BloodOxygenEntity entity = entities.get(i);
                // 查找OxygenBean中对应的点
                int dateIndex = TimeUtil.getDayOfMonth(entity.getTimeStamp()) - 1;
                OxygenBean point = (OxygenBean) list.get(dateIndex);
                // 设置OxygenBean中对应的点的值
                if (point.getValue1() == 0 && point.getValue2() == 0) {
                    point.setValue1(entity.getValue());
                    point.setValue2(entity.getValue());
                } else {
                    if (entity.getValue() > point.getValue1()) {
                        point.setValue1(entity.getValue());
                    }
                    if (entity.getValue() < point.getValue2()) {
                        point.setValue2(entity.getValue());
                    }
                }
                list.set(dateIndex, point);
            }
        }

        return list;
    }

    /**
     * With all true, takes the newest stored reading and returns it only if it is dated at or
     * after today's start, otherwise null; with all false, returns whatever
     * getFirstBloodOxygenToday finds for today.
     */
    public static BloodOxygenEntity getLatestEntity(boolean all) {
        if (all) {
            BloodOxygenEntity entity = DbHelper.getInstance().getLatestBloodOxygen();
            if (entity != null && entity.getTimeStamp() >= TimeUtil.getTodayStart()) {//今天
                return entity;
            }
        } else {
            return DbHelper.getInstance().getFirstBloodOxygenToday(TimeUtil.getTodayStart());
        }
        return null;
    }


    /**
     * Returns a fixed-size two-element list: today's first reading as text and its timestamp, or
     * "--" and 0L when today has none.
     */
    public static List getLatestValue() {
        BloodOxygenEntity entity = DbHelper.getInstance().getFirstBloodOxygenToday(TimeUtil.getTodayStart());
        if (null == entity) return Arrays.asList("--", 0L);
        return Arrays.asList(String.valueOf(entity.getValue()), entity.getTimeStamp());
    }


    /**
     * 每个偏移量对应一周内的数据==A list including 7 days
     *
     * @param offset offset of week
     */
    public static List getWeeklyData(int offset) {
        // Seven slots from the week start at offset, each widened by readings at getDayOfWeek
        // minus 1; that index is not range-checked.
        List list = new ArrayList<>();
        int days = 7;// 显示一周的数量
        int[] datas = new int[days];
        // 首先设置数据点
        for (int i = 0; i < datas.length; i++) {
            OxygenBean point = new OxygenBean();
            point.setTimeStamp(TimeUtil.getWeekStartWithOffset(offset, i));
            point.setValue1(datas[i]);
            point.setValue2(datas[i]);
            list.add(point);
        }

        List<BloodOxygenEntity> entities = DbHelper.getInstance().queryBloodOxygenByMonth(offset);
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                BloodOxygenEntity entity = entities.get(i);
                // 查找OxygenBean中对应的点
                int dateIndex = TimeUtil.getDayOfWeek(entity.getTimeStamp()) - 1;
                OxygenBean point = (OxygenBean) list.get(dateIndex);
                // 设置OxygenBean中对应的点的值
                if (point.getValue1() == 0 && point.getValue2() == 0) {
                    point.setValue1(entity.getValue());
                    point.setValue2(entity.getValue());
                } else {
                    if (entity.getValue() > point.getValue1()) {
                        point.setValue1(entity.getValue());
                    }
                    if (entity.getValue() < point.getValue2()) {
                        point.setValue2(entity.getValue());
                    }
                }
                list.set(dateIndex, point);
            }
        }
        return list;
    }

    /**
     * 每个偏移量对应一年内的数据==A list including 12 months
     *
     * @param offset offset of year
     */
    public static List getYearlyData(int offset) {
        // Twelve month slots for the year at offset; a reading in month 3 widens index 2, keeping
        // each month's maximum in value1 and minimum in value2.
        List list = new ArrayList<>();
        int months = 12;
        int[] datas = new int[months];
        // 首先设置数据点
        for (int i = 0; i < datas.length; i++) {
            OxygenBean point = new OxygenBean();
            point.setTimeStamp(TimeUtil.getYearMonthStart(offset, i));
            point.setValue1(datas[i]);
            point.setValue2(datas[i]);
            list.add(point);
        }

        List<BloodOxygenEntity> entities = DbHelper.getInstance().queryBloodOxygenByYear(offset);
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                BloodOxygenEntity entity = entities.get(i);
                int dateIndex = TimeUtil.getMonthOfYear(entity.getTimeStamp()) - 1;
                OxygenBean point = (OxygenBean) list.get(dateIndex);
                if (point.getValue1() == 0 && point.getValue2() == 0) {
                    point.setValue1(entity.getValue());
                    point.setValue2(entity.getValue());
                } else {
                    if (entity.getValue() > point.getValue1()) {
                        point.setValue1(entity.getValue());
                    }
                    if (entity.getValue() < point.getValue2()) {
                        point.setValue2(entity.getValue());
                    }
                }

                list.set(dateIndex, point);
            }
        }
        return list;
    }
}
