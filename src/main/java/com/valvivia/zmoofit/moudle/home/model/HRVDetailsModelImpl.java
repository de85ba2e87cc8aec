/*
 * Builds the HRV detail for one selected day, week, month or year, from continuous 24-hour HRV
 * records when dataType is 0 or from single HRV measurements otherwise. buildDetail drives the
 * other methods: queryRecords supplies chart rows that toBarModels converts into bar models,
 * loadItems expands the day tab into timed points, and computeStats turns each source into max,
 * min and average. Both sources are summarised on every call, so the detail always carries an HRV
 * range and a single-measurement range. No state is kept between calls; each one queries the Hrv
 * data managers again.
 */
package com.valvivia.zmoofit.moudle.home.model;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.page.HRVItemEntity;
import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.entity.Hrv24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.HrvEntity;
import com.valvivia.zmoofit.db.manager.Hrv24HourDataManager;
import com.valvivia.zmoofit.db.manager.HrvSingleDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds the base class to HrvEntity and OxygenBean; compareByTime, used when sorting day bars, is
 * not defined in this class and so is inherited.
 */
public class HRVDetailsModelImpl extends BaseDetailsModelImpl<HrvEntity, OxygenBean> implements HRVDetailsModel {


    /**
     * dataType 0 reads Hrv24HourDataManager and any other value reads HrvSingleDataManager. The
     * day tab uses getDayValues on the 24-hour side but getDayHourly on the single side. tabIndex
     * 1 is week, 3 is year, and every other value, 2 included, falls to the month query, which
     * receives only monthIndex.
     */
    public List queryRecords(int dataType, int tabIndex, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        if (dataType == 0) {
            switch (tabIndex) {
                case 0:
                    return Hrv24HourDataManager.getDayValues(dayIndex);
                case 1:
                    return Hrv24HourDataManager.getWeeklyValues(weekIndex);
                case 3:
                    return Hrv24HourDataManager.getYearlyValues(yearIndex);
                default:
                    return Hrv24HourDataManager.getMonthlyValues(monthIndex);
            }
        } else {
            switch (tabIndex) {
                case 0:
                    return HrvSingleDataManager.getDayHourly(dayIndex);
                case 1:
                    return HrvSingleDataManager.getWeeklyValues(weekIndex);
                case 3:
                    return HrvSingleDataManager.getYearlyValues(yearIndex);
                default:
                    return HrvSingleDataManager.getMonthlyValues(monthIndex);
            }
        }
    }

    /**
     * Fills the detail in order: bar models, then day items, then both sets of statistics and the
     * two range strings.
     */
    public HRVItemEntity buildDetail(int dataType, int tabIndex, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        HRVItemEntity entity = new HRVItemEntity();
        List records = queryRecords(dataType, tabIndex, dayIndex, weekIndex, monthIndex, yearIndex);
        // The rows must be OxygenBean instances, because toBarModels casts the list to that type
        // before reading them.
        List list = toBarModels(tabIndex, records);
        entity.setModels(list);
        //Items
        List<HRVItemEntity.Item> items = loadItems(dataType, tabIndex, dayIndex, weekIndex, yearIndex, monthIndex);
        // Empty for every tab except the day tab.
        entity.setItems(items);
        //最大最小平均值
        OxygenBean stat = computeStats(0, tabIndex, dayIndex, weekIndex, yearIndex, monthIndex);
        // Both sources are computed regardless of dataType; the max, min and avg fields take one
        // of them, but hrvRange always uses stat and singleTest always uses statSingle.
        OxygenBean statSingle = computeStats(1, tabIndex, dayIndex, weekIndex, yearIndex, monthIndex);
        //判断dataType，可以获取对应的通用的最大，最小，平均值。
        if (dataType == 0) {
            if (stat != null) {
                entity.setMax(stat.getValue1());
                entity.setMin(stat.getValue2());
                entity.setAvg(stat.getValue3());
            } else {
                entity.setMax(0);
                entity.setMin(0);
                entity.setAvg(0);
            }
        } else {
            if (statSingle != null) {
                entity.setMax(statSingle.getValue1());
                entity.setMin(statSingle.getValue2());
                entity.setAvg(statSingle.getValue3());
            } else {
                entity.setMax(0);
                entity.setMin(0);
                entity.setAvg(0);
            }
        }
        //数据范围
        String hrvRange = String.format("%d - %d", stat.getValue2(), stat.getValue1());
        // Shows "min - max", e.g. "35 - 62"; a single value such as "48" when max equals min; and
        // "--" when both are 0.
        String hrv = "--";
        if (stat.getValue1() == stat.getValue2()) {
            if (stat.getValue1() != 0) {
                hrv = String.format("%d", stat.getValue1());
            }
        } else {
            hrv = hrvRange;
        }
        entity.setHrvRange(hrv);
        //数据范围
        String rangeSingle = String.format("%d - %d", statSingle.getValue2(), statSingle.getValue1());
        // The single-measurement range uses the same three cases and is stored as singleTest.
        String hrSingle = "--";
        if (statSingle.getValue1() == statSingle.getValue2()) {
            if (statSingle.getValue1() != 0) {
                hrSingle = String.format("%d", statSingle.getValue1());
            }
        } else {
            hrSingle = rangeSingle;
        }
        entity.setSingleTest(hrSingle);

        return entity;
    }

