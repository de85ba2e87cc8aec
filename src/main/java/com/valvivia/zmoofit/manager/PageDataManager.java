/*
 * Builds lists of HomeBarLayout.DataModel points from stored health records and works out which
 * page a record type's history starts on. Each create method fetches records for a timestamp from
 * one database manager and copies each record's timestamp and two values into a new model. It
 * returns an ArrayList that is empty rather than null when nothing is found, and most of the
 * builders then sort it by ascending timestamp. getPageIndex asks getPageStartTime for the
 * earliest stored time of a record type and turns it into a day, week, month or year offset. All
 * members are static and keep no state.
 */
package com.valvivia.zmoofit.manager;

import com.valvivia.zmoofit.bean.SleepBean;
import com.valvivia.zmoofit.bean.page.BloodSugarBean;
import com.valvivia.zmoofit.bean.page.BodyTemperatureBean;
import com.valvivia.zmoofit.bean.page.OxygenBean;
import com.valvivia.zmoofit.bean.page.PressureBean;
import com.valvivia.zmoofit.component.DateTabLayout;
import com.valvivia.zmoofit.component.HomeBarLayout;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.manager.BloodOxygen24HourDataManager;
import com.valvivia.zmoofit.db.manager.BloodOxygenDataManager;
import com.valvivia.zmoofit.db.manager.BloodPressure24HourDataManager;
import com.valvivia.zmoofit.db.manager.BloodPressureDataManager;
import com.valvivia.zmoofit.db.manager.BloodSugarDataManager;
import com.valvivia.zmoofit.db.manager.BodyTemperatureDataManager;
import com.valvivia.zmoofit.db.manager.EcgDataManager;
import com.valvivia.zmoofit.db.manager.Hr24HourDataManager;
import com.valvivia.zmoofit.db.manager.Hrv24HourDataManager;
import com.valvivia.zmoofit.db.manager.Pressure24HourDataManager;
import com.valvivia.zmoofit.db.manager.PressureDataManager;
import com.valvivia.zmoofit.db.manager.SleepDataManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PageDataManager {

    public PageDataManager() {
    }

    /**
     * Orders two models by the sign of their timestamp difference, returning 1, -1 or 0; for 100
     * and 40 the difference is 60, so it returns 1 and the first model sorts after the second.
     */
    public static int compareByTimeStamp(HomeBarLayout.DataModel dataModel1, HomeBarLayout.DataModel dataModel2) {
        long timeDiff = dataModel1.getTimeStamp() - dataModel2.getTimeStamp();
        if (timeDiff>0) {
            return 1;
        }
        if (timeDiff<0) {
            return -1;
        }
        return 0;
    }

    /**
     * Converts the records for the day offset derived from time into models sorted oldest first,
     * and returns an empty list, not null, when the lookup gives null or nothing.
     */
    public static List createBloodPressure24HourData(long time) {
        List data;
        int idx;
        // idx is the day offset passed to getBeanList; the other arguments are always 0.
        idx = TimeUtil.getDayOfYearDiff(time);

        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();

        data = BloodPressure24HourDataManager.getBeanList(0, idx, 0, 0, 0);

        LogUtil.debug("PageDataManager", "createBP24HourData - timeStamp: " + time + ", day: " + idx + ", list size: " + (data != null ? data.size() : 0));

        // A null list counts as size 0, so both null and empty results skip the copy loop and take
        // the empty-data log branch.
        if ((data != null ? data.size() : 0) > 0) {
            Iterator iterator = data.iterator();
            while (iterator.hasNext()) {
                HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel<>();
                // Each element must be an OxygenBean; any other type in the raw list throws
                // ClassCastException here.
                OxygenBean oxygenBean = (OxygenBean) iterator.next();
                dataModel.setTimeStamp(oxygenBean.getTimeStamp());
                dataModel.setValue1(oxygenBean.getValue1());
                dataModel.setValue2(oxygenBean.getValue2());
                items.add(dataModel);
            }
            // 按照时间排序
            Collections.sort(items, (o1, o2) -> {

                // Gives the same ascending order as compareByTimeStamp: records at 300 and 120 end
                // up as 120 then 300.
                long timeDiff = o1.getTimeStamp() - o2.getTimeStamp();
                if (timeDiff > 0) {
                    return 1;
                }
                if (timeDiff < 0) {
                    return -1;
                }
                return 0;
            });

            LogUtil.debug("PageDataManager", "createBP24HourData - items size: " + items.size());
        } else {
            LogUtil.debug("PageDataManager", "createBP24HourData - 数据为空");
        }
        return items;
    }

    /**
     * Copies the records BloodPressureDataManager returns for time into models sorted oldest
     * first; only null is guarded, and an empty list passes through the loop and the sort to give
     * an empty result.
     */
    public static List createBloodPressureData(long time) {
        List data;
        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();
        data = BloodPressureDataManager.getDataAtTime(time);
        if (data != null) {
            Iterator iterator = data.iterator();
            while (iterator.hasNext()) {
                HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel<>();
                OxygenBean oxygenBean = (OxygenBean) iterator.next();
                dataModel.setTimeStamp(oxygenBean.getTimeStamp());
                dataModel.setValue1(oxygenBean.getValue1());
                dataModel.setValue2(oxygenBean.getValue2());
                items.add(dataModel);
            }
            // 按照时间排序
            Collections.sort(items, (o1, o2) -> {
                long timeDiff = o1.getTimeStamp() - o2.getTimeStamp();
                if (timeDiff > 0) {
                    return 1;
                }
                if (timeDiff < 0) {
                    return -1;
                }
                return 0;
            });
        }

        return items;

    }

    /**
     * Turns each sleep segment of the SleepBean for time into a model with its total in value1 and
     * its status in value2; no timestamp is set and nothing is sorted, so the list keeps the order
     * of getSleepItems.
     */
    public static List createSleepData(long time) {
        List items = new ArrayList<>();
        SleepBean sleepBean = SleepDataManager.getDataAtTime(time);
        if (sleepBean != null) {
            List<SleepBean.SleepItem> values = sleepBean.getSleepItems();
            if (values != null && values.size() > 0) {
                for (SleepBean.SleepItem d : values) {
                    HomeBarLayout.DataModel dataModel = new HomeBarLayout.DataModel<>();
                    dataModel.setValue1(d.getTotal());
                    dataModel.setValue2(d.getStatus());
                    items.add(dataModel);
                }
            }
        }
        return items;

    }

    /**
     * Converts the points for timeStamp into models in the order the manager returns them; unlike
     * createBloodOxygenData, there is no sort.
     */
    public static List createBloodOxygen24HourData(long timeStamp) {
        List bloodOxygenHourBeans = BloodOxygen24HourDataManager.getPointsByTimestamp(timeStamp);
        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();
        HomeBarLayout.DataModel dataModel;
        if (bloodOxygenHourBeans != null && bloodOxygenHourBeans.size() > 0) {
            Iterator iterator = bloodOxygenHourBeans.iterator();
            while (iterator.hasNext()) {
                dataModel = new HomeBarLayout.DataModel<>();
                OxygenBean oxygenBean = (OxygenBean) iterator.next();
                dataModel.setTimeStamp(oxygenBean.getTimeStamp());
                dataModel.setValue1(oxygenBean.getValue1());
                dataModel.setValue2(oxygenBean.getValue2());
                items.add(dataModel);
            }
        }
        return items;


    }

    /**
     * Copies the records from getLatestByTime into models and sorts them by ascending timestamp; a
     * null or empty lookup gives an empty list.
     */
    public static List createBloodOxygenData(long timeStamp) {
        List data;
        data = BloodOxygenDataManager.getLatestByTime(timeStamp);
        HomeBarLayout.DataModel dataModel;
        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();
        if (data != null && data.size() > 0) {
            Iterator iterator = data.iterator();
            while (iterator.hasNext()) {
                dataModel = new HomeBarLayout.DataModel<>();
                OxygenBean oxygenBean = (OxygenBean) iterator.next();
                dataModel.setTimeStamp(oxygenBean.getTimeStamp());
                dataModel.setValue1(oxygenBean.getValue1());
                dataModel.setValue2(oxygenBean.getValue2());
                items.add(dataModel);
            }
            // 按照时间排序
            Collections.sort(items, (o1, o2) -> {
                long timeDiff = o1.getTimeStamp() - o2.getTimeStamp();
                if (timeDiff > 0) {
                    return 1;
                }
                if (timeDiff < 0) {
                    return -1;
                }
                return 0;
            });
        }

        return items;
    }

    /**
     * Same copy and sort as the other builders, but each element is cast to BloodSugarBean, so the
     * manager must return that type.
     */
    public static List createBloodSugarData(long timeStamp) {
        List bloodSugarBeans = BloodSugarDataManager.getDataAtTime(timeStamp);
        HomeBarLayout.DataModel dataModel;
        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();
        if (bloodSugarBeans != null && bloodSugarBeans.size() > 0) {
            Iterator iterator = bloodSugarBeans.iterator();
            while (iterator.hasNext()) {
                dataModel = new HomeBarLayout.DataModel<>();
                BloodSugarBean bloodSugarBean = (BloodSugarBean) iterator.next();
                dataModel.setTimeStamp(bloodSugarBean.getTimeStamp());
                dataModel.setValue1(bloodSugarBean.getValue1());
                dataModel.setValue2(bloodSugarBean.getValue2());
                items.add(dataModel);
            }
            // 按照时间排序
            Collections.sort(items, (o1, o2) -> {
                long timeDiff = o1.getTimeStamp() - o2.getTimeStamp();
                if (timeDiff > 0) {
                    return 1;
                }
                if (timeDiff < 0) {
                    return -1;
                }
                return 0;
            });
        }
        return items;
    }

    /**
     * Copies BodyTemperatureBean records for timeStamp into models sorted by ascending timestamp,
     * or returns an empty list when there are none.
     */
    public static List createBodyTemperatureData(long timeStamp) {
        List bodyTemperatureBeans = BodyTemperatureDataManager.loadRecordAt(timeStamp);
        HomeBarLayout.DataModel dataModel;
        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();
        if (bodyTemperatureBeans != null && bodyTemperatureBeans.size() > 0) {
            Iterator iterator = bodyTemperatureBeans.iterator();
            while (iterator.hasNext()) {
                dataModel = new HomeBarLayout.DataModel<>();
                BodyTemperatureBean bodyTemperatureBean = (BodyTemperatureBean) iterator.next();
                dataModel.setTimeStamp(bodyTemperatureBean.getTimeStamp());
                dataModel.setValue1(bodyTemperatureBean.getValue1());
                dataModel.setValue2(bodyTemperatureBean.getValue2());
                items.add(dataModel);
            }
            // 按照时间排序
            Collections.sort(items, (o1, o2) -> {
                long timeDiff = o1.getTimeStamp() - o2.getTimeStamp();
                if (timeDiff > 0) {
                    return 1;
                }
                if (timeDiff < 0) {
                    return -1;
                }
                return 0;
            });
        }
        return items;
    }

    /**
     * ECG records are read as OxygenBean objects, so only the timestamp and the two values are
     * carried over before the ascending sort.
     */
    public static List createEcgData(long timeStamp) {
        List ecgBeans = EcgDataManager.loadRecordAt(timeStamp);
        HomeBarLayout.DataModel dataModel;
        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();
        if (ecgBeans != null && ecgBeans.size() > 0) {
            Iterator iterator = ecgBeans.iterator();
            while (iterator.hasNext()) {
                dataModel = new HomeBarLayout.DataModel<>();
                OxygenBean oxygenBean = (OxygenBean) iterator.next();
                dataModel.setTimeStamp(oxygenBean.getTimeStamp());
                dataModel.setValue1(oxygenBean.getValue1());
                dataModel.setValue2(oxygenBean.getValue2());
                items.add(dataModel);
            }
            // 按照时间排序
            Collections.sort(items, (o1, o2) -> {
                long timeDiff = o1.getTimeStamp() - o2.getTimeStamp();
                if (timeDiff > 0) {
                    return 1;
                }
                if (timeDiff < 0) {
                    return -1;
                }
                return 0;
            });
        }
        return items;
    }

    /**
     * Converts the records for timeStamp into models sorted by ascending timestamp; loadRecordAt's
     * result is iterated with no null check, so this expects a list back, which may be empty.
     */
    public static List createHeartRate24HourData(long timeStamp) {
        List oxygenBeans = Hr24HourDataManager.loadRecordAt(timeStamp);
        HomeBarLayout.DataModel dataModel;
        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();
        Iterator iterator = oxygenBeans.iterator();
        while (iterator.hasNext()) {
            dataModel = new HomeBarLayout.DataModel<>();
            OxygenBean oxygenBean = (OxygenBean) iterator.next();
            dataModel.setTimeStamp(oxygenBean.getTimeStamp());
            dataModel.setValue1(oxygenBean.getValue1());
            dataModel.setValue2(oxygenBean.getValue2());
            items.add(dataModel);
        }
        // 按照时间排序
        Collections.sort(items, (o1, o2) -> {

            long timeDiff = o1.getTimeStamp() - o2.getTimeStamp();
            if (timeDiff > 0) {
                return 1;
            }
            if (timeDiff < 0) {
                return -1;
            }
            return 0;
        });

        return items;

    }

    /**
     * Works the same way as createHeartRate24HourData but reads getSamplesAt, and likewise expects
     * a non-null list.
     */
    public static List createHrv24HourData(long timeStamp) {
        List oxygenBeans = Hrv24HourDataManager.getSamplesAt(timeStamp);
        HomeBarLayout.DataModel dataModel;
        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();
        Iterator iterator = oxygenBeans.iterator();
        while (iterator.hasNext()) {
            dataModel = new HomeBarLayout.DataModel<>();
            OxygenBean oxygenBean = (OxygenBean) iterator.next();
            dataModel.setTimeStamp(oxygenBean.getTimeStamp());
            dataModel.setValue1(oxygenBean.getValue1());
            dataModel.setValue2(oxygenBean.getValue2());
            items.add(dataModel);
        }
        // 按照时间排序
        Collections.sort(items, (o1, o2) -> {
            long timeDiff = o1.getTimeStamp() - o2.getTimeStamp();
            if (timeDiff > 0) {
                return 1;
            }
            if (timeDiff < 0) {
                return -1;
            }
            return 0;
        });
        return items;
    }

    /**
     * Copies PressureBean records into models in the order the manager returns them; unlike
     * createPressureData, there is no sort.
     */
    public static List createPressure24HourData(long timeStamp) {
        List pressureBeans = Pressure24HourDataManager.getListByTime(timeStamp);
        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();
        if (pressureBeans != null && pressureBeans.size() > 0) {
            HomeBarLayout.DataModel dataModel;
            Iterator iterator = pressureBeans.iterator();
            while (iterator.hasNext()) {
                dataModel = new HomeBarLayout.DataModel<>();
                PressureBean pressureBean = (PressureBean) iterator.next();
                dataModel.setTimeStamp(pressureBean.getTimeStamp());
                dataModel.setValue1(pressureBean.getValue1());
                dataModel.setValue2(pressureBean.getValue2());
                items.add(dataModel);
            }
        }
        return items;
    }

    /**
     * Reads the records from getListAtTime as OxygenBean objects and returns them as models sorted
     * by ascending timestamp, or an empty list.
     */
    public static List createPressureData(long timeStamp) {
        List data;
        data = PressureDataManager.getListAtTime(timeStamp);
        ArrayList<HomeBarLayout.DataModel> items = new ArrayList<>();
        if (data != null && data.size() > 0) {
            HomeBarLayout.DataModel dataModel;
            Iterator iterator = data.iterator();
            while (iterator.hasNext()) {
                dataModel = new HomeBarLayout.DataModel<>();
                OxygenBean oxygenBean = (OxygenBean) iterator.next();
                dataModel.setTimeStamp(oxygenBean.getTimeStamp());
                dataModel.setValue1(oxygenBean.getValue1());
                dataModel.setValue2(oxygenBean.getValue2());
                items.add(dataModel);
            }
            // 按照时间排序
            Collections.sort(items, (o1, o2) -> {
                long timeDiff = o1.getTimeStamp() - o2.getTimeStamp();
                if (timeDiff > 0) {
                    return 1;
                }
                if (timeDiff < 0) {
                    return -1;
                }
                return 0;
            });
        }
        return items;
    }

    /**
     * select page by time.
     *
     * @param type DAY, WEEK, MONTH or YEAR
     */

    public static int getPageIndex(int recodeType, DateTabLayout.EventType type) {
        // Returned both when getPageStartTime reports no data and when the type matches no case.
        int defaultRet = 0;

        long timestamp = getPageStartTime(recodeType);
        // getPageStartTime gives 0 for an unknown tag or when DbHelper reports 0, and either case
        // yields page 0.
        if (timestamp == 0) {
            return defaultRet;
        }

        switch (type) {
            case DAY:
                long dayStart = TimeUtil.getDayStartFromTimestamp(timestamp);
                long currentTime = TimeUtil.getNowSeconds();
                // Counts whole days, in seconds, between now and the start of the first record's
                // day: 200000 seconds gives 200000 / 86400 = 2.
                return (int) (Math.abs(currentTime - dayStart) / (24 * 60 * 60));
            case WEEK:
                int weekIndex = 0;
                while (true) {

                    // Walks weekIndex up from 0 until a week either ends before the first record
                    // or contains it; the loop has no bound, so it ends only when TimeUtil yields
                    // such a week.
                    long weekStart = TimeUtil.getWeekStart(weekIndex);
                    long weekEnd = TimeUtil.getWeekEnd(weekIndex);
                    if (weekEnd < timestamp) {
                        return weekIndex;
                    }
                    // Reaching this line means weekEnd >= timestamp already holds, so the nested
                    // test is decided by weekStart <= timestamp alone.
                    if (weekStart <= timestamp) {
                        if (weekEnd >= timestamp) {
                            return weekIndex;
                        }
                    }
                    weekIndex++;
                }
            case MONTH:
                int monthIndex = 0;
                while (true) {
                    // Same search as the week case, stepping monthIndex from 0 and returning the
                    // first month that ends before the timestamp or contains it.
                    long monthStart = TimeUtil.getMonthStart(monthIndex);
                    long monthEnd = TimeUtil.getMonthEnd(monthIndex);
                    if (monthEnd < timestamp) {
                        return monthIndex;
                    }
                    if (monthStart <= timestamp) {
                        if (monthEnd >= timestamp) {
                            return monthIndex;
                        }
                    }
                    monthIndex++;
                }

            case YEAR:
                int yearIndex = 0;
                while (true) {
                    // Same search again per year; each while loop returns from inside, so no case
                    // falls through to the next.
                    long yearStart = TimeUtil.getYearStart(yearIndex);
                    long yearEnd = TimeUtil.getYearEnd(yearIndex);
                    if (yearEnd < timestamp) {
                        return yearIndex;
                    }
                    if (yearStart <= timestamp) {
                        if (yearEnd >= timestamp) {
                            return yearIndex;
                        }
                    }
                    yearIndex++;
                }

        }
        return defaultRet;
    }

    // 根据 tag 获取对应数据类型的最早时间
    public static long getPageStartTime(int tag) {

        // Tags 0 to 9, 100 and 101 each select one DbHelper earliest-time query.
        long defaultMin = 0;
        switch (tag) {
            case 0:
                defaultMin = DbHelper.getInstance().getFirstStepTime();
                break;
            case 1:
                defaultMin = DbHelper.getInstance().getFirstSleepTime();
                break;
            case 2:
                defaultMin = DbHelper.getInstance().getFirstHeartRate24HourTime();
                break;
            case 3:
                defaultMin = DbHelper.getInstance().getFirstHeartRateTime();
                break;
            case 4:
                defaultMin = DbHelper.getInstance().getFirstBloodPressureTime();
                break;
            case 5:
                defaultMin = DbHelper.getInstance().getFirstBloodOxygenTime();
                break;
            case 6:
                defaultMin = DbHelper.getInstance().getFirstBloodSugarTime();
                break;
            case 7:
                defaultMin = DbHelper.getInstance().getFirstPressureTime();
                break;
            case 8:
                defaultMin = DbHelper.getInstance().getFirstEcgTime();
                break;
            case 9:
                defaultMin = DbHelper.getInstance().getFirstBodyTemperatureTime();
                break;
            case 100:
                defaultMin = DbHelper.getInstance().getFirstBloodOxygen24HourTime();
                break;
            case 101:
                defaultMin = DbHelper.getInstance().getFirstPressure24HourTime();
                break;
            // Any other tag leaves defaultMin at 0, which getPageIndex treats as no data.
            default:
                break;
        }

        return defaultMin;

    }
}
