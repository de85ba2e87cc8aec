/*
 * Presents sleep data in two modes. In the normal mode, bindDetails builds a summary item from
 * SleepDetailsModelImpl for the chosen period, updates stage ratios and levels through
 * updateSleepStats, and draws the chart with the total duration as text. In expanded mode,
 * switched by setExpandEnabled, loadExpandData turns the day's stored expansion JSON into one bar
 * per sleep segment. updateBar hands expanded bars to updateExpandBar; otherwise it writes a stage
 * label and time for day bars, or a period label and refreshed stats for week, month and year
 * bars.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.veldetra.sdk.bean.SleepExpand;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.SleepExpandItemEntity;
import com.valvivia.zmoofit.bean.page.SleepItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.db.greendao.entity.SleepExpandEntity;
import com.valvivia.zmoofit.db.manager.SleepDataManager;
import com.valvivia.zmoofit.db.manager.SleepExpandManager;
import com.valvivia.zmoofit.db.manager.SleepExpandProcessorUpdatedWithSplit;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.model.SleepDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.SleepDetailsView;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 睡眠详情图
 *
 */
public class SleepDetailsPresenter extends BaseDetailsPresenter<SleepItemEntity, SleepDetailsView>
        implements ISleepDetailsPresenter {

    /**
     * Read on each bindDetails; false keeps the ordinary period chart.
     */
    public boolean isExpand = false;
    public SleepDetailsModelImpl detailsModel;

    public SleepDetailsPresenter() {
        detailsModel = new SleepDetailsModelImpl();
    }

    @Override
    public void bindDetails(Resources resources) {
        // The expanded chart is drawn first; the setDataItem further down then replaces the text
        // it set, showing the small value instead of the total.
        if (isExpand) {
            loadExpandData();
        }
        // 绑定数据汇总。
        SleepItemEntity itemEntity = detailsModel.buildSleepItem(periodType, dayIndex, weekIndex, monthIndex, yearIndex);
        // Shadows the field with the index of the active period, chosen by periodType 0 to 3, else
        // 0.
        int dayIndex = periodType == 0 ? this.dayIndex : periodType == 1 ? this.weekIndex : periodType == 2 ? this.monthIndex : periodType == 3 ? this.yearIndex : 0;
        List<Long> timeStamps = detailsModel.buildTimeLabels(periodType, dayIndex);
        if (itemEntity != null) {
            // The fourth argument is the awake time, which updateSleepStats receives as dream.
            updateSleepStats(itemEntity.getTotal(), itemEntity.getDeep(), itemEntity.getLight(),
                    itemEntity.getAwake(), itemEntity.getSmall());
            SpannableString content = isExpand ? HomeDataManager.getDurationSizedSpannable(resources, itemEntity.getSmall()) : HomeDataManager.getDurationSizedSpannable(resources, itemEntity.getTotal());
            if (isViewAttached()) {
                if (!isExpand) {
                    // Only the normal mode redraws the period chart.
                    getView().showChartData(itemEntity, timeStamps);
                }
                getView().setDataItem("", content);
            }
        }
    }

    /**
     * 睡眠替换栏显示时长以及睡眠状态文字。
     */
    @Override
    public void updateBar(boolean isTouchingBar, Resources resources, CustomBarLayout.DataModel dataModel) {
        // Expanded bars are recognised by their type and bypass the normal formatting.
        if (dataModel instanceof CustomBarLayout.SleepExpandModel) {
            updateExpandBar((CustomBarLayout.SleepExpandModel) dataModel, resources);
            return;
        }
        String prefix = "";
        SpannableString durationContent = HomeDataManager.getDurationSizedSpannable(resources, (int) dataModel.getSegment1());
        if (periodType == 0) {
            // In the day view segment2 holds a stage index: 0 to 3 choose the label L3, N3, M3 or
            // P3, followed by the bar time as HH:mm, and any other index leaves the prefix empty.
            int index = (int) dataModel.getSegment2();
            // Day视图下选中柱形栏显示时间。
            switch (index) {
                case 0:
                    prefix = resources.getString(R.string.L3) +
                            " " + TimeUtil.formatTimestamp(dataModel.getTime(), "HH:mm");
                    break;
                case 1:
                    prefix = resources.getString(R.string.N3) +
                            " " + TimeUtil.formatTimestamp(dataModel.getTime(), "HH:mm");
                    break;
                case 2:
                    prefix = resources.getString(R.string.M3) +
                            " " + TimeUtil.formatTimestamp(dataModel.getTime(), "HH:mm");
                    break;
                case 3:
                    prefix = resources.getString(R.string.P3) +
                            " " + TimeUtil.formatTimestamp(dataModel.getTime(), "HH:mm");
                    break;
            }
        } else {
            // For periods 1 to 3 the string looked up in the switch is then replaced by
            // formatLabel, and the five segments of the touched bar refresh the stats panel.
            if (isTouchingBar) {
                switch (periodType) {
                    case 1:
                    case 2:
                        prefix = resources.getString(R.string.G5);
                        break;
                    case 3:
                        prefix = resources.getString(R.string.F5);
                        break;
                    default:
                        break;
                }
                if (periodType == 1 || periodType == 2 || periodType == 3) {
                    prefix = formatLabel(dataModel.getTime());
                    updateSleepStats((int) dataModel.getSegment1(), (int) dataModel.getSegment2(),
                            (int) dataModel.getSegment3(), (int) dataModel.getSegment4(), (int) dataModel.getSegment5());
                }
            } else {
                // Without a touch, periods 1 to 3 give the same label and stats as a touch.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(dataModel.getTime() * 1000);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                switch (periodType) {
                    case 3:
                        prefix = formatLabel(dataModel.getTime());
                        updateSleepStats((int) dataModel.getSegment1(), (int) dataModel.getSegment2(),
                                (int) dataModel.getSegment3(), (int) dataModel.getSegment4(), (int) dataModel.getSegment5());
                        break;
                    case 1:
                    case 2:
                        prefix = formatLabel(dataModel.getTime());
                        updateSleepStats((int) dataModel.getSegment1(), (int) dataModel.getSegment2(),
                                (int) dataModel.getSegment3(), (int) dataModel.getSegment4(), (int) dataModel.getSegment5());
                        break;
                }
            }
        }
        // The duration from segment1 is shown in every case; the prefix may stay empty.
        if (isViewAttached()) {
            getView().setDataItem(prefix, durationContent);
        }
    }

    @Override
    public List getTimestamps() {
        List<SleepEntity> sleepEntities = SleepDataManager.getAllData();
        if (sleepEntities != null && !sleepEntities.isEmpty()) {
            List<Long> timeStamps = new ArrayList<>();
            for (SleepEntity sleepEntity : sleepEntities) {
                // Stored seconds become milliseconds; with no records the base class list is
                // returned.
                timeStamps.add(sleepEntity.getTimeStamp() * 1000);
            }
            return timeStamps;
        } else {
            return super.getTimestamps();
        }
    }

    @Override
    public void setup(int type,Resources resources) {
        super.setup(type,resources);
        // Binds once after the base setup, so whatever expand flag is set at that point decides
        // the mode.
        bindDetails(resources);
    }

    public void loadExpandData() {
        List<CustomBarLayout.DataModel> dataModels = new ArrayList<>();
        // 组装睡眠进阶数据
        SleepExpandItemEntity sleepExpandItemEntity = new SleepExpandItemEntity();
        // Uses the day given by dayIndex whatever the period; a sleep record must exist before the
        // expansion record is read.
        long timeStamp = TimeUtil.getDayStartDaysAgo(dayIndex);
        SleepEntity curEntity = DbHelper.getInstance().getSleepByTime(timeStamp);
        // With no sleep record the chart is empty and the text blank.
        if (curEntity == null) {
            getView().showExpandChart(sleepExpandItemEntity);
            getView().setDataItem("", "");
            return;
        }
        SleepExpandEntity expandEntity = SleepExpandManager.getDayExpand(dayIndex);
        // A missing expansion record, or JSON that does not parse, gives an empty chart with an
        // empty model list.
        if (expandEntity == null) {
            sleepExpandItemEntity.setItemMaxValue(0);
            sleepExpandItemEntity.setItemMaxValue(0);
            sleepExpandItemEntity.setModels(dataModels);
            getView().showExpandChart(sleepExpandItemEntity);
            getView().setDataItem("", "");
            return;
        } else {
            SleepExpand sleepExpand = GsonUtils.fromJson(expandEntity.getDetails(), SleepExpand.class);
            if (sleepExpand == null) {
                sleepExpandItemEntity.setItemMaxValue(0);
                sleepExpandItemEntity.setItemMaxValue(0);
                sleepExpandItemEntity.setModels(dataModels);
                getView().showExpandChart(sleepExpandItemEntity);
                getView().setDataItem("", "");
                return;
            } else {
                // Each segment becomes one bar.
                List<SleepExpandProcessorUpdatedWithSplit.SleepSegment> segments = SleepExpandProcessorUpdatedWithSplit.buildSleepSegments(sleepExpand.getExpandInfoList());
                long sleepTime = 0L;
                int index = 0;
                for (SleepExpandProcessorUpdatedWithSplit.SleepSegment segment : segments) {
                    long time = 0;
                    for (SleepExpandProcessorUpdatedWithSplit.AggregatedData data : segment.stats) {
                        // Only stats with state 1 count, and their minutes are summed per segment:
                        // state-1 entries of 40 and 25 minutes give 65.
                        if (data.state != 1) {
                            continue;
                        }
                        time += data.totalMinutes;
                    }
                    // sleepTime keeps the largest segment total, which sets the chart's ceiling.
                    sleepTime = Math.max(time, sleepTime);
                    LogUtil.debug(segment);
                    CustomBarLayout.SleepExpandModel expandModel = new CustomBarLayout.SleepExpandModel();
                    // Actual start and end are copied only when present.
                    if (segment.actualStart != null) {
                        expandModel.setSegment2(segment.actualStart);
                    }
                    if (segment.actualEnd != null) {
                        expandModel.setSegment3(segment.actualEnd);
                    }
                    expandModel.setSegment1(time);
                    expandModel.setTime(segment.timeRange.start);
                    expandModel.setStartTime(segment.timeRange.start);
                    expandModel.setEndTime(segment.timeRange.end);
                    dataModels.add(expandModel);
                    // The first segment's start and the last segment's end bound the whole chart;
                    // a single segment supplies both.
                    if (index == 0) {
                        sleepExpandItemEntity.setStartTimeStamp(segment.timeRange.start);
                    }
                    if (index == segments.size() - 1) {
                        sleepExpandItemEntity.setEndTimeStamp(segment.timeRange.end);
                    }
                    index++;
                }
                // Every bar is then given the overall start and end, replacing the per-segment
                // range set above, so all bars share one time axis.
                for (CustomBarLayout.DataModel dataModel : dataModels) {
                    CustomBarLayout.SleepExpandModel expandModel = ((CustomBarLayout.SleepExpandModel) dataModel);
                    expandModel.setStartTime(sleepExpandItemEntity.getStartTimeStamp());
                    expandModel.setEndTime(sleepExpandItemEntity.getEndTimeStamp());
                }
                sleepExpandItemEntity.setModels(dataModels);
                // Rounds up to the next hundred strictly above: 250 gives 300, 200 gives 300 and 0
                // gives 100.
                sleepExpandItemEntity.setItemMaxValue((sleepTime % 100 == 0) ? (int) (sleepTime + 100) : (int) ((sleepTime / 100 + 1) * 100));
                getView().showExpandChart(sleepExpandItemEntity);
                // The text shows the sleep record's score through the duration formatter, labelled
                // with P3.
                SpannableString durationContent = HomeDataManager.getDurationSizedSpannable(getResources(), curEntity.getScore());
                getView().setDataItem(getResources().getString(R.string.P3), durationContent);
            }
        }
    }

    public final void updateExpandBar(CustomBarLayout.SleepExpandModel dataModel, Resources resources) {
        // segment1 holds the minutes loadExpandData summed for this bar; it is read as a Long and
        // shown with the P3 label through the duration formatter.
        int sleepScore = ((Long) dataModel.getSegment1()).intValue();
        SpannableString spannableString = HomeDataManager.getDurationSizedSpannable(resources, sleepScore);
        getView().setDataItem(resources.getString(R.string.P3), spannableString);
    }


    public void updateSleepStats(int total, int deep, int light, int dream, int small) {
        // Ratios use integer division against the total and are 0 when the total is 0 or less,
        // e.g. total 480 and deep 120 give deepRatio 25.
        int deepRatio = total > 0 ? deep * 100 / total : 0;
        int lightRatio = total > 0 ? light * 100 / total : 0;
        // Total above 600 is level 2, below 360 is 0, and 360 to 600 is 1, so 480 gives 1. A deep
        // ratio above 60 is 2 and below 20 is 0; a light ratio below 55 is 1, else 2.
        int totalLevel = total > 600 ? 2 : total < 360 ? 0 : 1;
        int deepLevel = deepRatio > 60 ? 2 : deepRatio < 20 ? 0 : 1;
        int lightLevel = lightRatio < 55 ? 1 : 2;
        int dreamLevel = lightRatio < 55 ? 1 : 2;

        // Raw values go to the layout and ratios with levels go to the stats panel, and only while
        // a view is attached.
        if (isViewAttached()) {
            getView().showSleepLayout(deep, light, dream, small);
            getView().showSleepStats(total, deepRatio, lightRatio, small, totalLevel, deepLevel, lightLevel, dreamLevel);
        }
    }

    /**
     * Takes effect on the next bindDetails; nothing is redrawn here.
     */
    public void setExpandEnabled(boolean isExpand) {
        this.isExpand = isExpand;
    }
}
