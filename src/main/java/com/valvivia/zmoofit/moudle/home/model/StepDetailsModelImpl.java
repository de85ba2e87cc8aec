/*
 * Builds the step chart and summary for one details page. buildStepItem starts from the configured
 * step target and loads StepBean points for the bars through loadStepList and toStepDataModels. It
 * then reads StepEntity records for the same period to fill the summary. Day view copies one day's
 * record; the other views add up the days that have steps and average the step count over them.
 */
package com.valvivia.zmoofit.moudle.home.model;

import com.valvivia.zmoofit.bean.page.StepBean;
import com.valvivia.zmoofit.bean.page.StepItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.db.manager.StepDataManager;

import java.util.ArrayList;
import java.util.List;

public class StepDetailsModelImpl extends BaseDetailsModelImpl<StepItemEntity, StepBean> implements StepDetailsModel {

    /**
     * 获取计步数据列表
     *
     * @param type        选择类型
     * @param dayOfYear   查询哪天的（一年中的某天）
     * @param weekOfYear  查询哪周的（一年中的某周）
     * @param month       查询哪个月的
     * @param year        查询哪年的
     */
    public List<StepBean> loadStepList(int type, int dayOfYear, int weekOfYear, int month, int year) {
        // Day view charts hourly steps, week view weekly steps, month view the daily steps of the
        // month, and year view yearly steps. Any other type falls back to the month list.
        List<StepBean> list = null;
        switch (type) {
            case 0:
                list = StepDataManager.getHourlySteps(dayOfYear);
                break;
            case 1:
                list = StepDataManager.getWeeklySteps(weekOfYear);
                break;
            case 2:
                list = StepDataManager.getDailyStepsOfMonth(month);
                break;
            case 3:
                list = StepDataManager.getYearlySteps(year);
                break;
            default:
                list = StepDataManager.getDailyStepsOfMonth(month);
        }
        return list;
    }

    /**
     * 构建模拟列表里面item项的数据
     *
     * @param type        选择的选项卡
     * @param dayOfYear   查询哪天的（一年中的某天）
     * @param weekOfYear  查询哪周的（一年中的某周）
     * @param month       查询哪个月的
     * @param year        查询哪年的
     */
    public StepItemEntity buildStepItem(int type, int dayOfYear, int weekOfYear, int month, int year) {
        StepItemEntity stepItemEntity = new StepItemEntity();
        // The configured target is set first, and day view may replace it below.
        stepItemEntity.setTarget(getStepTarget());
        List<StepBean> list = loadStepList(type, dayOfYear, weekOfYear, month, year);
        stepItemEntity.setModels(toStepDataModels(list));

        // entities stays null for day view and for unknown types. The accumulation below therefore
        // runs only for types 1 to 3.
        List<StepEntity> entities = null;
        switch (type) {
            case 0:
                StepEntity entity = StepDataManager.getStepEntityByDay(dayOfYear);
                if (entity != null) {
                    stepItemEntity.setDistance(entity.getCalories());
                    stepItemEntity.setDistanceMi(entity.getDistance());
                    stepItemEntity.setCalorie(entity.getStepType());
                    stepItemEntity.setTotal(entity.getStepCount());
                    // In day view the average equals the day's own step count.
                    stepItemEntity.setAvg(entity.getStepCount());
                    // Only a positive result from parseMaxValue replaces the configured target.
                    int cot = parseMaxValue(entity.getDetails());
                    if (cot>0){
                        stepItemEntity.setTarget(cot);
                    }
                }
                break;
            case 1:
                entities = StepDataManager.getStepEntitiesByWeek(weekOfYear);
                break;
            case 2:
                entities = StepDataManager.getStepEntitiesByDay(month);
                break;
            case 3:
                entities = StepDataManager.getStepEntitiesByYear(year);
                break;
            default:
        }
        if (entities != null&&entities.size()>0) {
            int realSize = 0;
            // Records with zero steps are skipped completely: none of their fields are added, and
            // they do not count toward the average. For example, counts 8000, 0 and 6000 give a
            // total of 14000 over 2 records.
            for (StepEntity stepEntity : entities) {
                if (stepEntity.getStepCount()==0) continue;
                stepItemEntity.setDistance(stepItemEntity.getDistance() + stepEntity.getCalories());
                stepItemEntity.setDistanceMi(stepItemEntity.getDistanceMi() + stepEntity.getDistance());
                stepItemEntity.setCalorie(stepItemEntity.getCalorie() + stepEntity.getStepType());
                stepItemEntity.setTotal(stepItemEntity.getTotal() + stepEntity.getStepCount());
                realSize++;
            }
            if (realSize > 0){
                // Integer division truncates, so a total of 14001 over 2 records gives an average
                // of 7000.
                stepItemEntity.setAvg(stepItemEntity.getTotal()/realSize);
            }
        }
        return stepItemEntity;
    }

    /**
     * 将数据源的计步数据存储的实体类转化成图表用的实体类
     *
     * @param data 计步数据列表
     */
    public List<CustomBarLayout.DataModel> toStepDataModels(List<StepBean> data) {
        // Each StepBean becomes one bar with its value as segment1 at its timestamp, in the input
        // order. Null or empty input gives an empty list.
        List<CustomBarLayout.DataModel> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (StepBean bean : data) {
                CustomBarLayout.DataModel model = new CustomBarLayout.DataModel<>();
                model.setSegment1(bean.getValue());
                model.setTime(bean.getTimeStamp());
                list.add(model);
            }
        }
        return list;
    }

    /**
     * 获取计步的目标步数
     */
    public int getStepTarget() {
        // The target is read from the config on every call rather than stored on the model.
        return DataManager.getTargetConfig().getStep();
    }
}
