/*
 * Presents blood-pressure details. It fills the view with detail rows for the selected period, a
 * chart title and the latest reading, and it starts measurements on the connected device. setup
 * stores the measure type and picks 24-hour mode or single-measure mode from device function
 * support. It then calls bindDetails, which reads the period fields of the base class and asks the
 * model for an aggregate. A device callback is added to the shared CallBackManager in attachView
 * and removed in detachView. Its events clear the measuring flag, and a success also updates the
 * summary and reloads the details after a short delay on the main thread.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.BloodPressureItemEntity;
import com.valvivia.zmoofit.bean.page.DetailsItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.db.manager.BloodPressureDataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.model.BpDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.BpDetailsView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.BloodPressureCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.MeasureUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BpDetailsPresenter extends DetailsMeasureBasePresenter<BloodPressureItemEntity, BpDetailsView> implements IBpDetailsPresenter {

    /**
     * Receives measurement events from the device SDK while a view is attached. Failure and stop
     * both end the measuring state; success goes through onMeasureResult.
     */
    public BloodPressureCallBack.ICallBack callBack = new BloodPressureCallBack.ICallBack() {
        @Override
        public void onFailure() {
            // The flag is cleared before the view check, so toggleMeasure can start a new
            // measurement even when no view is attached.
            setMeasuring(false);
            if (isViewAttached()) {
                getView().onMeasuringChanged(false);
            }
        }

        @Override
        public void onSuccess(final int max, final int min) {
            LogUtil.debug("测量成功，MAX = " + max + ",MIN = " + min);
            // Reuses the same path as any other fresh result. For example, max 120 and min 80 end
            // up shown as "120/80".
            onMeasureResult(max, min);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {
            // Stop resets the state exactly like failure, and no value is stored or shown.
            LogUtil.debug("结束测量");
            setMeasuring(false);
            if (isViewAttached()) {
                getView().onMeasuringChanged(false);
            }
        }
    };

    /**
     * Builds period aggregates and axis labels. setup sets its 24-hour flag before the first
     * bindDetails call uses it.
     */
    public BpDetailsModelImpl model = new BpDetailsModelImpl();
    /**
     * Set in setup. Only the value 102 can enable 24-hour mode, and bindDetails compares it again
     * on every call.
     */
    public int measureType;

    /**
     * Zero counts as no data, so a zero average renders as "--" instead of "0".
     */
    private CharSequence formatValue(Resources resources, int value) {
        return HomeDataManager.getSizedBpSpannable(resources, value == 0 ? "--" : String.valueOf(value));
    }

    /**
     * Applies the same sized blood-pressure span with no zero check. It is used for ranges and for
     * the "--" placeholder.
     */
    private CharSequence formatText(Resources resources, String text) {
        return HomeDataManager.getSizedBpSpannable(resources, text);
    }

    @Override
    public void attachView(BpDetailsView view) {
        super.attachView(view);
        // Registration is paired with removal in detachView, so the callback lives only as long as
        // the view.
        CallBackManager.getInstance().addBloodPressureCallBack(callBack);
    }

    /**
     * Shows a fresh reading stamped with the phone's current time rather than a stored time, then
     * rebuilds the details. For max 135 and min 85 at a quarter past two in the afternoon, the
     * time reads "14:15". "135/85" is inserted into string l3, and the class index from
     * classifyBloodPressure picks an entry of array l0.
     */
    public void onMeasureResult(final int max, final int min){
        setMeasuring(false);
        if(isViewAttached()){
            getView().onMeasuringChanged(false);
            Calendar calendar = Calendar.getInstance();
            // 更新界面最新数据
            String value = String.format("%d/%d", max, min);
            getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)), formatString(R.string.l3, value), getArrayResourceId(R.array.l0, MeasureUtil.classifyBloodPressure(max, min)));
        }
        // 加载一次数据
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The reload runs 300 ms later on the main looper. getResources is read at that
            // moment, and the pushes to the view inside bindDetails are guarded by their own
            // attachment checks.
            bindDetails(getResources());
        }, 300);
    }

    /**
     * Rebuilds everything for the selected period. The model aggregates the data, and the index
     * that matches periodType picks the time labels. Four statistic rows and a chart title are
     * then built, and for the day view only, the latest reading of that day is sent to the view.
     * When the model returns no aggregate, the title is "--" and the chart gets only the labels.
     */
    @Override
    public void bindDetails(Resources resources) {
        // 判断模式
        boolean is24HourMode = measureType == 102 && FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(9);
        // The model receives all four indexes together with periodType, while the labels below
        // need only the one index that matches periodType.
        BloodPressureItemEntity item = model.buildBpItemEntity(periodType, dayIndex, weekIndex, monthIndex, yearIndex);
        int index;
        // periodType 0 to 3 select the day, week, month and year index. Any other value falls back
        // to index 0.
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
                index = 0;
        }
        List labels = model.buildTimeLabels(periodType, index);
        // 设置 item 详情
        if (item != null) {
            List<DetailsItemEntity> items = new ArrayList<>();
            // Array b0 must hold at least four names, used in order for the systolic range,
            // systolic average, diastolic range and diastolic average rows.
            String[] itemNames = resources.getStringArray(R.array.b0);
            CharSequence systolicValue = formatText(resources, "--");
            // A range is shown only when both ends are positive, with the smaller end first. Equal
            // ends collapse to one number: min 118 and max 118 give "118", while 110 and 130 give
            // "110-130".
            if (item.getMaxSbp() > 0 && item.getMinSbp() > 0) {
                if (item.getMaxSbp() == item.getMinSbp()) {
                    systolicValue = formatText(resources, String.valueOf(item.getMaxSbp()));
                } else {
                    systolicValue = formatText(resources, String.format("%d-%d", item.getMinSbp(), item.getMaxSbp()));
                }
            }
            items.add(new DetailsItemEntity(itemNames[0], systolicValue));
            items.add(new DetailsItemEntity(itemNames[1], formatValue(resources, item.getAvgSbp())));
            CharSequence diastolicValue = formatText(resources, "--");
            // Diastolic follows the same rule: 70 and 85 give "70-85", and a zero at either end
            // leaves "--".
            if (item.getMaxDbp() > 0 && item.getMinDbp() > 0) {
                if (item.getMaxDbp() == item.getMinDbp()) {
                    diastolicValue = formatText(resources, String.valueOf(item.getMaxDbp()));
                } else {
                    diastolicValue = formatText(resources, String.format("%d-%d", item.getMinDbp(), item.getMaxDbp()));
                }
            }
            items.add(new DetailsItemEntity(itemNames[2], diastolicValue));
            items.add(new DetailsItemEntity(itemNames[3], formatValue(resources, item.getAvgDbp())));
            setItems(items);
            setItems(items);
            // The title pairs the highest systolic value with the lowest diastolic value: 140 and
            // 75 give "140/75". It stays "--" unless both are positive, and it collapses to one
            // number when they are equal.
            SpannableString title = HomeDataManager.getSizedBpSpannable(resources, "--");
            if (item.getMaxSbp() > 0 && item.getMinDbp() > 0) {
                if (item.getMaxSbp() == item.getMinDbp()) {
                    title = HomeDataManager.getSizedBpSpannable(resources, String.format("%d", item.getMaxSbp()));
                } else {
                    title = HomeDataManager.getSizedBpSpannable(resources, String.format("%d/%d", item.getMaxSbp(), item.getMinDbp()));
                }
            }
            // Everything above is computed even without a view; only the pushes to the view are
            // guarded.
            if (isViewAttached()) {
                getView().setDataItem("", title);
                getView().showData(item, labels);
                getView().refreshDetails();
                // Only the day view refreshes the latest-reading summary. Week, month and year
                // views leave it as it was last set.
                if (periodType == 0) {
                    // 显示最新数据
                    if (is24HourMode) {
                        // In 24-hour mode the reading comes from the 24-hour table, looked up by
                        // the start of the day dayIndex days back. A missing row, or a null
                        // systolic or diastolic value, clears the summary.
                        BloodPressure24HourEntity entity = DbHelper.getInstance()
                                .getBloodPressure24HourByTime(TimeUtil.getDayStartDaysAgo(dayIndex));
                        if (entity != null && entity.getSbp() != null && entity.getDbp() != null) {
                            Calendar calendar = Calendar.getInstance();
                            // Stored times are in seconds. Multiplying by a long literal gives
                            // milliseconds in long arithmetic, which Calendar needs.
                            calendar.setTimeInMillis(entity.getTime() * 1000L);
                            String value = String.format("%d/%d", entity.getSbp(), entity.getDbp());
                            getView().updateSummary(String.format("%02d:%02d",
                                    calendar.get(Calendar.HOUR_OF_DAY),
                                    calendar.get(Calendar.MINUTE)),
                                    formatString(R.string.l3, value),
                                    getArrayResourceId(R.array.l0, MeasureUtil.classifyBloodPressure(entity.getSbp(), entity.getDbp()))
                            );
                        } else {
                            // An empty time, an empty value and resource -1 are what the view
                            // receives when there is no reading.
                            getView().updateSummary("", "", -1);
                        }
                    } else {
                        // Outside 24-hour mode the day's single-measurement records are used. Only
                        // the first entry of the list is shown.
                        List<BloodPressureEntity> dayRecords = BloodPressureDataManager.getDayEntities(dayIndex);
                        if (dayRecords != null && !dayRecords.isEmpty()) {
                            final BloodPressureEntity entity = dayRecords.get(0);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(entity.getTime() * 1000L);
                            String value = String.format("%d/%d", entity.getSbp(), entity.getDbp());
                            getView().updateSummary(String.format("%02d:%02d",
                                    calendar.get(Calendar.HOUR_OF_DAY),
                                    calendar.get(Calendar.MINUTE)),
                                    formatString(R.string.l3, value),
                                    getArrayResourceId(R.array.l0, MeasureUtil.classifyBloodPressure(entity.getSbp(), entity.getDbp()))
                            );
                        } else {
                            getView().updateSummary("", "", -1);
                        }
                    }
                }
            }
        } else {
            // With no aggregate, a null item is still passed together with the labels, so the
            // chart axis is drawn for the selected period.
            if (isViewAttached()) {
                getView().setDataItem("", "--");
                BloodPressureItemEntity bloodPressureItemEntity = null;
                getView().showData(bloodPressureItemEntity, labels);
                getView().refreshDetails();
            }
        }
    }

    /**
     * Fills the title for a tapped bar. The bar's time becomes the label, and its two segments
     * form the title: 128 and 82 give "128/82". If either segment is zero or less, the title stays
     * "--".
     */
    @Override
    public void updateBar(boolean selected, Resources resources, CustomBarLayout.DataModel data) {
        String time = formatLabel(data.getTime());
        SpannableString title = HomeDataManager.getSizedBpSpannable(resources, "--");
        if (((Integer) data.getSegment1()) > 0 && ((Integer) data.getSegment2()) > 0) {
            if (data.getSegment1() == data.getSegment2()) {
                title = HomeDataManager.getSizedBpSpannable(resources, String.format("%d", data.getSegment1()));
            } else {
                title = HomeDataManager.getSizedBpSpannable(resources, String.format("%d/%d", data.getSegment1(), data.getSegment2()));
            }
        }
        if (isViewAttached()) {
            getView().setDataItem(time, title);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregisters the callback added in attachView.
        CallBackManager.getInstance().removeBloodPressureCallBack(callBack);
    }

    /**
     * Starts a measurement only when it is allowed. In all-day mode a toast is shown and the
     * method returns. A disconnected device reports an error to the view, and a running
     * measurement shows toast M5. Otherwise the flag is set to true first and that true is sent to
     * the device. The callback clears the flag later.
     */
    @Override
    public void toggleMeasure() {
        // The all-day check needs an attached view. With no view attached, the connection check
        // runs directly.
        if (isViewAttached() && getView().isAllDayMode()) {
            ToastUtil.showToast(HBManager.getInstance().getApplication(), "不支持测量");
            return;
        }
        if (!HBManager.getInstance().isDeviceConnected()) {
            if (isViewAttached()) {
                getView().showMeasureError();
            }
        } else {
            if (isMeasuring()) {
                ToastUtil.showToast(HBManager.getInstance().getApplication(), R.string.M5);
            } else {
                setMeasuring(!isMeasuring());
                HBManager.getInstance().measureBloodPressure(isMeasuring());
                if (isViewAttached()) {
                    getView().onMeasuringChanged(isMeasuring());
                }
            }
        }
    }

    /**
     * Collects millisecond timestamps of stored readings whose diastolic value is positive, so a
     * record at 1000 s becomes 1000000. A null or empty store falls back to the base list. If
     * every record is filtered out, the result is an empty list rather than the base list.
     */
    @Override
    public List getTimestamps() {
        List<BloodPressureEntity> entities = BloodPressureDataManager.getAllEntities();
        if (entities != null && !entities.isEmpty()) {
            List<Long> timestamps = new ArrayList<>();
            for (BloodPressureEntity entity : entities) {
                if (entity.getDbp() > 0) {
                    timestamps.add(entity.getTime() * 1000L);
                }
            }
            return timestamps;
        } else {
            return super.getTimestamps();
        }
    }

    /**
     * Order matters here: the type is stored, the base is set up, the model's mode is set, and the
     * details are bound. After that, the measure control is shown according to function 45, and
     * today's latest reading is loaded for the chosen mode.
     */
    @Override
    public void setup(int type, Resources resources) {
        // Stored first, so every later bindDetails call compares it with 102.
        measureType = type;
        super.setup(type, resources);
        final boolean function83Supported = FunctionManager.isFunctionSupported(83);
        // 24-hour mode needs measure type 102 and both device functions 83 and 9. If either is
        // missing, single-measure mode is used.
        final boolean bloodPressure24Hour = function83Supported && FunctionManager.isFunctionSupported(9);
        final boolean twentyFourHourMode = measureType == 102 && bloodPressure24Hour;
        // Set before the bindDetails below, so the first aggregate is already built with this
        // flag.
        model.setTwentyFourHourMode(twentyFourHourMode);
        bindDetails(resources);
        final boolean hasDecreaseFlag = FunctionManager.isFunctionSupported(45);
        if (isViewAttached()) {
            getView().setMeasureVisible(hasDecreaseFlag);
            if(twentyFourHourMode){
                // 24-hour mode looks up today's row by today's start time. Unlike bindDetails, it
                // ignores dayIndex.
                BloodPressure24HourEntity bloodPressure24HourEntity = DbHelper.getInstance().getBloodPressure24HourByTime(TimeUtil.getTodayStart());
                if (bloodPressure24HourEntity != null && bloodPressure24HourEntity.getSbp() != null && bloodPressure24HourEntity.getDbp() != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(bloodPressure24HourEntity.getTime() * 1000L);
                    String value = String.format("%d/%d", bloodPressure24HourEntity.getSbp(), bloodPressure24HourEntity.getDbp());
                    getView().updateSummary(String.format("%02d:%02d",
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE)),
                            formatString(R.string.l3, value),
                            getArrayResourceId(R.array.l0, MeasureUtil.classifyBloodPressure(bloodPressure24HourEntity.getSbp(), bloodPressure24HourEntity.getDbp()))
                    );
                } else {
                    getView().updateSummary("", "", -1);
                }
                if(isViewAttached()){
                    getView().showAllDayMode();
                }
            }else{
                // Single-measure mode shows the entry returned by getLatestEntity, or clears the
                // summary when there is none.
                BloodPressureEntity latestEntity = BloodPressureDataManager.getLatestEntity(true);
                if (latestEntity != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(latestEntity.getTime() * 1000L);
                    String value = String.format("%d/%d", latestEntity.getSbp(), latestEntity.getDbp());
                    getView().updateSummary(String.format("%02d:%02d",
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE)),
                            formatString(R.string.l3, value),
                            getArrayResourceId(R.array.l0, MeasureUtil.classifyBloodPressure(latestEntity.getSbp(), latestEntity.getDbp()))
                    );
                } else {
                    getView().updateSummary("", "", -1);
                }
                if(isViewAttached()){
                    getView().showSingleMeasureMode();
                }
            }
        }
    }
}
