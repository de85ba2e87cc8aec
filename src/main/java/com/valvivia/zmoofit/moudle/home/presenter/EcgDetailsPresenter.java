/*
 * Presents heart-rate details from ECG measurements. bindDetails asks the model for an aggregate
 * of the selected period, turns it into detail rows and a chart title, and for the day view shows
 * the first stored reading of that day. setup shows the measure control according to device
 * function 45, along with the current reading. toggleMeasure starts a measurement on the connected
 * device. The callback added in attachView and removed in detachView clears the measuring flag; on
 * success it also rebinds the details and shows the new value stamped with the current time.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.DetailsItemEntity;
import com.valvivia.zmoofit.bean.page.EcgItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;
import com.valvivia.zmoofit.db.manager.EcgDataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.model.EcgDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.EcgDetailsView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.EcgCallBack;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.MeasureUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EcgDetailsPresenter extends DetailsMeasureBasePresenter<EcgItemEntity, EcgDetailsView> implements IEcgDetailsPresenter {

    public EcgDetailsModelImpl model = new EcgDetailsModelImpl();
    /**
     * Receives ECG measurement events from the device SDK while a view is attached.
     */
    public EcgCallBack.ICallBack callBack = new EcgCallBack.ICallBack() {
        @Override
        public void onFailure() {
            // Failure clears the flag, so another measurement can be started right away.
            setMeasuring(false);
            if (isViewAttached()) {
                getView().onMeasuringChanged(isMeasuring());
            }
        }

        @Override
        public void onSuccess(int data) {
            LogUtil.debug("value = " + data);
            // The flag is cleared and the details are rebound before the summary is set. This way
            // the fresh value overwrites any day summary that bindDetails just took from stored
            // records. For example, 72 is inserted into string e4, and the class from
            // classifyHeartRate picks an entry of array o0.
            setMeasuring(false);
            bindDetails(getResources());
            if (isViewAttached()) {
                getView().onHeartRateUpdated(data);
                getView().onMeasuringChanged(isMeasuring());
                Calendar calendar = Calendar.getInstance();
                getView().updateSummary(String.format("%02d:%02d",
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)),
                        formatString(R.string.e4, data),
                        getArrayResourceId(R.array.o0, MeasureUtil.classifyHeartRate(data))
                );
            }
        }

        @Override
        public void onStart() {

        }
    };

    /**
     * Zero counts as no data and renders as "--".
     */
    private CharSequence formatValue(Resources resources, int value) {
        return HomeDataManager.getHeartRateRangeSpannable(resources, value == 0 ? "--" : String.valueOf(value));
    }

    /**
     * Same span as formatValue, with no zero check, for ranges.
     */
    private CharSequence formatText(Resources resources, String text) {
        return HomeDataManager.getHeartRateRangeSpannable(resources, text);
    }

    @Override
    public void attachView(EcgDetailsView view) {
        super.attachView(view);
        CallBackManager.getInstance().addEcgCallBack(callBack);
    }

    /**
     * Builds the period aggregate and labels, and the rows depend on periodType. When the model
     * returns null, nothing is sent to the view.
     */
    @Override
    public void bindDetails(Resources resources) {
        EcgItemEntity item = model.buildEcgItemEntity(periodType, dayIndex, weekIndex, monthIndex, yearIndex);
        int index;
        // periodType 0 to 3 select the day, week, month and year index. Any other value uses index
        // 0.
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
        if (item != null) {
            List<DetailsItemEntity> items = new ArrayList<>();
            // Array V must hold at least four names: index 0 for the range, 1 for the average, 2
            // for the maximum and 3 for the minimum.
            String[] itemNames = resources.getStringArray(R.array.V);
            // Longer periods get a range row and an average row. The day view gets separate
            // maximum, minimum and average rows, reusing name 1 for the average.
            if (periodType != 0) {
                CharSequence minMaxValue = formatValue(resources, 0);
                // The range is shown only when both ends are positive: 58 and 110 give "58-110".
                // Unlike the title, equal ends are not collapsed, so 70 and 70 give "70-70".
                if (item.getMax() > 0 && item.getMin() > 0) {
                    minMaxValue = formatText(resources, String.format("%d-%d", item.getMin(), item.getMax()));
                }
                items.add(new DetailsItemEntity(itemNames[0], minMaxValue));
                items.add(new DetailsItemEntity(itemNames[1], formatValue(resources, item.getAvg())));
            } else {
                items.add(new DetailsItemEntity(itemNames[2], formatValue(resources, item.getMax())));
                items.add(new DetailsItemEntity(itemNames[3], formatValue(resources, item.getMin())));
                items.add(new DetailsItemEntity(itemNames[1], formatValue(resources, item.getAvg())));
            }
            setItems(items);
            // Equal ends give a single number such as "72"; otherwise the title reads min-max. A
            // zero at either end leaves "--".
            SpannableString title = HomeDataManager.getSizedHeartRateSpannable(resources, "--");
            if (item.getMax() > 0 && item.getMin() > 0) {
                if (item.getMax() == item.getMin()) {
                    title = HomeDataManager.getSizedHeartRateSpannable(resources, String.format("%d", item.getMax()));
                } else {
                    title = HomeDataManager.getSizedHeartRateSpannable(resources, String.format("%d-%d", item.getMin(), item.getMax()));
                }
            }
            if (isViewAttached()) {
                getView().setDataItem("", title);
                getView().showData(item, labels);
                getView().refreshDetails();
                if (periodType == 0) {
                    // Only the first entry of the day's records is summarised. A null or empty
                    // list clears the summary.
                    List<EcgEntity> dayRecords = EcgDataManager.loadDayRecords(dayIndex);
                    if (dayRecords != null && !dayRecords.isEmpty()) {
                        EcgEntity entity = dayRecords.get(0);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(entity.getTime() * 1000L);
                        getView().updateSummary(String.format("%02d:%02d",
                                calendar.get(Calendar.HOUR_OF_DAY),
                                calendar.get(Calendar.MINUTE)),
                                formatString(R.string.e4, entity.getValue()),
                                getArrayResourceId(R.array.o0, MeasureUtil.classifyHeartRate(entity.getValue()))
                        );
                    } else {
                        getView().updateSummary("", "", -1);
                    }
                }
            }
        }
    }

    /**
     * Fills the title for a tapped bar, with segment1 as the maximum and segment2 as the minimum.
     * A bar with only one positive segment still gets a title. If either segment is zero, or both
     * are equal, only the maximum is shown: 90 and 0 give "90", while 90 and 60 give "60-90".
     */
    @Override
    public void updateBar(boolean selected, Resources resources, CustomBarLayout.DataModel data) {
        String time = formatLabel(data.getTime());
        SpannableString title = HomeDataManager.getSizedHeartRateSpannable(resources, "--");
        int max = (Integer) data.getSegment1();
        int min = (Integer) data.getSegment2();
        if (max > 0 || min > 0) {
            if (max == min || max == 0 || min == 0) {
                title = HomeDataManager.getSizedHeartRateSpannable(resources, String.format("%d", max));
            } else {
                title = HomeDataManager.getSizedHeartRateSpannable(resources, String.format("%d-%d", min, max));
            }
        }
        if (isViewAttached()) {
            getView().setDataItem(time, title);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        CallBackManager.getInstance().removeEcgCallBack(callBack);
    }

    /**
     * Follows the same start flow as the blood-pressure presenter but has no all-day check. A
     * disconnected device shows an error, and a running measurement shows toast M5. Otherwise the
     * flag becomes true before measureEcg receives that true.
     */
    @Override
    public void toggleMeasure() {
        if (!HBManager.getInstance().isDeviceConnected()) {
            if (isViewAttached()) {
                getView().showMeasureError();
            }
        } else {
            if (isMeasuring()) {
                ToastUtil.showToast(HBManager.getInstance().getApplication(), R.string.M5);
            } else {
                setMeasuring(!isMeasuring());
                HBManager.getInstance().measureEcg(isMeasuring());
                if (isViewAttached()) {
                    getView().onMeasuringChanged(isMeasuring());
                }
            }
        }
    }

    /**
     * Includes every stored record, with seconds scaled to milliseconds. The base list is used
     * only when the store is null or empty.
     */
    @Override
    public List getTimestamps() {
        List<EcgEntity> entities = EcgDataManager.loadAll();
        if (entities != null && !entities.isEmpty()) {
            List<Long> timestamps = new ArrayList<>();
            for (EcgEntity entity : entities) {
                timestamps.add(entity.getTime() * 1000L);
            }
            return timestamps;
        } else {
            return super.getTimestamps();
        }
    }

    /**
     * After the base setup, shows the measure control according to function 45 and fills the
     * summary from getCurrentEntity, or clears it when that returns null.
     */
    @Override
    public void setup(int type, Resources resources) {
        super.setup(type, resources);
        final boolean hasDecreaseFlag = FunctionManager.isFunctionSupported(45);
        if (isViewAttached()) {
            getView().setMeasureVisible(hasDecreaseFlag);
            EcgEntity latestEntity = EcgDataManager.getCurrentEntity(true);
            if (latestEntity != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(latestEntity.getTime() * 1000L);
                getView().updateSummary(String.format("%02d:%02d",
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)),
                        formatString(R.string.e4, latestEntity.getValue()),
                        getArrayResourceId(R.array.o0, MeasureUtil.classifyHeartRate(latestEntity.getValue()))
                );
            } else {
                getView().updateSummary("", "", -1);
            }
        }
    }
}
