/*
 * Builds the blood sugar detail page data for a day, week, month or year view. buildSummary fills
 * the chart bars from the aggregated beans of queryAllRecords via toChartModels. It then reads the
 * raw records of queryRecords to list each reading for the day view and to compute max, min and
 * average rounded to one decimal. Type codes are 0 day, 1 week, 2 month and 3 year, and every
 * other code is treated as month.
 */
package com.valvivia.zmoofit.moudle.home.model;

import com.valvivia.zmoofit.bean.page.BloodSugarBean;
import com.valvivia.zmoofit.bean.page.BloodSugarItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.db.manager.BloodSugarDataManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 血糖详情页模型实现
 *
 */
public class BloodSugarDetailsModelImpl extends BaseDetailsModelImpl<BloodSugarItemEntity, BloodSugarBean> implements BloodSugarDetailsModel {
    /**
     * The manager receives year before month, the reverse of this method's parameter order.
     */
    public List queryRecords(int type, int day, int week, int month, int year) {
        switch (type) {
            case 0: {
                return BloodSugarDataManager.getEntitiesByType(DateTabLayout.EventType.DAY, day, week, year, month);
            }
            case 1: {
                return BloodSugarDataManager.getEntitiesByType(DateTabLayout.EventType.WEEK, day, week, year, month);
            }
            case 3: {
                return BloodSugarDataManager.getEntitiesByType(DateTabLayout.EventType.YEAR, day, week, year, month);
            }
            default: {
                break;
            }
        }
        return BloodSugarDataManager.getEntitiesByType(DateTabLayout.EventType.MONTH, day, week, year, month);
    }


    /**
     * Each code calls a different manager query keyed by the day, week, year or month alone, and
     * unknown codes use the month query.
     */
    public List queryAllRecords(int type, int day, int week, int month, int year) {
        switch (type) {
            case 0: {
                return BloodSugarDataManager.getDayData(day);
            }
            case 1: {
                return BloodSugarDataManager.getWeekData(week);
            }
            case 3: {
                return BloodSugarDataManager.getYearData(year);
            }
            default: {
                break;
            }
        }
        return BloodSugarDataManager.getMonthData(month);
    }


    /**
     * Chart models are set whether or not raw records exist. With no records, no items and no max,
     * min or average are set on the entity.
     */
    public BloodSugarItemEntity buildSummary(int type, int day, int week, int month, int year) {
        BloodSugarItemEntity entity = new BloodSugarItemEntity();
        entity.setModels(toChartModels(type, queryAllRecords(type, day, week, month, year)));
        List queryRecords = queryRecords(type, day, week, month, year);
        if (queryRecords != null && queryRecords.size() > 0) {
            float max = 0;
            float min = 0;
            float total = 0;
            float count = 0;
            // Only the day view gets a per-reading list, and that list keeps the zero readings
            // that the statistics below skip.
            if (type == 0) {
                List<BloodSugarItemEntity.Item> itemList = new ArrayList<>();
                BloodSugarEntity record;
                for (Object obj : queryRecords) {
                    record = (BloodSugarEntity) obj;
                    BloodSugarItemEntity.Item item = new BloodSugarItemEntity.Item();
                    item.setTimeStamp(record.getTimeStamp());
                    item.setValue(record.getGlucose());
                    itemList.add(item);
                }
                entity.setItems(itemList);
            }
            BloodSugarEntity record;
            for (Object obj : queryRecords) {
                record = (BloodSugarEntity) obj;
                LogUtil.info("itemType = " + type + ",时间 = " + TimeUtil.formatTimestamp(record.getTimeStamp(), "yyyy-MM-dd HH:mm:ss") + ",entity" + ".getValue() = " + record.getGlucose());
                // Zero readings are skipped so they neither pull down the minimum nor count toward
                // the average.
                if (record.getGlucose() == 0) {
                    continue;
                }
                // total is 0 only until the first nonzero reading is added, so that reading seeds
                // both max and min.
                if (total == 0) {
                    max = record.getGlucose();
                    min = record.getGlucose();
                } else {
                    if (record.getGlucose() > max) {
                        max = record.getGlucose();
                    }
                    if (record.getGlucose() < min) {
                        min = record.getGlucose();
                    }
                }
                total += record.getGlucose();
                count++;
            }
            // If every reading was zero, count stays 0 and the statistics are left unset. Rounding
            // is half up to one decimal on the float's exact binary value, so a max of 7.25
            // becomes 7.3.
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
                // Each element must be a BloodSugarBean, or the cast throws ClassCastException.
                BloodSugarBean bloodSugarEntity = (BloodSugarBean) obj;
                CustomBarLayout.DataModel dataModel = new CustomBarLayout.DataModel();
                dataModel.setTime(bloodSugarEntity.getTimeStamp());
                dataModel.setSegment1(bloodSugarEntity.getValue1());
                dataModel.setSegment2(bloodSugarEntity.getValue2());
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
