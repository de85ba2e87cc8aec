/*
 * Drives the body temperature details page, following the same flow as the blood glucose page.
 * bindDetails turns the model's summary for the current period into stat items, a bar title and,
 * for days, the first stored reading of that day. updateBar formats a single chart bar, and
 * toggleMeasure starts a device measurement whose callback later clears the measuring flag,
 * rebinds and shows the value. Stored values are treated as Celsius. Each displayed number follows
 * DataManager.isCelsius and is converted through TempChangeUtil when that returns false. The
 * callback is registered in attachView and removed in detachView.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.page.BodyTemperatureItemEntity;
import com.valvivia.zmoofit.bean.page.DetailsItemEntity;
import com.valvivia.zmoofit.component.CustomBarLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.db.manager.BodyTemperatureDataManager;
import com.valvivia.zmoofit.manager.HomeDataManager;
import com.valvivia.zmoofit.moudle.home.model.BodyTemperatureDetailsModelImpl;
import com.valvivia.zmoofit.moudle.home.view.BodyTemperatureDetailsView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.BodyTemperatureCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.MeasureUtil;
import com.valvivia.zmoofit.util.TempChangeUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BodyTemperatureDetailsPresenter extends DetailsMeasureBasePresenter<BodyTemperatureItemEntity,
		BodyTemperatureDetailsView> implements IBodyTemperatureDetailsPresenter {

	/**
	 * Source of period summaries and time labels; the indexes are passed in on each call.
	 */
	public BodyTemperatureDetailsModelImpl model = new BodyTemperatureDetailsModelImpl();

	/**
	 * Kept in one field so that detachView removes the same instance that attachView registered.
	 */
	public BodyTemperatureCallBack.ICallBack callBack = new BodyTemperatureCallBack.ICallBack() {
		@Override
		public void onStart() {
		}

		@Override
		public void onValueReceived(float value) {
			LogUtil.debug("value = " + value);
			// The flag is cleared before the rebind, so onMeasuringChanged below reports false.
			// The rebind reads the resources stored by setup.
			setMeasuring(false);
			bindDetails(getResources());
			if (isViewAttached()) {
				getView().onMeasuringChanged(isMeasuring());
				Calendar calendar = Calendar.getInstance();
				// The time shown is the current clock time. In Celsius, the value goes through
				// string m5; otherwise TempChangeUtil builds the Fahrenheit text. The level icon
				// is the entry of array n0 at the index classifyBodyTemperature returns.
				getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
						DataManager.isCelsius() ? formatString(R.string.m5, value) : TempChangeUtil.getFahrenheitText(value, getResources()),
						getArrayResourceId(R.array.n0, MeasureUtil.classifyBodyTemperature(value)));
			}
		}

		@Override
		public void onMeasureStop() {
			// A stopped measurement only clears the flag and rebinds nothing.
			setMeasuring(false);
			if (isViewAttached()) {
				getView().onMeasuringChanged(isMeasuring());
			}
		}
	};

	@Override
	public void attachView(BodyTemperatureDetailsView view) {
		super.attachView(view);
		// While the callback is registered, device temperature readings update this page.
		CallBackManager.getInstance().addBodyTemperatureCallBack(callBack);
	}

	@Override
	public void bindDetails(Resources resources) {
		// The model receives all four indexes, while the time labels need only the current
		// period's index. An unknown period code leaves that index at 0.
		BodyTemperatureItemEntity item = model.buildSummary(periodType, dayIndex, weekIndex, monthIndex, yearIndex);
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
		if (item != null) {
			List<DetailsItemEntity> items = new ArrayList<>();
			String[] titles = resources.getStringArray(R.array.V);
			// Week, month and year show a range and the average; days show maximum, minimum and
			// average. Both layouts index array V, which must hold at least four titles.
			if (periodType != 0) {
				items.add(new DetailsItemEntity(titles[0], formatRange(resources, item.getMin(), item.getMax())));
				items.add(new DetailsItemEntity(titles[1], formatTemperature(resources, item.getAvg())));
			} else {
				items.add(new DetailsItemEntity(titles[2], formatTemperature(resources, item.getMax())));
				items.add(new DetailsItemEntity(titles[3], formatTemperature(resources, item.getMin())));
				items.add(new DetailsItemEntity(titles[1], formatTemperature(resources, item.getAvg())));
			}
			setItems(items);

			CharSequence barTitle = formatText(resources, "--");
			// The header bar title needs both ends above zero. For example, 36.6 and 36.6 print
			// once, while 36.2 and 37.1 give the range, each in the chosen unit.
			if (item.getMax() > 0 && item.getMin() > 0) {
				if (item.getMax() == item.getMin()) {
					barTitle = formatTemperature(resources, item.getMax());
				} else {
					barTitle = formatRange(resources, item.getMin(), item.getMax());
				}
			}
			if (isViewAttached()) {
				getView().setDataItem("", barTitle);
				getView().showData(item, times);
				getView().refreshDetails();

				// For days, the summary shows the first entry of that day's list with its stored
				// time, converted from seconds to milliseconds. The Fahrenheit text uses the
				// resources passed in.
				if (periodType == 0) {
					List<BodyTemperatureEntity> list = BodyTemperatureDataManager.loadDayRecords(dayIndex);
					if (list != null && !list.isEmpty()) {
						BodyTemperatureEntity entity = list.get(0);
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(entity.getTimeStamp() * 1000L);
						getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
								DataManager.isCelsius() ? formatString(R.string.m5, entity.getTemperature()) :
										TempChangeUtil.getFahrenheitText(entity.getTemperature(), resources),

								getArrayResourceId(R.array.n0, MeasureUtil.classifyBodyTemperature(entity.getTemperature())));
					} else {
						// A day with no records sends empty texts with level -1.
						getView().updateSummary("", "", -1);
					}
				}
			}
		}
	}

	@Override
	public void updateBar(boolean isHeader, Resources resources, CustomBarLayout.DataModel data) {
		String barLabel = formatLabel(data.getTime());
		CharSequence barTitle = formatText(resources, "--");

		// Segment 1 carries the bar's maximum and segment 2 its minimum, both as boxed Floats; a
		// value of any other type makes these casts throw.
		float max = (Float) data.getSegment1();
		float min = (Float) data.getSegment2();
		// When min is zero, only max is shown, so 37.0 with 0 gives "37.0" in Celsius. Two
		// different positive ends go through formatRange.
		if (max > 0 || min > 0) {
			if (max == min || max == 0 || min == 0) {
				barTitle = formatTemperature(resources, max);
			} else {
				barTitle = formatRange(resources, min, max);
			}
		}
		if (isViewAttached()) {
			getView().setDataItem(barLabel, barTitle);
		}
	}

	@Override
	public void detachView() {
		super.detachView();
		// Removes the same callback instance registered in attachView.
		CallBackManager.getInstance().removeBodyTemperatureCallBack(callBack);
	}

	@Override
	public List getTimestamps() {
		// Converts each stored entry's seconds to milliseconds, keeping the order loadAll returns.
		// With no entries, this falls back to the base class's empty list.
		List<BodyTemperatureEntity> list = BodyTemperatureDataManager.loadAll();
		if (list != null && !list.isEmpty()) {
			List<Long> timestamps = new ArrayList<>();
			for (BodyTemperatureEntity entity : list) {
				timestamps.add(entity.getTimeStamp() * 1000L);
			}
			return timestamps;
		}
		return super.getTimestamps();
	}

	@Override
	public void setup(int position, Resources resources) {
		// Base setup runs first, so indexes, title and details are ready before the current
		// reading replaces the day summary that bindDetails set.
		super.setup(position, resources);
		// Function code 45 decides whether the measure control is shown.
		boolean visibility = FunctionManager.isFunctionSupported(45);
		if (isViewAttached()) {
			getView().setMeasureVisible(visibility);
			BodyTemperatureEntity entity = BodyTemperatureDataManager.getCurrentEntity(true);
			if (entity != null) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(entity.getTimeStamp() * 1000L);
				getView().updateSummary(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
						DataManager.isCelsius() ? formatString(R.string.m5, entity.getTemperature()) :
								TempChangeUtil.getFahrenheitText(entity.getTemperature(), resources),
						getArrayResourceId(R.array.n0, MeasureUtil.classifyBodyTemperature(entity.getTemperature())));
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
				HBManager.getInstance().setBodyTemperatureMeasuring(isMeasuring());
				if (isViewAttached()) {
					getView().onMeasuringChanged(isMeasuring());
				}
			}
		}
	}

	/**
	 * Both at or below zero give "--" in either unit. Otherwise Fahrenheit converts both ends
	 * before formatting, and in Celsius 36.2 and 37.1 give "36.2-37.1".
	 */
	public final CharSequence formatRange(Resources resources, float min, float max) {
		if (min <= 0 && max <= 0) {
			return HomeDataManager.getTemperatureSpannable(resources, "--");
		}
		if (!DataManager.isCelsius()) {
			return HomeDataManager.getTemperatureSpannable(resources, String.format("%.1f-%.1f", TempChangeUtil.celsiusToFahrenheit(min),
					TempChangeUtil.celsiusToFahrenheit(max)));
		}
		return HomeDataManager.getTemperatureSpannable(resources, String.format("%.1f-%.1f", min, max));
	}

	/**
	 * Zero or below gives "--". In Celsius the value prints through String.valueOf, so 36.5f gives
	 * "36.5"; otherwise it is converted to Fahrenheit first.
	 */
	private CharSequence formatTemperature(Resources resources, float temperature) {
		if (temperature <= 0) {
			return HomeDataManager.getTemperatureSpannable(resources, "--");
		}
		if (DataManager.isCelsius()) {
			return HomeDataManager.getTemperatureSpannable(resources, String.valueOf(temperature));
		}
		return HomeDataManager.getTemperatureSpannable(resources, String.valueOf(TempChangeUtil.celsiusToFahrenheit(temperature)));
	}

	/**
	 * Wraps plain text such as "--" in the same temperature spannable that is used for the
	 * numbers.
	 */
	private CharSequence formatText(Resources resources, String text) {
		return HomeDataManager.getTemperatureSpannable(resources, text);
	}
}
