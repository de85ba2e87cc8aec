/*
 * Syncs exercise records from the band over BLE and can first check GPS sessions, so that only
 * days without a stored GPS track get requested. onStart registers the callbacks that fit the
 * device's GPS capacity and multi-package support. start then sends the first request: a 10-entry
 * GPS summary, a 10-day exercise batch, or a single-day ANT request. onSportGpsData turns the GPS
 * summary into the list of day indexes still needed, and onSportData then either finishes or walks
 * that list one day per response using syncIndex. stop unregisters the same callbacks and resets
 * the per-run state.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.SportGpsData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.MultiSportDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiSportGpsDataCallBack;
import com.valvivia.zmoofit.sdk.callback.SportDataCallBack;
import com.valvivia.zmoofit.sdk.callback.SyncDataCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 系统同步运动数据
 */
public class SportSync extends BaseHealthSync<SportData> implements SportDataCallBack.ICallBack,
    MultiSportDataCallBack.ICallBack,
    MultiSportGpsDataCallBack.ICallBack {

    /**
     * Read from the stored function list in onStart. Any value above zero registers the GPS
     * callback and makes start fetch the GPS summary before exercise data, and the value stays 0
     * when no function list is stored.
     */
    public int gpsMaxDataLength = 0;

    /**
     * 是否需要请求gps数据
     */
    public boolean needGpsData = false;

    /**
     * 需要请求gps数据的索引
     */
    public int syncIndex = 0;

    public int dayCounter = 0;

    /**
     * Ids of GPS sessions with no valid stored track, gathered in onSportGpsData and cleared in
     * stop.
     */
    public List<Integer> gpsRequestIds = new ArrayList<>();
    /**
     * Day indexes still to request, kept as strings; onSportGpsData refills it with 0 to 9 and
     * then drops the days whose GPS track is already stored.
     */
    public List<String> dayIndexes = new ArrayList<>();

    /**
     * 从前到后 运动 时间数据下标为 90 ~ 99
     */
    @Override
    public void onSportData(List<SportData> sportDataList) {
        if(callBack != null) {
            for(SportData sportData : sportDataList) {
                callBack.onData(sportData);
            }
        }

        // In GPS-lookup mode each response moves syncIndex on, and syncIndex carries an offset of
        // 90 over the position in dayIndexes. Example with dayIndexes [2, 5, 7]: the first request
        // went out for 2, so this response sets 91 and requests 5, and the next sets 92 and
        // requests 7. The one after sets 93, where 93 - 90 = 3 reaches the size and the sync
        // completes.
        if(needGpsData) {
            int size = dayIndexes.size();
            if(syncIndex <= 0) {
                syncIndex = 91;
            } else {
                syncIndex = syncIndex + 1;
            }
            if(syncIndex - 90 >= dayIndexes.size()) {
                complete();
            } else {
                MultiHealthData multiHealthData = new MultiHealthData();
                multiHealthData.setType(HealthEnum.TYPE_EXERCISE);
                List<Integer> indexes = new ArrayList<>();
                indexes.add(Integer.parseInt(dayIndexes.get(syncIndex - 90)));
                multiHealthData.setCount(1);
                multiHealthData.setDays(toIntArray(indexes));
                // Progress is reported with the offset value, not the list position.
                SyncDataCallBack.notifyProgress(syncIndex);
                BLEManager.getInstance().syncMultiHealthData(multiHealthData);
            }
        } else {
            // Without GPS lookup, a single list response ends the sync.
            complete();
        }
    }

    @Override
    public void onSportData(SportData sportData) {
        if(callBack != null) {
            callBack.onData(sportData);
        }
        // Single-record path for devices without multi-package support; onNextStep decides what
        // follows.
        onNextStep();
    }

    @Override
    public void onSportGpsData(List<SportGpsData> sportGpsDataList) {
        // Starts from all ten day indexes, 0 to 9, and removes the ones that need no request.
        dayIndexes.clear();
        for(int i = 0; i < 10; i++) {
            dayIndexes.add(String.valueOf(i));
        }
        // 数据库中没有的数据 就去获取
        for(SportGpsData sportGpsData : sportGpsDataList) {
            if(sportGpsData.getSportDataLength() > 0) {
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based, hence the minus one. Milliseconds are not set
                // and keep the current time's value, and dividing by 1000 cuts the lookup key to
                // whole seconds.
                calendar.set(sportGpsData.getStartYear(),
                        sportGpsData.getStartMonth() - 1,
                        sportGpsData.getStartDay(),
                        sportGpsData.getStartHour(),
                        sportGpsData.getStartMinute(),
                        sportGpsData.getStartSecond());
                logger.debug("设备返回的实体信息", calendar.getTimeInMillis() + "----",
                        calendar.getTimeInMillis() / 1000);
                GpsDataEntity gpsData =
                        DbHelper.getInstance().getGpsDataOnly(calendar.getTimeInMillis() / 1000, true);
                // remove gets a String here, so it removes by value, not by position; a session id
                // of 3 drops the entry "3" wherever it sits.
                if(gpsData != null && gpsData.isValid()) {
                    // 有数据不用请求 从天索引移除
                    dayIndexes.remove(String.valueOf(sportGpsData.getId()));
                } else {
                    logger.debug("没有这个时间段数据", TimeUtil.formatDateTime(calendar.getTime())
                        , " 需要请求gps数据");
                    gpsRequestIds.add(sportGpsData.getId());
                    needGpsData = true;
                }
            }
        }

        logger.debug("基础信息加载完:", joinStrings(dayIndexes));

        // If a GPS track is missing, only the first remaining day is requested here and
        // onSportData steps through the rest. If none is missing, an empty list completes at once,
        // and otherwise all remaining days go out in one request.
        if(multiPackageSupported) {
            if(needGpsData) {
                logger.debug("需要请求gps数据", joinStrings(dayIndexes));
                // 去请求gps数据 然后依次增加
                MultiHealthData multiHealthData = new MultiHealthData();
                multiHealthData.setType(HealthEnum.TYPE_EXERCISE);
                List<Integer> indexes = new ArrayList<>();
                indexes.add(Integer.parseInt(dayIndexes.get(0)));
                multiHealthData.setCount(1);
                multiHealthData.setDays(toIntArray(indexes));
                BLEManager.getInstance().syncMultiHealthData(multiHealthData);
            } else {
                if(dayIndexes.isEmpty()) {
                    complete(); // 全部收到了 完成了
                } else {
                    logger.debug("不需要请求gps数据,一股搂", joinStrings(dayIndexes));
                    MultiHealthData multiHealthData = new MultiHealthData();
                    multiHealthData.setType(HealthEnum.TYPE_EXERCISE);
                    int[] dayList = toIntArrayFromStrings(dayIndexes);
                    multiHealthData.setDays(dayList);
                    multiHealthData.setCount(dayIndexes.size());
                    BLEManager.getInstance().syncMultiHealthData(multiHealthData);
                }
            }
        } else {
            ANTFunctionManager.getInstance().syncData206(dayIndex);
        }
    }


    @Override
    public void onStop() {
        complete();
    }

    /**
     * Parses each entry with Integer.parseInt, which throws NumberFormatException on a non-numeric
     * entry; onSportGpsData fills the list through String.valueOf.
     */
    public final int[] toIntArrayFromStrings(List<String> dayIndexes) {
        int[] indexArr = new int[dayIndexes.size()];

        for(int i = 0; i < dayIndexes.size(); i++) {
            indexArr[i] = Integer.parseInt(dayIndexes.get(i));
        }
        return indexArr;
    }

    public final int[] toIntArray(List<Integer> indexes) {
        int[] dayList = new int[indexes.size()];
        for(int i = 0; i < indexes.size(); i++) {
            dayList[i] = indexes.get(i);
        }
        return dayList;
    }

    /**
     * Concatenates with no separator, so [0, 3, 9] logs as "039".
     */
    public final String joinStrings(List<String> dayIndexes) {
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; i < dayIndexes.size(); i++) {
            stringBuilder.append(dayIndexes.get(i));
        }
        return stringBuilder.toString();
    }

    @Override
    public void onStart() {
        super.onStart();
        FunctionList capacity = DataManager.getFunctionList();
        if(capacity != null) {
            // start reads the value set here, so onStart has to run before start for the GPS-first
            // path to be taken.
            gpsMaxDataLength = capacity.getGpsDataExpand().getGpsMaxDataLength();
        }
        if(gpsMaxDataLength > 0) {
            CallBackManager.getInstance().addMultiSportGpsDataCallBack(this);
        }
        // 注册运动接口
        if(multiPackageSupported) {
            CallBackManager.getInstance().addMultiSportDataCallBack(this);
        } else {
            CallBackManager.getInstance().addSportDataCallBack(this);
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Unregisters under the same conditions onStart used to register. It then clears the
        // per-run state, so a later run does not reuse the old day list, sync index or GPS flag.
        if(multiPackageSupported) {
            CallBackManager.getInstance().removeMultiSportDataCallBack(this);
        } else {
            CallBackManager.getInstance().removeSportDataCallBack(this);
        }
        if(gpsMaxDataLength > 0) {
            CallBackManager.getInstance().removeMultiSportGpsDataCallBack(this);
        }
        gpsRequestIds.clear();
        needGpsData = false;
        syncIndex = 0;
        dayIndexes.clear();
    }

    @Override
    public void start() {
        super.start();
        if(!FunctionManager.isFunctionSupported(70)) {
            logger.debug("不支持 onComplete");
            complete();
            return;
        }
        if(gpsMaxDataLength > 0) {
            // gps 设备 第一步 从前到后依次获取 运动gps 每一天的数据
            MultiHealthData multiHealthData = new MultiHealthData();
            // The GPS summary comes back through onSportGpsData, which then requests the exercise
            // data.
            multiHealthData.setType(HealthEnum.TYPE_GPS_DATA);
            multiHealthData.setCount(10);
            BLEManager.getInstance().syncMultiHealthData(multiHealthData);
        } else {
            if(multiPackageSupported) {
                MultiHealthData multiHealthData = new MultiHealthData();
                multiHealthData.setType(HealthEnum.TYPE_EXERCISE);
                multiHealthData.setCount(10);  //一次性取出最近10天的运动数据
                BLEManager.getInstance().syncMultiHealthData(multiHealthData); // 一股脑获取
            } else {
                ANTFunctionManager.getInstance().syncData206(dayIndex);
            }
        }
    }
}
