/*
 * Builds the chart models and the max, min and average summary for one pressure details page,
 * reading either the regular pressure store or the 24-hour store depending on is24Hour.
 * buildPressureItem is the entry point. It gets bar models through loadPressureRecords and
 * toDataModels, then loads the raw entity list for the same period to fill day-view items and the
 * statistics. The flag is read on every call, so setIs24Hour must run before building for the
 * chosen source to apply.
 */
package com.valvivia.zmoofit.moudle.home.model;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.page.PressureBean;
import com.valvivia.zmoofit.bean.page.PressureItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.entity.Pressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;
import com.valvivia.zmoofit.db.manager.Pressure24HourDataManager;
import com.valvivia.zmoofit.db.manager.PressureDataManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PressureDetailsModelImpl extends BaseDetailsModelImpl<PressureItemEntity, PressureBean>
        implements PressureDetailsModel {

    /**
     * Decides which store loadPressureRecords and buildPressureItem read. It defaults to false, so
     * the regular pressure store is used until setIs24Hour(true) is called.
     */
    public boolean is24Hour = false;

    /**
     * Maps the tab index to an event type: 0 day, 1 week, 2 month, 3 year, and any other value
     * falls back to month. Every period argument is passed on, with year placed before month in
     * the manager call.
     */
    public List loadPressureList(int type, int dayOfYear, int weekOfYear, int month, int year) {

        switch (type) {
            case 0:
                return PressureDataManager.getListByType(DateTabLayout.EventType.DAY, dayOfYear, weekOfYear, year, month);
            case 1:
                return PressureDataManager.getListByType(DateTabLayout.EventType.WEEK, dayOfYear, weekOfYear, year, month);
            case 2:
                return PressureDataManager.getListByType(DateTabLayout.EventType.MONTH, dayOfYear, weekOfYear, year, month);
            case 3:
                return PressureDataManager.getListByType(DateTabLayout.EventType.YEAR, dayOfYear, weekOfYear, year, month);
            default:
                return PressureDataManager.getListByType(DateTabLayout.EventType.MONTH, dayOfYear, weekOfYear, year, month);
        }
    }

    /**
     * Only the argument for the chosen period reaches the manager: dayOfYear for 0, weekOfYear for
     * 1, month for 2 and for unknown types, year for 3. toDataModels casts every element to
     * PressureBean, so both stores' lists must hold PressureBean objects or a ClassCastException
     * follows.
     */
    public List loadPressureRecords(int type, int dayOfYear, int weekOfYear, int month, int year) {
        if (is24Hour) {
            switch (type) {
                case 0:
                    return Pressure24HourDataManager.getDayList(dayOfYear);
                case 1:
                    return Pressure24HourDataManager.getWeekList(weekOfYear);
                case 2:
                    return Pressure24HourDataManager.getMonthList(month);
                case 3:
                    return Pressure24HourDataManager.getYearList(year);
                default:
                    return Pressure24HourDataManager.getMonthList(month);
            }
        } else {
            switch (type) {
                case 0:
                    return PressureDataManager.getDayList(dayOfYear);
                case 1:
                    return PressureDataManager.getWeekList(weekOfYear);
                case 2:
                    return PressureDataManager.getMonthList(month);
                case 3:
                    return PressureDataManager.getYearList(year);
                default:
                    return PressureDataManager.getMonthList(month);
            }
        }
    }

    /**
     * Models are always set. Items are set only in day view (type 0). Max, min and avg are set
     * only when the entity list is non-empty and at least one record counts toward the statistics.
     */
    public PressureItemEntity buildPressureItem(int type, int dayOfYear, int weekOfYear, int month, int year) {
        PressureItemEntity pressureItemEntity = new PressureItemEntity();
        List models = loadPressureRecords(type, dayOfYear, weekOfYear, month, year);
        pressureItemEntity.setModels(toDataModels(type, models));
        if (is24Hour) {//开启24压力测量后使用带操作的历史数据
            List<Pressure24HourEntity> list = load24HourList(type, dayOfYear, weekOfYear, month, year);
            if (list != null && list.size() > 0) {
                //当为日视图时显示24小时图表
                if (type == 0) {
                    List<PressureItemEntity.Item> items = new ArrayList<>();
                    for (Pressure24HourEntity entity : list) {
                        if (entity != null && !TextUtils.isEmpty(entity.getDetails())) {
                            // Details are a bracketed, comma-separated list of integers. For
                            // example "[0,12,35]" becomes "0,12,35" and then three pieces. Each
                            // piece must be a plain integer with no spaces, since Integer.parseInt
                            // rejects " 12".
                            String details = entity.getDetails()
                                    .replace("[", "")
                                    .replace("]", "");
                            String hourDetails[] = details.split(",");
                            for (String valueStr : hourDetails) {
                                // Empty pieces, such as the single piece left by "[]" or one after
                                // a trailing comma, are skipped before parsing.
                                if (TextUtils.isEmpty(valueStr))
                                    continue;
                                int value = Integer.parseInt(valueStr);
                                // Non-positive values are dropped. "[0,12,35]" therefore yields
                                // two items, and both carry the record's own timestamp.
                                if (value > 0) {
                                    PressureItemEntity.Item item = new PressureItemEntity.Item();
                                    item.setTimeStamp(entity.getTimeStamp());
                                    item.setValue(value);
                                    items.add(item);
                                }
                            }
                        }
                    }
                    pressureItemEntity.setItems(items);
                }
                // Only records with a positive max are considered. The first such record seeds
                // max and min, and min falls back to max when the record has no positive min.
                int max = 0;
                int min = 0;
                int total = 0;
                int size = 0;
                // Worked example with (max, min, avg) records (80, null, 60), (90, 40, 70) and (0,
                // 0, 0). The first seeds max 80 and min 80, the second raises max to 90 and lowers
                // min to 40, and the third is skipped. The average is (60+70)/2 = 65.
                for (Pressure24HourEntity entity : list) {
                    if (entity.getMax() != null && entity.getMax() > 0) {
                        if (max == 0) {
                            max = entity.getMax();
                            if (entity.getMin() != null && entity.getMin() > 0) {
                                min = entity.getMin();
                            } else {
                                min = entity.getMax();
                            }
                        } else {
                            if (entity.getMax() > max) {
                                max = entity.getMax();
                            }
                            if (entity.getMin() != null && entity.getMin() > 0 && entity.getMin() < min) {
                                min = entity.getMin();
                            }
                        }
                        // A record with a positive max but a null avg still moves max and min, but
                        // it adds nothing to the average's total or count.
                        if (entity.getAvg() != null) {
                            total += entity.getAvg();
                            size += 1;
                        }
                    }
                }
                // If no record with a positive max also has an avg, size stays 0. The statistics
                // stay unset, which also avoids dividing by zero.
                if (size > 0) {
                    pressureItemEntity.setMax(max);
                    pressureItemEntity.setMin(min);
                    // Integer division truncates, so a total of 131 over 2 records gives 65.
                    pressureItemEntity.setAvg(total / size);
                    return pressureItemEntity;
                }
            }
        } else {
            List<PressureEntity> list = loadPressureList(type, dayOfYear, weekOfYear, month, year);
            if (list != null && list.size() > 0) {
                //当为日视图时显示24小时图表
                if (type == 0) {
                    // Every record becomes an item, including those with a zero level. The 24-hour
                    // branch, by contrast, drops non-positive values.
                    List<PressureItemEntity.Item> itemList = new ArrayList<>();
                    for (PressureEntity entity : list) {
                        PressureItemEntity.Item item = new PressureItemEntity.Item();
                        item.setTimeStamp(entity.getTimeStamp());
                        item.setValue(entity.getPressureLevel());
                        itemList.add(item);
                    }
                    pressureItemEntity.setItems(itemList);
                }
                int max = 0;
                int min = 0;
                int total = 0;
                int size = 0;
                for (PressureEntity entity : list) {
                    // Every record is logged at error level before the zero check, so skipped
                    // records are logged too.
                    LogUtil.e("itemType = " + type
                            + ",时间 = " + TimeUtil.formatTimestamp(entity.getTimeStamp(), "yyyy-MM-dd HH:mm:ss")
                            + ",entity.getValue() = " + entity.getPressureLevel());
                    // A zero level is treated as no reading and is excluded from max, min, total
                    // and size.
                    if (entity.getPressureLevel() == 0)
                        continue;

                    // When levels are positive, total is 0 only before the first counted record,
                    // so that record seeds both max and min. For example, levels 0, 30, 50, 20
                    // give max 50, min 20 and avg 100/3 = 33.
                    if (total == 0) {
                        max = entity.getPressureLevel();
                        min = entity.getPressureLevel();
                    } else {
                        if (entity.getPressureLevel() > max) {
                            max = entity.getPressureLevel();
                        }
                        if (entity.getPressureLevel() < min) {
                            min = entity.getPressureLevel();
                        }
                    }
                    total += entity.getPressureLevel();
                    size += 1;
                }

                if (size > 0) {
                    pressureItemEntity.setMax(max);
                    pressureItemEntity.setMin(min);
                    pressureItemEntity.setAvg(total / size);
                }
            }
        }
        return pressureItemEntity;
    }

    /**
     * Each PressureBean becomes one bar at its timestamp, with value1 and value2 as two segments.
     * Only the day view is re-sorted with compareByTime; other views keep the manager's order.
     * Null or empty input gives an empty list.
     */
    public List toDataModels(int type, List models) {
        List<CustomBarLayout.DataModel> list = new ArrayList<>();
        if (models != null && models.size() > 0) {
            for (Object o : models) {
                PressureBean pressureBean = (PressureBean) o;
                CustomBarLayout.DataModel model = new CustomBarLayout.DataModel<>();
                model.setTime(pressureBean.getTimeStamp());
                model.setSegment1(pressureBean.getValue1());
                model.setSegment2(pressureBean.getValue2());
                list.add(model);
            }
            if (type == 0) {
                Collections.sort(list, (o1, o2) -> compareByTime(o1, o2));
            }
        }
        return list;
    }

    /**
     * The event type is taken by position in EventType.values(). Unlike the other loaders there is
     * no month fallback, so type must be a valid index or the array lookup throws.
     */
    public final List load24HourList(int type, int dayOfYear, int weekOfYear, int month, int year) {
        return Pressure24HourDataManager.getListByType(DateTabLayout.EventType.values()[type], dayOfYear, weekOfYear, year, month);
    }

    /**
     * Call this before buildPressureItem, because the flag is read again on every build.
     */
    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }
}
