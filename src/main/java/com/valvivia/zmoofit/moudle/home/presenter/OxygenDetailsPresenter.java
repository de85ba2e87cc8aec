/*
 * Presents blood-oxygen details for the period and index held by the base presenter. setup stores
 * the measure type, decides whether the 24-hour mode applies, tells BoDetailsModelImpl which mode
 * to use, binds the details and shows the most recent reading. bindDetails asks the model for a
 * summary and time labels, then fills list items, the top range text, the chart and, for the day
 * period, a summary line read from the database. updateBar formats a single chart bar's values.
 * toggleMeasure starts a manual measurement, and results arrive through callBack, registered
 * between attachView and detachView, which updates the summary and rebinds the details.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;

import com.veldetra.sdk.util.LogUtil;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.BloodOxygenItemEntity;
import com.valvivia.zmoofit.bean.page.DetailsItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygen24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.db.manager.BloodOxygenDataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.model.BoDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.OxygenDetailsView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.OxygenCallBack;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.MeasureUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OxygenDetailsPresenter extends DetailsMeasureBasePresenter<BloodOxygenItemEntity, OxygenDetailsView>
        implements IOxygenDetailsPresenter {

    /**
     * Shared by setup, which sets its 24-hour mode, and bindDetails, which reads summaries and
     * labels from it.
     */
    public BoDetailsModelImpl model = new BoDetailsModelImpl();
    /**
     * Set by setup; bindDetails reads it again on every rebind to recompute the 24-hour condition.
     */
    public int measureType;
    public OxygenCallBack.ICallBack callBack = new OxygenCallBack.ICallBack() {
        @Override
        public void onComplete() {
            // Completion only clears the measuring state; the summary line is not touched.
            setMeasuring(false);
            if(isViewAttached()) {
                getView().onMeasuringChanged(isMeasuring());
            }
        }

        @Override
        public void onResult(int oxygenValue) {
            LogUtil.d("value = " + oxygenValue);
            setMeasuring(false);
            if(isViewAttached()){
                getView().onMeasuringChanged(isMeasuring());
                Calendar calendar = Calendar.getInstance();
                // The result is formatted with k3 and all spaces are removed. The time label is
                // the current clock time, not a device timestamp; for example, 9:05 becomes
                // "09:05".
                String value = formatString(R.string.k3, oxygenValue).replaceAll(" ", "");
                getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                        value, getArrayResourceId(R.array.k0, MeasureUtil.classifyOxygen(oxygenValue)));
            }
            // The rebind is posted to the main looper after 300 ms whether or not a view is
            // attached; bindDetails guards its own view calls.
            new Handler(Looper.getMainLooper()).postDelayed(() -> bindDetails( getResources()), 300);
        }

        @Override
        public void onStart() {

        }
    };

    @Override
    public void bindDetails(Resources res) {
        // The period selects which index picks the time labels: 0 uses dayIndex, 1 weekIndex, 2
        // monthIndex and 3 yearIndex; any other value uses bar index 0.
        int period = periodType;
        // The 24-hour path here needs type 101 and support for functions 83 and 10.
        boolean is24Hour = measureType == 101 && FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(10);
        // A null summary skips everything below, so items, chart and summary line keep their
        // previous state.
        BloodOxygenItemEntity summary=
                model.buildSummary(period, dayIndex, weekIndex, monthIndex, yearIndex);
        int barIndex;
        switch (period) {
            case 1:
                barIndex = weekIndex;
                break;
            case 2:
                barIndex = monthIndex;
                break;
            case 3:
                barIndex = yearIndex;
                break;
            case 0:
                barIndex = dayIndex;
                break;
            default:
                barIndex = 0;
                break;
        }
        List<String> timeTexts = model.buildTimeLabels(period, barIndex);
        if (null != summary) {
            List<DetailsItemEntity> itemEntities = new ArrayList<>();
            // Periods other than the day show a range and an average. The day period shows max,
            // min and average, taken from entries 2, 3 and 1 of the string array.
            if (period != 0) {
                String[] arrayOther = res.getStringArray(R.array.f0);
                CharSequence defVal = formatIntValue(res, 0);
                // A range appears only when both ends are positive; for example, min 94 and max 99
                // gives "94-99", and otherwise formatIntValue(res, 0) produces "--".
                CharSequence value = summary.getMax() > 0 && summary.getMin() > 0 ? formatText(res, String.format("%d-%d",
                        summary.getMin(), summary.getMax())) : defVal;
                itemEntities.add(new DetailsItemEntity(arrayOther[0], value));
                itemEntities.add(new DetailsItemEntity(arrayOther[1], formatIntValue(res, summary.getAvg())));
            } else {
                String[] arrayDay = res.getStringArray(R.array.V);
                itemEntities.add(new DetailsItemEntity(arrayDay[2], formatIntValue(res, summary.getMax())));
                itemEntities.add(new DetailsItemEntity(arrayDay[3], formatIntValue(res, summary.getMin())));
                itemEntities.add(new DetailsItemEntity(arrayDay[1], formatIntValue(res, summary.getAvg())));

            }
            // Items are stored before the attached-view check, so they are kept even when no view
            // is present.
            setItems(itemEntities);

            // If both values are positive and equal, one number is shown (97 and 97 gives "97").
            // If both are positive and differ, "min-max" is shown. If either is zero, "--" is
            // shown.
            SpannableString defVal = HomeDataManager.getFormattedPercentSpannable(res, "--");
            final SpannableString topText = summary.getMax() > 0 && summary.getMin() > 0 ? summary.getMax() == summary.getMin() ?
                    HomeDataManager.getFormattedPercentSpannable(res, String.format("%d", summary.getMax()))
                    : HomeDataManager.getFormattedPercentSpannable(res, String.format("%d-%d",
                    summary.getMin(), summary.getMax())) : defVal;
            if(isViewAttached()) {
                getView().setDataItem("", topText);
                getView().updateChart(summary, timeTexts);
                getView().refreshDetails();
                // Only the day period gets a summary line; other periods leave it as it was.
                if (periodType == 0) {
                    if(is24Hour){
                        // The 24-hour record for the selected day is looked up by the start of
                        // that day, dayIndex days back. Its timestamp is in seconds and is scaled
                        // by 1000 for Calendar.
                        BloodOxygen24HourEntity bloodOxygen24HourEntity = DbHelper.getInstance().getBloodOxygen24HourByTime(TimeUtil.getDayStartDaysAgo(dayIndex));
                        if(bloodOxygen24HourEntity != null && bloodOxygen24HourEntity.getAvg() != null){
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(bloodOxygen24HourEntity.getTimeStamp() * 1000L);
                            String value = formatString(R.string.k3, bloodOxygen24HourEntity.getAvg()).replaceAll(" ", "");
                            getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                                    value, getArrayResourceId(R.array.k0, MeasureUtil.classifyOxygen(bloodOxygen24HourEntity.getAvg())));
                        } else {
                            // No stored record or no average clears the summary, with empty texts
                            // and -1 as the level resource.
                            getView().updateSummary("", "", -1);
                        }
                    } else {
                        // Outside 24-hour mode, the summary uses the first entity of the selected
                        // day's list.
                        List<BloodOxygenEntity> bloodOxygenEntities = BloodOxygenDataManager.getDayEntities(dayIndex);
                        if(bloodOxygenEntities != null && !bloodOxygenEntities.isEmpty()){
                            BloodOxygenEntity bloodOxygenEntity = bloodOxygenEntities.get(0);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(bloodOxygenEntity.getTimeStamp() * 1000L);
                            String value = formatString(R.string.k3, bloodOxygenEntity.getValue()).replaceAll(" ", "");
                            getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                                    value, getArrayResourceId(R.array.k0, MeasureUtil.classifyOxygen(bloodOxygenEntity.getValue())));
                        } else {
                            getView().updateSummary("", "", -1);
                        }
                    }
                }
            }
        }
    }

    private CharSequence formatText(Resources res, String intText) {
        return HomeDataManager.getFormattedPercentSpannable(res, intText);
    }

    private CharSequence formatIntValue(Resources res, int val) {
        // Zero is shown as "--" and any other value as its digits; for example, 96 gives "96".
        String intText = val == 0 ? "--" : String.valueOf(val);
        return HomeDataManager.getFormattedPercentSpannable(res, intText);
    }

    @Override
    public void updateBar(boolean lower, Resources res, CustomBarLayout.DataModel dataModel) {
        // On a bar, segment1 is read as the maximum and segment2 as the minimum, both truncated to
        // int.
        String desc = formatLabel(dataModel.getTime());
        SpannableString value = HomeDataManager.getFormattedPercentSpannable(res, "--");
        int max = (int) dataModel.getSegment1();
        int min = (int) dataModel.getSegment2();
        int period = periodType;
        // In the day period only the maximum is shown, and only when it is positive; otherwise the
        // value stays "--".
        if (period == 0) {
            if (max > 0) {
                value = HomeDataManager.getFormattedPercentSpannable(res, String.format("%d", max));
            }
        } else if (max > 0 || min > 0) {
            // Equal values show one number, and two different positive values show "min-max"; for
            // example, 95 and 98 gives "95-98".
            value = min == max || max == 0 || min == 0 ? HomeDataManager.getFormattedPercentSpannable(res, String.format("%d", max)) :
                    HomeDataManager.getFormattedPercentSpannable(res, String.format("%d-%d",
                            min, max));
        }
        if(isViewAttached()) {
            getView().setDataItem(desc, value);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().removeOxygenCallBack(callBack);
    }

    @Override
    public void attachView(OxygenDetailsView view) {
        super.attachView(view);
        CallBackManager.getInstance().addOxygenCallBack(callBack);
    }

    @Override
    public List<Long> getTimestamps() {
        // Only readings with a positive value count, and their second timestamps are converted to
        // milliseconds. A null or empty list falls back to the base presenter's timestamps.
        List<BloodOxygenEntity> bloodOxygenList = BloodOxygenDataManager.getAllEntities();
        if (null == bloodOxygenList || bloodOxygenList.isEmpty()) {
            return super.getTimestamps();
        }
        List<Long> timestamps = new ArrayList<>();
        for (BloodOxygenEntity item : bloodOxygenList) {
            if (item.getValue().intValue() > 0) {
                timestamps.add(item.getTimeStamp() * 1000L);
            }
        }
        return timestamps;
    }

    @Override
    public void setup(int type, Resources res) {
        // The type is stored before super.setup and before bindDetails below, both of which run
        // with it in place.
        this.measureType = type;
        super.setup(type, res);
        boolean is24Hour = FunctionManager.isFunctionSupported(83)
                && FunctionManager.isFunctionSupported(10);
        boolean from24Hour = measureType == 101 && is24Hour;
        // The model's mode must be set before bindDetails so the summary is built for the matching
        // mode.
        model.setIs24Hour(from24Hour);
        bindDetails(res);
        // Function 45 alone decides whether the measure control is visible.
        boolean isChartAxisSymmetric = FunctionManager.isFunctionSupported(45);
        if (isViewAttached()) {
            getView().setMeasureVisible(isChartAxisSymmetric);
            if(from24Hour){
                // Unlike bindDetails, this lookup always uses today's start, regardless of
                // dayIndex.
                BloodOxygen24HourEntity bloodOxygen24HourEntity = DbHelper.getInstance().getBloodOxygen24HourByTime(TimeUtil.getTodayStart());
                if(bloodOxygen24HourEntity != null && bloodOxygen24HourEntity.getAvg() != null){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(bloodOxygen24HourEntity.getTimeStamp() * 1000L);
                    String value = formatString(R.string.k3, bloodOxygen24HourEntity.getAvg()).replaceAll(" ", "");
                    getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                            value, getArrayResourceId(R.array.k0, MeasureUtil.classifyOxygen(bloodOxygen24HourEntity.getAvg())));
                } else {
                    getView().updateSummary("", "", -1);
                }
                if(isViewAttached()){
                    getView().showAllDayMode();
                }
            } else {
                BloodOxygenEntity oxygenEntity = BloodOxygenDataManager.getLatestEntity(true);
                if(oxygenEntity != null){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(oxygenEntity.getTimeStamp() * 1000L);
                    String value = formatString(R.string.k3, oxygenEntity.getValue()).replaceAll(" ", "");
                    getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                    value, getArrayResourceId(R.array.k0, MeasureUtil.classifyOxygen(oxygenEntity.getValue())));
                }else {
                    getView().updateSummary("", "", -1);
                }
                if(isViewAttached()){
                    getView().showSingleMeasureMode();
                }
            }
        }
    }

    @Override
    public void toggleMeasure() {
        // In all-day mode a manual measurement is refused with a fixed toast before the connection
        // is checked.
        if (isViewAttached() && getView().isAllDayMode()) {
            ToastUtil.showToast(HBManager.getInstance().getApplication(), "不支持测量");
            return;
        }
        if (!HBManager.getInstance().isDeviceConnected()) {
            if(isViewAttached()) {
                getView().showMeasureError();
            }
        } else {
            // While measuring, this only shows the M5 toast, and the running measurement
            // continues.
            if(isMeasuring()){
                ToastUtil.showToast(HBManager.getInstance().getApplication(), R.string.M5);
            } else {
                // In this branch isMeasuring() is false, so the state becomes true and HBManager
                // is told to start the blood-oxygen measurement.
                setMeasuring(!isMeasuring());
                HBManager.getInstance().setBloodOxygenMeasure(isMeasuring());
                if(isViewAttached()) {
                    getView().onMeasuringChanged(isMeasuring());
                }

            }
        }
    }
}