    /**
     * Each OxygenBean row becomes a bar model with time from its timestamp, segment1 from value1
     * and segment2 from value2. A null or empty list returns an empty result; only tabIndex 0 is
     * reordered with compareByTime.
     */
    public List toBarModels(int tabIndex, List records) {
        List<CustomBarLayout.DataModel> list = new ArrayList<>();
        //转模型
        if (records != null && records.size() > 0) {
            for (OxygenBean item : (List<OxygenBean>) records) {
                CustomBarLayout.DataModel model = new CustomBarLayout.DataModel();
                model.setTime(item.getTimeStamp());
                model.setSegment1(item.getValue1());
                model.setSegment2(item.getValue2());
                list.add(model);
            }
            if (tabIndex == 0) {
                Collections.sort(list, (o1, o2) -> compareByTime(o1, o2));
            }
        }
        return list;
    }

    /**
     * 日视图的数据项
     */
    public List<HRVItemEntity.Item> loadItems(int dataType, int tabIndex, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        // Only tabIndex 0 has a case in either switch, so any other tab returns this list empty.
        List<HRVItemEntity.Item> resList = new ArrayList<>();

        if (dataType == 0) {
            switch (tabIndex) {
                case 0:
                    // Only the first 24-hour record returned for the day is read; its details
                    // string is a bracketed list of comma-separated readings.
                    List<Hrv24HourEntity> rList24 = Hrv24HourDataManager.queryByEventType(DateTabLayout.EventType.DAY, dayIndex, weekIndex, monthIndex, yearIndex);
                    if (rList24 != null && rList24.size() > 0) {
                        Hrv24HourEntity entity24 = rList24.get(0);
                        if (!TextUtils.isEmpty(entity24.getDetails())) {
                            String detailStr = entity24.getDetails();
                            // E.g. "[40,0,52]" becomes "40,0,52" and splits into three entries;
                            // parseInt throws NumberFormatException on any entry that is not a
                            // plain integer, such as " 52" with a leading space.
                            detailStr = detailStr.replace("[", "").replace("]", "");
                            String[] items = detailStr.split(",");
                            for (int i = 0; i < items.length; i++) {
                                int value = Integer.parseInt(items[i]);
                                // Slot i is placed i * 300 after the record's timestamp, so the
                                // example's slots sit at T, T+300 and T+600; the index counts zero
                                // slots too, keeping later points in their own positions.
                                long timeValue = entity24.getTimeStamp() + i * 60 * 5;
                                // Zero slots produce no item, so the example yields 40 at T and 52
                                // at T+600.
                                if (value != 0) {
                                    HRVItemEntity.Item item = new HRVItemEntity.Item();
                                    item.setTimeStamp(timeValue);
                                    item.setValue(value);
                                    resList.add(item);
                                }
                            }
                        }
                    }
                    break;
            }
        } else {
            switch (tabIndex) {
                case 0:
                    // Every single HRV record becomes one item carrying its timestamp and avg,
                    // zero averages included.
                    List<HrvEntity> rSingleList = HrvSingleDataManager.getRecordsForTab(DateTabLayout.EventType.DAY, dayIndex, weekIndex, monthIndex, yearIndex);
                    if (rSingleList != null && rSingleList.size() > 0) {
                        for (HrvEntity item : rSingleList) {
                            HRVItemEntity.Item item1 = new HRVItemEntity.Item();
                            item1.setTimeStamp(item.getTimeStamp());
                            item1.setValue(item.getAvg());
                            resList.add(item1);
                        }
                    }
                    break;
            }
        }
        return resList;
    }

