/*
 * Builds the sleep chart and duration summary for one details page. buildSleepItem loads SleepBean
 * records for the chosen period, turns them into bar models with toSleepDataModels, and adds the
 * sleep target from the target config. In day view it also copies the total, deep, light, awake
 * and small-sleep durations from that day's record. In day view the day record is fetched twice:
 * once inside loadSleepList and again for the summary.
 */
package com.valvivia.zmoofit.moudle.home.model;

import com.valvivia.zmoofit.bean.SleepBean;
import com.valvivia.zmoofit.bean.page.SleepItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.manager.SleepDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SleepDetailsModelImpl extends BaseDetailsModelImpl<SleepItemEntity, SleepBean> implements SleepDetailsModel {

    public SleepItemEntity buildSleepItem(int model, int dayOfYear, int weekOfYear, int month, int year) {
        SleepItemEntity sleepItemEntity = new SleepItemEntity();
        List<SleepBean> list = loadSleepList(model, dayOfYear, weekOfYear, month, year);
        List<CustomBarLayout.DataModel> models = toSleepDataModels(model, list);
        sleepItemEntity.setModels(models);
        // The target is read from DataManager.getTargetConfig() on every build.
        sleepItemEntity.setTarget(DataManager.getTargetConfig().getSleep());
        //只有日视图才需要设置具体睡眠质量大小
        if(model==0) {
            // Only dayOfYear is used here. A null day record leaves all durations unset while the
            // models are still filled.
            SleepBean bean = SleepDataManager.getDayData(dayOfYear);
            if (bean!=null){
                sleepItemEntity.setTotal(bean.getTotalTime());
                sleepItemEntity.setDeep(bean.getDeepTime());
                sleepItemEntity.setLight(bean.getLightTime());
                sleepItemEntity.setAwake(bean.getAwakeTime());
                sleepItemEntity.setSmall(bean.getSmallSleepTime());
            }
        }
        return sleepItemEntity;
    }

    /**
     * 根据类型加载数据
     *
     * @param type        0：日 1：周 2：月 3：年
     */
    public List<SleepBean> loadSleepList(int type, int dayOfYear, int weekOfYear, int month, int year) {
        // In day view, and for any unknown type, the list wraps the single day record. If
        // getDayData returns null, the list holds one null element rather than being empty, and
        // toSleepDataModels guards against that.
        List<SleepBean> list = null;
        switch (type) {
            case 0:
                //这里默认返回当天的数据
                list = Arrays.asList(SleepDataManager.getDayData(dayOfYear));
                break;
            case 1:
                list = SleepDataManager.getWeekList(weekOfYear);
                break;
            case 2:
                list = SleepDataManager.getMonthList(month);
                break;
            case 3:
                list = SleepDataManager.getYearList(year);
                break;
            default:
                list = Arrays.asList(SleepDataManager.getDayData(dayOfYear));
        }
        return list;
    }

    /**
     * 根据时间单位转为图表数据
     *
     * @param type   0：日 1：周 2：月 3：年
     */
    public List<CustomBarLayout.DataModel> toSleepDataModels(int type, List models) {
        List<CustomBarLayout.DataModel> list = new ArrayList<>();
        if (models != null && models.size() > 0) {
            //日视图按每段睡眠转换
            if (type == 0) {
                SleepBean bean = (SleepBean) models.get(0);
                if (bean != null && bean.getSleepItems() != null && bean.getSleepItems().size() > 0) {
                    // The first bar starts at timeStamp + 60 * startTime. Each item's total is
                    // also multiplied by 60 before being added. For example, startTime 1380 with
                    // item totals 30 and 90 puts the bars at T+82800 and T+84600.
                    long startTime = bean.getTimeStamp()+60L*bean.getStartTime();
                    int i = 0;
                    for (SleepBean.SleepItem item : bean.getSleepItems()) {
                        CustomBarLayout.DataModel model=new CustomBarLayout.DataModel<>();
                        // Each bar starts where the previous item ends. The order of getSleepItems
                        // therefore sets the timeline, and the bars are contiguous.
                        if (i!=0){
                            startTime = startTime + 60L * bean.getSleepItems().get(i-1).getTotal();
                        }
                        model.setTime(startTime);
                        i++;
                        model.setSegment1(item.getTotal());//时长
                        model.setSegment2(item.getStatus());//睡眠或清醒类型
                        model.setSegment3(bean.getStartTime());//开始时间
                        model.setSegment4(bean.getEndTime());//结束时间
                        list.add(model);
                    }
                }
            } else {
                // In week, month and year views, each SleepBean becomes one bar at its timestamp,
                // carrying five duration segments: total, deep, light, awake and small sleep.
                for (Object o : models) {
                    SleepBean bean = (SleepBean) o;
                    CustomBarLayout.DataModel model = new CustomBarLayout.DataModel<>();
                    model.setTime(bean.getTimeStamp());
                    model.setSegment1(bean.getTotalTime());//总时长
                    model.setSegment2(bean.getDeepTime());//深睡时长
                    model.setSegment3(bean.getLightTime());//浅睡时长
                    model.setSegment4(bean.getAwakeTime());//清醒时长
                    model.setSegment5(bean.getSmallSleepTime());//小睡时长
                    list.add(model);
                }
            }
        }
        return list;
    }
}
