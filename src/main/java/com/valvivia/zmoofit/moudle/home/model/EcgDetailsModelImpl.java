/*
 * Builds ECG detail data for a day, week, month or year: chart bar models from EcgDataManager bean
 * lists, plus a per-record list and max, min and average from stored EcgEntity rows.
 * buildEcgItemEntity calls loadEcgRawList and convertToDataModels for the chart, then
 * loadEcgRecords for the list and statistics. Item type 0 is day, 1 week, 3 year and any other
 * value month. Nothing is kept between calls.
 */
package com.valvivia.zmoofit.moudle.home.model;

import com.valvivia.zmoofit.bean.page.EcgBean;
import com.valvivia.zmoofit.bean.page.EcgItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;
import com.valvivia.zmoofit.db.manager.EcgDataManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EcgDetailsModelImpl extends BaseDetailsModelImpl<EcgItemEntity, EcgBean> implements EcgDetailsModel {

    /**
     * 根据图表类型和对应的timeIndex计算出时间范围，获取列表数据
     */
    public List loadEcgRecords(int itemType, int timeIndex, int dayIndex, int monthIndex, int yearIndex) {
        // Only the EventType changes between branches; the indexes always go in the order
        // timeIndex, dayIndex, yearIndex, monthIndex.
        if (itemType == 0) {
            return EcgDataManager.getEntityList(DateTabLayout.EventType.DAY, timeIndex, dayIndex, yearIndex, monthIndex);
        } else if (itemType == 1) {
            return EcgDataManager.getEntityList(DateTabLayout.EventType.WEEK, timeIndex, dayIndex, yearIndex, monthIndex);
        } else if (itemType == 3) {
            return EcgDataManager.getEntityList(DateTabLayout.EventType.YEAR, timeIndex, dayIndex, yearIndex, monthIndex);
        } else {
            return EcgDataManager.getEntityList(DateTabLayout.EventType.MONTH, timeIndex, dayIndex, yearIndex, monthIndex);
        }
    }

    /**
     * 根据图表类型获取图表数据列表
     */
    public List loadEcgRawList(int itemType, int timeIndex, int dayIndex, int monthIndex, int yearIndex) {
        // Each chart type reads one index: day uses timeIndex, week uses dayIndex, year uses
        // yearIndex, and every other type uses monthIndex.
        if (itemType == 0) {
            return EcgDataManager.getDayBeanList(timeIndex);
        } else if (itemType == 1) {
            return EcgDataManager.getWeekBeanList(dayIndex);
        } else if (itemType == 3) {
            return EcgDataManager.getYearBeanList(yearIndex);
        } else {
            return EcgDataManager.getMonthBeanList(monthIndex);
        }
    }

    /**
     * 设置最大值、最小值、平均值
     *
     * @param itemType  日、周、月、年（0、1、2、3）
     * @param timeIndex 对应日期的索引
     * @param dayIndex  星期
     * @param monthIndex 月份索引
     * @param yearIndex 年份
     */
    public EcgItemEntity buildEcgItemEntity(int itemType, int timeIndex, int dayIndex, int monthIndex, int yearIndex) {
        EcgItemEntity itemEntity = new EcgItemEntity();
        // 构建图表数据列表
        List models = convertToDataModels(itemType, loadEcgRawList(itemType, timeIndex, dayIndex, monthIndex, yearIndex));
        itemEntity.setModels(models);
        List list = loadEcgRecords(itemType, timeIndex, dayIndex, monthIndex, yearIndex);
        if (list != null && list.size() > 0) {
            // 当日数据，需要处理成列表数据
            if (itemType == 0) {
                List<EcgItemEntity.Item> items = new ArrayList<>();
                for (EcgEntity item : ((List<EcgEntity>) list)) {
                    EcgItemEntity.Item item1 = new EcgItemEntity.Item();
                    item1.setTimeStamp(item.getTimeStamp());
                    item1.setValue(item.getValue());
                    items.add(item1);
                }
                itemEntity.setItems(items);
            }
            // 最大值
            int max = 0;
            // 最小值
            int min = 0;
            // 有效值之和
            int avg = 0;
            // 有效值个数
            int num = 0;
            for (EcgEntity item : ((List<EcgEntity>) list)) {
                LogUtil.e("itemType = " + itemType + ",时间 = " + TimeUtil.formatTime(item.getTimeStamp(), "yyyy-MM-dd HH:mm:ss") + ",entity.getValue() = " + item.getValue());
                if (item.getValue() == 0) {
                    continue;
                }
                // The running sum marks the first counted value: while it is 0, the current value
                // seeds both max and min.
                if (avg == 0) {
                    max = item.getValue();
                    min = item.getValue();
                } else {
                    if (item.getValue() > max) {
                        max = item.getValue();
                    }
                    if (item.getValue() < min) {
                        min = item.getValue();
                    }
                }
                avg += item.getValue();
                num += 1;
            }
            // With no non-zero record, max, min and average stay unset. Otherwise the average is
            // an integer division, so 70 and 71 give 141 / 2 = 70.
            if (num > 0) {
                itemEntity.setMax(max);
                itemEntity.setMin(min);
                itemEntity.setAvg(avg / num);
            }
        }
        return itemEntity;
    }

    /**
     * 标准化图表数据
     */
    public List convertToDataModels(int itemType, List beans) {
        final List<CustomBarLayout.DataModel<Integer>> models = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            // Each element is cast to EcgBean, and its two values become the bar's two segments;
            // only the day chart is sorted by time below.
            for (EcgBean oxygenBean : ((List<EcgBean>) beans)) {
                CustomBarLayout.DataModel<Integer> rateDataModel = new CustomBarLayout.DataModel<>();
                rateDataModel.setTime(oxygenBean.getTimeStamp());
                rateDataModel.setSegment1(oxygenBean.getValue1());
                rateDataModel.setSegment2(oxygenBean.getValue2());
                models.add(rateDataModel);
            }
            // 日数据需要排序
            if (itemType == 0) {
                Collections.sort(models, (v1, v2) -> compareByTime(v1, v2));
            }
        }
        return models;
    }

}
