/*
 * Presents pressure readings on a details screen. bindDetails asks PressureDetailsModelImpl for a
 * summary item and time labels for the chosen day, week, month or year, then fills the summary
 * rows and the bar text, and in the day view it also shows one reading in the summary line. setup
 * stores the measure type, picks single-measure or all-day mode from device function flags, binds,
 * and fills the summary. A PressureCallBack is registered in attachView and removed in detachView;
 * when the device reports a result it clears the measuring flag and rebinds. toggleMeasure starts
 * a measurement only when the device is connected and none is running, and updateBar rewrites the
 * text when a bar is touched.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.DetailsItemEntity;
import com.valvivia.zmoofit.bean.page.PressureItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.Pressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;
import com.valvivia.zmoofit.db.manager.PressureDataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.model.PressureDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.PressureDetailsView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.PressureCallBack;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.MeasureUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PressureDetailsPresenter extends DetailsMeasureBasePresenter<PressureItemEntity, PressureDetailsView>
        implements IPressureDetailsPresenter {

    /**
     * Built once in the constructor and shared by every bind; setup passes it the all-day flag.
     */
    public PressureDetailsModelImpl detailsModel;
    /**
     * Set first in setup; type 100, together with device function flags, switches bindDetails and
     * getTimestamps to the 24-hour records.
     */
    public int measureType ;

    public PressureDetailsPresenter() {
        detailsModel = new PressureDetailsModelImpl();
    }


    @Override
    public void bindDetails(Resources resources) {
        // Computed before the item is built. It is true only for measure type 100 on a device
        // reporting function 67, and it decides whether the day view below reads the 24-hour table
        // or the single readings.
        boolean canGetPressure6Hour = measureType == 100 && FunctionManager.isFunctionSupported(67);
        // 组装PressureItemEntity
        PressureItemEntity itemEntity = detailsModel.buildPressureItem(periodType, dayIndex, weekIndex, monthIndex, yearIndex);
        // Shadows the field with the index of the active period: periodType 0 uses dayIndex, 1
        // weekIndex, 2 monthIndex, 3 yearIndex, and anything else 0. For example, the week view
        // with weekIndex 2 asks for the labels of index 2.
        int dayIndex = periodType == 0 ? this.dayIndex : this.periodType == 1 ? this.weekIndex : this.periodType == 2 ? this.monthIndex : this.periodType == 3 ? this.yearIndex : 0;
        List<Long> timeStamps = detailsModel.buildTimeLabels(periodType, dayIndex);
        // 绑定数据汇总。
        if (itemEntity != null) {
            List<DetailsItemEntity> unitList = new ArrayList<>();
            // As used below, title 0 labels the range row, 1 the average, 2 the maximum and 3 the
            // minimum.
            String[] titles = resources.getStringArray(R.array.V);
            // Week, month and year views show two rows, range and average; the day view shows
            // maximum, minimum and average.
            if (periodType != 0) {
                CharSequence val = formatValueText(resources, 0);
                // The range replaces "--" only when both ends are positive: min 20 and max 45 give
                // "20-45", while a zero at either end keeps "--".
                if (itemEntity.getMax() > 0 && itemEntity.getMin() > 0) {
                    val = formatStringText(resources, String.format("%d-%d", itemEntity.getMin(), itemEntity.getMax()));
                }
                unitList.add(new DetailsItemEntity(titles[0], val));
                unitList.add(new DetailsItemEntity(titles[1], formatValueText(resources, itemEntity.getAvg()))); //平均
            } else {
                unitList.add(new DetailsItemEntity(titles[2], formatValueText(resources, itemEntity.getMax()))); // 最大
                unitList.add(new DetailsItemEntity(titles[3], formatValueText(resources, itemEntity.getMin()))); // 最小
                unitList.add(new DetailsItemEntity(titles[1], formatValueText(resources, itemEntity.getAvg()))); // 平均
            }
            setItems(unitList);

            SpannableString summary = HomeDataManager.getPressureSummarySpannable(resources, "--");
            // The summary line follows the same rule but collapses equal ends to one number: min
            // and max of 30 give "30", and 20 and 45 give "20-45".
            if (itemEntity.getMax() > 0 && itemEntity.getMin() > 0) {
                summary = itemEntity.getMax() == itemEntity.getMin()
                        ? HomeDataManager.getPressureSummarySpannable(resources, String.format("%d", itemEntity.getMax()))
                        : HomeDataManager.getPressureSummarySpannable(resources, String.format("%d-%d", itemEntity.getMin(), itemEntity.getMax()));
            }
            // When no view is attached, every view call is skipped, although the rows have already
            // been handed to setItems.
            if (isViewAttached()) {
                getView().setDataItem("", summary);
                getView().showData(itemEntity, timeStamps);
                getView().refreshDetails();
                // Only the day view fills the reading summary; other periods leave it as it was.
                if (periodType == 0) {
                    if (canGetPressure6Hour) {
                        // Looks up the 24-hour record keyed by the start of the selected day; a
                        // record without an average clears the summary.
                        Pressure24HourEntity pressure6Hour = DbHelper.getInstance().getPressure24HourByTime(TimeUtil.getDayStartDaysAgo(this.dayIndex));
                        if (pressure6Hour != null && pressure6Hour.getAvg() != null) {
                            Calendar curCalendar = Calendar.getInstance();
                            // Stored timestamps are in seconds, so they are scaled to milliseconds
                            // before hour and minute are formatted, e.g. 9:05 gives "09:05".
                            curCalendar.setTimeInMillis(pressure6Hour.getTimeStamp() * 1000L);
                            // The third argument is the entry of array r0 at the index
                            // MeasureUtil.classifyDuration returns for the value.
                            getView().updateSummary(String.format("%02d:%02d", curCalendar.get(Calendar.HOUR_OF_DAY), curCalendar.get(Calendar.MINUTE)), String.valueOf(pressure6Hour.getAvg()),
                                    getArrayResourceId(R.array.r0, MeasureUtil.classifyDuration(pressure6Hour.getAvg())));
                        } else {
                            // Empty strings and -1 clear the time, value and level of the summary.
                            getView().updateSummary("", "", -1);
                        }
                    } else {
                        // 获取当天的压力数据列表，显示第一条记录
                        List<PressureEntity> pressureEntities = PressureDataManager.getDayEntities(this.dayIndex);
                        if (pressureEntities != null && !pressureEntities.isEmpty()) {
                            // Takes element 0 of the day's list as PressureDataManager returns it,
                            // so that list's order decides which reading is shown.
                            PressureEntity latestEntity = pressureEntities.get(0);
                            Calendar curCalendar = Calendar.getInstance();
                            curCalendar.setTimeInMillis(latestEntity.getTimeStamp() * 1000L);
                            getView().updateSummary(String.format("%02d:%02d", curCalendar.get(Calendar.HOUR_OF_DAY), curCalendar.get(Calendar.MINUTE)), String.valueOf(latestEntity.getPressureLevel()),
                                    getArrayResourceId(R.array.r0, MeasureUtil.classifyDuration(latestEntity.getPressureLevel())));
                        } else {
                            getView().updateSummary("", "", -1);
                        }
                    }
                }
            }
        }
    }

    /**
     * 压力细节图更新替换栏文案.
     */
    @Override
    public void updateBar(boolean isTouchingBar, Resources resources, CustomBarLayout.DataModel dataModel) {
        // The touched bar's time label is paired with a value; "--" remains when no value is
        // positive.
        String time = formatLabel(dataModel.getTime());
        SpannableString desc = HomeDataManager.getPressureSummarySpannable(resources, "--");
        int value1 = (int) dataModel.getSegment1();
        int value2 = (int) dataModel.getSegment2();
        // Day bars carry one value in segment1; zero or below keeps "--".
        if (periodType == 0) {
            if (value1 > 0) {
                desc = HomeDataManager.getPressureSummarySpannable(resources, String.format("%d", value1));
            }
        } else {
            // Other periods carry two values. If either is positive, then equal values or a zero
            // in either segment give one number taken from segment1; otherwise the range is
            // written with segment2 first, e.g. segment1 80 and segment2 40 give "40-80".
            if (value1 > 0 || value2 > 0) {
                desc = value1 == value2 || value1 == 0 || value2 == 0 ? HomeDataManager.getPressureSummarySpannable(resources, String.format("%d", value1)) : HomeDataManager.getPressureSummarySpannable(resources, String.format("%d-%d", value2, value1));
            }
        }
        if (isViewAttached()) {
            getView().setDataItem(time, desc);
        }
    }


    private CharSequence formatValueText(Resources resources, int value) {
        // Zero is shown as "--"; any other value, negatives included, is printed as is.
        return HomeDataManager.getPressureSummarySpannable(resources, value == 0 ? "--" : String.valueOf(value));
    }

    private CharSequence formatStringText(Resources resources, String value) {
        return HomeDataManager.getPressureSummarySpannable(resources, value);
    }

    /**
     * The same instance is registered in attachView and removed in detachView, which lets removal
     * find it.
     */
    public PressureCallBack.ICallBack pressureCallBack = new PressureCallBack.ICallBack() {
        @Override
        public void onStart() {
        }

        @Override
        public void onResult(int pressure) {
            LogUtil.debug("压力测量完成，value = " + pressure);
            // The flag is cleared before the delayed refresh, so the view shows the stopped state
            // at once.
            PressureDetailsPresenter.this.setMeasuring(false);
            if (isViewAttached()) {
                getView().onMeasuringChanged(isMeasuring());
            }
            // 测量完成后延迟刷新图表数据。
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may detach during the 500 ms wait, so attachment is checked again
                    // before rebinding.
                    if (isViewAttached()) {
                        LogUtil.debug("延迟刷新压力图表数据，确保数据库已保存");
                        bindDetails(getResources());
                    }
                }
            }, 500L);
        }

        @Override
        public void onComplete() {
            // In single-measure mode only the flag is reported; otherwise the chart is rebound
            // first and the stopped state is shown after.
            if (isViewAttached()) {
                PressureDetailsPresenter.this.setMeasuring(false);
                if (getView().isSingleMeasureMode()) {
                    getView().onMeasuringChanged(isMeasuring());
                } else {
                    bindDetails(getResources());
                    getView().onMeasuringChanged(isMeasuring());
                }
            }
        }
    };

    @Override
    public void attachView(PressureDetailsView view) {
        super.attachView(view);
        // Results reach this presenter only while a view is attached; detachView removes the
        // callback again.
        CallBackManager.getInstance().addPressureCallBack(pressureCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().removePressureCallBack(pressureCallBack);
    }

    @Override
    public List getTimestamps() {
        // Same 24-hour condition as bindDetails: type 100 and function 67.
        if (measureType == 100 && FunctionManager.isFunctionSupported(67)) {
            // Covers the 30 days before today's start, 30*24*60*60 = 2,592,000 seconds, ending at
            // today's start.
            List<Pressure24HourEntity> pressureEntities = DbHelper.getInstance().queryPressure24HourByRange(TimeUtil.getTodayStart() - 30 * 24 * 60 * 60, TimeUtil.getTodayStart());
            if (pressureEntities != null && !pressureEntities.isEmpty()) {
                List<Long> timeStamps = new ArrayList<>();
                for (Pressure24HourEntity pressureEntity : pressureEntities) {
                    // Seconds are scaled to milliseconds for the timestamp list.
                    timeStamps.add(pressureEntity.getTimeStamp() * 1000);
                }
                return timeStamps;
            } else {
                // A null or empty query falls back to the base class list.
                return super.getTimestamps();
            }
        } else {
            // Otherwise every stored single reading supplies one timestamp, with the same fallback
            // when there are none.
            List<PressureEntity> pressureEntities = PressureDataManager.getAllData();
            if (pressureEntities != null && !pressureEntities.isEmpty()) {
                List<Long> timeStamps = new ArrayList<>();
                for (PressureEntity pressureEntity : pressureEntities) {
                    timeStamps.add(pressureEntity.getTimeStamp() * 1000);
                }
                return timeStamps;
            } else {
                return super.getTimestamps();
            }
        }
    }

    @Override
    public void setup(int type,Resources resources) {
        // Stored before super.setup and bindDetails because bindDetails reads it.
        measureType = type;
        super.setup(type,resources);
        // All-day mode here needs functions 83 and 59 plus type 100, a separate check from the
        // function 67 test used in bindDetails and getTimestamps.
        boolean support_ua = FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(59);
        boolean is24Hour = type == 100 && support_ua;

        // The model receives the flag before the first bind below.
        detailsModel.setIs24Hour(is24Hour);
        bindDetails(resources);
        // Function 45 alone decides whether the measure control is visible.
        boolean isSupportMeasuring = FunctionManager.isFunctionSupported(45);
        if (isViewAttached()) {
            getView().setMeasureVisible(isSupportMeasuring);
            // Single-measure mode fills the summary from the latest reading and then switches the
            // view; all-day mode uses today's 24-hour record.
            if (!is24Hour) {
                PressureEntity pressureEntity = PressureDataManager.getLatestEntity(true);
                if (pressureEntity != null) {
                    Calendar curCalendar = Calendar.getInstance();
                    curCalendar.setTimeInMillis(pressureEntity.getTimeStamp() * 1000L);
                    getView()
                            .updateSummary(String.format("%02d:%02d",
                                            curCalendar.get(Calendar.HOUR_OF_DAY),
                                            curCalendar.get(Calendar.MINUTE)),
                                    String.valueOf(pressureEntity.getPressureLevel()),
                                    getArrayResourceId(R.array.r0, MeasureUtil.classifyDuration(pressureEntity.getPressureLevel())));
                } else {
                    getView().updateSummary("", "", -1);
                }
                if (isViewAttached()) {
                    getView().showSingleMeasureMode();
                }
            } else {
                // Keyed by today's start, not by the selected day as bindDetails does.
                Pressure24HourEntity pressure24HourEntity = DbHelper.getInstance().getPressure24HourByTime(TimeUtil.getTodayStart());
                if (pressure24HourEntity != null && pressure24HourEntity.getAvg() != null) {
                    Calendar curCalendar = Calendar.getInstance();
                    curCalendar.setTimeInMillis(pressure24HourEntity.getTimeStamp() * 1000L);
                    getView().updateSummary(String.format("%02d:%02d", curCalendar.get(Calendar.HOUR_OF_DAY), curCalendar.get(Calendar.MINUTE)),
                            String.valueOf(pressure24HourEntity.getAvg()),
                            getArrayResourceId(R.array.r0, MeasureUtil.classifyDuration(pressure24HourEntity.getAvg())));
                } else {
                    getView().updateSummary("", "", -1);
                }
                if (isViewAttached()) {
                    getView().showAllDayMode();
                }
            }
        }
    }

    @Override
    public void toggleMeasure() {
        // Single-measure mode rejects the request with a toast before the connection is checked.
        if (isViewAttached() && getView().isSingleMeasureMode()) {
            ToastUtil.showToast(HBManager.getInstance().getApplication(), "不支持测量");
            return;
        }
        // Checks run in order: no connection shows an error, a running measurement shows a toast,
        // and only otherwise is a new one started.
        if (!HBManager.getInstance().isDeviceConnected()) {
            if (isViewAttached()) {
                getView().showMeasureError();
            }
        } else if (isMeasuring()) {
            ToastUtil.showToast(HBManager.getInstance().getApplication(), R.string.M5);
        } else {
            // isMeasuring is false here, so this always sets it true; the device is then told to
            // start and the view is updated.
            setMeasuring(!isMeasuring());
            HBManager.getInstance().setPressureMeasuring(isMeasuring());
            if (isViewAttached()) {
                getView().onMeasuringChanged(isMeasuring());
            }
        }
    }
}
