/*
 * Builds the blood oxygen detail page data for a day, week, month or year view, using either the
 * BloodOxygen24HourDataManager queries or the BloodOxygenDataManager queries. The is24Hour flag
 * chooses the source for both the chart query and the summary query, so it must be set before
 * buildSummary is called. buildSummary converts the chart beans with toChartModels. It then
 * derives per-reading items for the day view and integer max, min and average from the raw
 * records.
 */
package com.valvivia.zmoofit.moudle.home.model;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.page.BloodOxygenItemEntity;
import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygen24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.db.manager.BloodOxygen24HourDataManager;
import com.valvivia.zmoofit.db.manager.BloodOxygenDataManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 血氧详情页模型实现
 *
 */
public class BoDetailsModelImpl extends BaseDetailsModelImpl<BloodOxygenItemEntity, OxygenBean> implements BoDetailsModel {

    /**
     * Defaults to false, so the BloodOxygenDataManager queries are used until setIs24Hour(true) is
     * called. The field is public and can also be written directly.
     */
    public boolean is24Hour = false;


    /**
     * This uses only BloodOxygenDataManager, and the manager takes year before month. Codes other
     * than 0, 1 and 3 query the month.
     */
    public List queryRecords(int type, int day, int week, int month, int year) {
        switch (type) {
            case 0: {
                return BloodOxygenDataManager.getDataForEventType(DateTabLayout.EventType.DAY, day, week, year, month);
            }
            case 1: {
                return BloodOxygenDataManager.getDataForEventType(DateTabLayout.EventType.WEEK, day, week, year, month);
            }
            case 3: {
                return BloodOxygenDataManager.getDataForEventType(DateTabLayout.EventType.YEAR, day, week, year, month);
            }
            default: {
                break;
            }
        }
        return BloodOxygenDataManager.getDataForEventType(DateTabLayout.EventType.MONTH, day, week, year, month);
    }


    /**
     * Both branches map 0 to day, 1 to week, 3 to year and anything else to month.
     */
    public List queryAllRecords(int type, int day, int week, int month, int year) {
        if (is24Hour) {
            switch (type) {
                case 0: {
                    return BloodOxygen24HourDataManager.getDailyPoints(day);
                }
                case 1: {
                    return BloodOxygen24HourDataManager.getWeeklyData(week);
                }
                case 3: {
                    return BloodOxygen24HourDataManager.getYearlyData(year);
                }
                default: {
                    break;
                }
            }
            return BloodOxygen24HourDataManager.getMonthlyData(month);
        } else {
            switch (type) {
                case 0: {
                    return BloodOxygenDataManager.getDailyData(day);
                }
                case 1: {
                    return BloodOxygenDataManager.getWeeklyData(week);
                }
                case 3: {
                    return BloodOxygenDataManager.getYearlyData(year);
                }
                default: {
                    break;
                }
            }
            return BloodOxygenDataManager.getMonthlyData(month);
        }
    }

    public final List query24HourRecords(int type, int day, int week, int month, int year) {
        // Unlike the switches, this indexes EventType by declaration order, so it relies on that
        // order matching the type codes. A type outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        DateTabLayout.EventType eventType = DateTabLayout.EventType.values()[type];
        return BloodOxygen24HourDataManager.getDataForEventType(eventType, day, week, year, month);
    }


