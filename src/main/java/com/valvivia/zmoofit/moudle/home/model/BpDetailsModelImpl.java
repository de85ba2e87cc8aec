/*
 * Builds the blood-pressure detail data for one day, week, month or year. It produces chart bar
 * models, a point list and the max, min and average systolic and diastolic values.
 * buildBpItemEntity drives everything: it loads chart beans through loadBpRawList and turns them
 * into models with convertToDataModels, then reads either 24-hour records or standard records and
 * fills the items and statistics. The twentyFourHourMode flag is the only shared state; both
 * loadBpRawList and buildBpItemEntity read it, so it must be set before a build. In the loaders,
 * chart type 0 is day, 1 week, 3 year and any other value means month.
 */
package com.valvivia.zmoofit.moudle.home.model;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.page.BloodPressureItemEntity;
import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.db.manager.BloodPressure24HourDataManager;
import com.valvivia.zmoofit.db.manager.BloodPressureDataManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 血压详情页 Model 层：
 * 继承 BaseDetailsModelImpl，提供血压（普通模式 + 24小时模式）的数据加载业务逻辑。
 * 数据来源：[血压 DB 记录, 24h 详情 DB 记录]
 */
public class BpDetailsModelImpl extends BaseDetailsModelImpl<BloodPressureItemEntity, OxygenBean>
        implements BpDetailsModel {

    /**
     * 是否使用 24 小时血压模式。
     * true = 从 BloodPressure24HourEntity 读取
     * false = 从 BloodPressureEntity 读取
     */
    public boolean twentyFourHourMode = false;

    // ─────────────────────────────────────────────────────────────
    //  血压数据加载：根据日期范围从 DB 拉取原始记录
    // ─────────────────────────────────────────────────────────────

    /**
     * 根据图表类型（日/周/月/年）和对应时间索引，从血压数据表查询记录列表。
     * 数据流转：[DB → List<BloodPressureEntity>]
     */
    public List loadBpRecords(int chartType, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        // Only the EventType changes between branches. The indexes are passed as day, week, year,
        // month, which puts year before month, unlike this method's own parameter order.
        if (chartType == 0) {
            return BloodPressureDataManager.getEntityList(DateTabLayout.EventType.DAY, dayIndex, weekIndex, yearIndex, monthIndex);
        } else if (chartType == 1) {
            return BloodPressureDataManager.getEntityList(DateTabLayout.EventType.WEEK, dayIndex, weekIndex, yearIndex, monthIndex);
        } else if (chartType == 3) {
            return BloodPressureDataManager.getEntityList(DateTabLayout.EventType.YEAR, dayIndex, weekIndex, yearIndex, monthIndex);
        } else {
            // Chart type 2 and any value outside 0 to 3 both query the month range.
            return BloodPressureDataManager.getEntityList(DateTabLayout.EventType.MONTH, dayIndex, weekIndex, yearIndex, monthIndex);
        }
    }

    /** 根据图表类型返回对应日期范围的血压图表数据列表 */
    public List loadBpRawList(int chartType, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        // In 24-hour mode every index goes to the 24-hour manager, which picks the range from
        // chartType itself, and the standard-table branches below are never reached.
        if (twentyFourHourMode) {
            return BloodPressure24HourDataManager.getBeanList(chartType, dayIndex, weekIndex, monthIndex, yearIndex);
        }
        if (chartType != 0) {
            // Each chart type reads only its own index: week uses weekIndex, year uses yearIndex, and every
            // other nonzero type uses monthIndex.
            return chartType != 1 ? chartType != 3 ? BloodPressureDataManager.getMonthBeanList(monthIndex) : BloodPressureDataManager.getYearBeanList(yearIndex) : BloodPressureDataManager.getWeekBeanList(weekIndex);
        } else {
            // The day chart reads only dayIndex; the other indexes are ignored.
            return BloodPressureDataManager.getDayBeanList(dayIndex);
        }
    }

    /**
     * Returns the 24-hour records for the chosen range. For the day type it returns a
     * single-element list when the exact lookup succeeds, otherwise the day-range result or an
     * empty list, never null. Week, month and year results are passed through as the manager
     * returns them and may be null.
     */
    public List load24HourBpList(int chartType, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        if (chartType == 0) {
            // 按日，先按时间戳查询
            long timeStamp = TimeUtil.getDayStartDaysAgo(dayIndex);
            // The exact lookup is keyed on the start of the day that lies dayIndex days back.
            BloodPressure24HourEntity entity = DbHelper.getInstance().getBloodPressure24HourByTime(timeStamp);
            if (entity != null) {
                List<BloodPressure24HourEntity> list = new ArrayList<>();
                list.add(entity);
                LogUtil.logWithTag("BpDetailsModelImpl", "getBloodPressure24HourBeanList - 按时间戳获取成功, timeStamp: " + timeStamp);
                return list;
            } else {
                // 如果按时间戳查询失败，回退到按天范围查询
                List<BloodPressure24HourEntity> list = BloodPressure24HourDataManager.getDayEntityList(dayIndex);
                // The size is guarded here because the day-range query may return null.
                LogUtil.logWithTag("BpDetailsModelImpl", "getBloodPressure24HourBeanList - 按时间戳获取失败，按天范围查询, dayIndex: " + dayIndex + ", timeStamp: " + timeStamp + ", list size: " + (list != null ? list.size() : 0));
                // A null day-range result becomes an empty list, so day-type callers always
                // receive a list.
                return list != null ? list : new ArrayList<>();
            }
        } else if (chartType == 1) {
            return BloodPressure24HourDataManager.getWeekEntityList(weekIndex);
        } else if (chartType == 3) {
            return BloodPressure24HourDataManager.getYearEntityList(yearIndex);
        } else {
            return BloodPressure24HourDataManager.getMonthEntityList(monthIndex);
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  核心数据构建：组装 BloodPressureItemEntity
    // ─────────────────────────────────────────────────────────────

    /**
     * 构建血压详情展示数据实体。
     * 数据来源：
     *   普通模式：[List<BloodPressureEntity>]
     *   24h 模式：[List<BloodPressure24HourEntity>]
     *
     * 两种模式的处理：
     *   普通模式：使用 models（CustomBarLayout 图表数据）+ 日图表构建 items + 计算最大/最小/平均 sbp、dbp
     *   24h 模式：从 details 字符串中解析血压值（格式："[sbp,dbp,sbp,dbp,...]"，
     *             每两个值为一组配对），构建 items + 统计值
     *
     * @param chartType  图表类型（日、周、月、年：0、1、2、3）
     * @param dayIndex    日索引
     * @param weekIndex   周索引
     * @param monthIndex  月索引
     * @param yearIndex   年索引
     * @return 血压详情展示实体
     */
    public BloodPressureItemEntity buildBpItemEntity(int chartType, int dayIndex, int weekIndex, int monthIndex, int yearIndex) {
        // The entity is returned even when nothing is found. In that case models may be empty,
        // items stay unset and the statistic setters are never called.
        BloodPressureItemEntity itemEntity = new BloodPressureItemEntity();

        // ===== CustomBarLayout 数据模型 =====
        List models = convertToDataModels(chartType, loadBpRawList(chartType, dayIndex, weekIndex, monthIndex, yearIndex));
        itemEntity.setModels(models);

        if (twentyFourHourMode) {
            // ===== 24h 模式：从 24h DB 记录解析 =====
            List<BloodPressure24HourEntity> list24h = load24HourBpList(chartType, dayIndex, weekIndex, monthIndex, yearIndex);
            // A null or empty 24-hour list leaves items and all statistics unset.
            if (list24h != null && list24h.size() > 0) {
                int maxSbp = 0;
                int minSbp = 0;
                int avgSbpSum = 0;
                int maxDbp = 0;
                int minDbp = 0;
                int avgDbpSum = 0;
                int count = 0;

                // Items are built only for chart types 0 to 3; any other value sets no items,
                // although the statistics loop below still runs.
                if (chartType == 0) {
                    // 日图表：每个点按其序号换算为当天的时、分（每 5 分钟一个点）
                    List<BloodPressureItemEntity.Item> items = new ArrayList<>();
                    for (BloodPressure24HourEntity entity : list24h) {
                        if (entity != null && !TextUtils.isEmpty(entity.getDetails())) {
                            // Brackets are removed only when both are present, so "[120,80]"
                            // becomes "120,80". With only one bracket, that end's number fails to
                            // parse and its pair is skipped.
                            String details = entity.getDetails().trim();
                            if (details.startsWith("[") && details.endsWith("]")) {
                                details = details.substring(1, details.length() - 1);
                            }
                            String[] pairs = details.split(",");
                            // The bound i < length - 1 keeps pairs[i + 1] in range, so a trailing
                            // unpaired value is dropped. For example, "120,80,118" splits into 3
                            // parts and the loop runs only for i = 0.
                            for (int i = 0; i < pairs.length - 1; i += 2) {
                                try {
                                    int sbp = Integer.parseInt(pairs[i].trim());
                                    int dbp = Integer.parseInt(pairs[i + 1].trim());
                                    // Both values must lie between 1 and 254; a pair with either
                                    // value outside that range (for example 0 or 255) is dropped
                                    // whole.
                                    if (sbp > 0 && sbp < 255 && dbp > 0 && dbp < 255) {
                                        BloodPressureItemEntity.Item item = new BloodPressureItemEntity.Item();
                                        // The pair's position becomes a time of day at 12 points
                                        // per hour, 5 minutes apart. For example, i = 26 gives
                                        // pointIndex 13, which is hour 1, minute 5 (01:05);
                                        // pointIndex 287 gives 23:55.
                                        int pointIndex = i / 2;
                                        Calendar cal = Calendar.getInstance();
                                        // The stored timestamp is in seconds, hence the
                                        // multiplication by 1000. Only the day of year is kept, so
                                        // the record's own time of day is replaced by the point's
                                        // computed time.
                                        cal.setTimeInMillis(entity.getTimeStamp() * 1000L);
                                        int day = cal.get(Calendar.DAY_OF_YEAR);
                                        int hour = pointIndex / 12;
                                        int minute = (pointIndex % 12) * 5;
                                        item.setTimeStamp(TimeUtil.getTimeStamp(day, hour, minute));
                                        item.setValue(sbp);
                                        item.setValue2(dbp);
                                        items.add(item);
                                    }
                                } catch (NumberFormatException e) {
                                    // ignore
                                }
                            }
                        }
                    }
                    itemEntity.setItems(items);
                } else if (chartType == 1) {
                    List<BloodPressureItemEntity.Item> items = new ArrayList<>();
                    for (BloodPressure24HourEntity entity : list24h) {
                        if (entity != null && !TextUtils.isEmpty(entity.getDetails())) {
                            String details = entity.getDetails().trim();
                            if (details.startsWith("[") && details.endsWith("]")) {
                                details = details.substring(1, details.length() - 1);
                            }
                            String[] pairs = details.split(",");
                            for (int i = 0; i < pairs.length - 1; i += 2) {
                                try {
                                    int sbp = Integer.parseInt(pairs[i].trim());
                                    int dbp = Integer.parseInt(pairs[i + 1].trim());
                                    if (sbp > 0 && sbp < 255 && dbp > 0 && dbp < 255) {
                                        BloodPressureItemEntity.Item item = new BloodPressureItemEntity.Item();
                                        // In the week chart every pair from one record gets that
                                        // record's own timestamp, so all its readings share a
                                        // single time.
                                        item.setTimeStamp(entity.getTimeStamp());
                                        item.setValue(sbp);
                                        item.setValue2(dbp);
                                        items.add(item);
                                    }
                                } catch (NumberFormatException e) {
                                    // ignore
                                }
                            }
                        }
                    }
                    itemEntity.setItems(items);
                } else if (chartType == 2) {
                    List<BloodPressureItemEntity.Item> items = new ArrayList<>();
                    for (BloodPressure24HourEntity entity : list24h) {
                        if (entity != null && !TextUtils.isEmpty(entity.getDetails())) {
                            String details = entity.getDetails().trim();
                            if (details.startsWith("[") && details.endsWith("]")) {
                                details = details.substring(1, details.length() - 1);
                            }
                            String[] pairs = details.split(",");
                            for (int i = 0; i < pairs.length - 1; i += 2) {
                                try {
                                    int sbp = Integer.parseInt(pairs[i].trim());
                                    int dbp = Integer.parseInt(pairs[i + 1].trim());
                                    if (sbp > 0 && sbp < 255 && dbp > 0 && dbp < 255) {
                                        BloodPressureItemEntity.Item item = new BloodPressureItemEntity.Item();
                                        item.setTimeStamp(entity.getTimeStamp());
                                        item.setValue(sbp);
                                        item.setValue2(dbp);
                                        items.add(item);
                                    }
                                } catch (NumberFormatException e) {
                                    // ignore
                                }
                            }
                        }
                    }
                    itemEntity.setItems(items);
                } else if (chartType == 3) {
                    List<BloodPressureItemEntity.Item> items = new ArrayList<>();
                    for (BloodPressure24HourEntity entity : list24h) {
                        if (entity != null && !TextUtils.isEmpty(entity.getDetails())) {
                            String details = entity.getDetails().trim();
                            if (details.startsWith("[") && details.endsWith("]")) {
                                details = details.substring(1, details.length() - 1);
                            }
                            String[] pairs = details.split(",");
                            for (int i = 0; i < pairs.length - 1; i += 2) {
                                try {
                                    int sbp = Integer.parseInt(pairs[i].trim());
                                    int dbp = Integer.parseInt(pairs[i + 1].trim());
                                    if (sbp > 0 && sbp < 255 && dbp > 0 && dbp < 255) {
                                        BloodPressureItemEntity.Item item = new BloodPressureItemEntity.Item();
                                        item.setTimeStamp(entity.getTimeStamp());
                                        item.setValue(sbp);
                                        item.setValue2(dbp);
                                        items.add(item);
                                    }
                                } catch (NumberFormatException e) {
                                    // ignore
                                }
                            }
                        }
                    }
                    itemEntity.setItems(items);
                }

                // 统计计算
                for (BloodPressure24HourEntity entity : list24h) {
                    if (entity != null && !TextUtils.isEmpty(entity.getDetails())) {
                        String details = entity.getDetails().trim();
                        if (details.startsWith("[") && details.endsWith("]")) {
                            details = details.substring(1, details.length() - 1);
                        }
                        String[] pairs = details.split(",");
                        for (int i = 0; i < pairs.length - 1; i += 2) {
                            try {
                                int sbp = Integer.parseInt(pairs[i].trim());
                                int dbp = Integer.parseInt(pairs[i + 1].trim());
                                if (sbp > 0 && sbp < 255 && dbp > 0 && dbp < 255) {
                                    // The first valid pair seeds both max and min; without it min
                                    // would stay 0, because every accepted value is above 0.
                                    if (count == 0) {
                                        maxSbp = minSbp = sbp;
                                        maxDbp = minDbp = dbp;
                                    } else {
                                        if (sbp > maxSbp) maxSbp = sbp;
                                        if (sbp < minSbp) minSbp = sbp;
                                        if (dbp > maxDbp) maxDbp = dbp;
                                        if (dbp < minDbp) minDbp = dbp;
                                    }
                                    // The averages use integer division of these int sums. For
                                    // example, 120 and 121 sum to 241, and 241 / 2 gives 120.
                                    avgSbpSum += sbp;
                                    avgDbpSum += dbp;
                                    count++;
                                }
                            } catch (NumberFormatException e) {
                                // ignore
                            }
                        }
                    }
                }

                // The count check avoids dividing by zero when no pair passes the range test; the
                // statistics then stay unset.
                if (count > 0) {
                    itemEntity.setMaxSbp(maxSbp);
                    itemEntity.setMinSbp(minSbp);
                    itemEntity.setAvgSbp(avgSbpSum / count);
                    itemEntity.setMaxDbp(maxDbp);
                    itemEntity.setMinDbp(minDbp);
                    itemEntity.setAvgDbp(avgDbpSum / count);
                }
            }
        } else {
            // ===== 普通模式：从 BloodPressureEntity DB 读取 =====
            List<BloodPressureEntity> bpList = loadBpRecords(chartType, dayIndex, weekIndex, monthIndex, yearIndex);
            if (bpList != null && bpList.size() > 0) {
                // 日图表的列表数据
                if (chartType == 0) {
                    // The day list keeps every record, including ones with a zero systolic or
                    // diastolic value, while the statistics below skip those.
                    List<BloodPressureItemEntity.Item> items = new ArrayList<>();
                    for (BloodPressureEntity entity : bpList) {
                        BloodPressureItemEntity.Item item = new BloodPressureItemEntity.Item();
                        item.setTimeStamp(entity.getTimeStamp());
                        item.setValue(entity.getSbp());
                        item.setValue2(entity.getDbp());
                        items.add(item);
                    }
                    itemEntity.setItems(items);
                }

                // 统计
                int maxSbp = 0, minSbp = 0;
                int maxDbp = 0, minDbp = 0;
                int avgSbpSum = 0, avgDbpSum = 0;
                int count = 0;
                for (BloodPressureEntity entity : bpList) {
                    // Only records with both values above 0 count. Unlike 24-hour mode, there is
                    // no upper bound here.
                    if (entity.getSbp() > 0 && entity.getDbp() > 0) {
                        if (count == 0) {
                            maxSbp = minSbp = entity.getSbp();
                            maxDbp = minDbp = entity.getDbp();
                        } else {
                            if (entity.getSbp() > maxSbp) maxSbp = entity.getSbp();
                            if (entity.getSbp() < minSbp) minSbp = entity.getSbp();
                            if (entity.getDbp() > maxDbp) maxDbp = entity.getDbp();
                            if (entity.getDbp() < minDbp) minDbp = entity.getDbp();
                        }
                        avgSbpSum += entity.getSbp();
                        avgDbpSum += entity.getDbp();
                        count++;
                    }
                }
                if (count > 0) {
                    itemEntity.setMaxSbp(maxSbp);
                    itemEntity.setMinSbp(minSbp);
                    // Integer division applies here too: readings 118 and 121 give 239 / 2 = 119.
                    itemEntity.setAvgSbp(avgSbpSum / count);
                    itemEntity.setMaxDbp(maxDbp);
                    itemEntity.setMinDbp(minDbp);
                    itemEntity.setAvgDbp(avgDbpSum / count);
                }
            }
        }
        return itemEntity;
    }

    // ─────────────────────────────────────────────────────────────
    //  数据模型转换：将 OxygenBean 转换为 DataModel
    // ─────────────────────────────────────────────────────────────

    /**
     * 将 OxygenBean 数据源转换为 CustomBarLayout 图表数据模型。
     * 转换规则：
     *   - time = OxygenBean.getTimeStamp()
     *   - value1 = OxygenBean.getValue1()
     *   - value2 = OxygenBean.getValue2()
     * 日图表按时间排序。
     */
    public List convertToDataModels(int chartType, List list) {
        // Returns a new list that is never null and is empty for null or empty input. Each element
        // is cast to OxygenBean, so a list holding another type fails with ClassCastException.
        final List<CustomBarLayout.DataModel<Integer>> models = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (OxygenBean bean : (List<OxygenBean>) list) {
                CustomBarLayout.DataModel<Integer> model = new CustomBarLayout.DataModel<>();
                model.setTime(bean.getTimeStamp());
                model.setSegment1(bean.getValue1());
                model.setSegment2(bean.getValue2());
                models.add(model);
            }
            // Only the day chart is sorted by time, using compareByTime; other ranges keep the
            // order the data manager returned.
            if (chartType == 0) {
                Collections.sort(models, (v1, v2) -> compareByTime(v1, v2));
            }
        }
        return models;
    }


    /**
     * This must be called before buildBpItemEntity or loadBpRawList for the mode to apply. The
     * field is also public, so it can be set directly.
     */
    public void setTwentyFourHourMode(boolean is24HourMode) {
        this.twentyFourHourMode = is24HourMode;
    }
}
