/*
 * Reads step records from the DbHelper singleton and shapes them into chart series and summary
 * strings: hourly values for one day, one value per day of a month or week, one per month of a
 * year, and today's goal percentage. Each series builder first fills a zero-valued StepBean with a
 * TimeUtil timestamp for every slot. It then maps each stored entity's timestamp to a slot, so
 * slots without a record stay at zero. When nothing is stored, the summary falls back to
 * placeholder strings chosen by whether HBManager holds a Bluetooth address.
 */
package com.valvivia.zmoofit.db.manager;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.page.StepBean;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StepDataManager {
    public static List<StepEntity> getAllStepEntities() {
        return DbHelper.getInstance().getAllStep();
    }

    public static List<String> getPlaceholderStepStats() {
        // Returns four items to line up with getTodayStepSummary: "0" once a device address is
        // known, "--" otherwise.
        if (HBManager.getInstance().hasBluetoothAddress()) {
            return Arrays.asList("0", "0", "0", "0");
        } else {
            return Arrays.asList("--", "--", "--", "--");
        }
    }

    public static StepEntity getStepEntityByDay(int daysAgo) {
        long dayStart = TimeUtil.getDayStartDaysAgo(daysAgo);
        return DbHelper.getInstance().getStepByTime(dayStart);
    }

    public static List<StepBean> getHourlySteps(int daysAgo) {
        List<StepBean> result = new ArrayList();
        StepEntity entity = DbHelper.getInstance().getStepByTime(TimeUtil.getDayStartDaysAgo(daysAgo));
        int hour;
        // The stored details string is a bracketed comma list with one number per hour, so
        // "[120,0,35]" yields three beans for hours 0 to 2 with values 120, 0 and 35. The bean
        // count follows the string rather than a fixed 24, and each item must be a bare integer or
        // parseInt throws.
        if (entity != null && !TextUtils.isEmpty(entity.getDetails())) {
            String details = entity.getDetails().replace("[", "").replace("]", "");
            String[] values = details.split(",");
            for (hour = 0; hour < values.length; ++hour) {
                StepBean bean = new StepBean();
                bean.setTimeStamp(TimeUtil.getTimeOfDayDaysAgo(daysAgo, hour));
                bean.setValue(Integer.parseInt(values[hour]));
                result.add(bean);
            }
        } else {
            // With no record or empty details, 24 zero-valued hours are returned so the chart
            // still covers a full day.
            int[] emptyValues = new int[24];
            for (hour = 0; hour < emptyValues.length; ++hour) {
                StepBean bean = new StepBean();
                bean.setTimeStamp(TimeUtil.getTimeOfDayDaysAgo(daysAgo, hour));
                bean.setValue(emptyValues[hour]);
                result.add(bean);
            }
        }
        return result;
    }

    public static List<StepEntity> getStepEntitiesByDay(int day) {
        return DbHelper.getInstance().queryStepByWeek(day);
    }

    public static List<StepBean> getDailyStepsOfMonth(int offset) {
        // One slot per day of the month chosen by offset, indexed 0 to dayCount - 1.
        int dayCount = TimeUtil.getMonthLastDay(offset);
        List<StepBean> result = new ArrayList();
        int[] emptyValues = new int[dayCount];
        int index;
        for (index = 0; index < emptyValues.length; ++index) {
            StepBean bean = new StepBean();
            bean.setTimeStamp(TimeUtil.getMonthDayStart(offset, index));
            bean.setValue(emptyValues[index]);
            result.add(bean);
        }
        List<StepEntity> entities = DbHelper.getInstance().queryStepByWeek(offset);
        if (entities != null && entities.size() > 0) {
            for (index = 0; index < entities.size(); ++index) {
                StepEntity entity = entities.get(index);
                // Day of month is 1-based, so an entity dated the 15th lands at index 14. A second
                // entity on the same day overwrites the first rather than adding to it.
                int position = TimeUtil.getDayOfMonth(entity.getTimeStampValue()) - 1;
                StepBean bean = result.get(position);
                bean.setValue(entity.getStepCount());
                result.set(position, bean);
            }
        }
        return result;
    }

    public static int getTodayStepPercent() {
        StepEntity entity = DbHelper.getInstance().getStepByTime(TimeUtil.getTodayStart());
        if (entity == null) {
            return 0;
        } else {
            int stepCount = entity.getStepCount();
            int target = DataManager.getTargetConfig().getStep();
            // Integer division truncates and the result is not capped: 4,321 steps against a
            // target of 8,000 gives 432,100 / 8,000 = 54.
            return stepCount * 100 / target;
        }
    }

    public static List<String> getTodayStepSummary() {
        try {
            StepEntity entity = DbHelper.getInstance().getStepByTime(TimeUtil.getTodayStart());
            if (entity == null) {
                return getPlaceholderStepStats();
            } else {
                String stepCount = String.valueOf(entity.getStepCount());
                String percent = String.valueOf(entity.getStepCount() * 100 / DataManager.getTargetConfig().getStep());
                String stepType = String.valueOf(entity.getStepType());
                // The metric setting picks calories, otherwise distance; the returned order is
                // count, percent, this value, then step type.
                String distanceOrCalories = String.valueOf(DataManager.isMetric() ? entity.getCalories() : entity.getDistance());
                return Arrays.asList(stepCount, percent, distanceOrCalories, stepType);
            }
        } catch (Exception e){
            e.printStackTrace();
            // Any failure while reading or formatting calls deleteStepBefore with today's start,
            // then returns the placeholders.
            DbHelper.getInstance().deleteStepBefore(TimeUtil.getTodayStart());
            return getPlaceholderStepStats();
        }
    }

    public static List<StepEntity> getStepEntitiesByWeek(int offset) {
        return DbHelper.getInstance().queryStepByMonth(offset);
    }

    public static List<StepBean> getWeeklySteps(int offset) {
        List<StepBean> result = new ArrayList();
        int[] emptyValues = new int[7];
        int index;
        for (index = 0; index < emptyValues.length; ++index) {
            StepBean bean = new StepBean();
            // Seven slots, one per day of the week selected by offset.
            bean.setTimeStamp(TimeUtil.getWeekStartWithOffset(offset, index));
            bean.setValue(emptyValues[index]);
            result.add(bean);
        }
        List<StepEntity> entities = DbHelper.getInstance().queryStepByMonth(offset);
        if (entities != null && entities.size() > 0) {
            for (index = 0; index < entities.size(); ++index) {
                StepEntity entity = entities.get(index);
                // getDayOfWeek minus one gives index 0 to 6, and a later entity on the same day
                // overwrites an earlier one.
                int position = TimeUtil.getDayOfWeek(entity.getTimeStampValue()) - 1;
                StepBean bean = result.get(position);
                bean.setValue(entity.getStepCount());
                result.set(position, bean);
            }
        }
        return result;
    }

    public static List<StepEntity> getStepEntitiesByYear(int offset) {
        return DbHelper.getInstance().queryStepByYear(offset);
    }

    public static List<StepBean> getYearlySteps(int offset) {
        List<StepBean> result = new ArrayList();
        int[] emptyValues = new int[12];
        int index;
        for (index = 0; index < emptyValues.length; ++index) {
            StepBean bean = new StepBean();
            bean.setTimeStamp(TimeUtil.getYearMonthStart(offset, index));
            bean.setValue(emptyValues[index]);
            result.add(bean);
        }
        List<StepEntity> entities = DbHelper.getInstance().queryStepByYear(offset);
        if (entities != null && entities.size() > 0) {
            for (index = 0; index < entities.size(); ++index) {
                StepEntity entity = entities.get(index);
                int position = TimeUtil.getMonthOfYear(entity.getTimeStampValue()) - 1;
                StepBean bean = result.get(position);
                // Unlike the week and month series, values accumulate here: entities of 1,000,
                // 2,000 and 500 steps in March give index 2 a total of 3,500.
                bean.setValue(entity.getStepCount() + bean.getValue());
                result.set(position, bean);
            }
        }
        return result;
    }
}