    public BloodOxygenItemEntity buildSummary(int type, int day, int week, int month, int year) {
        BloodOxygenItemEntity entity = new BloodOxygenItemEntity();
        entity.setModels(toChartModels(type, queryAllRecords(type, day, week, month, year)));
        if (is24Hour) {
            List queryRecords = query24HourRecords(type, day, week, month, year);
            if (queryRecords != null && queryRecords.size() > 0) {
                int min = 0;
                int max = 0;
                int total = 0;
                int count = 0;
                if (type == 0) {
                    List<BloodOxygenItemEntity.Item> itemList = new ArrayList<>();
                    for (Object obj : queryRecords) {
                        BloodOxygen24HourEntity record = (BloodOxygen24HourEntity) obj;
                        // Each 24-hour record holds its readings as a bracketed comma list.
                        // Records that are null or have empty details are skipped.
                        if (record == null || TextUtils.isEmpty(record.getDetails())) {
                            continue;
                        }
                        String replace = record.getDetails().replace("[", "").replace("]", "");
                        String[] split = replace.split(",");
                        // Every positive value becomes its own item stamped with the record's
                        // timestamp, so a record with "[95,0,97]" adds two items that share one
                        // time.
                        for (int i = 0; i < split.length; i++) {
                            int val = Integer.parseInt(split[i]);
                            if (val > 0) {
                                BloodOxygenItemEntity.Item item = new BloodOxygenItemEntity.Item();
                                item.setTimeStamp(record.getTimeStamp());
                                item.setValue(val);
                                itemList.add(item);
                            }
                        }
                    }
                    entity.setItems(itemList);
                }
                BloodOxygen24HourEntity record;
                for (Object obj : queryRecords) {
                    record = (BloodOxygen24HourEntity) obj;
                    // Records whose max is null or not positive are ignored entirely, including
                    // their min and avg.
                    if (record.getMax() != null && record.getMax() > 0) {
                        // max is 0 only before the first qualifying record, which seeds max and
                        // min.
                        if (max == 0) {
                            max = record.getMax();
                            // A missing or non-positive min falls back to the record's positive
                            // max, so the seeded min is never 0.
                            min = (record.getMin() != null && record.getMin() > 0) ? record.getMin() : record.getMax();
                        } else {
                            if (record.getMax() > max) {
                                max = record.getMax();
                            }
                            if (record.getMin() != null && record.getMin() > 0 && record.getMin() < min) {
                                min = record.getMin();
                            }
                        }
                        // The average is the mean of the per-record averages, not of individual
                        // readings. Only records with a non-null avg are counted.
                        if (record.getAvg() != null) {
                            total += record.getAvg();
                            count++;
                        }
                    }
                }
                // Integer division truncates, so records averaging 95 and 96 give 191 / 2 = 95. If
                // no qualifying record had an avg, max and min are left unset as well.
                if (count > 0) {
                    entity.setMax(max);
                    entity.setMin(min);
                    entity.setAvg(total / count);
                }
            }
        } else {
            List queryRecords = queryRecords(type, day, week, month, year);
            if (queryRecords != null && queryRecords.size() > 0) {
                int min = 0;
                int max = 0;
                int total = 0;
                int count = 0;
                // As in the 24-hour branch, only the day view gets a per-reading item list, and
                // zero values are kept in it.
                if (type == 0) {
                    List<BloodOxygenItemEntity.Item> itemList = new ArrayList<>();
                    BloodOxygenEntity record;
                    for (Object obj : queryRecords) {
                        record = (BloodOxygenEntity) obj;
                        BloodOxygenItemEntity.Item item = new BloodOxygenItemEntity.Item();
                        item.setTimeStamp(record.getTimeStamp());
                        item.setValue(record.getValue());
                        itemList.add(item);
                    }
                    entity.setItems(itemList);
                }
                for (Object obj : queryRecords) {
                    BloodOxygenEntity record = (BloodOxygenEntity) obj;
                    LogUtil.info("itemType = " + type + ",时间 = " + TimeUtil.formatTimestamp(record.getTimeStamp(), "yyyy-MM-dd HH:mm:ss") + ",entity.getValue() = " + record.getValue());
                    // Zero values are skipped for the statistics. total is 0 only until the first
                    // nonzero value is added, and that value seeds max and min.
                    if (record.getValue() == 0) {
                        continue;
                    }
                    if (total == 0) {
                        max = record.getValue();
                        min = record.getValue();
                    } else {
                        if (record.getValue() > max) {
                            max = record.getValue();
                        }
                        if (record.getValue() < min) {
                            min = record.getValue();
                        }
                    }
                    total += record.getValue();
                    count++;
                }
                // The average truncates: values 97, 0 and 98 give a total of 195 over a count of
                // 2, so avg is 97. With only zero values, nothing is set.
                if (count > 0) {
                    entity.setMax(max);
                    entity.setMin(min);
                    entity.setAvg(total / count);
                }
            }
        }

        return entity;
    }


    public List toChartModels(int type, List list) {
        List<CustomBarLayout.DataModel> itemList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Object object : list) {
                // Each element must be an OxygenBean, or the cast throws ClassCastException.
                OxygenBean bloodOxygenEntity = (OxygenBean) object;
                CustomBarLayout.DataModel dataModel = new CustomBarLayout.DataModel();
                dataModel.setTime(bloodOxygenEntity.getTimeStamp());
                dataModel.setSegment1(bloodOxygenEntity.getValue1());
                dataModel.setSegment2(bloodOxygenEntity.getValue2());
                itemList.add(dataModel);
            }
            // Only the day view is re-sorted ascending by time. Other views keep the manager's
            // order.
            if (type == 0) {
                Collections.sort(itemList, (o1, o2) -> compareByTime(o1, o2));
            }
        }
        return itemList;
    }


    /**
     * Affects only later calls to queryAllRecords and buildSummary. Entities built earlier are not
     * changed.
     */
    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }
}
