/*
 * Holds the paging state shared by the health detail pages: a period code (day, week, month or
 * year), one index per period, upper bounds for those indexes, and the resulting title and
 * previous/next flags. setup stores the resources and bounds, then runs updateNavState,
 * updateTitle and the subclass's bindDetails in that order, and selectDate repeats that sequence
 * after jumping to a chosen day. moveBackward and moveForward only change the index of the current
 * period, so navigation, title and details are refreshed by separate calls. Each view call in this
 * class is skipped when getView() returns null.
 */
package com.valvivia.zmoofit.moudle.home.presenter;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.veldetra.calendar.custom.CalendarDate;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.manager.PageDataManager;
import com.valvivia.zmoofit.moudle.home.view.BaseDetailsView;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * @desc 详情基类
 */
public abstract class BaseDetailsPresenter<T, V extends BaseDetailsView<T>> extends BasePresenter<V> implements IBaseDetailsPresenter {
	/**
	 * 页面索引
	 */
	public int dayIndex = 0;
	public int weekIndex = 0;
	public int monthIndex = 0;
	public int yearIndex = 0;

	/**
	 * setup fills these from PageDataManager. moveForward caps the week, month and year indexes at
	 * their max, while the day index is not capped there.
	 */
	public int dayMax = 0;
	public int weekMax = 0;
	public int monthMax = 0;
	public int yearMax = 0;
	/**
	 * Shared lower bound for all four indexes: moveBackward stops here, and updateNavState clears
	 * hasPrevious when an index reaches it.
	 */
	public int minIndex = 0;

	public String title = "";

	/**
	 * Period code: 0 day, 1 week, 2 month, 3 year, set by setPeriodType. formatLabel, updateTitle
	 * and updateNavState treat values outside 0–3 as day, while moveBackward and moveForward do
	 * nothing for them.
	 */
	public int periodType = 0;

	public Resources resources;
	/**
	 * Computed by updateNavState and pushed to the view as the visibility of the previous and next
	 * date tabs.
	 */
	public boolean hasNext;
	public boolean hasPrevious;

	/**
	 * The value is turned into a String before formatting, so the resource's placeholder must
	 * accept a string. Until setup has stored resources, this returns an empty string.
	 */
	public String formatString(int resId, Object value) {
		return resources == null ? "" : resources.getString(resId, String.valueOf(value));
	}

	/**
	 * Returns the resource ID stored at index in a typed array resource. A negative index, missing
	 * resources or an index holding no resource gives 0.
	 */
	public int getArrayResourceId(int arrayResourceId, int index) {
		if (resources == null || index < 0) {
			return 0;
		}
		TypedArray array = resources.obtainTypedArray(arrayResourceId);
		// The TypedArray is recycled in finally, so it is released even when getResourceId throws.
		try {
			return array.getResourceId(index, 0);
		} finally {
			array.recycle();
		}
	}

	/**
	 * Timestamps are in seconds. Day points show HH:mm and week or month points MM/dd. A year
	 * point stands for a whole month, so its label spans that month's first to last day; for
	 * example, a timestamp in April gives "04/01-30".
	 */
	public String formatLabel(long timestamp) {
		switch (periodType) {
			case 1:  // week
			case 2:  // month
				return TimeUtil.formatTimestamp(timestamp, "MM/dd");
			case 3:  // year
				Calendar startCalendar = Calendar.getInstance();
				// Both calendars start from the same instant and only the day of month changes, so
				// start and end stay in the same month.
				startCalendar.setTimeInMillis(timestamp * 1000L);
				startCalendar.set(Calendar.DAY_OF_MONTH, 1);
				Calendar endCalendar = Calendar.getInstance();
				endCalendar.setTimeInMillis(timestamp * 1000L);
				endCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
				return String.format("%s%s", TimeUtil.formatDate(startCalendar.getTime(), "MM/dd"),
						TimeUtil.formatDate(endCalendar.getTime(), "-dd"));
			default:
			case 0:  // day
				return TimeUtil.formatTimestamp(timestamp, "HH:mm");
		}
	}

	public int getPeriodType() {
		return periodType;
	}

	public int getDayIndex() {
		return dayIndex;
	}

	public long getDayMillis() {
		return TimeUtil.getDayStartDaysAgo(dayIndex) * 1000L;
	}

	/**
	 * Default when a page has no stored records; subclasses return the millisecond timestamps of
	 * their entries.
	 */
	public List getTimestamps() {
		return Collections.emptyList();
	}

	public Resources getResources() {
		return this.resources;
	}

	public abstract void bindDetails(Resources resources);

