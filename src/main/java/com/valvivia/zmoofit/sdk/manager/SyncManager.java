/*
 * Runs a watch data sync through a SyncDelegate and stores each synced health record in the local
 * database. startSync and stopSync toggle the syncing flag and drive the delegate, whose start and
 * finish callbacks report progress 0 and 100 to SyncDataCallBack. On finish the callback either
 * requests a one-shot location or a weather update, or pushes the stored weather, then syncs the
 * watch time. Each save method builds an entity and hands it to DbHelper on a shared three-thread
 * pool, so callers return before the write happens. saveSleepExpand turns an expanded sleep record
 * into per-state totals and a compact string before storing it.
 */
package com.valvivia.zmoofit.sdk.manager;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygen24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodOxygenEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodPressureEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugar24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BloodSugarEntity;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperature24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.BodyTemperatureEntity;
import com.valvivia.zmoofit.db.greendao.entity.Ecg24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.EcgEntity;
import com.valvivia.zmoofit.db.greendao.entity.HeartRate24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.HeartRateEntity;
import com.valvivia.zmoofit.db.greendao.entity.Hrv24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.HrvEntity;
import com.valvivia.zmoofit.db.greendao.entity.Pressure24HourEntity;
import com.valvivia.zmoofit.db.greendao.entity.PressureEntity;
import com.valvivia.zmoofit.db.greendao.entity.SleepEntity;
import com.valvivia.zmoofit.db.greendao.entity.SleepExpandEntity;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.keeplive.WeatherUpdateService;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.network.bean.Weather;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.SyncDataCallBack;
import com.valvivia.zmoofit.sdk.manager.sync.delegate.SyncDelegate;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SyncManager {
    public final LogUtil.Logger logger;
    public static volatile SyncManager instance;
    /**
     * True by default; disableLocationFetch clears it and nothing in this class sets it back, so
     * later syncs take the stored-weather branch.
     */
    public boolean fetchLocation;
    public boolean syncing;
    public SyncDelegate delegate;

    /**
     * Shared by every save method; with three threads, writes of different records can run at the
     * same time and finish out of submission order.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public SyncManager() {
        this.logger = LogUtil.Logger.forClass(SyncManager.class);
        this.fetchLocation = true;
        this.syncing = false;

        this.delegate = new SyncDelegate();
        // Runs when the delegate finishes: it clears the flag first so a new startSync is
        // accepted, then reports completion before the weather and time steps.
        this.delegate.setFinishCallback(() -> {
            this.syncing = false;
            SyncDataCallBack.notifyProgress(100);
            SyncDataCallBack.notifyFinish();

            if (this.fetchLocation) {
                Application app = HBManager.getInstance().getApplication();
                boolean requestLocation;
                // A location is requested only when auto-location is on and
                // needsLocationPermission reports a granted location permission.
                if (AppLocalData.getInstance().isAutoLocationEnabled()) {
                    requestLocation = this.needsLocationPermission(app);
                } else {
                    requestLocation = false;
                }

                if (requestLocation) {
                    LocationUtil.getInstance().startOnceLocation();
                } else {
                    // Otherwise the weather is refreshed from the stored city; with no stored city
                    // nothing is refreshed.
                    City city = DataManager.getCity();
                    if (city != null) {
                        WeatherUpdateService.createUpdaterWithFlag(app, city, true);
                    }
                }
            } else {
                Weather weather = DataManager.getWeather();
                if (weather != null) {
                    HBManager.getInstance().syncWeather(weather);
                }
            }

            // Runs after either branch, so every finished sync also pushes the current time.
            HBManager.getInstance().syncTimeNow();
        }).setStartCallback(() -> {
            SyncDataCallBack.notifyStart();
            SyncDataCallBack.notifyProgress(0);
        });
    }

    /**
     * Minutes since local midnight in the default time zone, e.g. 07:30 gives 7 * 60 + 30 = 450.
     */
    public static int getMinuteOfDay(long timeStamp) {
        Calendar instance = Calendar.getInstance(TimeZone.getDefault());
        instance.setTimeInMillis(timeStamp);
        return instance.get(Calendar.HOUR_OF_DAY) * 60 + instance.get(Calendar.MINUTE);
    }

    public static SyncManager getInstance() {
        if (SyncManager.instance == null) {
            synchronized (SyncManager.class) {
                if (SyncManager.instance == null) {
                    SyncManager.instance = new SyncManager();
                }
            }
        }
        return SyncManager.instance;
    }

    public boolean isSyncing() {
        return this.syncing;
    }

    public void saveBloodOxygen24Hour(int value, int maxValue, int minValue, long timeStamp, String data) {
        // Records with a value outside 1..100 or a non-positive maxValue are silently dropped;
        // minValue is not checked.
        if (value > 0 && value <= 100 && maxValue > 0) {
            SyncManager.executor.execute(() -> {
                // The interned string is one shared object per timestamp, so two writes for the
                // same timestamp run one after the other while different timestamps can write in
                // parallel.
                String lockKey = "bloodoxygen24hour_" + timeStamp;
                synchronized (lockKey.intern()) {
                    BloodOxygen24HourEntity bloodOxygen24HourEntity = new BloodOxygen24HourEntity();
                    bloodOxygen24HourEntity.setValue(value);
                    bloodOxygen24HourEntity.setMaxValue(maxValue);
                    bloodOxygen24HourEntity.setMinValue(minValue);
                    bloodOxygen24HourEntity.setTime(timeStamp);
                    bloodOxygen24HourEntity.setData(data);
                    DbHelper.getInstance().saveBloodOxygen24Hour(bloodOxygen24HourEntity);
                }
            });
        }
    }

    public void saveBloodPressure24Hour(int systolic, int diastolic, long timeStamp, String data) {
        // Both pressures must be positive; otherwise nothing is queued.
        if (systolic > 0 && diastolic > 0) {
            SyncManager.executor.execute(() -> {
                String lockKey = "bloodpressure24hour_" + timeStamp;
                synchronized (lockKey.intern()) {
                    BloodPressure24HourEntity bloodPressure24HourEntity = new BloodPressure24HourEntity();
                    bloodPressure24HourEntity.setTime(timeStamp);
                    bloodPressure24HourEntity.setSystolicPressure(systolic);
                    bloodPressure24HourEntity.setDiastolicPressure(diastolic);
                    bloodPressure24HourEntity.setData(data);
                    DbHelper.getInstance().saveBloodPressure24Hour(bloodPressure24HourEntity);
                }
            });
        }
    }

    public void saveBloodSugar24Hour(float bloodSugar, long timeStamp, String data) {
        // A value of zero or below is dropped without a write.
        if (bloodSugar > 0.0f) {
            SyncManager.executor.execute(() -> {
                String lockKey = "bloodsugar24hour_" + timeStamp;
                synchronized (lockKey.intern()) {
                    BloodSugar24HourEntity bloodSugar24HourEntity = new BloodSugar24HourEntity();
                    bloodSugar24HourEntity.setValue(bloodSugar);
                    bloodSugar24HourEntity.setTime(timeStamp);
                    bloodSugar24HourEntity.setData(data);
                    DbHelper.getInstance().saveBloodSugar24Hour(bloodSugar24HourEntity);
                }
            });
        }
    }

    public void saveBodyTemperature24Hour(float temperature, long timeStamp, String data) {
        // A value of zero or below is dropped without a write.
        if (temperature > 0.0f) {
            SyncManager.executor.execute(() -> {
                String lockKey = "bodytemperature24hour_" + timeStamp;
                synchronized (lockKey.intern()) {
                    BodyTemperature24HourEntity bodyTemperature24HourEntity = new BodyTemperature24HourEntity();
                    bodyTemperature24HourEntity.setValue(temperature);
                    bodyTemperature24HourEntity.setTime(timeStamp);
                    bodyTemperature24HourEntity.setData(data);
                    DbHelper.getInstance().saveBodyTemperature24Hour(bodyTemperature24HourEntity);
                }
            });
        }
    }

    public void saveEcg24Hour(int value, int maxValue, int minValue, long timeStamp, String data) {
        // Only the value is checked; max and min are stored as given.
        if (value > 0) {
            SyncManager.executor.execute(() -> {
                String lockKey = "ecg24hour_" + timeStamp;
                synchronized (lockKey.intern()) {
                    Ecg24HourEntity ecg24HourEntity = new Ecg24HourEntity();
                    ecg24HourEntity.setValue(value);
                    ecg24HourEntity.setMaxValue(maxValue);
                    ecg24HourEntity.setMinValue(minValue);
                    ecg24HourEntity.setTime(timeStamp);
                    ecg24HourEntity.setData(data);
                    DbHelper.getInstance().saveEcg24Hour(ecg24HourEntity);
                }
            });
        }
    }

    public void saveHeartRate24Hour(int value, int maxValue, int minValue, long timeStamp, String data) {
        // Accepts 30 to 254 inclusive; anything else is dropped.
        if (value >= 30 && value < 255) {
            SyncManager.executor.execute(() -> {
                String lockKey = "heartrate24hour_" + timeStamp;
                synchronized (lockKey.intern()) {
                    HeartRate24HourEntity heartRate24HourEntity = new HeartRate24HourEntity();
                    heartRate24HourEntity.setValue(value);
                    heartRate24HourEntity.setMaxValue(maxValue);
                    heartRate24HourEntity.setMinValue(minValue);
                    heartRate24HourEntity.setTime(timeStamp);
                    heartRate24HourEntity.setData(data);
                    DbHelper.getInstance().saveHeartRate24Hour(heartRate24HourEntity);
                }
            });
        }
    }

    public void saveHrv24Hour(int value, int maxValue, int minValue, long timeStamp, String data) {
        // Accepts 1 to 254 inclusive.
        if (value > 0 && value < 255) {
            SyncManager.executor.execute(() -> {
                String lockKey = "hrv24hour_" + timeStamp;
                synchronized (lockKey.intern()) {
                    Hrv24HourEntity hrv24HourEntity = new Hrv24HourEntity();
                    hrv24HourEntity.setValue(value);
                    hrv24HourEntity.setMaxValue(maxValue);
                    hrv24HourEntity.setMinValue(minValue);
                    hrv24HourEntity.setTime(timeStamp);
                    hrv24HourEntity.setData(data);
                    DbHelper.getInstance().saveHrv24Hour(hrv24HourEntity);
                }
            });
        }
    }

    public void savePressure24Hour(int value, int maxValue, int minValue, long timeStamp, String data) {
        // Only a positive value is stored; max and min are not checked.
        if (value > 0) {
            SyncManager.executor.execute(() -> {
                String lockKey = "pressure24hour_" + timeStamp;
                synchronized (lockKey.intern()) {
                    Pressure24HourEntity pressure24HourEntity = new Pressure24HourEntity();
                    pressure24HourEntity.setValue(value);
                    pressure24HourEntity.setMaxValue(maxValue);
                    pressure24HourEntity.setMinValue(minValue);
                    pressure24HourEntity.setTime(timeStamp);
                    pressure24HourEntity.setData(data);
                    DbHelper.getInstance().savePressure24Hour(pressure24HourEntity);
                }
            });
        }
    }

    /**
     * Unlike the 24-hour variants, the single-reading saves from here on take no per-timestamp
     * lock, and only heart rate and HRV check their range.
     */
    public void saveBloodSugar(float bloodSugar, long timeStamp, String data) {
        SyncManager.executor.execute(() -> {
            BloodSugarEntity bloodSugarEntity = new BloodSugarEntity();
            bloodSugarEntity.setValue(bloodSugar);
            bloodSugarEntity.setTime(timeStamp);
            bloodSugarEntity.setData(data);
            DbHelper.getInstance().saveBloodSugar(bloodSugarEntity);
        });
    }

    public void saveBloodOxygen(int bloodOxygen, long timeStamp, String data) {
        SyncManager.executor.execute(() -> {
            BloodOxygenEntity bloodOxygenEntity = new BloodOxygenEntity();
            bloodOxygenEntity.setValue(bloodOxygen);
            bloodOxygenEntity.setTime(timeStamp);
            bloodOxygenEntity.setData(data);
            DbHelper.getInstance().saveBloodOxygen(bloodOxygenEntity);
        });
    }

    public void saveBodyTemperature(float temperature, long timeStamp, String data) {
        SyncManager.executor.execute(() -> {
            BodyTemperatureEntity bodyTemperatureEntity = new BodyTemperatureEntity();
            bodyTemperatureEntity.setValue(temperature);
            bodyTemperatureEntity.setTime(timeStamp);
            bodyTemperatureEntity.setData(data);
            DbHelper.getInstance().saveBodyTemperature(bodyTemperatureEntity);
        });
    }

    public void saveBloodPressure(int systolic, int diastolic, long timeStamp, String data) {
        this.logger.debug("保持血氧数据。。。");
        executor.execute(() -> {
            BloodPressureEntity bloodPressureEntity = new BloodPressureEntity();
            bloodPressureEntity.setSystolicPressure(systolic);
            bloodPressureEntity.setDiastolicPressure(diastolic);
            bloodPressureEntity.setTime(timeStamp);
            bloodPressureEntity.setData(data);
            DbHelper.getInstance().saveBloodPressure(bloodPressureEntity);
        });
    }

    public void saveEcg(int ecgValue, long timeStamp, String data) {
        executor.execute(() -> {
            EcgEntity ecgEntity = new EcgEntity();
            ecgEntity.setValue(ecgValue);
            ecgEntity.setTime(timeStamp);
            ecgEntity.setData(data);
            DbHelper.getInstance().saveEcg(ecgEntity);
        });
    }

    public void saveHeartRate(int value, int maxValue, int minValue, long timeStamp, String data) {
        // Same 30 to 254 filter as saveHeartRate24Hour, but without the per-timestamp lock.
        if (value >= 30 && value < 255) {
            executor.execute(() -> {
                HeartRateEntity heartRateEntity = new HeartRateEntity();
                heartRateEntity.setValue(value);
                heartRateEntity.setMaxValue(maxValue);
                heartRateEntity.setMinValue(minValue);
                heartRateEntity.setTime(timeStamp);
                heartRateEntity.setData(data);
                DbHelper.getInstance().saveHeartRate(heartRateEntity);
            });
        }
    }

    public void saveHrv(int value, int maxValue, int minValue, long timeStamp, String data) {
        if (value > 0 && value < 255) {
            executor.execute(() -> {
                HrvEntity hrvEntity = new HrvEntity();
                hrvEntity.setValue(value);
                hrvEntity.setMaxValue(maxValue);
                hrvEntity.setMinValue(minValue);
                hrvEntity.setTime(timeStamp);
                hrvEntity.setData(data);
                DbHelper.getInstance().saveHrv(hrvEntity);
            });
        }
    }

    public void savePressure(int pressure, long timeStamp, String data) {
        executor.execute(() -> {
            PressureEntity pressureEntity = new PressureEntity();
            pressureEntity.setValue(pressure);
            pressureEntity.setTime(timeStamp);
            pressureEntity.setData(data);
            DbHelper.getInstance().savePressure(pressureEntity);
        });
    }

    public void saveSleepFull(int sleepTotalTime, int deepSleepTime, int lightSleepTime, int awakeTime, int napSleepTime, long timeStamp, String data) {
        executor.execute(() -> {
            SleepEntity sleepEntity = new SleepEntity();
            sleepEntity.setTotalTime(sleepTotalTime);
            sleepEntity.setDeepTime(deepSleepTime);
            sleepEntity.setLightTime(lightSleepTime);
            sleepEntity.setAwakeTime(awakeTime);
            sleepEntity.setNapTime(napSleepTime);
            sleepEntity.setTime(timeStamp);
            sleepEntity.setData(data);
            DbHelper.getInstance().saveSleep(sleepEntity);
        });
    }

    /**
     * Same row layout as saveSleepFull with the nap time fixed at 0.
     */
    public void saveSleepBasic(int sleepTotalTime, int deepSleepTime, int lightSleepTime, int awakeTime, long timeStamp, String data) {
        executor.execute(() -> {
            SleepEntity sleepEntity = new SleepEntity();
            sleepEntity.setTotalTime(sleepTotalTime);
            sleepEntity.setDeepTime(deepSleepTime);
            sleepEntity.setLightTime(lightSleepTime);
            sleepEntity.setAwakeTime(awakeTime);
            sleepEntity.setNapTime(0);
            sleepEntity.setTime(timeStamp);
            sleepEntity.setData(data);
            DbHelper.getInstance().saveSleep(sleepEntity);
        });
    }

    /**
     * Splits the record into naps and long sleep, sums minutes per state into sumMap, builds a
     * string of long-sleep states with gaps, bedtime and wake time, then stores a sleep summary
     * and the raw record as JSON.
     */
    public void saveSleepExpand(com.veldetra.sdk.bean.SleepExpand sleepExpand) {
        executor.execute(() -> {

            Map<Integer, Integer> sumMap = new HashMap<>();

            // Every row from this record is stored under the start of the day getDay days back.
            long timeStamp = TimeUtil.getDayStartDaysAgo(sleepExpand.getDay());
            StringBuilder sb = new StringBuilder("[");

            com.veldetra.sdk.bean.SleepExpand.TimeDate previousEnd = null;
            com.veldetra.sdk.bean.SleepExpand.TimeDate largeTimeStart = null;
            com.veldetra.sdk.bean.SleepExpand.TimeDate largeTimeEnd = null;
            List<com.veldetra.sdk.bean.SleepExpand.SleepExpandInfo> sleepExpandInfoList = sleepExpand.getExpandInfoList();
            for (int i = 0; i < sleepExpandInfoList.size(); i++) {
                com.veldetra.sdk.bean.SleepExpand.SleepExpandInfo sleepExpandInfo = sleepExpandInfoList.get(i);
                // A segment lasting at most 3 hours (10,800,000 ms) counts as a nap, e.g. 13:00 to
                // 14:00; 23:00 to 06:30 counts as long sleep.
                boolean isSmallSleep = Math.abs(sleepExpandInfo.endDate.toLongTime() - sleepExpandInfo.startDate.toLongTime()) <= 3 * 60 * 60 * 1000L;

                List<com.veldetra.sdk.bean.SleepExpand.SleepState> sleepStateList = new ArrayList<>();
                for (int j = 0; j < sleepExpandInfo.sleepStateList.size(); j++) {
                    com.veldetra.sdk.bean.SleepExpand.SleepState sleepState = sleepExpandInfo.sleepStateList.get(j);
                    // Nap states are remapped: 0 and 6 both go to key 0, 1 becomes 3, 2 stays 2,
                    // and any other state is dropped from both the totals and the list.
                    if (isSmallSleep) { // 兼容小睡
                        if (sleepState.state == 0) {
                            sumMap.put(0, sumMap.getOrDefault(0, 0) + sleepState.minute);
                            sleepStateList.add(sleepState);
                        } else if (sleepState.state == 6) {
                            sumMap.put(0, sumMap.getOrDefault(0, 0) + sleepState.minute);

                            com.veldetra.sdk.bean.SleepExpand.SleepState newSleep = new com.veldetra.sdk.bean.SleepExpand.SleepState(0, sleepState.minute, sleepState.timeDate);
                            sleepStateList.add(newSleep);
                        } else if (sleepState.state == 1) {
                            sumMap.put(3, sumMap.getOrDefault(3, 0) + sleepState.minute);
                            com.veldetra.sdk.bean.SleepExpand.SleepState newSleep = new com.veldetra.sdk.bean.SleepExpand.SleepState(3, sleepState.minute, sleepState.timeDate);
                            sleepStateList.add(newSleep);
                        } else if (sleepState.state == 2) {
                            sumMap.put(2, sumMap.getOrDefault(2, 0) + sleepState.minute);
                            sleepStateList.add(sleepState);
                        }
                    } else { // 正常睡眠
                        // Long sleep keeps only states 0 to 2, summed under their own key; higher
                        // states are skipped.
                        if (sleepState.state < 3) {
                            LogUtil.debug("保存长睡数据,", sleepState.state + "  时间:" + sleepState.minute);
                            sumMap.put(sleepState.state, sumMap.getOrDefault(sleepState.state, 0) + sleepState.minute);
                            sleepStateList.add(sleepState);
                        }
                    }
                }

                // Appends the minutes between the previous long segment's end and this one's start
                // with state 6, e.g. an end at 02:00 and a start at 02:20 gives "20-6,".
                // previousEnd only follows long segments, so the gap spans any naps between them.
                if (i > 0 && previousEnd != null) {
                    if (!isSmallSleep) {
                        int diff = (int) (Math.abs(sleepExpandInfo.startDate.toLongTime() - previousEnd.toLongTime()) / (1000 * 60));
                        sb.append(diff + "-6,");
                        LogUtil.debug(" append !isSmallSleep " + diff + "-0,");
                    }
                }

                // Only long segments enter the string; nap states only add to the totals.
                for (com.veldetra.sdk.bean.SleepExpand.SleepState s : sleepStateList) {
                    if (!isSmallSleep) { // 只存储长睡
                        sb.append(s.minute + "-" + s.state + ",");
                        LogUtil.debug(" append !isSmallSleep 数据" + s.minute + "-" + s.state + ",");
                    }
                }

                // largeTimeStart keeps the first long segment's start, and largeTimeEnd moves to
                // each later long segment's end.
                if (!isSmallSleep) {
                    largeTimeEnd = sleepExpandInfo.endDate;

                    if (largeTimeStart == null) {
                        largeTimeStart = sleepExpandInfo.startDate;
                    }

                    previousEnd = largeTimeEnd;
                }

                LogUtil.debug("是否是小睡:" + isSmallSleep + "  sb:" + sb + " largeTimeStart:" + largeTimeStart + " largeTimeEnd:" + largeTimeEnd);
                // After the last segment, bedtime and wake minutes are appended, the trailing
                // comma removed and the bracket closed, e.g. "[120-1,60-2,30-0,1380,390]" for
                // 23:00 to 06:30.
                if (i == sleepExpandInfoList.size() - 1) {
                    if (largeTimeStart != null && largeTimeEnd != null) {
                        sb.append(getMinuteOfDay(largeTimeStart.toLongTime()) + ","); // 入睡
                        sb.append(getMinuteOfDay(largeTimeEnd.toLongTime()) + ","); // 起床

                        LogUtil.debug(" append !isSmallSleep startDate" + (getMinuteOfDay(sleepExpandInfoList.get(0).startDate.toLongTime())) + ",");
                        LogUtil.debug(" append !isSmallSleep endDate" + (getMinuteOfDay(sleepExpandInfo.endDate.toLongTime())) + ",");
                        sb.deleteCharAt(sb.length() - 1);
                        sb.append("]");
                    }
                }
            }

            String data = sb.toString().trim();
            // With no long segment, including an empty list, the unclosed string is replaced by an
            // empty one.
            if (largeTimeStart == null || largeTimeEnd == null) {
                data = "";
            }

            // Key mapping used above: 2 deep, 1 light, 0 awake, 3 nap.
            int deepSleep = sumMap.getOrDefault(2, 0);
            int lightSleep = sumMap.getOrDefault(1, 0);
            int awakeTime = sumMap.getOrDefault(0, 0);
            int napSleep = sumMap.getOrDefault(3, 0);

            // The total excludes awake time, e.g. deep 90, light 200, nap 40 gives 330. This
            // queues a separate pool task, so the sleep row and the expand row below may be
            // written in either order.
            SyncManager.getInstance().saveSleepFull(deepSleep + lightSleep + napSleep, deepSleep, lightSleep, awakeTime, napSleep, timeStamp, data);

            SleepExpandEntity sleepExpandEntity = new SleepExpandEntity();
            sleepExpandEntity.setTime(timeStamp);
            // The full original record is kept as JSON under the same day timestamp as the summary
            // row.
            sleepExpandEntity.setData(GsonUtils.toJson(sleepExpand));
            DbHelper.getInstance().saveSleepExpand(sleepExpandEntity);
        });
    }

    public void saveStep(int stepCount, float distanceKm, float distanceMiles, int calories, long timestamp, String data) {
        SyncManager.executor.execute(() -> {
            StepEntity stepEntity = new StepEntity();
            stepEntity.setStep(stepCount);
            // The stored layout that StepParser and the step screens read: kcal in stepType,
            // kilometres in calories, miles in distance.
            stepEntity.setDistance(distanceMiles);
            stepEntity.setCalories(distanceKm);
            stepEntity.setStepType(calories);
            stepEntity.setTime(timestamp);
            // An empty or null data string is not set, so the entity keeps its default value.
            if (!TextUtils.isEmpty(data)) {
                stepEntity.setData(data);
            }

            com.valvivia.zmoofit.db.greendao.DbHelper.getInstance().saveStep(stepEntity);
        });
    }

    public void startSync() {
        // A second call while a sync runs is ignored instead of restarting the delegate.
        if (this.syncing) {
            logger.debug("已经开始同步了，请稍等");
            return;
        }

        this.syncing = true;
        this.delegate.startSync();
    }

    public void stopSync() {
        if (!this.syncing) {
            logger.debug("同步已结束或未进行同步...");
            return;
        }

        // Listeners get notifyFinish here directly, without the progress 100 step that the finish
        // callback sends.
        this.syncing = false;
        this.delegate.stopSync();
        SyncDataCallBack.notifyFinish();
    }

    /**
     * Switches later finish callbacks from requesting a location to pushing the stored weather.
     */
    public void disableLocationFetch() {
        this.fetchLocation = false;
    }

    /**
     * Returns true when fine location is granted, or failing that background location; the finish
     * callback only requests a location when this is true.
     */
    public final boolean needsLocationPermission(Context context) {
        boolean permissionGranted = !AppPermissionsManager.isPermissionNotGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!permissionGranted) {
            permissionGranted = !AppPermissionsManager.isPermissionNotGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        return permissionGranted;
    }
}
