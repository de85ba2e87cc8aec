/*
 * Drives the heart-rate details screen: it turns stored heart-rate data into detail rows, a chart,
 * a headline value and a summary line for the view, and starts single measurements on the
 * connected device. Setup stores the measure type and calls bindDetails, which picks the index for
 * the selected period and sends the work to the all-day or the single-measure builder. Chart and
 * bar selections replace the headline with that bar's time label and value. A heart-rate callback,
 * registered while a view is attached, clears the measuring flag when the device reports back. In
 * single mode it rebuilds the screen around the new reading.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.DetailsItemEntity;
import com.valvivia.zmoofit.bean.page.HRItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.HeartRateEntity;
import com.valvivia.zmoofit.db.manager.Hr24HourDataManager;
import com.valvivia.zmoofit.db.manager.HrSingleDataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.model.HRDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.HRDetailsView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.HeartRateCallBack;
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

/**
 * measureType selects the data set: 2 is all-day (24-hour) data and 3 is single measurements.
 * periodType and the day, week, month and year indexes come from the base presenter and are shared
 * by every builder here.
 */
public class HRDetailsPresenter extends DetailsMeasureBasePresenter<HRItemEntity, HRDetailsView> implements IHRDetailsPresenter {
    /**
     * Added in attachView and removed in detachView, so events arrive only between those calls.
     * Each handler also checks isViewAttached before touching the view.
     */
    public HeartRateCallBack.ICallBack heartRateCallback = new HeartRateCallBack.ICallBack() {
        @Override
        public void onHeartRateEvent() {
            if (isViewAttached()) {
                setMeasuring(false);

                // 如果查看之前有数据就显示之前的值，不是就 --
                if (getView().isAllDayModeActive()) {
                    getView().onMeasuringChanged(isMeasuring());
                } else {
                    // When not in all-day mode, the headline is reset to "--": the R.string.e4
                    // text is filled with "--" and that part is coloured in the theme colour.
                    String sampleString = getResources().getString(R.string.e4, "--");
                    getView().setDataItem("--",
                            SpanStringUtil.getColorSpan(getResources(), SpanStringUtil.THEME_COLOR, sampleString, "--"));
                    getView().onMeasuringChanged(isMeasuring());
                }
            }
        }

        @Override
        public void onHeartRateValue(int heartRate) {
            LogUtil.debug("value = " + heartRate);
            if (isViewAttached()) {
                // The flag is cleared first, so every later onMeasuringChanged call shows the stopped
                // state.
                setMeasuring(false);

                // In all-day mode only the button state changes and the value heartRate is not shown.
                if (getView().isAllDayModeActive()) {
                    getView().onMeasuringChanged(isMeasuring());
                } else {
                    // bindDetails first redraws rows and the chart for the selected period from
                    // stored data. The live value is then laid over that result.
                    Resources res = getResources();

                    // update detail info
                    bindDetails(getResources());

                    if (isViewAttached()) {
                        // display on actuality info
                        SpannableString spannable = HomeDataManager.getHeartRateRangeSpannable(getResources(), String.valueOf(heartRate));
                        // isAllDayModeActive() is read again after bindDetails. In all-day day view
                        // the live value is then shown under the current HH:mm.
                        if (getView().isAllDayModeActive() && periodType == 0) {
                            String timeStamp = TimeUtil.formatTimestamp(System.currentTimeMillis() / 1000, "HH:mm");
                            getView().setDataItem(timeStamp, spannable);
                        } else {
                            // Kind 1 asks the model for single-measurement details, so these rows
                            // match what updateSingleView builds for the same period and indexes.
                            HRItemEntity data = model.buildDetail(1,
                                    periodType, dayIndex, weekIndex, monthIndex, yearIndex);
                            if (data != null) {
                                List<DetailsItemEntity> items = new ArrayList<>();
                                String[] names = res.getStringArray(R.array.V);
                                // Week, month and year views get two rows, a range and an average.
                                // The day view gets three rows, maximum, minimum and average,
                                // labelled by entries 2, 3 and 1 of R.array.V.
                                if (periodType != 0) {
                                    CharSequence rang = formatValue(res, 0);
                                    // A range string is built only when both the maximum and the
                                    // minimum are positive. Otherwise formatValue(res, 0) leaves
                                    // the range as "--".
                                    if (data.getMax() > 0 && data.getMin() > 0) {
                                        String rangStr = StringUtil.format("%d-%d", data.getMax(), data.getMin());
                                        rang = formatRange(res, rangStr);
                                    }
                                    items.add(new DetailsItemEntity(res.getString(R.string.q3), rang));
                                    items.add(new DetailsItemEntity(res.getString(R.string.p3), formatValue(res, data.getAvg())));
                                } else {
                                    items.add(new DetailsItemEntity(names[2], formatValue(res, data.getMax())));
                                    items.add(new DetailsItemEntity(names[3], formatValue(res, data.getMin())));
                                    items.add(new DetailsItemEntity(names[1], formatValue(res, data.getAvg())));
                                }
                                setItems(items);

                                // A maximum equal to the minimum means one reading. For example,
                                // max 72 and min 72 set singleTest to "72 - 72", which becomes the
                                // headline.
                                if (data.getMax() > 0 && data.getMax() == data.getMin()) {
                                    data.setSingleTest(StringUtil.format("%d - %d", data.getMin(), data.getMax()));
                                }
                                SpannableString sp = HomeDataManager.getHeartRateRangeSpannable(res, data.getSingleTest());
                                getView().setDataItem("", sp);
                            }
                        }

                        // display on summary
                        getView().onMeasuringChanged(isMeasuring());
                        // The summary uses the current clock time, not a stored timestamp.
                        // classifyHeartRateZone maps the reading to an index, which picks the
                        // entry from R.array.p0 passed to the view.
                        Calendar calendar = Calendar.getInstance();
                        getView().updateSummary(StringUtil.format("%02d:%02d",
                                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                                formatString(R.string.e4, heartRate),
                                getArrayResourceId(R.array.p0, MeasureUtil.classifyHeartRateZone(heartRate)));
                    }
                }
            }
        }

        @Override
        public void onStart() {

        }
    };
    /**
     * Builds the HRItemEntity details and time labels for a kind, period and index. It is created
     * in the constructor, so it is never null.
     */
    public HRDetailsModelImpl model;
    /**
     * Set only in setup. bindDetails and getTimestamps branch on it; values other than 2 and 3
     * bind no details.
     */
    public int measureType;

    public HRDetailsPresenter() {
        model = new HRDetailsModelImpl();
    }

    /**
     * Zero is shown as "--", so missing averages and extremes never show as 0. For example, 0
     * gives "--" and 85 gives "85".
     */
    private CharSequence formatValue(Resources res, int number) {
        return HomeDataManager.getHeartRateRangeSpannable(res, number == 0 ? "--" : String.valueOf(number));
    }

    private CharSequence formatRange(Resources res, String string) {
        return HomeDataManager.getHeartRateRangeSpannable(res, string);
    }

    @Override
    public void attachView(HRDetailsView view) {
        // The base attach runs first, then the callback is registered, so an event can only come
        // after a view is set.
        super.attachView(view);
        CallBackManager.getInstance().addHeartRateCallBack(heartRateCallback);
    }

    /**
     * Builds kind 0 (all-day) details for the current period, then shows the model's hrRange as
     * the headline and the daily chart over times. setItems runs even with no view attached; only
     * the view calls are guarded. A null result from the model leaves the screen unchanged.
     */
    public void updateDailyView(Resources res, List times) {
        HRItemEntity data = model.buildDetail(0,
                periodType, dayIndex, weekIndex, monthIndex, yearIndex);
        if (data != null) {
            List<DetailsItemEntity> items = new ArrayList<>();
            String[] names = res.getStringArray(R.array.V);
            if (periodType != 0) {
                CharSequence rang = formatValue(res, 0);
                if (data.getMax() > 0 && data.getMin() > 0) {
                    String rangStr = String.format("%d-%d", data.getMax(), data.getMin());
                    rang = formatRange(res, rangStr);
                }
                items.add(new DetailsItemEntity(res.getString(R.string.q3), rang));
                items.add(new DetailsItemEntity(res.getString(R.string.p3), formatValue(res, data.getAvg())));
            } else {
                items.add(new DetailsItemEntity(names[2], formatValue(res, data.getMax())));
                items.add(new DetailsItemEntity(names[3], formatValue(res, data.getMin())));
                items.add(new DetailsItemEntity(names[1], formatValue(res, data.getAvg())));
            }
            setItems(items);

            SpannableString sp = HomeDataManager.getHeartRateRangeSpannable(res, data.getHrRange());
            if (isViewAttached()) {
                getView().setDataItem("", sp);
                getView().showChart(data, times);
                getView().refreshDetails();
            }
        }
    }

    /**
     * Builds kind 1 (single-measurement) details the same way as updateDailyView. It shows
     * singleTest as the headline and draws the single-measurement chart over times.
     */
    public void updateSingleView(Resources res, List times) {
        HRItemEntity data = model.buildDetail(1,
                periodType, dayIndex, weekIndex, monthIndex, yearIndex);
        if (data != null) {
            List<DetailsItemEntity> items = new ArrayList<>();
            String[] names = res.getStringArray(R.array.V);
            if (periodType != 0) {
                CharSequence rang = formatValue(res, 0);
                if (data.getMax() > 0 && data.getMin() > 0) {
                    String rangStr = String.format("%d-%d", data.getMax(), data.getMin());
                    rang = formatRange(res, rangStr);
                }
                items.add(new DetailsItemEntity(res.getString(R.string.q3), rang));
                items.add(new DetailsItemEntity(res.getString(R.string.p3), formatValue(res, data.getAvg())));
            } else {
                items.add(new DetailsItemEntity(names[2], formatValue(res, data.getMax())));
                items.add(new DetailsItemEntity(names[3], formatValue(res, data.getMin())));
                items.add(new DetailsItemEntity(names[1], formatValue(res, data.getAvg())));
            }
            setItems(items);

            if (data.getMax() > 0 && data.getMax() == data.getMin()) {
                data.setSingleTest(StringUtil.format("%d - %d", data.getMax(), data.getMin()));
            }
            SpannableString sp = HomeDataManager.getHeartRateRangeSpannable(res, data.getSingleTest());
            if (isViewAttached()) {
                getView().setDataItem("", sp);
                getView().showSingleChart(data, times);
                getView().refreshDetails();

                // Only the day view updates the summary. It uses the first record from
                // getDayRecords for the shown day; timestamps are in seconds and are multiplied by
                // 1000 for Calendar. The value shown and classified is that record's getMin.
                if (periodType == 0) {
                    List<HeartRateEntity> list = HrSingleDataManager.getDayRecords(dayIndex);
                    if (list != null && !list.isEmpty()) {
                        HeartRateEntity latest = list.get(0);
                        Calendar cl = Calendar.getInstance();
                        cl.setTimeInMillis(latest.getTimeStamp() * 1000);
                        getView().updateSummary(String.format("%02d:%02d", cl.get(Calendar.HOUR_OF_DAY),
                                        cl.get(Calendar.MINUTE)),
                                formatString(R.string.e4, latest.getMin()),
                                getArrayResourceId(R.array.p0, MeasureUtil.classifyHeartRateZone(latest.getMin())));
                    } else {
                        // No record that day clears the summary: empty time and value, with -1 for
                        // the zone resource.
                        getView().updateSummary("", "", -1);
                    }
                }
            }
        }
    }

    /**
     * Shows a chart point's time label and heart-rate value as the headline, using the plain range
     * spannable. The model parameter here is the chart data point and hides the model field.
     */
    public void updateChartLabel(Resources res, CustomBarLayout.DataModel model) {
        String label;
        SpannableString spannable = HomeDataManager.getHeartRateRangeSpannable(res, "--");
        if (AppUtil.isChineseLocale(App.getInstance())) {
            // Both locale branches give the same label. The default case covers the day view (0)
            // and any unknown period, formatting the seconds timestamp as HH:mm; week, month and
            // year use formatLabel.
            switch (periodType) {
                default:
                    label = TimeUtil.formatTimestamp(model.getTime(), "HH:mm");
                    break;
                case 1:
                case 2:
                    label = formatLabel(model.getTime());
                    break;
                case 3:
                    String month = res.getString(R.string.F5);
                    label = formatLabel(model.getTime());
                    break;
            }
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(model.getTime() * 1000);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            switch (periodType) {
                default:
                    label = TimeUtil.formatTimestamp(model.getTime(), "HH:mm");
                    break;
                case 1:
                case 2:
                    label = formatLabel(model.getTime());
                    break;
                case 3:
                    label = formatLabel(model.getTime());
                    break;
            }
        }

        // Both segments must be positive, or the value stays "--". For example, segments 60 and 90
        // give "60-90", while 75 and 75 give just "75".
        if (((int) model.getSegment1() > 0) && (int) model.getSegment2() > 0) {
            if (model.getSegment1().equals(model.getSegment2())) {
                spannable = HomeDataManager.getHeartRateRangeSpannable(res, String.format("%d", model.getSegment1()));
            } else {
                spannable = HomeDataManager.getHeartRateRangeSpannable(res, String.format("%d-%d", model.getSegment1(), model.getSegment2()));
            }
        }
        if (isViewAttached()) {
            getView().setDataItem(label, spannable);
        }
    }

    @Override
    public void bindDetails(Resources res) {
        // This local hides the field of the same name and holds the index for the selected period.
        // An unknown periodType keeps index 0.
        int dayIndex = 0;
        switch (periodType) {
            case 0:
                dayIndex = this.dayIndex;
                break;
            case 1:
                dayIndex = weekIndex;
                break;
            case 2:
                dayIndex = monthIndex;
                break;
            case 3:
                dayIndex = yearIndex;
                break;
        }
        List labels = model.buildTimeLabels(periodType, dayIndex);
        // measureType must already be set (setup does this first). Otherwise nothing is drawn.
        switch (measureType) {
            case 2:
                updateDailyView(res, labels);
                break;
            case 3:
                updateSingleView(res, labels);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateBar(boolean measuring, Resources res, CustomBarLayout.DataModel model) {
        formatLabel(model.getTime());
        String month;
        String label;
        if (measuring) {
            switch (periodType) {
                default:
                    label = TimeUtil.formatTimestamp(model.getTime(), "HH:mm");
                    break;
                case 1:
                case 2:
                    String day = res.getString(R.string.G5);
                    label = formatLabel(model.getTime());
                    break;
                case 3:
                    month = res.getString(R.string.F5);
                    label = formatLabel(model.getTime());
                    break;
            }
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(model.getTime() * 1000);
            int month1 = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            switch (periodType) {
                default:
                    label = TimeUtil.formatTimestamp(model.getTime(), "HH:mm");
                    break;
                case 1:
                case 2:
                    label = formatLabel(model.getTime());
                    break;
                case 3:
                    label = formatLabel(model.getTime());
                    break;
            }
        }
        // value
        SpannableString spannable = HomeDataManager.getSizedHeartRateSpannable(res, "--");
        // Week, month and year bars show a range from both segments, or one number when they are
        // equal. A day bar shows only segment1, and "--" when it is not positive.
        if (periodType != 0) {
            if ((int) model.getSegment1() > 0 && (int) model.getSegment2() > 0) {
                if (model.getSegment1().equals(model.getSegment2())) {
                    spannable = HomeDataManager.getSizedHeartRateSpannable(res, String.format("%d", model.getSegment1()));
                } else {
                    spannable = HomeDataManager.getSizedHeartRateSpannable(res, String.format("%d-%d", model.getSegment1(), model.getSegment2()));
                }
            }
        } else {
            if ((int) model.getSegment1() > 0) {
                spannable = HomeDataManager.getSizedHeartRateSpannable(res, String.valueOf(model.getSegment1()));
            }
        }
        if (isViewAttached()) {
            getView().setDataItem(label, spannable);
        }
    }

    @Override
    public void detachView() {
        // The base detach runs before the callback is removed. Because of this, a late event can
        // see no view, and the isViewAttached guards skip it.
        super.detachView();
        CallBackManager.getInstance().removeHeartRateCallBack(heartRateCallback);
    }

    @Override
    public List<Long> getTimestamps() {
        List<Long> list;
        if (measureType == 2) {
            List<HeartRate24HourEntity> hr24Entities = Hr24HourDataManager.loadAll();
            if (hr24Entities != null && !hr24Entities.isEmpty()) {
                list = new ArrayList<>();
                for (HeartRate24HourEntity hr : hr24Entities) {
                    // Stored timestamps are seconds; multiplying by 1000 gives milliseconds, so
                    // 1700000000 becomes 1700000000000.
                    list.add(hr.getTimeStamp() * 1000);
                }
            } else {
                list = super.getTimestamps();
            }
        } else {
            List<HeartRateEntity> hrEntities = HrSingleDataManager.loadAll();
            if (hrEntities != null && !hrEntities.isEmpty()) {
                list = new ArrayList<>();
                for (HeartRateEntity hr : hrEntities) {
                    list.add(hr.getTimeStamp() * 1000);
                }
            } else {
                list = super.getTimestamps();
            }
        }
        return list;
    }

    @Override
    public void setup(int type, Resources res) {
        // Assigned before super.setup and bindDetails, because bindDetails and getTimestamps
        // branch on this value.
        measureType = type;
        super.setup(type, res);
        bindDetails(res);
        switch (type) {
            case 2:
                if (isViewAttached()) {
                    getView().showAllDayMode();
                }
                break;
            case 3:
                if (isViewAttached()) {
                    getView().showSingleMeasureMode();
                }
                // Single mode fills the summary from getLatest(true): its time as HH:mm, its
                // getMin value and the zone picked from R.array.p0. With no record, the summary is
                // cleared with -1 as the zone resource.
                HeartRateEntity latest = HrSingleDataManager.getLatest(true);
                if (latest != null && isViewAttached()) {
                    Calendar cl = Calendar.getInstance();
                    cl.setTimeInMillis(latest.getTimeStamp() * 1000);
                    getView().updateSummary(String.format("%02d:%02d", cl.get(Calendar.HOUR_OF_DAY),
                                    cl.get(Calendar.MINUTE)),
                            formatString(R.string.e4, latest.getMin()),
                            getArrayResourceId(R.array.p0, MeasureUtil.classifyHeartRateZone(latest.getMin())));
                } else if (isViewAttached()) {
                    getView().updateSummary("", "", -1);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void toggleMeasure() {
        // 判断设备是否连接
        if (!HBManager.getInstance().isDeviceConnected()) {
            if (isViewAttached()) {
                getView().showMeasureError();
            }
            return;
        }

        if (isMeasuring()) {
            // While a measurement is running, a second tap shows the R.string.M5 toast and changes
            // nothing. The flag is cleared only by the heart-rate callbacks.
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.M5);
        } else {
            // isMeasuring is false in this branch, so the flag becomes true, the device is told to
            // start, and the view shows the measuring state.
            setMeasuring(!isMeasuring());
            HBManager.getInstance().setHeartRateMeasuring(isMeasuring());
            if (isViewAttached()) {
                getView().onMeasuringChanged(isMeasuring());
            }
        }
    }
}