    /**
     * Produces max in value1, min in value2 and the truncated average in value3 over all nonzero
     * readings of the chosen period; type 0 reads 24-hour records, any other type reads single
     * records. Day, week and year tabs map to DAY, WEEK and YEAR, and every other tabIndex to
     * MONTH. If no nonzero reading exists, no setter runs and the returned bean keeps its initial
     * values.
     */
    public OxygenBean computeStats(int type, int tabIndex, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        OxygenBean bean = new OxygenBean();
        if (type == 0) {
            List<Hrv24HourEntity> rList24 = null;
            switch (tabIndex) {
                case 0:
                    rList24 = Hrv24HourDataManager.queryByEventType(DateTabLayout.EventType.DAY, dayIndex, weekIndex, monthIndex, yearIndex);
                    break;
                case 1:
                    rList24 = Hrv24HourDataManager.queryByEventType(DateTabLayout.EventType.WEEK, dayIndex, weekIndex, monthIndex, yearIndex);
                    break;
                case 3:
                    rList24 = Hrv24HourDataManager.queryByEventType(DateTabLayout.EventType.YEAR, dayIndex, weekIndex, monthIndex, yearIndex);
                    break;
                default:
                    rList24 = Hrv24HourDataManager.queryByEventType(DateTabLayout.EventType.MONTH, dayIndex, weekIndex, monthIndex, yearIndex);
                    break;
            }
            if (rList24 != null && rList24.size() > 0) {
                int count = 0;
                int max = 0;
                int min = 0;
                int total = 0;
                // All 24-hour records in the period are parsed, unlike loadItems, which reads only
                // the first; null records and empty details are passed over.
                for (Hrv24HourEntity entity24 : rList24) {
                    //最大，最小，平均
                    if (entity24 != null && !TextUtils.isEmpty(entity24.getDetails())) {
                        String detailStr = entity24.getDetails();
                        detailStr = detailStr.replace("[", "").replace("]", "");
                        String[] items = detailStr.split(",");
                        for (int i = 0; i < items.length; i++) {
                            int value = Integer.parseInt(items[i]);
                            if (value != 0) {
                                // Before the first nonzero reading is added, total is 0, which is
                                // how that reading is chosen to seed both max and min.
                                if (total == 0) {
                                    max = value;
                                    min = max;
                                } else {
                                    if (value > max) {
                                        max = value;
                                    }
                                    if (value < min) {
                                        min = value;
                                    }
                                }
                                total += value;
                                count++;
                            }
                        }
                    }
                }
                if (count > 0) {
                    bean.setValue1(max);
                    bean.setValue2(min);
                    // The average truncates: readings 40, 52 and 45 give total 137, count 3 and
                    // average 45.
                    bean.setValue3(total / count);
                }
            }
        } else {
            List<HrvEntity> rList = null;
            switch (tabIndex) {
                case 0:
                    rList = HrvSingleDataManager.getRecordsForTab(DateTabLayout.EventType.DAY, dayIndex, weekIndex, monthIndex, yearIndex);
                    break;
                case 1:
                    rList = HrvSingleDataManager.getRecordsForTab(DateTabLayout.EventType.WEEK, dayIndex, weekIndex, monthIndex, yearIndex);
                    break;
                case 3:
                    rList = HrvSingleDataManager.getRecordsForTab(DateTabLayout.EventType.YEAR, dayIndex, weekIndex, monthIndex, yearIndex);
                    break;
                default:
                    rList = HrvSingleDataManager.getRecordsForTab(DateTabLayout.EventType.MONTH, dayIndex, weekIndex, monthIndex, yearIndex);
                    break;
            }
            if (rList != null && rList.size() > 0) {
                int count = 0;
                int max = 0;
                int min = 0;
                int total = 0;
                for (HrvEntity entity24 : rList) {
                    //最大，最小，平均
                    if (entity24 != null && entity24.getAvg() != 0) {
                        if (total == 0) {
                            max = entity24.getAvg();
                            min = max;
                        } else {
                            if (entity24.getAvg() > max) {
                                max = entity24.getAvg();
                            }
                            if (entity24.getAvg() < min) {
                                min = entity24.getAvg();
                            }
                        }
                        total += entity24.getAvg();
                        count++;
                    }
                }
                if (count > 0) {
                    bean.setValue1(max);
                    bean.setValue2(min);
                    bean.setValue3(total / count);
                }
            }
        }
        return bean;
    }

}
