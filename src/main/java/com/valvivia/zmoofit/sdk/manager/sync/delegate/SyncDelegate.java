/*
 * Runs a chain of thirteen data-sync steps one after another and sends health measurement requests
 * through BLEManager before the chain starts. The constructor fills syncList in a fixed order.
 * startSync sends the requests and calls runSyncAt(0), and each step's completion handler calls
 * runSyncAt(currentIndex + 1), so callbacks move control along the list rather than a loop.
 * currentIndex is the shared cursor: it is -1 while idle, and runSyncAt accepts only the slot
 * right after it. Each step passes its records to HealthDataHandler and pushes fixed percentages
 * to SyncDataCallBack. The last step, sport, ends the run through onAllSyncComplete, which sets
 * the cursor back to -1.
 */
package com.valvivia.zmoofit.sdk.manager.sync.delegate;

import com.veldetra.sdk.bean.BPData;
import com.veldetra.sdk.bean.BSData;
import com.veldetra.sdk.bean.BTData;
import com.veldetra.sdk.bean.BoData;
import com.veldetra.sdk.bean.ECGData;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.bean.HRVData;
import com.veldetra.sdk.bean.MeasureMode;
import com.veldetra.sdk.bean.MeasureMode.MeasureModeType;
import com.veldetra.sdk.bean.MeasureParamsGetInfo;
import com.veldetra.sdk.bean.PressureData;
import com.veldetra.sdk.bean.ScubaDiving;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.bean.constans.MeasureParamsEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.sdk.callback.SyncDataCallBack;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseSync;
import com.valvivia.zmoofit.sdk.manager.sync.biz.IHealthCallBack;
import com.valvivia.zmoofit.sdk.manager.sync.common.BOSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.BPSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.BSSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.BTSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.EcgSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.HRSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.HRVSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.PressureSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.ScubaDivingSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.SettingSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.SleepSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.SportSync;
import com.valvivia.zmoofit.sdk.manager.sync.common.StepSync;
import com.valvivia.zmoofit.sdk.manager.sync.data.HealthDataHandler;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SyncDelegate {

    public final LogUtil.Logger logger = LogUtil.Logger.forClass(SyncDelegate.class);

    /**
     * Holds BaseSync subclasses as raw objects that are cast on use. The list order is the run
     * order, and the fixed progress values in the create methods rise along it (9, 15, 18, 27, 45,
     * 54, 63, 72, 81, 85, 90, 95, 100), so moving an entry also means renumbering its percentages.
     */
    public final List syncList = new ArrayList<>();
    /**
     * Holds -1 when no step is running. runSyncAt(0) passes its guard only from this value, so
     * both end paths, onAllSyncComplete and stopSync, set it back to -1.
     */
    public int currentIndex = -1;
    public Runnable finishCallback;
    public Runnable startCallback;
    /**
     * Only sport uses the 30-second limit; every other step that sets a timeout gets 10 seconds.
     */
    public final long longTimeout = 30 * 1000;  // long for sportData Sync
    public final long shortTimeout = 10 * 1000;
    public SyncDelegate() {
        // Sport must stay last: its completion handler calls onAllSyncComplete directly instead of
        // runSyncAt, and onAllSyncComplete stops whichever entry sits at the end of the list.
        syncList.add(createSettingSync());
        syncList.add(createStepSync());
        syncList.add(createSleepSync());
        syncList.add(createHrSync());
        syncList.add(createScubaDivingSync());
        syncList.add(createHrvSync());
        syncList.add(createBoSync());
        syncList.add(createBpSync());
        syncList.add(createBsSync());
        syncList.add(createBtSync());
        syncList.add(createPressureSync());
        syncList.add(createEcgSync());
        syncList.add(createSportSync());
    }

    // 发起单次 健康数据测量
    public final void startSingleMeasure(MeasureMode measureMode, MeasureParamsEnum measureParamsEnum) {
        // Only SINGLE or ALL modes go on, so a null mode or an ALL_DAY-only mode sends nothing.
        // Once the mode qualifies, measureParamsEnum must be non-null, because its remark is read
        // for the log.
        if (measureMode != null && (measureMode.getType() == MeasureModeType.SINGLE || measureMode.getType() == MeasureMode.MeasureModeType.ALL)) {
            MeasureModeType measureModeType = measureMode.getType();
            // The logged all-day flag is always false here, since the guard lets through only
            // SINGLE and ALL.
            logger.debug(" 发起测量数据: 测量单次数据类型:" + measureParamsEnum.getRemark() + " 是否是全天测量数据?:" +
                    (measureMode.getType() == MeasureModeType.ALL_DAY));
            MeasureParamsGetInfo info = new MeasureParamsGetInfo();
            info.setDay(3);
            info.setMeasureModeType(measureModeType);
            info.setType(measureParamsEnum);
            // The request carries the mode's own type, so an ALL mode is sent as ALL, not as
            // SINGLE.
            BLEManager.getInstance().getMeasureParamsInfo(info);
        }
    }

    // 发起全天 健康数据测量
    public final void startAllDayMeasure(MeasureMode measureMode, MeasureParamsEnum measureParamsEnum) {
        // This is the mirror of the single check. For an ALL mode both methods pass, so startSync
        // sends two requests with the same type and parameter, one from each method.
        if (measureMode != null && (measureMode.getType() == MeasureModeType.ALL_DAY || measureMode.getType() == MeasureMode.MeasureModeType.ALL)) {
            MeasureModeType measureModeType = measureMode.getType();
            logger.debug(" 发起测量数据: 测量全天数据类型:" + measureParamsEnum.getRemark() + " 是否是全天测量数据?:" +
                    (measureMode.getType() == MeasureModeType.ALL_DAY));
            MeasureParamsGetInfo info = new MeasureParamsGetInfo();
            info.setDay(3);
            info.setMeasureModeType(measureModeType);
            info.setType(measureParamsEnum);
            BLEManager.getInstance().getMeasureParamsInfo(info);
        }
    }

    /**
     * Every create method for a health step follows this pattern: a data callback that stores
     * records, a timeout, a step handler that reports progress, and a completion handler that
     * reports the final percentage and advances the chain.
     */
    public final HRSync createHrSync() {
        HRSync hrSync = new HRSync();
        hrSync.setCallBack(new IHealthCallBack<HRData>() {
            @Override
            public void onData(HRData data) {
                // When the record is null, the day comes from the sync's own day index, so the
                // handler still learns which day the null belongs to.
                HealthDataHandler.syncHeartRate(data == null ? hrSync.getDayIndex() : data.getDay(), data);
            }
        });
        // On timeout the step is ended through complete() instead of being left waiting on the
        // device.
        hrSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            logger.debug("hrSync doOnTimeOut ");
            hrSync.complete();
        }).setOnStep(() -> {
            logger.debug("hrSync doOnSyncProgress 80 ");
            // The two bounds are equal, so reportProgress always reports 27 for this step,
            // whatever the day.
            reportProgress(hrSync, 27, 27);
        }).setOnComplete(() -> {
            logger.debug("hrSync doOnComplete ");
            SyncDataCallBack.notifyProgress(27);
            // currentIndex + 1 is read when the callback fires, and runSyncAt ignores it unless it
            // is exactly the slot after the cursor.
            runSyncAt(currentIndex + 1);
        });
        return hrSync;
    }

    public final SleepSync createSleepSync() {
        SleepSync sleepSync = new SleepSync();
        sleepSync.setCallBack(new IHealthCallBack<SleepData>() {
            @Override
            public void onData(SleepData data) {
                HealthDataHandler.syncSleep(data == null ? sleepSync.getDayIndex() : data.getDay(), data);
            }
        });
        sleepSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            logger.debug("sleepSync doOnTimeOut");
            sleepSync.complete();
        }).setOnStep(() -> {
            logger.debug("sleepSync doOnSyncProgress 18");
            reportProgress(sleepSync, 18, 18);
        }).setOnComplete(() -> {
            logger.debug("sleepSync doOnComplete ");
            SyncDataCallBack.notifyProgress(18);
            runSyncAt(currentIndex + 1);
        });

        return sleepSync;
    }

    public final SportSync createSportSync() {
        SportSync sportSync = new SportSync();
        sportSync.setCallBack(new IHealthCallBack<SportData>() {
            @Override
            public void onData(SportData data) {
                // Sport records are saved whole, with no day argument, unlike the day-keyed health
                // types.
                HealthDataHandler.saveSportData(data);
            }
        });
        sportSync.setTimeoutMillis(longTimeout).setOnTimeout(() -> {
            logger.debug("sportSync doOnTimeOut ");
            // Sport alone handles a timeout with onNextStep rather than complete(), so a timeout
            // moves it to its next step instead of ending it.
            sportSync.onNextStep();
        }).setOnStep(() -> {
            logger.debug("sportSync doOnSyncProgress 100");
            // The only sync with a range: progress moves from 95 up to 100 across its days.
            reportProgress(sportSync, 100, 95);
        }).setOnComplete(() -> {
            SyncDataCallBack.notifyProgress(100);
            logger.debug("sportSync doOnComplete ");
            // This is the only completion handler that does not call runSyncAt; it finishes the
            // whole run.
            onAllSyncComplete();
        });
        return sportSync;
    }

    public final HRVSync createHrvSync() {
        HRVSync hrvSync = new HRVSync();
        hrvSync.setCallBack(new IHealthCallBack<HRVData>() {
            @Override
            public void onData(HRVData data) {
                HealthDataHandler.syncHrv(data == null ? hrvSync.getDayIndex() : data.getDay(), data);
            }
        });
        hrvSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            logger.debug("hrvSync doOnTimeOut ");
            hrvSync.complete();
        }).setOnStep(() -> {
            logger.debug("hrvSync doOnSyncProgress 54 ");
            reportProgress(hrvSync, 54, 54);
        }).setOnComplete(() -> {
            logger.debug("hrvSync doOnComplete ");
            SyncDataCallBack.notifyProgress(54);
            runSyncAt(currentIndex + 1);
        });
        return hrvSync;
    }

    public final StepSync createStepSync() {
        StepSync stepSync = new StepSync();
        stepSync.setCallBack(new IHealthCallBack<StepData>() {
            @Override
            public void onData(StepData data) {
                HealthDataHandler.syncSteps(data == null ? stepSync.getDayIndex() : data.getDay(), data);
            }
        });
        stepSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            logger.debug("stepSync doOnTimeOut");
            stepSync.complete();
        }).setOnStep(() -> {
            logger.debug("stepSync progress 15");
            reportProgress(stepSync, 15, 15);
        }).setOnComplete(() -> {
            logger.debug("stepSync doOnComplete");
            SyncDataCallBack.notifyProgress(15);
            runSyncAt(currentIndex + 1);
        });

        return stepSync;
    }

    public final BOSync createBoSync() {
        BOSync boSync = new BOSync();
        boSync.setCallBack(new IHealthCallBack<BoData>() {
            @Override
            public void onData(BoData data) {
                // The argument order here is record first and day second, the reverse of the other
                // day-keyed handlers.
                HealthDataHandler.syncBloodOxygen(data, data == null ? boSync.getDayIndex() : data.getDay());
            }
        });
        boSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            logger.debug("boSync doOnTimeOut ");
            boSync.complete();
        }).setOnStep(() -> {
            logger.debug("boSync doOnSyncProgress 63 ");
            reportProgress(boSync, 63, 63);
        }).setOnComplete(() -> {
            logger.debug("boSync doOnComplete ");
            SyncDataCallBack.notifyProgress(63);
            runSyncAt(currentIndex + 1);
        });
        return boSync;
    }

    public final BPSync createBpSync() {
        BPSync bpSync = new BPSync();
        bpSync.setCallBack(new IHealthCallBack<BPData>() {
            @Override
            public void onData(BPData data) {
                HealthDataHandler.syncBloodPressure(data == null ? bpSync.getDayIndex() : data.getDay(), data);
            }
        });
        bpSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            logger.debug("bpSync doOnTimeOut ");
            bpSync.complete();
        }).setOnStep(() -> {
            logger.debug("bpSync doOnSyncProgress 72 ");
            reportProgress(bpSync, 72, 72);
        }).setOnComplete(() -> {
            logger.debug("bpSync doOnComplete ");
            SyncDataCallBack.notifyProgress(72);
            runSyncAt(currentIndex + 1);
        });
        return bpSync;
    }

    public final BSSync createBsSync() {
        BSSync bsSync = new BSSync();
        bsSync.setCallBack(new IHealthCallBack<BSData>() {
            @Override
            public void onData(BSData data) {
                HealthDataHandler.syncBloodSugar(data == null ? bsSync.getDayIndex() : data.getDay(), data);
            }
        });
        bsSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            logger.debug("bsSync doOnTimeOut ");
            bsSync.complete();
        }).setOnStep(() -> {
            logger.debug("bsSync doOnSyncProgress 81 ");
            reportProgress(bsSync, 81, 81);
        }).setOnComplete(() -> {
            logger.debug("bsSync doOnComplete ");
            SyncDataCallBack.notifyProgress(81);
            runSyncAt(currentIndex + 1);
        });
        return bsSync;
    }

    public final BTSync createBtSync() {
        BTSync btSync = new BTSync();
        btSync.setCallBack(new IHealthCallBack<BTData>() {
            @Override
            public void onData(BTData data) {
                HealthDataHandler.syncBodyTemperature(data == null ? btSync.getDayIndex() : data.getDay(), data);
            }
        });
        btSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            logger.debug("btSync doOnTimeOut ");
            btSync.complete();
        }).setOnStep(() -> {
            logger.debug("btSync doOnSyncProgress 85 ");
            reportProgress(btSync, 85, 85);
        }).setOnComplete(() -> {
            logger.debug("btSync doOnComplete ");
            SyncDataCallBack.notifyProgress(85);
            runSyncAt(currentIndex + 1);
        });
        return btSync;
    }

    public final PressureSync createPressureSync() {
        PressureSync pressureSync = new PressureSync();
        pressureSync.setCallBack(new IHealthCallBack<PressureData>() {
            @Override
            public void onData(PressureData data) {
                HealthDataHandler.syncPressure(data == null ? pressureSync.getDayIndex() : data.getDay(), data);
            }
        });
        pressureSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            logger.debug("pressureSync doOnTimeOut ");
            pressureSync.complete();
        }).setOnStep(() -> {
            logger.debug("pressureSync doOnSyncProgress 90 ");
            reportProgress(pressureSync, 90, 90);
        }).setOnComplete(() -> {
            logger.debug("pressureSync doOnComplete ");
            SyncDataCallBack.notifyProgress(90);
            runSyncAt(currentIndex + 1);
        });
        return pressureSync;
    }

    public final EcgSync createEcgSync() {
        EcgSync ecgSync = new EcgSync();
        ecgSync.setCallBack(new IHealthCallBack<ECGData>() {
            @Override
            public void onData(ECGData data) {
                HealthDataHandler.syncEcg(data == null ? ecgSync.getDayIndex() : data.getDay(), data);
            }
        });
        ecgSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            logger.debug("ecgSync doOnTimeOut ");
            ecgSync.complete();
        }).setOnStep(() -> {
            logger.debug("ecgSync doOnSyncProgress 95");
            reportProgress(ecgSync, 95, 95);
        }).setOnComplete(() -> {
            logger.debug("ecgSync doOnComplete ");
            SyncDataCallBack.notifyProgress(95);
            runSyncAt(currentIndex + 1);
        });
        return ecgSync;
    }

    public final SettingSync createSettingSync() {
        SettingSync settingSync = new SettingSync();
        // Setting registers no onTimeout handler, and it reports progress through
        // reportSettingValue instead of reportProgress.
        settingSync.setTimeoutMillis(shortTimeout).setOnStep(new Runnable() {
            @Override
            public void run() {
                logger.debug("SettingSync progress " + 9);
                // This reports the smaller of 9 and the sync's current day index.
                reportSettingValue(settingSync, 9);
            }
        }).setOnComplete(new Runnable() {
            @Override
            public void run() {
                logger.debug("SettingSync Complete");
                SyncDataCallBack.notifyProgress(9);
                // Setting is the first entry, so this moves the chain from index 0 to index 1.
                runSyncAt(currentIndex + 1);
            }
        });
        return settingSync;
    }

    public final ScubaDivingSync createScubaDivingSync() {
        ScubaDivingSync scubaDivingSync = new ScubaDivingSync();
        scubaDivingSync.setCallBack(new IHealthCallBack<ScubaDiving>() {
            @Override
            public void onData(ScubaDiving scubaDiving) {
                // Dive records are saved without a day, the same way sport records are.
                HealthDataHandler.saveScubaDiving(scubaDiving);
            }
        });
        scubaDivingSync.setTimeoutMillis(shortTimeout).setOnTimeout(() -> {
            // These log texts name hrSync but come from the scuba diving step; filter on them with
            // that in mind.
            logger.debug("hrSync doOnTimeOut ");
            scubaDivingSync.complete();
        }).setOnStep(() -> {
            logger.debug("hrSync doOnSyncProgress 45 ");
            reportProgress(scubaDivingSync, 45, 45);
        }).setOnComplete(() -> {
            logger.debug("hrSync doOnComplete ");
            SyncDataCallBack.notifyProgress(45);
            runSyncAt(currentIndex + 1);
        });
        return scubaDivingSync;
    }

    /**
     * Spreads a sync's share of the bar over its days: minValue + (currentDay + 1) / maxDay *
     * (progress - minValue), capped at progress. Example for sport (100, 95) on day index 1 of 3:
     * 95 + 2/3 * 5 = 98.33, reported as 98. Every other caller passes equal bounds, so it always
     * reports that fixed value.
     */
    public final void reportProgress(BaseHealthSync baseSync, float progress, int minValue) {
        int currentDay = baseSync.getDayIndex();
        int maxDay = baseSync.getSyncDays();
        // This guard avoids a division by zero when no days are known and skips a negative day
        // index. In either case the raw upper bound is reported.
        if (maxDay > 0 && currentDay >= 0) {
            // Math.min keeps the result no higher than the upper bound even when the day index
            // runs past the count. For example, sport with index 5 of 3 gives 95 + 6/3 * 5 = 105,
            // which is capped to 100.
            progress = Math.min(minValue + ((float) (currentDay + 1) / maxDay) * (progress - minValue), progress);
        }
        logger.debug("currentDay:" + currentDay + " maxDay: " + maxDay + " progress: " + progress + " minValue:" + minValue);
        // The cast truncates, so fractional values round down before they reach the listener.
        SyncDataCallBack.notifyProgress((int) progress);
    }

    public final void reportSettingValue(SettingSync baseSync, float progress) {
        int currentDay = baseSync.getDayIndex();
        // For example, a day index of 4 reports 4 and a day index of 12 reports 9. Any index below
        // 9 passes through unchanged.
        progress = Math.min(progress, currentDay);
        SyncDataCallBack.notifyProgress((int) progress);
    }

    public final void onAllSyncComplete() {
        int size = syncList.size();
        // The constructor always fills the list, so size - 1 points at sport, the step whose
        // completion handler leads here.
        BaseSync baseSync = (BaseSync) syncList.get(size - 1);
        baseSync.stop();
        SyncDataCallBack.notifyProgress(100);
        if (finishCallback != null) {
            // finishCallback runs before the timestamp and flags are written and before the cursor
            // is reset, so during the callback currentIndex still points at the last step.
            finishCallback.run();
        }
        // The timestamp is written before updateHealthSyncFlags reads DataManager.isNewDay().
        AppLocalData.getInstance().setTodayTimeStamp(TimeUtil.getTodayStart());
        updateHealthSyncFlags();
        // Setting the cursor back to -1 is what lets the next startSync pass the guard in
        // runSyncAt with index 0.
        currentIndex = -1;
    }

    public final void runSyncAt(int index) {
        // The label is built before the guard, with a fallback text when the index is past the end
        // of the list.
        String current = index < syncList.size() ? syncList.get(index).toString() : "未知";
        logger.debug("开始执行:" + current + " mCurrentIndex" + currentIndex);
        // Only the slot right after the cursor is accepted. For example, with currentIndex 3, only
        // 4 proceeds, and 3 or 5 return silently. A startSync during a run therefore does not
        // restart the chain, because runSyncAt(0) fails this check.
        if (index <= currentIndex || index > currentIndex + 1) {
            return;
        }
        // Reaching index == size means every step has run, so the run ends here instead of reading
        // past the list.
        if (index >= syncList.size()) {
            onAllSyncComplete();
            return;
        }
        currentIndex = index;
        BaseSync baseSync = (BaseSync) syncList.get(index);
        // Index 0 has no step before it. From index 1 on, the step before is stopped before the
        // new one starts.
        if (currentIndex > 0 && currentIndex < syncList.size()) {
            BaseSync lastSync = (BaseSync) syncList.get(currentIndex - 1);
            lastSync.stop();
        }
        // onStart runs before start on the same instance, after the cursor has moved, so
        // completion handlers reached from here advance from the new index.
        baseSync.onStart();
        logger.debug("当前执行的索引: " + index + " 执行者: " + baseSync);
        baseSync.start();
    }

    public final void updateHealthSyncFlags() {
        // isNewDay is read once and the same value is applied to every BaseHealthSync in the list.
        // Entries of other types are skipped.
        boolean dataSynced = DataManager.isNewDay();
        for (Object obj : syncList) {
            BaseSync sync = (BaseSync) obj;
            if (sync instanceof BaseHealthSync) {
                ((BaseHealthSync) sync).setRangeEnabled(dataSynced);
            }
        }
    }

    /**
     * This stops every entry, including steps that are idle or already finished, not only the
     * current one.
     */
    public final void resetAllSyncs() {
        for (Object obj : syncList) {
            BaseSync sync = (BaseSync) obj;
            sync.stop();
        }
    }

    public SyncDelegate setFinishCallback(Runnable runnable) {
        this.finishCallback = runnable;
        return this;
    }

    public SyncDelegate setStartCallback(Runnable runnable) {
        this.startCallback = runnable;
        return this;
    }

    public void startSync() {
        // The flags are refreshed before the start callback and before any step runs, so the first
        // step sees the current range setting.
        updateHealthSyncFlags();
        if (startCallback != null) {
            startCallback.run();
        }

        //开始测量
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            MeasureMode heartRateMode = functionList.getHeartRateMeasureMode();//心率
            startSingleMeasure(heartRateMode, MeasureParamsEnum.TYPE_HR);
            MeasureMode pressureMode = functionList.getBloodPressureMeasureMode();//血压
            startSingleMeasure(pressureMode, MeasureParamsEnum.TYPE_BLOOD_PRESSURE);
            MeasureMode bloodOxygenMode = functionList.getBloodOxygenMeasureMode();//血氧
            startSingleMeasure(bloodOxygenMode, MeasureParamsEnum.TYPE_OXYGEN);
            MeasureMode bloodSugarMode = functionList.getBloodSugarMeasureMode();//血糖
            startSingleMeasure(bloodSugarMode, MeasureParamsEnum.TYPE_BLOOD_SUGAR);
            MeasureMode measurePressureMode = functionList.getPressureMeasureMode();//压力
            startSingleMeasure(measurePressureMode, MeasureParamsEnum.TYPE_PRESSURE);
            MeasureMode ecgMode = functionList.getEcgMeasureMode();//心电
            startSingleMeasure(ecgMode, MeasureParamsEnum.TYPE_ECG);
            MeasureMode btMode = functionList.getBodyTemperatureMeasureMode();//体温
            startSingleMeasure(btMode, MeasureParamsEnum.TYPE_BODY_TEMPERATURE);
            // All single-measurement requests go out first, then the all-day ones, for the same
            // seven parameter types in the same order.
            startAllDayMeasure(functionList.getHeartRateMeasureMode(), MeasureParamsEnum.TYPE_HR);
            startAllDayMeasure(functionList.getBloodPressureMeasureMode(), MeasureParamsEnum.TYPE_BLOOD_PRESSURE);
            startAllDayMeasure(functionList.getBloodOxygenMeasureMode(), MeasureParamsEnum.TYPE_OXYGEN);
            startAllDayMeasure(functionList.getBloodSugarMeasureMode(), MeasureParamsEnum.TYPE_BLOOD_SUGAR);
            startAllDayMeasure(functionList.getPressureMeasureMode(), MeasureParamsEnum.TYPE_PRESSURE);
            startAllDayMeasure(functionList.getEcgMeasureMode(), MeasureParamsEnum.TYPE_ECG);
            startAllDayMeasure(functionList.getBodyTemperatureMeasureMode(), MeasureParamsEnum.TYPE_BODY_TEMPERATURE);
        }

        // This starts the chain at setting. It has an effect only when the cursor is -1.
        runSyncAt(0);
    }

    public void stopSync() {
        // The timeout is cleared only for a cursor between 1 and the last index; after that the
        // cursor is set back and every step is stopped.
        if (currentIndex > 0 && currentIndex < syncList.size()) {
            BaseSync currentSync = (BaseSync) syncList.get(currentIndex);
            currentSync.removeTimeout();
        }
        currentIndex = -1;
        resetAllSyncs();
    }
}
