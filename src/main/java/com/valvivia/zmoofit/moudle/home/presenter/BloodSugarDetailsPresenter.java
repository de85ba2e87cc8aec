/*
 * Drives the blood glucose details page on top of the shared paging state. bindDetails asks the
 * model for a summary and time labels of the current period, then turns them into stat items, a
 * bar title and, for days, the first stored reading of that day, and pushes all of it to the view.
 * attachView registers the measurement callback and detachView removes it, so device readings
 * reach this presenter only between those calls. toggleMeasure starts a measurement through
 * HBManager; the callback later clears the measuring flag, rebinds the page and shows the new
 * value.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.text.SpannableString;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.BloodSugarItemEntity;
import com.valvivia.zmoofit.bean.page.DetailsItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.db.manager.BloodSugarDataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.model.BloodSugarDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.BloodSugarDetailsView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.BloodSugarCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.MeasureUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BloodSugarDetailsPresenter extends DetailsMeasureBasePresenter<BloodSugarItemEntity, BloodSugarDetailsView> implements IBloodSugarDetailsPresenter {

	/**
	 * Source of period summaries and time labels; all four indexes are passed in on each call.
	 */
	public BloodSugarDetailsModelImpl model = new BloodSugarDetailsModelImpl();

	/**
	 * Kept in one field so that detachView removes the same instance that attachView registered.
	 */
	public BloodSugarCallBack.ICallBack callBack = new BloodSugarCallBack.ICallBack() {
		@Override
		public void onStart() {
		}

		@Override
		public void onValueReceived(float value) {
			LogUtil.debug("value = " + value);
			// The flag is cleared first, so onMeasuringChanged below reports false. The rebind
			// uses the resources stored by setup.
			setMeasuring(false);
			bindDetails(getResources());
			if (isViewAttached()) {
				getView().onMeasuringChanged(isMeasuring());

				Calendar calendar = Calendar.getInstance();
				// The summary uses the current clock time rather than a stored timestamp. Its
				// level icon is the entry of array m0 at the index classifyGlucose returns.
				getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
						formatString(R.string.l5, value),
						getArrayResourceId(R.array.m0, MeasureUtil.classifyGlucose(value)));
			}
		}

		@Override
		public void onMeasureStop() {
			setMeasuring(false);
			if (isViewAttached()) {
				getView().onMeasuringChanged(isMeasuring());
			}
		}
	};

	/**
	 * Zero stands for no reading and shows "--". Other values print as String.valueOf renders
	 * them; for example, 5.6f gives "5.6".
	 */
	public final CharSequence formatValue(Resources resources, float value) {
		if (value == 0) {
			return HomeDataManager.getHeartRateSpannable(resources, "--");
		}
		return HomeDataManager.getHeartRateSpannable(resources, String.valueOf(value));
	}

	/**
	 * Same rule for int values; bindDetails passes 0 here to show "--" for an empty range.
	 */
	public final CharSequence formatIntValue(Resources resources, int value) {
		if (value == 0) {
			return HomeDataManager.getHeartRateSpannable(resources, "--");
		}
		return HomeDataManager.getHeartRateSpannable(resources, String.valueOf(value));
	}

	public final CharSequence formatText(Resources resources, String text) {
		return HomeDataManager.getHeartRateSpannable(resources, text);
	}

	@Override
	public void bindDetails(Resources resources) {
		// The model receives all four indexes, while the time labels need only the current
		// period's index, chosen below. An unknown period code leaves that index at 0.
		BloodSugarItemEntity summary = model.buildSummary(periodType, dayIndex, weekIndex, monthIndex, yearIndex);
		int targetIndex = 0;
		switch (periodType) {
			case 1:  // week
				targetIndex = weekIndex;
				break;
			case 2:  // month
				targetIndex = monthIndex;
				break;
			case 3:  // year
				targetIndex = yearIndex;
				break;
			case 0:  // day
				targetIndex = dayIndex;
				break;
		}
		List times = model.buildTimeLabels(periodType, targetIndex);
		// A null summary leaves the items, the bar title and the view untouched.
		if (summary != null) {
			List<DetailsItemEntity> items = new ArrayList<>();
			// Array V must hold at least four titles, used for range, average, maximum and minimum
			// at indexes 0, 1, 2 and 3.
			String[] titles = resources.getStringArray(R.array.V);
			if (periodType != 0) {
				// Week, month and year show a range and the average. The range becomes "--" only
				// when both ends are at or below zero; otherwise, for example, min 4.2 and max 7.8
				// give "4.2-7.8".
				if (summary.getMin() <= 0f && summary.getMax() <= 0f) {
					items.add(new DetailsItemEntity(titles[0], formatIntValue(resources, 0)));
				} else {
					items.add(new DetailsItemEntity(titles[0], formatText(resources, String.format("%.1f-%.1f", summary.getMin(), summary.getMax()))));
				}
				items.add(new DetailsItemEntity(titles[1], formatValue(resources, summary.getAvg())));
			} else {
				// Days show maximum, minimum and average, in that order.
				items.add(new DetailsItemEntity(titles[2], formatValue(resources, summary.getMax())));
				items.add(new DetailsItemEntity(titles[3], formatValue(resources, summary.getMin())));
				items.add(new DetailsItemEntity(titles[1], formatValue(resources, summary.getAvg())));
			}
			setItems(items);

			SpannableString barTitle = HomeDataManager.getHeartRateSpannable(resources, "--");
			// The header bar title needs both ends above zero. Equal ends print once, so 5.5 and
			// 5.5 give "5.5"; different ends give the min-max range.
			if (summary.getMax() > 0 && summary.getMin() > 0) {
				if (summary.getMax() == summary.getMin()) {
					barTitle = HomeDataManager.getHeartRateSpannable(resources, String.format("%.1f", summary.getMax()));
				} else {
					barTitle = HomeDataManager.getHeartRateSpannable(resources, String.format("%.1f-%.1f", summary.getMin(), summary.getMax()));
				}
			}
			if (isViewAttached()) {
				getView().setDataItem("", barTitle);
				getView().showData(summary, times);
				getView().refreshDetails();

				// For days, the summary shows the first entry of that day's list with its stored
				// time, converted from seconds. An empty or null list sends empty texts with level
				// -1.
				if (periodType == 0) {
					List<BloodSugarEntity> list = BloodSugarDataManager.getDayEntities(dayIndex);
					if (list != null && !list.isEmpty()) {
						BloodSugarEntity entity = list.get(0);
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(entity.getTimeStamp() * 1000L);
						getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
								formatString(R.string.l5, entity.getGlucose()),
								getArrayResourceId(R.array.m0, MeasureUtil.classifyGlucose(entity.getGlucose())));
					} else {
						getView().updateSummary("", "", -1);
					}
				}
			}
		}
	}

	@Override
	public void updateBar(boolean isHeader, Resources resources, CustomBarLayout.DataModel data) {
		String barLabel = formatLabel(data.getTime());
		SpannableString barTitle = HomeDataManager.getHeartRateSpannable(resources, "--");

		// Segment 1 carries the bar's maximum and segment 2 its minimum, both as boxed Floats; a
		// value of any other type makes these casts throw.
		float max = (Float) data.getSegment1();
		float min = (Float) data.getSegment2();
		// When min is zero, only max is shown, so max 6.1 with min 0 gives "6.1". Two different
		// positive ends give "min-max".
		if (max > 0 || min > 0) {
			if (max == min || max == 0 || min == 0) {
				barTitle = HomeDataManager.getHeartRateSpannable(resources, String.format("%.1f", max));
			} else {
				barTitle = HomeDataManager.getHeartRateSpannable(resources, String.format("%.1f-%.1f", min, max));
			}
		}
		if (isViewAttached()) {
			getView().setDataItem(barLabel, barTitle);
		}
	}

	@Override
	public void attachView(BloodSugarDetailsView view) {
		super.attachView(view);
		// The callback stays registered until detachView; while it is registered, device readings
		// update this page.
		CallBackManager.getInstance().addBloodSugarCallBack(callBack);
	}

	@Override
	public void detachView() {
		super.detachView();
		CallBackManager.getInstance().removeBloodSugarCallBack(callBack);
	}

	@Override
	public List getTimestamps() {
		// Converts each stored entry's seconds to milliseconds, keeping the order getAllEntities
		// returns. With no entries, this falls back to the base class's empty list.
		List<BloodSugarEntity> list = BloodSugarDataManager.getAllEntities();
		if (list != null && !list.isEmpty()) {
			List<Long> timestamps = new ArrayList<>();
			for (BloodSugarEntity entity : list) {
				timestamps.add(entity.getTimeStamp() * 1000L);
			}
			return timestamps;
		}
		return super.getTimestamps();
	}

	@Override
	public void setup(int position, Resources resources) {
		// Base setup runs first, so indexes, bounds, title and details are ready before the latest
		// reading replaces the day summary that bindDetails set.
		super.setup(position, resources);
		// Function code 45 decides whether the measure control is shown.
		boolean visibility = FunctionManager.isFunctionSupported(45);
		if (isViewAttached()) {
			getView().setMeasureVisible(visibility);
			BloodSugarEntity entity = BloodSugarDataManager.getLatestEntity(true);
			if (entity != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(entity.getTimeStamp() * 1000L);
				getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
						formatString(R.string.l5, entity.getGlucose()),
						getArrayResourceId(R.array.m0, MeasureUtil.classifyGlucose(entity.getGlucose())));
			} else {
				getView().updateSummary("", "", -1);
			}
		}
	}

	@Override
	public void toggleMeasure() {
		// Without a connected device, only an error is shown.
		if (!HBManager.getInstance().isDeviceConnected()) {
			if (isViewAttached()) {
				getView().showMeasureError();
			}
		} else {
			// A running measurement is not stopped here; a toast is shown instead, and measuring
			// ends only through the callback.
			if (isMeasuring()) {
				ToastUtil.show(HBManager.getInstance().getApplication(), R.string.M5);
			} else {
				// isMeasuring is false on this path, so this sets it to true before HBManager is
				// told to start measuring.
				setMeasuring(!isMeasuring());
				HBManager.getInstance().setBloodSugarMeasuring(isMeasuring());
				if (isViewAttached()) {
					getView().onMeasuringChanged(isMeasuring());
				}
			}
		}
	}
}
