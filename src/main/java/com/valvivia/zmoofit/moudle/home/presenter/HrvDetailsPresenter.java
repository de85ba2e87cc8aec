/*
 * Drives the HRV details screen in one of two modes chosen by detailType: 18 shows 24-hour HRV
 * data and 19 shows single HRV measurements. setup records the mode, runs the base setup, then
 * calls bindDetails. bindDetails picks the page index for the current periodType, asks the model
 * for time labels and an aggregated item, and pushes entries, a header value and a chart to the
 * view. updateBar and updateSelectedBar turn one chart bar into a time label and a value.
 * toggleMeasure starts a measurement through HBManager, and the callback registered in attachView
 * clears the measuring flag and refreshes the page when a result arrives.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.DetailsItemEntity;
import com.valvivia.zmoofit.bean.page.HRVItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.greendao.entity.Hrv24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.HrvEntity;
import com.valvivia.zmoofit.db.manager.Hrv24HourDataManager;
import com.valvivia.zmoofit.db.manager.HrvSingleDataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.model.HRVDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.HrvDetailsView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.HRVCallBack;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.MeasureUtil;
import com.valvivia.zmoofit.util.SpanStringUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HrvDetailsPresenter extends DetailsMeasureBasePresenter<HRVItemEntity, HrvDetailsView> implements IHRVMeasurementPresenter {

    // 18: 24-hour HRV, 19: single HRV
    public int detailType;

    /**
     * Builds time labels and aggregated HRV items from a period type and the day, week, month and
     * year indexes; bindDetails, both bind methods and the value callback all use it.
     */
    public HRVDetailsModelImpl model = new HRVDetailsModelImpl();

    // periodType: 0 day, 1 week, 2 month, 3 year
    @Override
    public void updateBar(boolean isLatest, final Resources resources, final CustomBarLayout.DataModel data) {
        formatLabel(data.getTime());
        String timeLabel;
        SpannableString valueSpanned;
        // The latest and non-latest branches give the same label for each period: HH:mm for day or
        // any unknown period type, and formatLabel for week, month and year.
        if (isLatest) {
            switch (periodType) {
                case 0:
                default:
                    timeLabel = TimeUtil.formatTimestamp(data.getTime(), "HH:mm");
                    break;
                case 1:
                case 2:
                    timeLabel = formatLabel(data.getTime());
                    break;
                case 3:
                    timeLabel = formatLabel(data.getTime());
                    break;
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(data.getTime() * 1000L);
            switch (periodType) {
                case 0:
                default:
                    timeLabel = TimeUtil.formatTimestamp(data.getTime(), "HH:mm");
                    break;
                case 1:
                    timeLabel = formatLabel(data.getTime());
                    break;
                case 2:
                    timeLabel = formatLabel(data.getTime());
                    break;
                case 3:
                    timeLabel = formatLabel(data.getTime());
                    break;
            }

        }

        // The value starts as "--". For week, month and year a bar shows one number when both
        // segments are positive and equal, for example 52 and 52 give "52", and "low-high" when
        // they differ, for example 40 and 65 give "40-65". Day bars read only segment1.
        valueSpanned = HomeDataManager.getLabelSpannable(resources, "--");
        if (periodType != 0) {
            if ((Integer) data.getSegment1() > 0 && (Integer) data.getSegment2() > 0) {
                valueSpanned = data.getSegment1().equals(data.getSegment2()) ? HomeDataManager.getLabelSpannable(resources, String.format("%d", data.getSegment1())) : HomeDataManager.getLabelSpannable(resources, String.format("%d-%d", data.getSegment1(), data.getSegment2()));
            }
        } else {
            if ((Integer) data.getSegment1() > 0) {
                valueSpanned = HomeDataManager.getLabelSpannable(resources, String.valueOf(data.getSegment1()));
            }
        }
        // Data can arrive after the view has gone, so each view call is guarded.
        if (isViewAttached()) {
            getView().setDataItem(timeLabel, valueSpanned);
        }
    }

    /**
     * Uses the same label rules as updateBar, and both locale branches format the same way. Unlike
     * updateBar, the value always takes the two-segment form, even for the day period, so a day
     * bar needs segment2 > 0 to show a number.
     */
    public void updateSelectedBar(Resources resources, CustomBarLayout.DataModel data) {
        SpannableString valueSpanned = HomeDataManager.getLabelSpannable(resources, "--");
        String timeLabel;
        if (AppUtil.isChineseLocale(App.getInstance())) {
            switch (periodType) {
                case 0:
                default:
                    timeLabel = TimeUtil.formatTimestamp(data.getTime(), "HH:mm");
                    break;
                case 1:
                case 2:
                case 3:
                    timeLabel = formatLabel(data.getTime());
                    break;
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(data.getTime() * 1000L);
            switch (periodType) {
                case 0:
                default:
                    timeLabel = TimeUtil.formatTimestamp(data.getTime(), "HH:mm");
                    break;
                case 1:
                case 2:
                case 3:
                    timeLabel = formatLabel(data.getTime());
                    break;
            }
        }
        if ((Integer) data.getSegment1() > 0 && (Integer) data.getSegment2() > 0) {
            valueSpanned = data.getSegment1().equals(data.getSegment2()) ? HomeDataManager.getLabelSpannable(resources, String.format("%d", data.getSegment1())) : HomeDataManager.getLabelSpannable(resources, String.format("%d-%d", data.getSegment1(), data.getSegment2()));
        }
        if (isViewAttached()) {
            getView().setDataItem(timeLabel, valueSpanned);
        }
    }

    @Override
    public void bindDetails(final Resources resources) {
        // An unknown periodType leaves the index at 0.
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
            default:
                break;
        }
        List timeLabels = model.buildTimeLabels(periodType, index);
        // The time labels are built once and passed to the bind method that matches detailType.
        // Any other type binds nothing.
        switch (detailType) {
            case 19:
                bindSingleDetails(resources, timeLabels);
                break;
            case 18:
                bindDayDetails(resources, timeLabels);
                break;
        }
    }

    /**
     * Builds the 24-hour item (model kind 0). For week, month and year it lists a range, shown
     * only when max and min are both positive and "--" otherwise, plus an average. For a day it
     * lists max, min and average under the titles at indexes 2, 3 and 1. With no item, the header
     * is cleared and the chart is drawn empty with the same labels.
     */
    public void bindDayDetails(Resources resources, List timeLabels) {
        HRVItemEntity item = model.buildDetail(0, periodType, dayIndex, weekIndex, monthIndex, yearIndex);
        if (item != null) {
            List<DetailsItemEntity> entries = new ArrayList<>();
            // Only the day branch reads titles, and that branch needs at least four entries.
            String[] titles = resources.getStringArray(R.array.V);

            if (periodType != 0) {
                CharSequence content = formatValue(resources, 0);
                if (item.getMax() > 0 && item.getMin() > 0) {
                    content = formatRangeValue(resources, String.format("%d-%d", item.getMax(), item.getMin()));
                }
                entries.add(new DetailsItemEntity(resources.getString(R.string.s3), content));
                entries.add(new DetailsItemEntity(resources.getString(R.string.r3), formatValue(resources, item.getAvg())));
            } else {
                entries.add(new DetailsItemEntity(titles[2], formatValue(resources, item.getMax())));
                entries.add(new DetailsItemEntity(titles[3], formatValue(resources, item.getMin())));
                entries.add(new DetailsItemEntity(titles[1], formatValue(resources, item.getAvg())));
            }

            setItems(entries);

            // The header takes the item's own precomputed range text, not the entries built above.
            SpannableString content = HomeDataManager.getLabelSpannable(resources, item.getHrvRange());

            if (isViewAttached()) {
                getView().setDataItem("", content);

                getView().showChart(item, timeLabels);
                getView().refreshDetails();
            }

        } else {
            if (isViewAttached()) {
                getView().setDataItem("",  "");
                getView().showChart(null,timeLabels);
                getView().refreshDetails();
            }
        }
    }

    /**
     * Mirrors bindDayDetails for single measurements (model kind 1) and draws with
     * showSingleChart. When there is no item, nothing is updated. For the day period it also shows
     * a summary of the first record of that day, or an empty summary with level -1 when the day
     * has no records.
     */
    public void bindSingleDetails(Resources resources, List timeLabels) {
        HRVItemEntity item = model.buildDetail(1, periodType, dayIndex, weekIndex, monthIndex, yearIndex);
        if (item != null) {
            List<DetailsItemEntity> entries = new ArrayList<>();
            CharSequence content;
            String[] titles = resources.getStringArray(R.array.V);
            if (periodType != 0) {
                content = formatValue(resources,  0);
                if (item.getMax() > 0 && item.getMin() > 0) {
                    content = formatRangeValue(resources, String.format("%d-%d", item.getMax(), item.getMin()));
                }
                entries.add(new DetailsItemEntity("hrv范围", content));
                entries.add(new DetailsItemEntity("平均hrv值", formatValue(resources, item.getAvg())));
            } else {
                entries.add(new DetailsItemEntity(titles[2], formatValue(resources, item.getMax())));
                entries.add(new DetailsItemEntity(titles[3], formatValue(resources, item.getMin())));
                entries.add(new DetailsItemEntity(titles[1], formatValue(resources, item.getAvg())));
            }

            setItems(entries);
            // When max equals min and is positive, the header text is replaced, for example max =
            // min = 48 gives "48 - 48". Otherwise the item's own single-test text is kept.
            if (item.getMax() > 0 && item.getMax() == item.getMin()) {
                item.setSingleTest(StringUtil.format("%d - %d", item.getMax(), item.getMin()));
            }
            content = HomeDataManager.getLabelSpannable(resources, item.getSingleTest());

            if (isViewAttached()) {
                getView().setDataItem("",  content);
                getView().showSingleChart(item, timeLabels);

                getView().refreshDetails();

                if (periodType == 0) {

                    List<HrvEntity> hrvEntities = HrvSingleDataManager.getDayRecords(dayIndex);
                    if (hrvEntities == null || hrvEntities.isEmpty()) {
                        getView().updateSummary("", "", -1);

                    } else {

                        HrvEntity hrvEntity = hrvEntities.get(0);

                        Calendar calendar = Calendar.getInstance();
                        // Record timestamps are in seconds and are scaled to milliseconds for
                        // Calendar. The summary gets HH:mm, the g4 text with the record's min, and
                        // a q0-based resource chosen by the MeasureUtil.classifyIndex result.
                        calendar.setTimeInMillis(hrvEntity.getTimeStamp() * 1000);
                        getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)), formatString(R.string.g4, hrvEntity.getMin()), getArrayResourceId(R.array.q0, MeasureUtil.classifyIndex(hrvEntity.getMin())));
                    }
                }
            }
        }
    }

    /**
     * Zero means no data and is shown as "--", so a reading of 0 can't appear as a number.
     */
    private CharSequence formatValue(Resources resources, int value) {
        return HomeDataManager.getLabelSpannable(resources, 0 == value ? "--" : String.valueOf(value));
    }

    /**
     * Applies the same label styling as formatValue to a range string that is already formatted.
     */
    private CharSequence formatRangeValue(Resources resources,  String value) {

        return HomeDataManager.getLabelSpannable(resources, value);

    }

    /**
     * With no connected device it only reports an error. While a measurement runs, another call
     * only shows a toast, so this method never stops a measurement. Otherwise it sets the
     * measuring flag to true, passes the flag to HBManager and updates the view. The callback
     * clears the flag again.
     */
    @Override
    public void toggleMeasure() {

        if (!HBManager.getInstance().isDeviceConnected()) {
            if (isViewAttached()) {
                getView().showMeasureError();
            }
        } else {

            if (isMeasuring()) {
                ToastUtil.show(HBManager.getInstance().getApplication(), R.string.M5);
            } else {

                setMeasuring(!isMeasuring());
                HBManager.getInstance().setHrvMeasuring(isMeasuring());
                if (isViewAttached()) {
                    getView().onMeasuringChanged(isMeasuring());
                }
            }
        }

    }

    /**
     * Registers the HRV callback after the base attach. detachView removes the same instance, so
     * the two calls must stay paired.
     */
    @Override
    public void attachView(HrvDetailsView iView) {
        super.attachView(iView);

        CallBackManager.getInstance().addHRVCallBack(hrvCallBack);
    }

    /**
     * Both handlers do nothing when no view is attached, and in that case the measuring flag also
     * stays unchanged.
     */
    public HRVCallBack.ICallBack hrvCallBack = new HRVCallBack.ICallBack() {
        @Override
        public void onHrvEvent() {
            if (isViewAttached()) {
                setMeasuring(false);
                if (getView().isAllDayModeActive()) {
                    getView().onMeasuringChanged(isMeasuring());
                } else {
                    // Outside all-day mode, a finished measurement with no value shows "--"
                    // highlighted in the g4 text.
                    String content = getResources().getString(R.string.g4, "--");
                    getView().setDataItem("--", SpanStringUtil.getHighlightSpan(getResources(), SpanStringUtil.THEME_COLOR, content, "--"));
                    getView().onMeasuringChanged(isMeasuring());
                }
            }
        }

        @Override
        public void onHrvValue(float value) {
            LogUtil.debug("value = "+value);

            if (isViewAttached()) {
                setMeasuring(false);
                if (getView().isAllDayModeActive()) {
                    getView().onMeasuringChanged(isMeasuring());
                } else {


                    // bindDetails itself calls view methods, so attachment is checked again after
                    // it returns.
                    bindDetails(getResources());
                    if (isViewAttached()) {

                        SpannableString content = HomeDataManager.getLabelSpannable(getResources(), String.valueOf(value));
                        if (getView().isAllDayModeActive() && periodType == 0) {
                            String time = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "HH:mm");
                            getView().setDataItem(time, content);

                        } else {
                            // Rebuilds the same entries as bindSingleDetails, using
                            // StringUtil.format for the range text.
                            Resources resources = getResources();
                            HRVItemEntity item = model.buildDetail(1, periodType, dayIndex, weekIndex, monthIndex, yearIndex);
                            if (item != null) {
                                List<DetailsItemEntity> entries = new ArrayList<>();
                                String[] titles = resources.getStringArray(R.array.V);

                                if (periodType != 0) {
                                    CharSequence rangeString = formatValue(resources, 0);
                                    if (item.getMax() > 0 && item.getMin() > 0) {
                                        rangeString = formatRangeValue(resources, StringUtil.format("%d-%d", item.getMax(), item.getMin()));
                                    }
                                    entries.add(new DetailsItemEntity("HRV范围", rangeString));

                                    entries.add(new DetailsItemEntity("平均HRV", formatValue(resources, item.getAvg())));
                                } else {
                                    entries.add(new DetailsItemEntity(titles[2], formatValue(resources, item.getMax())));
                                    entries.add(new DetailsItemEntity(titles[3], formatValue(resources, item.getMin())));
                                    entries.add(new DetailsItemEntity(titles[1], formatValue(resources, item.getAvg())));
                                }

                                setItems(entries);

                                // Unlike bindSingleDetails there is no positive check here, so max
                                // = min = 0 also produces "0 - 0".
                                if (item.getMax() == item.getMin()) {
                                    item.setSingleTest(StringUtil.format("%d - %d", item.getMin(), item.getMax()));
                                }

                                content = HomeDataManager.getLabelSpannable(resources, item.getSingleTest());
                                getView().setDataItem("",  content);


                            }
                        }

                        getView().onMeasuringChanged(isMeasuring());

                        Calendar calendar = Calendar.getInstance();
                        // The float is cut to an int only for classification, so 47.8 classifies
                        // as 47, while the g4 text receives the float itself.
                        getView().updateSummary(StringUtil.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)), formatString(R.string.g4, value), getArrayResourceId(R.array.q0, MeasureUtil.classifyIndex((int) value)));
                    }
                }
            }
        }
    };

    /**
     * Removes the callback that attachView registered, after the base detach.
     */
    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().removeHRVCallBack(hrvCallBack);
    }

    /**
     * detailType must be set before the base setup and bindDetails, because bindDetails dispatches
     * on it. Type 18 switches the view to all-day mode. Type 19 switches to single mode and fills
     * the summary from the latest single record, or clears it with level -1.
     */
    @Override
    public void setup(int type, Resources resources) {
        detailType = type;
        super.setup(type, resources);
        bindDetails(resources);

        switch (type) {
            case 18:
                if (isViewAttached()) {
                    getView().showAllDayMode();
                }
                break;
            case 19:

                if (isViewAttached()) {
                    getView().showSingleMeasureMode();
                }

                HrvEntity singleHrvEntity = HrvSingleDataManager.getLatest(true);
                if (singleHrvEntity != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(singleHrvEntity.getTimeStamp() * 1000);
                    getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)), formatString(R.string.g4, singleHrvEntity.getMin()), getArrayResourceId(R.array.q0, MeasureUtil.classifyIndex(singleHrvEntity.getMin())));
                } else {
                    getView().updateSummary("", "", -1);
                }
                break;
        }
    }

    /**
     * Returns each stored record's time in milliseconds, read from the 24-hour records for type 18
     * and from the single records for any other type, in the order the data manager loads them.
     * For example, 3600 s becomes 3,600,000 ms. With no records it falls back to the base list.
     */
    @Override
    public List getTimestamps() {
        if (detailType == 18) {
            List<Hrv24HourEntity> datas = Hrv24HourDataManager.loadAll();
            if (datas != null && !datas.isEmpty()) {
                List<Long> longs = new ArrayList<>();
                for (Hrv24HourEntity entity : datas) {
                    longs.add(entity.getTimeStamp() * 1000);
                }
                return longs;
            }
        } else {
            List<HrvEntity> datas = HrvSingleDataManager.loadAll();
            if (datas != null && !datas.isEmpty()) {
                List<Long> longs = new ArrayList<>();
                for (HrvEntity entity : datas) {
                    longs.add(entity.getTimeStamp() * 1000);
                }
                return longs;
            }
        }

        return super.getTimestamps();
    }
}