	/**
	 * dayIndex becomes the number of days between the chosen date and now. Navigation, title and
	 * details are then refreshed in the same order as in setup, and the period code is left
	 * unchanged.
	 */
	public void selectDate(Resources resources, CalendarDate calendarDate) {
		Date today = Calendar.getInstance().getTime();
		Date selectDate = calendarDate.toDate();
		dayIndex = TimeUtil.daysBetween(selectDate, today);
		LogUtil.info("dayIndex = " + dayIndex);
		updateNavState();
		updateTitle(resources);
		bindDetails(resources);
	}

	/**
	 * Only stores the code and refreshes nothing. Each period keeps its own index, so switching
	 * back to a period returns to its previous position.
	 */
	public void setPeriodType(DateTabLayout.EventType type) {
		switch (type) {
			case DAY:
			default:
				periodType = 0;
				break;
			case WEEK:
				periodType = 1;
				break;
			case MONTH:
				periodType = 2;
				break;
			case YEAR:
				periodType = 3;
				break;
		}
	}

	/**
	 * Steps the current period's index down by one but never below minIndex.
	 */
	public void moveBackward() {
		switch (periodType) {
			case 0:  // day
				if (dayIndex > minIndex) {
					dayIndex--;
				}
				break;
			case 1:  // week
				if (weekIndex > minIndex) {
					weekIndex--;
				}
				break;
			case 2:  // month
				if (monthIndex > minIndex) {
					monthIndex--;
				}
				break;
			case 3:  // year
				if (yearIndex > minIndex) {
					yearIndex--;
				}
				break;
			default:
				break;
		}
	}

	public void moveForward() {
		switch (periodType) {
			case 0:  // day
				// The day index has no cap, and updateNavState always sets hasNext for days, so
				// the next tab stays visible.
				dayIndex++;
				break;
			case 1:  // week
				if (weekIndex < weekMax) {
					weekIndex++;
				}
				break;
			case 2:  // month
				if (monthIndex < monthMax) {
					monthIndex++;
				}
				break;
			case 3:  // year
				if (yearIndex < yearMax) {
					yearIndex++;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Resources are stored first because bindDetails, formatString and getArrayResourceId read
	 * them. position is passed to PageDataManager with each period type to get the four upper
	 * bounds.
	 */
	public void setup(int position, Resources resources) {
		this.resources = resources;
		this.dayMax = PageDataManager.getPageIndex(position, DateTabLayout.EventType.DAY);
		this.weekMax = PageDataManager.getPageIndex(position, DateTabLayout.EventType.WEEK);
		this.monthMax = PageDataManager.getPageIndex(position, DateTabLayout.EventType.MONTH);
		this.yearMax = PageDataManager.getPageIndex(position, DateTabLayout.EventType.YEAR);
		updateNavState();
		updateTitle(resources);

		bindDetails(resources);
		if (null != getView()) {
			getView().resetToDay();
		}
	}

	/**
	 * Picks the formatter for the current period, passes it that period's index, and keeps the
	 * result in title even when no view is attached.
	 */
	public void updateTitle(Resources resources) {
		switch (periodType) {
			case 1:  // week
				title = DataManager.formatDateRangeLabel(resources, weekIndex);
				break;
			case 2:  // month
				title = DataManager.formatDateTitle(resources, monthIndex);
				break;
			case 3:  // year
				title = DataManager.formatMonthRange(resources, yearIndex);
				break;
			case 0:  // day
			default:
				title = DataManager.formatDuration(resources, dayIndex);
				break;
		}
		if (null != getView()) {
			getView().updateTitle(title);
		}
	}

	/**
	 * The flags test equality with the bounds, which relies on moveBackward and moveForward
	 * keeping the week, month and year indexes within minIndex..max. For example, weekIndex 0 with
	 * minIndex 0 and weekMax 3 gives hasPrevious false and hasNext true.
	 */
	public void updateNavState() {
		switch (periodType) {
			case 0:  // day
			default:
				hasNext = true;
				hasPrevious = dayIndex != minIndex;
				break;
			case 1:  // week
				hasNext = weekIndex != weekMax;
				hasPrevious = weekIndex != minIndex;
				break;
			case 2:  // month
				hasNext = monthIndex != monthMax;
				hasPrevious = monthIndex != minIndex;
				break;
			case 3:  // year
				hasNext = yearIndex != yearMax;
				hasPrevious = yearIndex != minIndex;
				break;
		}
		if (null != getView()) {
			getView().setDateTabVisibility(hasPrevious, hasNext);
		}
	}
}
