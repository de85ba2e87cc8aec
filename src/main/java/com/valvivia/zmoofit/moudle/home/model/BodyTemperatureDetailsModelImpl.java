/*
 * Builds the body temperature detail page data for a day, week, month or year view. buildSummary
 * turns the aggregated beans from queryAllRecords into chart bars via toChartModels. It then uses
 * the raw records from queryRecords for the day view's per-reading list and for max, min and
 * average rounded to one decimal. Type codes are 0 day, 1 week, 2 month and 3 year, with every
 * other code handled as month.
 */
package com.valvivia.zmoofit.moudle.home.model;

import com.valvivia.zmoofit.bean.page.BodyTemperatureBean;
import com.valvivia.zmoofit.bean.page.BodyTemperatureItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.db.manager.BodyTemperatureDataManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 体温详情页模型实现
 *
 */
public class BodyTemperatureDetailsModelImpl extends BaseDetailsModelImpl<BodyTemperatureItemEntity, BodyTemperatureBean> implements BodyTemperatureDetailsModel {

    /**
     * 查询日/周/月/年的数据
     *
     * @param type  类型
     * @param day   日
     * @param week  周
     * @param month 月
     * @param year  年
     * @return List
     */

    public List queryRecords(int type, int day, int week, int month, int year) {
        // Codes other than 0, 1 and 3 fall through to the month query. The manager receives year
        // before month, the reverse of this method's parameters.
        switch (type) {
            case 0: {
                return BodyTemperatureDataManager.queryByEventType(DateTabLayout.EventType.DAY, day, week, year, month);
            }
            case 1: {
                return BodyTemperatureDataManager.queryByEventType(DateTabLayout.EventType.WEEK, day, week, year, month);
            }
            case 3: {
                return BodyTemperatureDataManager.queryByEventType(DateTabLayout.EventType.YEAR, day, week, year,month);
            }
            default: {
                break;
            }
        }
        return BodyTemperatureDataManager.queryByEventType(DateTabLayout.EventType.MONTH, day, week, year, month);
    }


    /**
     * Each code calls a different manager summary keyed by the day, week, year or month alone, and
     * unknown codes use the month summary.
     */
    public List queryAllRecords(int type, int day, int week, int month, int year) {
        switch (type) {
            case 0: {
                return BodyTemperatureDataManager.getHourlySummary(day);
            }
            case 1: {
                return BodyTemperatureDataManager.getWeeklySummary(week);
            }
            case 3: {
                return BodyTemperatureDataManager.getYearlySummary(year);
            }
            default: {
                break;
            }
        }
        return BodyTemperatureDataManager.getMonthlySummary(month);
    }


    public BodyTemperatureItemEntity buildSummary(int type, int day, int week, int month, int year) {
        BodyTemperatureItemEntity entity = new BodyTemperatureItemEntity();
        // Chart models are set even when there are no raw records. In that case no items and no
        // statistics are set on the entity.
        entity.setModels(toChartModels(type, queryAllRecords(type, day, week, month, year)));
        List queryRecords = queryRecords(type, day, week, month, year);
        if (queryRecords != null && queryRecords.size() > 0) {
            float max = 0;
            float min = 0;
            float total = 0;
            float count = 0;
            // Only the day view lists individual readings, and zero temperatures are included in
            // that list.
            if (type == 0) {
                List<BodyTemperatureItemEntity.Item> itemList = new ArrayList<>();
                BodyTemperatureEntity temperatureEntity;
                for (Object obj : queryRecords) {
                    temperatureEntity = (BodyTemperatureEntity) obj;
                    BodyTemperatureItemEntity.Item item = new BodyTemperatureItemEntity.Item();
                    item.setTimeStamp(temperatureEntity.getTimeStamp());
                    item.setValue(temperatureEntity.getTemperature());
                    itemList.add(item);
                }
                entity.setItems(itemList);
            }
            BodyTemperatureEntity record;
            for (Object obj : queryRecords) {
                record = (BodyTemperatureEntity) obj;
                LogUtil.info("itemType = " + type + ",时间 = " + TimeUtil.formatTimestamp(record.getTimeStamp(), "yyyy-MM-dd HH:mm:ss") + ",entity" + ".getValue() = " + record.getTemperature());
                // Zero temperatures are skipped so they neither become the minimum nor dilute the
                // average.
                if (record.getTemperature() == 0) {
                    continue;
                }
                // total is 0 until the first nonzero temperature is added, so that reading seeds
                // both max and min.
                if (total == 0) {
                    max = record.getTemperature();
                    min = record.getTemperature();
                } else {
                    if (record.getTemperature() > max) {
                        max = record.getTemperature();
                    }
                    if (record.getTemperature() < min) {
                        min = record.getTemperature();
                    }
                }
                total += record.getTemperature();
                count++;
            }
            // Rounding is half up to one decimal on the float's exact binary value, so a max of
            // 36.25 becomes 36.3. With only zero readings, count is 0 and nothing is set.
            if (count > 0) {
                entity.setMax(new BigDecimal(max).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
                entity.setMin(new BigDecimal(min).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
                entity.setAvg(new BigDecimal(total / count).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            }
        }
        return entity;
    }


    public List toChartModels(int type, List list) {
        List<CustomBarLayout.DataModel> itemList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Object obj : list) {
                // Each element must be a BodyTemperatureBean, or the cast throws
                // ClassCastException.
                BodyTemperatureBean temperatureBean = (BodyTemperatureBean) obj;
                CustomBarLayout.DataModel dataModel = new CustomBarLayout.DataModel();
                dataModel.setTime(temperatureBean.getTimeStamp());
                dataModel.setSegment1(temperatureBean.getValue1());
                dataModel.setSegment2(temperatureBean.getValue2());
                itemList.add(dataModel);
            }
            // Only the day view is sorted ascending by time through compareByTime. Other views
            // keep the order the manager returned.
            if (type == 0) {
                Collections.sort(itemList, (o1, o2) -> {
                    return compareByTime(o1, o2);
                });
            }
        }
        return itemList;
    }
}
