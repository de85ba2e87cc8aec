/*
 * Syncs sleep records to the callback. On devices with sleep data version 2 it also fetches sleep
 * extension records and saves them through SyncManager. start recomputes expandEnabled and
 * completes at once without function 7. Otherwise it asks for a single batch of sleep or
 * sleep-expand type, or for one day by dayIndex. Batch sleep lists arrive in onSleepData(List) and
 * extension lists in expandListener; each of these completes the run. Single records arrive in
 * onSleepData(SleepData), which advances with onNextStep. Today's sleep rows, plus extension rows
 * when enabled, are cleared at most once per run before today's data goes out.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.bean.SleepExpand;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.MultiSleepDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiSleepExpandDataCallBack;
import com.valvivia.zmoofit.sdk.callback.SleepDataCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

public class SleepSync extends BaseHealthSync<SleepData> implements SleepDataCallBack.ICallBack, MultiSleepDataCallBack.ICallBack {
    /**
     * Set once today's rows are cleared. start and complete reset it.
     */
    public boolean clearedToday = false;
    /**
     * True when the function list reports sleep data version 2. It picks the request type, and it
     * decides whether clearing also removes extension rows.
     */
    public boolean expandEnabled = false;

    private void clearTodayDbRecords() {
        long today = TimeUtil.getTodayStart();
        DbHelper.getInstance().deleteSleepBefore(today);
        // Extension rows are removed only when the flag is set, so it has to be computed before
        // any clear runs.
        if (expandEnabled) {
            DbHelper.getInstance().deleteSleepExpandBefore(today);
        }
    }

    @Override
    public void onSleepData(SleepData data) {
        if (data != null) {
            // In single mode the device's day is replaced with the requested dayIndex, and only
            // day 0 clears.
            data.setDay(dayIndex);
        }
        if (dayIndex == 0 && !clearedToday) {
            clearTodayDbRecords();
            clearedToday = true;
        }
        if (callBack != null) {
            callBack.onData(data);
        }
        onNextStep();
    }

    @Override
    public void onSleepData(List<SleepData> list) {
        if (callBack != null) {
            boolean hasDay = false;
            for (SleepData data : list) {
                // Any record with day 0 means today's data is present. Sleep days are used as
                // received, with no renumbering.
                if (data.getDay() == 0) {
                    hasDay = true;
                    break;
                }
            }
            if (hasDay && !clearedToday) {
                clearTodayDbRecords();
                clearedToday = true;
            }
            for (SleepData data : list) {
                callBack.onData(data);
            }
            // 这里有可能是空数据
            if (!hasDay && !clearedToday && list.size() == 0) {
                clearTodayDbRecords();
                clearedToday = true;
            }
        }
        // Runs even when callBack is null, so the batch path always ends the run.
        complete();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (multiPackageSupported) {
            logger.debug("注册睡眠监听");
            CallBackManager.getInstance().addMultiSleepDataCallBack(this);
            // 睡眠数据版本为2时支持拓展数据
            expandEnabled = DataManager.getFunctionList() != null && DataManager.getFunctionList().getSleepDataVersionInfo() == 2;
            // The expand listener is registered only when the flag, read here from the function
            // list, is set.
            if (expandEnabled) {
                logger.debug("注册睡眠拓展监听");
                CallBackManager.getInstance().addMultiSleepExpandDataCallBack(expandListener);
            }
        } else {
            CallBackManager.getInstance().addSleepDataCallBack(this);
        }
    }

    @Override
    public void complete() {
        super.complete();
        clearedToday = false;
    }

    @Override
    public void stop() {
        super.stop();
        if (multiPackageSupported) {
            CallBackManager.getInstance().removeMultiSleepDataCallBack(this);
            expandEnabled = DataManager.getFunctionList() != null && DataManager.getFunctionList().getSleepDataVersionInfo() == 2;
            // 移除监听
            CallBackManager.getInstance().removeMultiSleepExpandDataCallBack(expandListener);
        } else {
            CallBackManager.getInstance().removeSleepDataCallBack(this);
        }
    }

    @Override
    public void start() {
        super.start();
        clearedToday = false;
        expandEnabled = DataManager.getFunctionList() != null && DataManager.getFunctionList().getSleepDataVersionInfo() == 2;
        if (!FunctionManager.isFunctionSupported(7)) {
            logger.debug("不支持 onComplete");
            complete();
        } else {
            if (multiPackageSupported) {
                MultiHealthData multiHealthData = new MultiHealthData();
                if (expandEnabled) {
                    multiHealthData.setType(HealthEnum.TYPE_SLEEP_EXPAND);
                } else {
                    multiHealthData.setType(HealthEnum.TYPE_SLEEP);
                }
                // Requests getSyncDays() + 1 days, covering day indexes 0 through getSyncDays().
                multiHealthData.setCount(getSyncDays() + 1);
                BLEManager.getInstance().syncMultiHealthData(multiHealthData);
            } else {
                ANTFunctionManager.getInstance().syncData204(dayIndex);
            }
        }
    }

    /**
     * 睡眠拓展
     */
    public final MultiSleepExpandDataCallBack.ICallBack expandListener = new MultiSleepExpandDataCallBack.ICallBack() {

        /**
         * 保存睡眠拓展数据，收到今天的数据或空列表时先清除今日数据
         */
        @Override
        public void onSleepExpandData(List<SleepExpand> list) {
            logger.debug("onData:", list.size());
            // In a non-empty list, the first record with day 0 clears once and stops the search.
            // Every record is saved either way.
            if (list.size() != 0) {
                for(SleepExpand e : list) {
                    if (e.getDay() == 0) {
                        if (!clearedToday) {
                            clearTodayDbRecords();
                            clearedToday = true;
                        }
                        break;
                    }
                }
                for(SleepExpand e : list) {
                    SyncManager.getInstance().saveSleepExpand(e);
                }
            } else {
                if (!clearedToday) {
                    clearTodayDbRecords();
                    clearedToday = true;
                }
            }
            logger.debug("onData: complete");
            // Completes the outer sync, which also resets clearedToday.
            SleepSync.this.complete();
        }
    };
}
