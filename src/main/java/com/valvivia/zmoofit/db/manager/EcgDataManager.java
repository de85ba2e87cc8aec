/*
 * Applies the same max/min charting as the other managers to ECG records: it reads EcgEntity rows
 * through DbHelper and reduces their value field into fixed slot lists of EcgBean. Each summary
 * builds zero-filled slots (24 hours, the days of a month, 7 weekdays or 12 months) stamped with
 * slot start times. For each record it then puts the highest value in value1 and the lowest in
 * value2 of the slot the record's time falls in. All methods are static and stateless, so they can
 * be called in any order.
 */
package com.valvivia.zmoofit.db.manager;

import com.valvivia.zmoofit.bean.page.EcgBean;
import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 心电业务类
 * 1、根据日期将数据库中的数据取出
 * 2、格式化，便于展示
 */
public final class EcgDataManager {

	/**
	 * All stored ECG records, returned ungrouped.
	 */
	public static List loadAll() {
		return DbHelper.getInstance().getAllEcg();
	}

	/**
	 * Raw ECG records for the day chosen by dayOffset, the same query getDayBeanList aggregates.
	 */
	public static List loadDayRecords(int dayOffset) {
		return DbHelper.getInstance().queryEcgByDay(dayOffset);
	}

	/**
	 * 按时间戳从小到大排列
	 */
	public static List getDayBeanList(int dayOffset) {

		List result = new ArrayList<>();
		// There are always 24 hourly slots, and hours without records stay at 0/0 in the returned
		// list.
		int[] initData = new int[24];
		EcgBean oxygenBean;
		for (int i = 0; i < initData.length; i++) {
			oxygenBean = new EcgBean();
			oxygenBean.setTimeStamp(TimeUtil.getTimeOfDayDaysAgo(dayOffset, i));
			oxygenBean.setValue1(initData[i]);
			oxygenBean.setValue2(initData[i]);
			result.add(oxygenBean);
		}

		EcgEntity oxygenEntity;
		List<EcgEntity> list = DbHelper.getInstance().queryEcgByDay(dayOffset);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				oxygenEntity = list.get(i);
				// The hour of the record's timestamp selects the slot and must be 0 to 23, or
				// result.get throws.
				int index = TimeUtil.getHourOfDay(oxygenEntity.getTimeStamp());
				oxygenBean = (EcgBean) result.get(index);
				// A 0/0 pair marks an untouched slot, so the first value seeds both ends. For
				// values 80, 95 and 70 in one hour, the slot ends with value1 95 and value2 70.
				if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
					oxygenBean.setValue1(oxygenEntity.getValue());
					oxygenBean.setValue2(oxygenEntity.getValue());
				} else if (oxygenEntity.getValue() > oxygenBean.getValue1()) {
					oxygenBean.setValue1(oxygenEntity.getValue());
				} else if (oxygenEntity.getValue() < oxygenBean.getValue2()) {
					oxygenBean.setValue2(oxygenEntity.getValue());
				}
				result.set(index, oxygenBean);
			}
		}
		return result;
	}

	/**
	 * Looks up a single record by exact time. The list is either empty or holds one OxygenBean
	 * carrying only the timestamp and value1, so callers must cast to OxygenBean, not EcgBean.
	 */
	public static List loadRecordAt(long time) {
		List result = new ArrayList<>();

		EcgEntity ecgEntity = DbHelper.getInstance().getEcgByTime(time);
		if(ecgEntity != null) {
			OxygenBean oxygenBean = new OxygenBean();
			oxygenBean.setTimeStamp(ecgEntity.getTimeStamp());
			oxygenBean.setValue1(ecgEntity.getValue());
			result.add(oxygenBean);
		}
		return result;
	}


	/**
	 * Maps tabs to queries: DAY uses dayOffest, WEEK passes weekOffset to queryEcgByMonth, MONTH
	 * passes monthOffst to queryEcgByWeek, and YEAR uses yearOffet.
	 */
	public static List getEntityList(DateTabLayout.EventType eventType,
                                        int dayOffest, int weekOffset, int yearOffet, int monthOffst) {
		switch (eventType) {
			case DAY:
				return DbHelper.getInstance().queryEcgByDay(dayOffest);
			case WEEK:
				return DbHelper.getInstance().queryEcgByMonth(weekOffset);
			case MONTH:
				return DbHelper.getInstance().queryEcgByWeek(monthOffst);
			case YEAR:
				return DbHelper.getInstance().queryEcgByYear(yearOffet);
			default:
				break;
		}
		// Only reached for an enum constant outside the four cases, and it returns null, not an
		// empty list.
		return null;
	}

	/**
	 * 按时间戳从小到大排列
	 */
	public static List getMonthBeanList(int monthOffset) {
		List result = new ArrayList<>();
		EcgBean oxygenBean;
		int monthLastDay = TimeUtil.getMonthLastDay(monthOffset);
		// One slot per day, up to the count getMonthLastDay gives for monthOffset.
		int[] initData = new int[monthLastDay];
		for (int i = 0; i < initData.length; i++) {
			oxygenBean = new EcgBean();
			oxygenBean.setTimeStamp(TimeUtil.getMonthDayStart(monthOffset, i));
			oxygenBean.setValue1(initData[i]);
			oxygenBean.setValue2(initData[i]);
			result.add(oxygenBean);
		}

		EcgEntity bloodOxygenEntity;
		// Uses the same query as the MONTH case of getEntityList.
		List<EcgEntity> list = DbHelper.getInstance().queryEcgByWeek(monthOffset);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				bloodOxygenEntity = list.get(i);
				// Day of month is 1-based, so the first day lands at index 0.
				int index = TimeUtil.getDayOfMonth(bloodOxygenEntity.getTimeStamp()) - 1;
				oxygenBean = (EcgBean) result.get(index);
				if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
					oxygenBean.setValue1(bloodOxygenEntity.getValue());
					oxygenBean.setValue2(bloodOxygenEntity.getValue());
				} else {
					if (bloodOxygenEntity.getValue() > oxygenBean.getValue1()) {
						oxygenBean.setValue1(bloodOxygenEntity.getValue());
					}
					if (bloodOxygenEntity.getValue() < oxygenBean.getValue2()) {
						oxygenBean.setValue2(bloodOxygenEntity.getValue());
					}
				}

				result.set(index, oxygenBean);
			}

		}
		return result;
	}

	public static EcgEntity getCurrentEntity(boolean isToday) {
		// When isToday is set, the latest record is returned only if it was taken at or after
		// today's start, and otherwise null.
		if (isToday) {
			EcgEntity entity = DbHelper.getInstance().getLatestEcg();
			if (entity != null && entity.getTimeStamp() >= TimeUtil.getTodayStart()) {
				return entity;
			}
		} else {
			// When isToday is not set, this returns the record getFirstEcgToday gives for today's
			// start, possibly null.
			return DbHelper.getInstance().getFirstEcgToday(TimeUtil.getTodayStart());
		}
		return null;
	}

	/**
	 * Returns a fixed-size list of [text, timestamp], falling back to "--" and 0L when today has
	 * nothing.
	 */
	public static List getTodayLatest() {
		EcgEntity entity = DbHelper.getInstance().getFirstEcgToday(TimeUtil.getTodayStart());
		if (entity == null) {
			return Arrays.asList("--", 0L);
		} else {
			return Arrays.asList(String.valueOf(entity.getValue()), entity.getTimeStamp());
		}
	}


	public static List getWeekBeanList(int weekOffset) {

		List result = new ArrayList<>();
		EcgBean oxygenBean;
		// Seven weekday slots, each stamped by getWeekStartWithOffset(weekOffset, i).
		int[] initData = new int[7];
		for (int i = 0; i < initData.length; i++) {
			oxygenBean = new EcgBean();
			oxygenBean.setTimeStamp(TimeUtil.getWeekStartWithOffset(weekOffset, i));
			oxygenBean.setValue1(initData[i]);
			oxygenBean.setValue2(initData[i]);
			result.add(oxygenBean);
		}

		EcgEntity bloodOxygenEntity;
		// Uses the same query as the WEEK case of getEntityList.
		List<EcgEntity> list = DbHelper.getInstance().queryEcgByMonth(weekOffset);

		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				bloodOxygenEntity = list.get(i);
				// getDayOfWeek is read as 1 to 7, so it becomes index 0 to 6.
				int index = TimeUtil.getDayOfWeek(bloodOxygenEntity.getTimeStamp()) - 1;
				oxygenBean = (EcgBean) result.get(index);
				if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
					oxygenBean.setValue1(bloodOxygenEntity.getValue());
					oxygenBean.setValue2(bloodOxygenEntity.getValue());
				} else {
					if (bloodOxygenEntity.getValue() > oxygenBean.getValue1()) {
						oxygenBean.setValue1(bloodOxygenEntity.getValue());
					}
					if (bloodOxygenEntity.getValue() < oxygenBean.getValue2()) {
						oxygenBean.setValue2(bloodOxygenEntity.getValue());
					}
				}
				result.set(index, oxygenBean);
			}

		}
		return result;
	}

	public static List getYearBeanList(int yearOffset) {

		List result = new ArrayList<>();
		EcgBean oxygenBean;
		// Twelve month slots, each stamped by getYearMonthStart(yearOffset, i).
		int[] initData = new int[12];
		for (int i = 0; i < initData.length; i++) {
			oxygenBean = new EcgBean();
			oxygenBean.setTimeStamp(TimeUtil.getYearMonthStart(yearOffset, i));
			oxygenBean.setValue1(initData[i]);
			oxygenBean.setValue2(initData[i]);
			result.add(oxygenBean);
		}

		EcgEntity bloodOxygenEntity;
		List<EcgEntity> list = DbHelper.getInstance().queryEcgByYear(yearOffset);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				bloodOxygenEntity = list.get(i);
				// Month is read as 1 to 12, so it becomes index 0 to 11.
				int index = TimeUtil.getMonthOfYear(bloodOxygenEntity.getTimeStamp()) - 1;
				oxygenBean = (EcgBean) result.get(index);
				if (oxygenBean.getValue1() == 0 && oxygenBean.getValue2() == 0) {
					oxygenBean.setValue1(bloodOxygenEntity.getValue());
					oxygenBean.setValue2(bloodOxygenEntity.getValue());
				} else {
					if (bloodOxygenEntity.getValue() > oxygenBean.getValue1()) {
						oxygenBean.setValue1(bloodOxygenEntity.getValue());
					}
					if (bloodOxygenEntity.getValue() < oxygenBean.getValue2()) {
						oxygenBean.setValue2(bloodOxygenEntity.getValue());
					}
				}
				result.set(index, oxygenBean);
			}

		}
		return result;

	}
}
