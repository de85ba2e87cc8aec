/*
 * Turns stored 24-hour blood pressure records into OxygenBean chart points, with value1 holding
 * systolic and value2 diastolic. getBeanList picks a range by type. The day view expands one
 * record's comma-separated systolic/diastolic pairs into points on a 5-minute grid. The week,
 * month and year views start from zero-filled slots and fold every record into the slot of its
 * calendar day or month, keeping the highest systolic and lowest diastolic. The entity-list
 * methods forward an index to DbHelper, and getLatestData reports today's record as strings plus a
 * timestamp.
 */
package com.valvivia.zmoofit.db.manager;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressure24HourEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 24小时血压数据管理器
 * 处理血压每5分钟采样数据的查询
 */
public class BloodPressure24HourDataManager {

    /**
     * 根据时间段获取血压数据
     *
     * @param type 时间段类型 0:日 1:周 2:月 3:年
     * @param dayIndex 当天索引
     * @param weekIndex 周索引
     * @param monthIndex 月索引
     * @param yearIndex 年索引
     * @return 血压数据列表
     */
    public static List<OxygenBean> getBeanList(int type, int dayIndex, int weekIndex,
                                                    int monthIndex, int yearIndex) {
        // Each range type uses only its own index argument; the others are ignored. Any type
        // outside 0 to 3 returns an empty list rather than null, so callers can iterate the result
        // without a null check.
        switch (type) {
            case 0: // 日
                return getDayData(dayIndex);
            case 1: // 周
                return getWeekData(weekIndex);
            case 2: // 月
                return getMonthData(monthIndex);
            case 3: // 年
                return getYearData(yearIndex);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Returns one point per systolic/diastolic pair in the single record for the day dayIndex days
     * back, looked up by that day's start time. With no record or an empty data string it instead
     * returns 144 zero-valued points on the same 5-minute grid, so a chart still gets its x
     * positions.
     */
    public static List<OxygenBean> getDayData(int dayIndex) {
        List<OxygenBean> list = new ArrayList<>();
        long timestamp = TimeUtil.getDayStartDaysAgo(dayIndex);

        // 查询24小时血压数据
        BloodPressure24HourEntity entity = DbHelper.getInstance().getBloodPressure24HourByTime(timestamp);

        if (entity != null && !TextUtils.isEmpty(entity.getData())) {
            // 解析数据，格式为: [高压1,低压1,高压2,低压2,...]
            String dataStr = entity.getData().trim();

            // 移除可能的中括号
            if (dataStr.startsWith("[") && dataStr.endsWith("]")) {
                // A string is unwrapped only when it has a bracket at both ends. A lone bracket
                // stays in place, which makes the first or last pair fail to parse so that pair is
                // skipped.
                dataStr = dataStr.substring(1, dataStr.length() - 1);
            }

            String[] values = dataStr.split(",");
            // A data string with fewer than two values gives an empty list here, not the
            // zero-filled day built in the else branch. With an odd count, the bound values.length
            // - 1 drops the trailing unpaired value; for example, five values give two pairs.
            if (values.length >= 2) {
                // 解析高压和低压交替的数据
                for (int i = 0; i < values.length - 1; i += 2) {
                    // A pair that fails to parse is left out of the list. Because the time comes
                    // from i rather than from the list size, later pairs still keep their own slot
                    // times and the chart just shows a gap.
                    try {
                        int sys = Integer.parseInt(values[i].trim());
                        int dia = Integer.parseInt(values[i + 1].trim());

                        OxygenBean bean = new OxygenBean();
                        // 不在(0, 255)范围内的值视为无效，记为0
                        bean.setValue1((sys <= 0 || sys >= 255) ? 0 : sys); // 高压
                        bean.setValue2((dia <= 0 || dia >= 255) ? 0 : dia); // 低压

                        // 计算时间戳，每对数据对应一个5分钟间隔
                        int minuteIndex = i / 2;
                        // Worked example: the pair starting at i = 26 has minuteIndex 13, which
                        // gives hour 1 and minute 5, so it is stamped 01:05 of that day.
                        int hour = minuteIndex / 12; // 每小时12个数据点（60分钟/5分钟）
                        int minute = (minuteIndex % 12) * 5; // 每5分钟一个点
                        bean.setTimeStamp(TimeUtil.getTimeDaysAgo(dayIndex, hour, minute));

                        list.add(bean);
                    } catch (NumberFormatException e) {
                        // 忽略无效数据
                    }
                }
            }
        } else {
            // 如果没有数据，生成空的数据点
            for (int i = 0; i < 144; i++) {
                // Slot i uses the same hour i / 12 and minute (i % 12) * 5 as the parsed pairs, so
                // i = 25 is 02:05. Both values are 0, so the points read as empty.
                OxygenBean bean = new OxygenBean();
                int hour = i / 12;
                int minute = (i % 12) * 5;
                bean.setTimeStamp(TimeUtil.getTimeDaysAgo(dayIndex, hour, minute));
                bean.setValue1(0);
                bean.setValue2(0);
                list.add(bean);
            }
        }

        return list;
    }

    /**
     * Forwards dayIndex to DbHelper and returns its records as they are, without parsing their
     * data strings.
     */
    public static List<BloodPressure24HourEntity> getDayEntityList(int dayIndex) {
		return DbHelper.getInstance().getBloodPressure24HourDayList(dayIndex);
    }

    /**
     * Builds seven daily slots for week weekIndex, each stamped by
     * TimeUtil.getWeekStartWithOffset(weekIndex, i) and set to zero, then folds in every record
     * from getWeekEntityList. Each record adds its highest valid systolic and lowest valid
     * diastolic to its weekday's slot. Slots with no usable data stay at 0/0.
     */
    public static List<OxygenBean> getWeekData(int weekIndex) {
        int dayNum = 7;
        List<OxygenBean> list = new ArrayList<>(dayNum);

        
        // 初始化所有天的数据为空
        for (int i = 0; i < dayNum; i++) {
            OxygenBean bean = new OxygenBean();
            bean.setTimeStamp(TimeUtil.getWeekStartWithOffset(weekIndex, i));
            bean.setValue1(0);
            bean.setValue2(0);
            list.add(bean);
        }

        // 获取周内所有数据并填充
        List<BloodPressure24HourEntity> entities = getWeekEntityList(weekIndex);
        // A null or empty record list leaves all seven slots at zero.
        if (entities != null && !entities.isEmpty()) {
            for (BloodPressure24HourEntity entity : entities) {
                if (entity != null && !TextUtils.isEmpty(entity.getData())) {
                    // 获取数据对应的日期在周内的索引
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    // Record timestamps are multiplied by 1000 here, so they are read as seconds.
                    // The weekday is then taken in the device's default time zone, because
                    // Calendar.getInstance() is used.
                    cal.setTimeInMillis(entity.getTimestamp() * 1000L);
                    int dayOfWeek = cal.get(java.util.Calendar.DAY_OF_WEEK);
                    // 周日按8处理
                    if (dayOfWeek == java.util.Calendar.SUNDAY) dayOfWeek = 8;
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. After Sunday
                    // is mapped to 8 and two are subtracted, Monday is index 0 and Sunday is index
                    // 6.
                    int dayIndex = dayOfWeek - 2;
                    
                    // Worked example: a Wednesday record has DAY_OF_WEEK 4, which gives index 2,
                    // so it lands in slot 2.
                    if (dayIndex >= 0 && dayIndex < dayNum) {
                        // 计算该天的最高值和最低值
                        int maxSys = 0;
                        // minDia starts at Integer.MAX_VALUE so the first valid diastolic always
                        // replaces it. maxSys can start at 0 because only systolic values above 0
                        // are counted.
                        int minDia = Integer.MAX_VALUE;
                        String dataStr = entity.getData().trim();
                        if (dataStr.startsWith("[") && dataStr.endsWith("]")) {
                            dataStr = dataStr.substring(1, dataStr.length() - 1);
                        }
                        String[] values = dataStr.split(",");
                        boolean hasValidData = false;
                        for (int i = 0; i < values.length - 1; i += 2) {
                            try {
                                int sys = Integer.parseInt(values[i].trim());
                                int dia = Integer.parseInt(values[i + 1].trim());
                                // A pair is used only when both values lie strictly between 0 and
                                // 255. A pair with one bad side adds nothing, unlike the day view,
                                // which keeps the good side.
                                if (sys > 0 && sys < 255 && dia > 0 && dia < 255) { // 排除无效值
                                    hasValidData = true;
                                    if (sys > maxSys) {
                                        maxSys = sys;
                                    }
                                    if (dia < minDia) {
                                        minDia = dia;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                // 忽略无效数据
                            }
                        }
                        
                        // 确保有有效数据才进行后续操作
                        if (hasValidData && minDia != Integer.MAX_VALUE) {
                            // Several records can fall on the same day, and each is merged into
                            // the slot; records with 140/70 and 130/65 leave it at 140/65. A
                            // record whose pairs are all invalid or unparsable leaves the slot
                            // untouched.
                            OxygenBean bean = list.get(dayIndex);
                            // 如果原值为0，直接设置；否则取更大的高压值和更小的低压值
                            if (bean.getValue1() == 0 && bean.getValue2() == 0) {
                                bean.setValue1(maxSys);
                                bean.setValue2(minDia);
                            } else {
                                if (maxSys > bean.getValue1()) {
                                    bean.setValue1(maxSys);
                                }
                                if (minDia < bean.getValue2() || bean.getValue2() == 0) {
                                    bean.setValue2(minDia);
                                }
                            }
                            list.set(dayIndex, bean);
                        }
                    }
                }
            }
        }
        
        return list;
    }

    /**
     * Returns DbHelper.getBloodPressure24HourMonthList(weekIndex) unchanged. getWeekData places
     * each record by its own weekday, so this query alone decides which records appear in the
     * week.
     */
    public static List<BloodPressure24HourEntity> getWeekEntityList(int weekIndex) {
		return DbHelper.getInstance().getBloodPressure24HourMonthList(weekIndex);
    }

    /**
     * Works like getWeekData, but with one slot per day of month monthIndex. The slot count comes
     * from TimeUtil.getMonthLastDay, and each record is placed by its day of month.
     */
    public static List<OxygenBean> getMonthData(int monthIndex) {
        int dayNum = TimeUtil.getMonthLastDay(monthIndex);
        List<OxygenBean> list = new ArrayList<>(dayNum);

        // 初始化所有天的数据为空
        for (int i = 0; i < dayNum; i++) {
            OxygenBean bean = new OxygenBean();
            // 使用月内日期计算时间戳
            bean.setTimeStamp(TimeUtil.getMonthDayStart(monthIndex, i));
            bean.setValue1(0);
            bean.setValue2(0);
            list.add(bean);
        }

        // 获取月内所有数据并填充
        List<BloodPressure24HourEntity> entities = getMonthEntityList(monthIndex);
        if (entities != null && !entities.isEmpty()) {
            for (BloodPressure24HourEntity entity : entities) {
                if (entity != null && !TextUtils.isEmpty(entity.getData())) {
                    // 获取数据对应的日期在月内的索引
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTimeInMillis(entity.getTimestamp() * 1000L);
                    // DAY_OF_MONTH starts at 1, so a record on the 15th goes to slot 14. A day
                    // number at or above dayNum fails the check below, and that record is skipped.
                    int dayIndex = cal.get(java.util.Calendar.DAY_OF_MONTH) - 1;

                    if (dayIndex >= 0 && dayIndex < dayNum) {
                        // 计算该天的最高值和最低值
                        int maxSys = 0;
                        int minDia = Integer.MAX_VALUE;
                        String dataStr = entity.getData().trim();
                        if (dataStr.startsWith("[") && dataStr.endsWith("]")) {
                            dataStr = dataStr.substring(1, dataStr.length() - 1);
                        }
                        String[] values = dataStr.split(",");
                        boolean hasValidData = false;
                        for (int i = 0; i < values.length - 1; i += 2) {
                            try {
                                int sys = Integer.parseInt(values[i].trim());
                                int dia = Integer.parseInt(values[i + 1].trim());
                                if (sys > 0 && sys < 255 && dia > 0 && dia < 255) { // 排除无效值
                                    hasValidData = true;
                                    if (sys > maxSys) {
                                        maxSys = sys;
                                    }
                                    if (dia < minDia) {
                                        minDia = dia;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                // 忽略无效数据
                            }
                        }

                        // 确保有有效数据才进行后续操作
                        if (hasValidData && minDia != Integer.MAX_VALUE) {
                            // The merge rule matches the week view. A 0/0 slot takes the record's
                            // values outright; otherwise the larger systolic and the smaller
                            // diastolic are kept.
                            OxygenBean bean = list.get(dayIndex);
                            // 如果原值为0，直接设置；否则取更大的高压值和更小的低压值
                            if (bean.getValue1() == 0 && bean.getValue2() == 0) {
                                bean.setValue1(maxSys);
                                bean.setValue2(minDia);
                            } else {
                                if (maxSys > bean.getValue1()) {
                                    bean.setValue1(maxSys);
                                }
                                if (minDia < bean.getValue2() || bean.getValue2() == 0) {
                                    bean.setValue2(minDia);
                                }
                            }
                            list.set(dayIndex, bean);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns DbHelper.getBloodPressure24HourWeekList(monthIndex) unchanged; getMonthData places
     * each record by its day of month.
     */
    public static List<BloodPressure24HourEntity> getMonthEntityList(int monthIndex) {
        return DbHelper.getInstance().getBloodPressure24HourWeekList(monthIndex);
    }

    /**
     * 获取当天的24小时血压数据
     * @return 高压、低压和时间
     */
    public static List<Object> getLatestData() {
        // Looks up only the record stored at today's start and reads its summary systolic and
        // diastolic fields, not its data string.
        long todayStart = TimeUtil.getTodayStart();
        BloodPressure24HourEntity entity = DbHelper.getInstance().getBloodPressure24HourByTime(todayStart);
        List<Object> result = new ArrayList<>();

        // Both summary fields must be non-null, or placeholders are returned. The list always has
        // three items: systolic text, diastolic text and a long timestamp, or "0", "0" and 0L when
        // there is no data.
        if (entity != null && entity.getSystolic() != null && entity.getDiastolic() != null) {
            // 返回高压、低压和最新时间
            result.add(String.valueOf(entity.getSystolic())); // 高压
            result.add(String.valueOf(entity.getDiastolic())); // 低压
            result.add(entity.getTimestamp()); // 最新时间
        } else {
            // 无数据时返回默认值
            result.add("0");
            result.add("0");
            result.add(0L);
        }

        return result;
    }

    /**
     * 获取年血压数据，每月取最高高压和最低低压
     */
    public static List<OxygenBean> getYearData(int yearIndex) {
        // Twelve slots, one per month of year yearIndex, each stamped by
        // TimeUtil.getYearMonthStart and set to zero before records are folded in.
        int monthNum = 12;
        List<OxygenBean> list = new ArrayList<>(monthNum);

        // 初始化所有月的数据为空
        for (int i = 0; i < monthNum; i++) {
            OxygenBean bean = new OxygenBean();
            bean.setTimeStamp(TimeUtil.getYearMonthStart(yearIndex, i));
            bean.setValue1(0);
            bean.setValue2(0);
            list.add(bean);
        }

        // 获取年内所有数据并填充
        List<BloodPressure24HourEntity> entities = getYearEntityList(yearIndex);
        if (entities != null && !entities.isEmpty()) {
            for (BloodPressure24HourEntity entity : entities) {
                if (entity != null && !TextUtils.isEmpty(entity.getData())) {
                    // 获取数据对应的月份索引
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTimeInMillis(entity.getTimestamp() * 1000L);
                    // Calendar.MONTH is zero-based, so a March record gives 2 and maps straight to
                    // slot 2 without subtracting one.
                    int monthIndex = cal.get(java.util.Calendar.MONTH);

                    if (monthIndex >= 0 && monthIndex < monthNum) {
                        // 计算该月的最高值和最低值
                        int maxSys = 0;
                        int minDia = Integer.MAX_VALUE;
                        String dataStr = entity.getData().trim();
                        if (dataStr.startsWith("[") && dataStr.endsWith("]")) {
                            dataStr = dataStr.substring(1, dataStr.length() - 1);
                        }
                        String[] values = dataStr.split(",");
                        boolean hasValidData = false;
                        for (int i = 0; i < values.length - 1; i += 2) {
                            try {
                                int sys = Integer.parseInt(values[i].trim());
                                int dia = Integer.parseInt(values[i + 1].trim());
                                if (sys > 0 && sys < 255 && dia > 0 && dia < 255) { // 排除无效值
                                    hasValidData = true;
                                    if (sys > maxSys) {
                                        maxSys = sys;
                                    }
                                    if (dia < minDia) {
                                        minDia = dia;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                // 忽略无效数据
                            }
                        }

                        // 确保有有效数据才进行后续操作
                        if (hasValidData && minDia != Integer.MAX_VALUE) {
                            // A month collects every record from all of its days, so the slot ends
                            // with the highest systolic and lowest diastolic seen across the whole
                            // month.
                            OxygenBean bean = list.get(monthIndex);
                            // 如果原值为0，直接设置；否则取更大的高压值和更小的低压值
                            if (bean.getValue1() == 0 && bean.getValue2() == 0) {
                                bean.setValue1(maxSys);
                                bean.setValue2(minDia);
                            } else {
                                if (maxSys > bean.getValue1()) {
                                    bean.setValue1(maxSys);
                                }
                                if (minDia < bean.getValue2() || bean.getValue2() == 0) {
                                    bean.setValue2(minDia);
                                }
                            }
                            list.set(monthIndex, bean);
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Returns DbHelper's records for yearIndex unchanged; getYearData places each one by its
     * calendar month.
     */
    public static List<BloodPressure24HourEntity> getYearEntityList(int yearIndex) {
        return DbHelper.getInstance().getBloodPressure24HourYearList(yearIndex);
    }
}
