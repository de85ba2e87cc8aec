/*
 * Fills the step details screen for one period. bindDetails asks StepDetailsModelImpl for the step
 * item and the time labels of the current day, week, month or year index, then pushes the total,
 * the chart and the derived stats to the attached StepDetailsView. updateBar turns a touched chart
 * bar into a time-range or period label plus its step count. Both methods read the inherited
 * periodType and indices. setup runs bindDetails right after the base setup.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.StepItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.db.manager.StepDataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.model.StepDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.StepDetailsView;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class StepDetailsPresenter extends BaseDetailsPresenter<StepItemEntity, StepDetailsView> implements IStepDetailsPresenter {

    /**
     * Builds both the step item and the chart labels; it exists from construction, so bindDetails
     * can run at any time.
     */
    public StepDetailsModelImpl mModel = new StepDetailsModelImpl();

    @Override
    public void bindDetails(Resources resource) {
        StepItemEntity stepItemEntity = mModel
                .buildStepItem(periodType, dayIndex, weekIndex, monthIndex, yearIndex);
        // Cases 0, 1, 2 and 3 pick the day, week, month and year index in that order; any other
        // periodType leaves index at 0.
        int index = 0;
        switch (periodType) {
            case 0:
                index = dayIndex;
                break;
            case 1:
                index = weekIndex;
                break;
            case 2:
                index = monthIndex;
                break;
            case 3:
                index = yearIndex;
                break;
        }

        List labels = mModel.buildTimeLabels(periodType, index);

        // With a null item nothing reaches the view, so the screen keeps what it showed before.
        if (stepItemEntity != null) {
            String totalText = String.valueOf(stepItemEntity.getTotal());
            SpannableString spannableTotal = HomeDataManager.getSizedStepsSpannable(resource, totalText);
            // The shown distance uses getDistance when DataManager.isMetric() holds,
            // otherwise getDistanceMi.
            String distance = StringUtil
                    .format("%.2f", DataManager.isMetric() ? stepItemEntity.getDistance() : stepItemEntity.getDistanceMi());
            // distance / 0.4, rounded down to one decimal
            String pace = StringUtil.format("%.1f", Math.floor(stepItemEntity.getDistance() * 10.0F / 0.4F) / 10.0);
            // Box is calories divided by 200 to one decimal, e.g. 300 gives 1.5; pace from a
            // getDistance of 2.47 works out as 61.75, floored to 61, then 6.1.
            String box = StringUtil.format("%.1f", stepItemEntity.getCalorie() / 200.0F);
            if (isViewAttached()) {
                // The left info is empty here, so the date text stays blank until updateBar
                // supplies one.
                getView().setDataItem("", spannableTotal);
                getView().showChartData(stepItemEntity, labels);
                getView().showStepStats(periodType, stepItemEntity.getTotal(), stepItemEntity.getAvg(),
                        stepItemEntity.getCalorie(), box, distance, pace);
            }
        }
    }

    @Override
    public void updateBar(boolean isDetail, Resources resources, CustomBarLayout.DataModel dataModel) {
        long timeMillis = dataModel.getTime();
        SpannableString spannableCurrent = HomeDataManager.getSizedStepsSpannable(resources, String.valueOf(dataModel.getSegment1()));
        String date = null;
        String formatHHMM = "HH:mm";
        if (isDetail) {
            switch (periodType) {
                case 1:
                case 2:
                    formatHHMM = resources.getString(R.string.date_format_week_month);
                    break;
                case 3:
                    formatHHMM = resources.getString(R.string.date_format_year);
                    break;
            }
            if (periodType == 0) {
                String startTime = TimeUtil.formatTimestamp(timeMillis, formatHHMM);
                String endTime = TimeUtil.formatTimestamp(timeMillis + 1 * 60 * 60, formatHHMM);
                // If the label one 60*60 step later reads 00:00, the end is taken 59*60 after the
                // start instead, so the range does not end on the next day's midnight.
                if (endTime.equals("00:00")) {
                    endTime = TimeUtil.formatTimestamp(timeMillis + 59 * 60, formatHHMM);
                }
                date = String.format("%s - %s", startTime, endTime);
            } else {
                date = formatLabel(timeMillis);
            }
        } else {
            // Any periodType other than 1, 2 or 3, including 0, falls to the default branch and
            // gets an HH:mm start - end range.
            switch (periodType) {
                default:
                    String startTime = TimeUtil.formatTimestamp(timeMillis, "HH:mm");
                    String endTime = TimeUtil.formatTimestamp(timeMillis + 1 * 60 * 60, "HH:mm");
                    if (endTime.equals("00:00")) {
                        endTime = TimeUtil.formatTimestamp(timeMillis + 59 * 60, "HH:mm");
                    }
                    date = String.format("%s - %s", startTime, endTime);
                    break;
                case 1:
                case 2:
                case 3:
                    date = formatLabel(timeMillis);
                    break;
            }
        }
        if (isViewAttached()) {
            getView().setDataItem(date, spannableCurrent);
        }
    }

    @Override
    public List getTimestamps() {
        List<StepEntity> allStepEntities = StepDataManager.getAllStepEntities();
        // Entries with zero steps are skipped, so a store holding only such entries returns an
        // empty list, not the base list; only a null or empty store falls back to super.
        if (allStepEntities != null && !allStepEntities.isEmpty()) {
            List<Long> timestamps = new ArrayList<>();
            for (StepEntity stepEntity : allStepEntities) {
                if (stepEntity.getStepCount() > 0) {
                    timestamps.add(stepEntity.getTimeStampValue() * 1000L);
                }
            }
            return timestamps;
        }
        return super.getTimestamps();
    }

    @Override
    public void setup(int periodType, Resources r) {
        // Base setup runs first so bindDetails sees whatever period state it prepares.
        super.setup(periodType, r);
        bindDetails(r);
    }
}
