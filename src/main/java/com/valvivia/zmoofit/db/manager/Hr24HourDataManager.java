/*
 * Turns daily heart-rate records, each holding comma-separated readings in its details text, into
 * chart data. The day view expands one record into one bean per reading, spacing their timestamps
 * evenly across 86400 from the record's own timestamp. The week, month and year views parse every
 * record with fillBeanFromString and merge its nonzero readings into a max in value1 and a min in
 * value2 per slot. getTodayLatest reports the record's stored average instead. All methods are
 * static and read through the DbHelper singleton.
 */
package com.valvivia.zmoofit.db.manager;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 详细心率类
 * 1、根据日期将数据库中的数据取出
 * 2、格式化，便于展示
 */
public class Hr24HourDataManager {

	/**
	 * details格式 ： 1,2,3,4,5,6,7
	 */
	public static OxygenBean fillBeanFromString(OxygenBean oxygenBean, String details) {
		// Mutates and returns the bean it is given, and null or empty details leave that bean
		// unchanged. Square brackets are stripped, so both "1,2,3" and "[1,2,3]" parse.
		if (!TextUtils.isEmpty(details)) {

			details = details.replace("[", "");
			details = details.replace("]", "");
			String[] valueArray = details.split(",");
			for (String value : valueArray) {
				// Each part must be a plain integer, because a space or other text makes
				// Integer.parseInt throw NumberFormatException.
				int value1 = Integer.parseInt(value);
				// Zero readings are skipped so they never pull the minimum to 0. For
				// "[0,72,65,80]" on an empty bean, 72 sets both values, 65 lowers value2 and 80
				// raises value1, ending at 80 and 65.
				if (value1 == 0) {
					continue;
				}
				// The bean may already hold values from an earlier record in the same slot, so
				// this check seeds it only once and later records widen the range.
				if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
					oxygenBean.setValue1(value1);
					oxygenBean.setValue2(value1);
				} else {
					if (value1 > oxygenBean.getValue1()) {
						oxygenBean.setValue1(value1);
					}
					if (value1 < oxygenBean.getValue2()) {
						oxygenBean.setValue2(value1);
					}
				}
			}
		}
		return oxygenBean;
	}


	public static List loadAll() {
		// Every stored heart-rate record, returned ungrouped.
		return DbHelper.getInstance().getAllHeartRate24Hour();
	}

	/**
	 * 按时间戳从小到大排列
	 */
	public static List getHourlySummary(int dayOffset) {

		List result = new ArrayList();
		long dayStart = TimeUtil.getDayStartDaysAgo(dayOffset);

		// The record is looked up by the exact day-start time, so a record stored under any other
		// timestamp falls through to the zero fallback.
		HeartRate24HourEntity oxygenEntity = DbHelper.getInstance().getHeartRate24HourByTime(dayStart);
		if (oxygenEntity != null && !TextUtils.isEmpty(oxygenEntity.getDetails())) {
			String value = oxygenEntity.getDetails();
			value = value.replace("[", "");
			value = value.replace("]", "");
			String[] detailsArray = value.split(",");
			// The entry count comes from details, so the returned list is as long as the record's
			// reading list.
			int size = detailsArray.length;
			// 864 * 100 spread evenly over the entries. For example, 288 entries give 300 between
			// consecutive points.
			long duration = 864 * 100 / size;

			int[] hrData = new int[size];
			// The first pass creates beans with value1 0 and value2 set to the entry's position.
			// The second pass fills in the timestamp and the reading.
			for (int i = 0; i < hrData.length; i++) {
				OxygenBean oxygenBean = new OxygenBean();
				oxygenBean.setValue1(hrData[i]);
				oxygenBean.setValue2(i);
				result.add(oxygenBean);
			}
			OxygenBean values;
			for (int i = 0; i < detailsArray.length; i++) {
				values = (OxygenBean) result.get(i);
				// Entry i sits at the record's timestamp plus i steps. With 288 entries, entry 12
				// is 3600 past the start.
				values.setTimeStamp(oxygenEntity.getTimeStamp() + duration * i);
				// The raw reading is stored here, so zeros are kept, unlike in fillBeanFromString.
				values.setValue1(Integer.parseInt(detailsArray[i]));
				result.set(i, values);
			}
		} else {
			//返回全是0的list
			int[] hrData = new int[288];
			// The fallback always yields 288 beans with value1 0 and value2 equal to their
			// position.
			for (int i = 0; i < hrData.length; i++) {
				OxygenBean oxygenBean = new OxygenBean();
				int day = i / 12;
				int randomValue = i % 12;
				// i / 12 runs 0 to 23 and (i % 12) * 5 runs 0 to 55, so for i = 25 the call gets 2
				// and 5.
				oxygenBean.setTimeStamp(TimeUtil.getTimeDaysAgo(dayOffset, day, randomValue * 5));
				oxygenBean.setValue1(hrData[i]);
				oxygenBean.setValue2(i);
				result.add(oxygenBean);
			}

		}

		return result;
	}

	/**
	 * Uses the same expansion as the record branch of getHourlySummary, but for any time, and
	 * returns an empty list rather than zero slots when nothing is found.
	 */
	public static List loadRecordAt(long time) {
		List result = new ArrayList<>();
		HeartRate24HourEntity oxygenEntity = DbHelper.getInstance().getHeartRate24HourByTime(time);
		if (oxygenEntity == null || TextUtils.isEmpty(oxygenEntity.getDetails())) {
			return result;
		} else {
			String value = oxygenEntity.getDetails();
			value = value.replace("[", "");
			value = value.replace("]", "");
			String[] detailsArray = value.split(",");
			int size = detailsArray.length;
			long duration = 864 * 100 / size;

			int[] hrData = new int[size];
			for (int i = 0; i < hrData.length; i++) {
				OxygenBean oxygenBean = new OxygenBean();
				oxygenBean.setValue1(hrData[i]);
				oxygenBean.setValue2(i);
				result.add(oxygenBean);
			}
			OxygenBean values;
			for (int i = 0; i < detailsArray.length; i++) {
				values = (OxygenBean) result.get(i);
				values.setTimeStamp(oxygenEntity.getTimeStamp() + duration * i);
				values.setValue1(Integer.parseInt(detailsArray[i]));
				result.set(i, values);
			}
		}
		return result;
	}


	/**
	 * DAY uses dayOffest, WEEK passes weekOffset to queryHeartRate24HourByMonth, MONTH passes
	 * monthOffst to queryHeartRate24HourByWeek, and YEAR uses yearOffet.
	 */
	public static List queryByEventType(DateTabLayout.EventType eventType,
										int dayOffest, int weekOffset, int yearOffet, int monthOffst) {
		switch (eventType) {
			case DAY:
				return DbHelper.getInstance().queryHeartRate24HourByDay(dayOffest);
			case WEEK:
				return DbHelper.getInstance().queryHeartRate24HourByMonth(weekOffset);
			case MONTH:
				return DbHelper.getInstance().queryHeartRate24HourByWeek(monthOffst);
			case YEAR:
				return DbHelper.getInstance().queryHeartRate24HourByYear(yearOffet);
			default:
				break;
		}
		// Reached only for an enum constant outside the four cases.
		return null;
	}

	/**
	 * 按时间戳从小到大排列
	 */
	public static List getMonthlySummary(int monthOffset) {
		List result = new ArrayList<>();
		OxygenBean oxygenBean;
		int monthLastDay = TimeUtil.getMonthLastDay(monthOffset);
		// One zero slot per day, up to getMonthLastDay(monthOffset).
		int[] initData = new int[monthLastDay];
		for (int i = 0; i < initData.length; i++) {
			oxygenBean = new OxygenBean();
			oxygenBean.setTimeStamp(TimeUtil.getMonthDayStart(monthOffset, i));
			oxygenBean.setValue1(initData[i]);
			oxygenBean.setValue2(initData[i]);
			result.add(oxygenBean);
		}

		// Uses the same query as the MONTH case of queryByEventType.
		List<HeartRate24HourEntity> list = DbHelper.getInstance().queryHeartRate24HourByWeek(monthOffset);
		if (list != null && list.size() > 0) {
			for (HeartRate24HourEntity oxygenEntity : list) {
				LogUtil.info("获取心率月数据 = " + oxygenEntity.getDetails() + ",getTimeStamp = " + TimeUtil.formatTimestamp(oxygenEntity.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
				// Day of month is 1-based, so the first day is index 0.
				int index = TimeUtil.getDayOfMonth(oxygenEntity.getTimeStamp()) - 1;
				oxygenBean = (OxygenBean) result.get(index);
				// Merges all readings of this record into the day's slot, so several records on
				// one day combine into a single max/min.
				oxygenBean = fillBeanFromString(oxygenBean, oxygenEntity.getDetails());
				if (oxygenBean != null) {
					result.set(index, oxygenBean);
				}
			}

		}
		return result;
	}

	public static List getTodayLatest() {
		long dayStart = TimeUtil.getTodayStart();
		// Today's record is found by the day-start time, and its avg field is reported rather than
		// a value parsed from details. Without a record the list is "--" and 0L.
		HeartRate24HourEntity oxygenEntity = DbHelper.getInstance().getHeartRate24HourByTime(dayStart);
		if (oxygenEntity == null) {
			return Arrays.asList("--", 0L);
		} else {
			return Arrays.asList(String.valueOf(oxygenEntity.getAvg()), oxygenEntity.getTimeStamp());
		}
	}


	public static List getWeeklySummary(int weekOffset) {

		List result = new ArrayList<>();
		OxygenBean oxygenBean;
		// Seven weekday slots, each stamped by getWeekStartWithOffset(weekOffset, i).
		int[] initData = new int[7];
		for (int i = 0; i < initData.length; i++) {
			oxygenBean = new OxygenBean();
			oxygenBean.setTimeStamp(TimeUtil.getWeekStartWithOffset(weekOffset, i));
			oxygenBean.setValue1(initData[i]);
			oxygenBean.setValue2(initData[i]);
			result.add(oxygenBean);
		}

		// Uses the same query as the WEEK case of queryByEventType.
		List<HeartRate24HourEntity> list = DbHelper.getInstance().queryHeartRate24HourByMonth(weekOffset);

		if (list != null && list.size() > 0) {
			for (HeartRate24HourEntity oxygenEntity : list) {
				// getDayOfWeek is read as 1 to 7, so it becomes index 0 to 6.
				int index = TimeUtil.getDayOfWeek(oxygenEntity.getTimeStamp()) - 1;
				oxygenBean = (OxygenBean) result.get(index);
				oxygenBean = fillBeanFromString(oxygenBean, oxygenEntity.getDetails());
				if (oxygenBean != null) {
					result.set(index, oxygenBean);
				}
			}
		}
		return result;
	}

	public static List getYearlySummary(int yearOffset) {

		List result = new ArrayList<>();
		OxygenBean oxygenBean;
		// Twelve month slots, each stamped by getYearMonthStart(yearOffset, i).
		int[] initData = new int[12];
		for (int i = 0; i < initData.length; i++) {
			oxygenBean = new OxygenBean();
			oxygenBean.setTimeStamp(TimeUtil.getYearMonthStart(yearOffset, i));
			oxygenBean.setValue1(initData[i]);
			oxygenBean.setValue2(initData[i]);
			result.add(oxygenBean);
		}

		List<HeartRate24HourEntity> list = DbHelper.getInstance().queryHeartRate24HourByYear(yearOffset);
		if (list != null && list.size() > 0) {
			for (HeartRate24HourEntity oxygenEntity : list) {
				LogUtil.info("获取心率年数据 = " + oxygenEntity.getDetails() + ",getTimeStamp = " + TimeUtil.formatTimestamp(oxygenEntity.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
				// Month is read as 1 to 12, so January is index 0, and each record's readings
				// widen that month's range.
				int index = TimeUtil.getMonthOfYear(oxygenEntity.getTimeStamp()) - 1;
				oxygenBean = (OxygenBean) result.get(index);
				oxygenBean = fillBeanFromString(oxygenBean, oxygenEntity.getDetails());
				if (oxygenBean != null) {
					result.set(index, oxygenBean);
				}
			}

		}
		return result;

	}
}
