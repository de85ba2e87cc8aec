/*
 * Reads body temperature records through the DbHelper singleton and returns them either raw or
 * folded into fixed-length lists of BodyTemperatureBean for charts. Each summary method first
 * builds one zero-filled bean per slot (24 hours, the days of a month, 7 weekdays or 12 months),
 * stamping each with that slot's start time from TimeUtil. It then walks the queried records and
 * widens the range of the matching slot, keeping the highest reading in value1 and the lowest in
 * value2. The class holds no state, and each call runs a fresh query.
 */
package com.valvivia.zmoofit.db.manager;

import com.valvivia.zmoofit.bean.page.BodyTemperatureBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 体温业务类
 * 1、根据日期将数据库中的数据取出
 * 2、格式化，便于展示
 */
public class BodyTemperatureDataManager {

	/**
	 * Returns every stored body temperature record exactly as DbHelper gives it, with no grouping.
	 */
	public static List loadAll() {
		return DbHelper.getInstance().getAllBodyTemperature();
	}

	/**
	 * Raw records for the day chosen by dayOffset, which is the same query getHourlySummary
	 * aggregates.
	 */
	public static List loadDayRecords(int dayOffset) {
		return DbHelper.getInstance().queryBodyTemperatureByDay(dayOffset);
	}

	/**
	 * 按时间戳从小到大排列
	 */
	public static List getHourlySummary(int dayOffset) {

		// The result always has 24 entries, one per hour, even when the day has no records. Hours
		// without readings keep 0 in both values.
		List result = new ArrayList<>();
		int[] initData = new int[24];//保证长度是24个小时
		BodyTemperatureBean bodyTemperatureBean;
		for (int i = 0; i < initData.length; i++) {
			bodyTemperatureBean = new BodyTemperatureBean();
			// Each slot is stamped with the time TimeUtil gives for hour i of the selected day, so
			// the list runs in hour order.
			bodyTemperatureBean.setTimeStamp(TimeUtil.getTimeOfDayDaysAgo(dayOffset, i));
			bodyTemperatureBean.setValue1(initData[i]);
			bodyTemperatureBean.setValue2(initData[i]);
			result.add(bodyTemperatureBean);
		}

		BodyTemperatureEntity oxygenEntity;
		List<BodyTemperatureEntity> list = DbHelper.getInstance().queryBodyTemperatureByDay(dayOffset);

		// A null or empty query result leaves the 24 zero slots as they are.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				oxygenEntity = list.get(i);
				// The record's hour picks its slot, so it must be 0 to 23 or result.get throws
				// IndexOutOfBoundsException.
				int index = TimeUtil.getHourOfDay(oxygenEntity.getTimeStamp());
				bodyTemperatureBean = (BodyTemperatureBean) result.get(index);
				// Both values at 0 mark a slot that is not yet filled, so the first reading sets
				// max and min alike. For readings 36, 37 and 35 in one hour, 36 sets both, 37
				// raises value1 and 35 lowers value2, ending at 37 and 35. Since value1 is never
				// below value2, no reading can be both higher and lower, so the else-if chain
				// misses no case.
				if (bodyTemperatureBean.getValue1() == 0 && bodyTemperatureBean.getValue2() == 0) {
					bodyTemperatureBean.setValue1(oxygenEntity.getTemperature());
					bodyTemperatureBean.setValue2(oxygenEntity.getTemperature());
				} else if (oxygenEntity.getTemperature() > bodyTemperatureBean.getValue1()) {
					bodyTemperatureBean.setValue1(oxygenEntity.getTemperature());
				} else if (oxygenEntity.getTemperature() < bodyTemperatureBean.getValue2()) {
					bodyTemperatureBean.setValue2(oxygenEntity.getTemperature());
				}
				result.set(index, bodyTemperatureBean);
			}
		}
		return result;
	}

	/**
	 * Returns an empty list when no record matches time. Otherwise it returns one bean with only
	 * its timestamp and value1 set, leaving value2 at its default.
	 */
	public static List loadRecordAt(long time) {
		List result = new ArrayList<>();

		BodyTemperatureEntity bodyTemperatureEntity = DbHelper.getInstance().getBodyTemperatureByTime(time);
		if(bodyTemperatureEntity != null) {
			BodyTemperatureBean bodyTemperatureBean = new BodyTemperatureBean();
			bodyTemperatureBean.setTimeStamp(bodyTemperatureEntity.getTimeStamp());
			bodyTemperatureBean.setValue1(bodyTemperatureEntity.getTemperature());
			result.add(bodyTemperatureBean);
		}
		return result;
	}


	/**
	 * Picks the DbHelper query by tab. DAY passes dayOffest, WEEK passes weekOffset to
	 * queryBodyTemperatureByMonth, MONTH passes monthOffst to queryBodyTemperatureByWeek, and YEAR
	 * passes yearOffet. The raw entity list is returned ungrouped.
	 */
	public static List queryByEventType(DateTabLayout.EventType eventType,
										int dayOffest, int weekOffset, int yearOffet, int monthOffst) {
		// A null eventType makes this switch throw NullPointerException.
		switch (eventType) {
			case DAY:
				return DbHelper.getInstance().queryBodyTemperatureByDay(dayOffest);
			case WEEK:
				return DbHelper.getInstance().queryBodyTemperatureByMonth(weekOffset);
			case MONTH:
				return DbHelper.getInstance().queryBodyTemperatureByWeek(monthOffst);
			case YEAR:
				return DbHelper.getInstance().queryBodyTemperatureByYear(yearOffet);
			default:
				break;
		}
		// Reached only for an enum constant outside the four cases, and callers then get null
		// rather than an empty list.
		return null;
	}

	/**
	 * 按时间戳从小到大排列
	 */
	public static List getMonthlySummary(int monthOffset) {
		List result = new ArrayList<>();
		BodyTemperatureBean bodyTemperatureBean;
		// The slot count equals the value getMonthLastDay returns for monthOffset, one bean per
		// day.
		int monthLastDay = TimeUtil.getMonthLastDay(monthOffset);
		int[] initData = new int[monthLastDay];
		for (int i = 0; i < initData.length; i++) {
			bodyTemperatureBean = new BodyTemperatureBean();
			bodyTemperatureBean.setTimeStamp(TimeUtil.getMonthDayStart(monthOffset, i));
			bodyTemperatureBean.setValue1(initData[i]);
			bodyTemperatureBean.setValue2(initData[i]);
			result.add(bodyTemperatureBean);
		}

		BodyTemperatureEntity bloodOxygenEntity;
		// Uses the same query that queryByEventType runs for MONTH, so the list and the chart read
		// the same records.
		List<BodyTemperatureEntity> list = DbHelper.getInstance().queryBodyTemperatureByWeek(monthOffset);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				bloodOxygenEntity = list.get(i);
				// Day of month is 1-based, so day 1 maps to index 0. A day beyond monthLastDay
				// would make result.get throw.
				int index = TimeUtil.getDayOfMonth(bloodOxygenEntity.getTimeStamp()) - 1;
				bodyTemperatureBean = (BodyTemperatureBean) result.get(index);
				// Same empty-slot rule as the hourly summary, written with two separate ifs that
				// reach the same max/min result.
				if (bodyTemperatureBean.getValue1() == 0 && bodyTemperatureBean.getValue2() == 0) {
					bodyTemperatureBean.setValue1(bloodOxygenEntity.getTemperature());
					bodyTemperatureBean.setValue2(bloodOxygenEntity.getTemperature());
				} else {
					if (bloodOxygenEntity.getTemperature() > bodyTemperatureBean.getValue1()) {
						bodyTemperatureBean.setValue1(bloodOxygenEntity.getTemperature());
					}
					if (bloodOxygenEntity.getTemperature() < bodyTemperatureBean.getValue2()) {
						bodyTemperatureBean.setValue2(bloodOxygenEntity.getTemperature());
					}
				}

				result.set(index, bodyTemperatureBean);
			}

		}
		return result;
	}

	/**
	 * 获取当前的体温数据，如果为今天则显示数据，如果不是则返回空
	 */
	public static BodyTemperatureEntity getCurrentEntity(boolean isToday) {
		// With isToday set, the newest record counts only if its timestamp is at or after today's
		// start, so an older latest reading yields null.
		if (isToday) {
			BodyTemperatureEntity entity = DbHelper.getInstance().getLatestBodyTemperature();
			if (entity != null && entity.getTimeStamp() >= TimeUtil.getTodayStart()) {
				return entity;
			}
		} else {
			// Without isToday, the result is whatever getFirstBodyTemperatureToday returns for
			// today's start, which may be null.
			return DbHelper.getInstance().getFirstBodyTemperatureToday(TimeUtil.getTodayStart());
		}
		return null;
	}

	/**
	 * Returns a fixed-size two-element list of display text and timestamp. Callers cannot add to
	 * or remove from it.
	 */
	public static List getTodayLatest() {
		BodyTemperatureEntity entity = DbHelper.getInstance().getFirstBodyTemperatureToday(TimeUtil.getTodayStart());
		if (entity == null) {
			// With no record found, the list holds "--" as the text and 0L as the time.
			return Arrays.asList("--", 0L);
		} else {
			return Arrays.asList(String.valueOf(entity.getTemperature()), entity.getTimeStamp());
		}
	}


	public static List getWeeklySummary(int weekOffset) {

		List result = new ArrayList<>();
		BodyTemperatureBean bodyTemperatureBean;
		// Seven slots, each stamped by getWeekStartWithOffset(weekOffset, i) for position i.
		int[] initData = new int[7];
		for (int i = 0; i < initData.length; i++) {
			bodyTemperatureBean = new BodyTemperatureBean();
			bodyTemperatureBean.setTimeStamp(TimeUtil.getWeekStartWithOffset(weekOffset, i));
			bodyTemperatureBean.setValue1(initData[i]);
			bodyTemperatureBean.setValue2(initData[i]);
			result.add(bodyTemperatureBean);
		}

		BodyTemperatureEntity bloodOxygenEntity;
		// Uses the same query that queryByEventType runs for WEEK.
		List<BodyTemperatureEntity> list = DbHelper.getInstance().queryBodyTemperatureByMonth(weekOffset);

		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				bloodOxygenEntity = list.get(i);
				// getDayOfWeek is taken as 1 to 7, so subtracting 1 gives slots 0 to 6. Any other
				// value throws.
				int index = TimeUtil.getDayOfWeek(bloodOxygenEntity.getTimeStamp()) - 1;
				bodyTemperatureBean = (BodyTemperatureBean) result.get(index);
				if (bodyTemperatureBean.getValue1() == 0 && bodyTemperatureBean.getValue2() == 0) {
					bodyTemperatureBean.setValue1(bloodOxygenEntity.getTemperature());
					bodyTemperatureBean.setValue2(bloodOxygenEntity.getTemperature());
				} else {
					if (bloodOxygenEntity.getTemperature() > bodyTemperatureBean.getValue1()) {
						bodyTemperatureBean.setValue1(bloodOxygenEntity.getTemperature());
					}
					if (bloodOxygenEntity.getTemperature() < bodyTemperatureBean.getValue2()) {
						bodyTemperatureBean.setValue2(bloodOxygenEntity.getTemperature());
					}
				}
				result.set(index, bodyTemperatureBean);
			}

		}
		return result;
	}

	public static List getYearlySummary(int yearOffset) {

		List result = new ArrayList<>();
		BodyTemperatureBean bodyTemperatureBean;
		// Twelve slots, one per month, each starting at getYearMonthStart(yearOffset, i).
		int[] initData = new int[12];
		for (int i = 0; i < initData.length; i++) {
			bodyTemperatureBean = new BodyTemperatureBean();
			bodyTemperatureBean.setTimeStamp(TimeUtil.getYearMonthStart(yearOffset, i));
			bodyTemperatureBean.setValue1(initData[i]);
			bodyTemperatureBean.setValue2(initData[i]);
			result.add(bodyTemperatureBean);
		}

		BodyTemperatureEntity bloodOxygenEntity;
		List<BodyTemperatureEntity> list = DbHelper.getInstance().queryBodyTemperatureByYear(yearOffset);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				bloodOxygenEntity = list.get(i);
				// Month of year is taken as 1 to 12, so January lands at index 0.
				int index = TimeUtil.getMonthOfYear(bloodOxygenEntity.getTimeStamp()) - 1;
				bodyTemperatureBean = (BodyTemperatureBean) result.get(index);
				if (bodyTemperatureBean.getValue1() == 0 && bodyTemperatureBean.getValue2() == 0) {
					bodyTemperatureBean.setValue1(bloodOxygenEntity.getTemperature());
					bodyTemperatureBean.setValue2(bloodOxygenEntity.getTemperature());
				} else {
					if (bloodOxygenEntity.getTemperature() > bodyTemperatureBean.getValue1()) {
						bodyTemperatureBean.setValue1(bloodOxygenEntity.getTemperature());
					}
					if (bloodOxygenEntity.getTemperature() < bodyTemperatureBean.getValue2()) {
						bodyTemperatureBean.setValue2(bloodOxygenEntity.getTemperature());
					}
				}
				result.set(index, bodyTemperatureBean);
			}

		}
		return result;

	}
}
