/*
 * Syncs HRV records from the device and hands each one to the sync callback. Before today's data
 * is passed on, it removes the stored HRV rows, and it does this at most once per run. start picks
 * the path. Without function 81 it completes at once. With multi-package support it asks for every
 * day in one batch, which arrives in onMultiHrvData. Otherwise it asks for a single day by
 * dayIndex; that record arrives in onHrvData, which then moves on with onNextStep. onStart and
 * stop both use multiPackageSupported to pick which listener to add or remove, so the flag must
 * not change between them.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.HRVData;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.HrvDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiHrvDataCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

public class HRVSync extends BaseHealthSync<HRVData> implements HrvDataCallBack.ICallBack, MultiHrvDataCallBack.ICallBack {
    /**
     * Set once today's rows have been cleared in this run. start and complete reset it, which lets
     * each run clear at most once.
     */
    public boolean clearedToday = false;

    private void clearToday() {
        long today = TimeUtil.getTodayStart();
        // Passes the start of the current day as the deletion bound.
        DbHelper.getInstance().deleteHrvBefore(today);
    }

    /**
     * HRV 数据，单条返回
     */
    @Override
    public void onHrvData(HRVData data) {
        if (data != null) {
            // In single-record mode the device's day is overwritten with the day that was
            // requested.
            data.setDay(dayIndex);
        }
        // Only the request for day 0 clears, and the clear runs before the record is forwarded.
        if (dayIndex == 0 && !clearedToday) {
            clearToday();
            clearedToday = true;
        }
        if (callBack != null) {
            callBack.onData(data);
        }
        onNextStep();
    }

    /**
     * HRV 数据，批量返回
     */
    @Override
    public void onMultiHrvData(List<HRVData> list) {
        if (callBack != null) {
            logger.debug("========== 收到HRV数据列表，共 " + list.size() + " 条 ==========");
            
            // 检查是否有多条数据且所有数据的 day 值都是0
            boolean needRecalculate = list.size() > 1;
            // Null entries are ignored, and one non-zero day keeps the device values. A lone
            // record can never trigger recalculation because the size test already failed.
            for (HRVData data : list) {
                if (data != null && data.getDay() != 0) {
                    needRecalculate = false;
                    break;
                }
            }
            
            // 如果检测到所有数据的 day 值都是0，使用索引重新计算
            if (needRecalculate) {
                logger.debug("检测到设备返回的day值都相同(0)，使用索引计算day值");
            }
            
            boolean hasDay = false;
            for (int i = 0; i < list.size(); i++) {
                HRVData data = list.get(i);
                if (data != null) {
                    int day = data.getDay();
                    int calculatedDay = day;
                    
                    // Example: three records all reporting day 0 become days 0, 1 and 2 in list
                    // order. With days [0, 2] the device values stay as they are.
                    if (needRecalculate) {
                        // 使用索引计算 day 值
                        calculatedDay = i;
                        logger.debug("HRV数据[" + i + "]: 设备day值不可信(都是0)，使用索引计算day=" + calculatedDay + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(i));
                    } else {
                        logger.debug("HRV数据[" + i + "]: 使用设备返回的day值=" + day + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(day));
                    }
                    
                    data.setDay(calculatedDay);
                    if (calculatedDay == 0) {
                        hasDay = true;
                    }
                } else {
                    logger.warn("HRV数据[" + i + "]: 数据为null，跳过");
                }
            }
            // The clear runs before the forwarding loop, so it always comes ahead of today's
            // records reaching the callback.
            if (hasDay && !clearedToday) {
                logger.debug("清除今日HRV数据");
                clearToday();
                clearedToday = true;
            }
            
            // 回调所有数据
            for (int i = 0; i < list.size(); i++) {
                HRVData data = list.get(i);
                if (data != null) {
                    logger.debug("回调HRV数据[" + i + "]: day=" + data.getDay() + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(data.getDay()));
                    callBack.onData(data);
                }
            }
            // Only an empty batch reaches this. hasDay is false there because no record was seen,
            // so today's rows are still cleared.
            if (!hasDay && !clearedToday && list.size() == 0) {
                logger.debug("数据列表为空，清除今日HRV数据");
                clearToday();
                clearedToday = true;
            }
        }
        logger.debug("========== HRV数据列表处理完成 ==========");
        // Runs even when callBack is null, so the sync finishes whether or not any records were
        // forwarded.
        complete();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (multiPackageSupported) {
            CallBackManager.getInstance().addMultiHrvDataCallBack(this);
        } else {
            CallBackManager.getInstance().addHrvDataCallBack(this);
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
            CallBackManager.getInstance().removeMultiHrvDataCallBack(this);
        } else {
            CallBackManager.getInstance().removeHrvDataCallBack(this);
        }
    }

    @Override
    public void start() {
        super.start();
        clearedToday = false;
        if (!FunctionManager.isFunctionSupported(81)) {
            logger.debug("不支持HRV同步 onComplete");
            complete();
        } else {
            if (multiPackageSupported) {
                MultiHealthData multiHealthData = new MultiHealthData();
                multiHealthData.setType(HealthEnum.TYPE_HRV_EXPAND);
                // Asks for getSyncDays() + 1 days. For example, 6 sync days request 7, covering
                // day indexes 0 through 6.
                multiHealthData.setCount(getSyncDays() + 1);
                BLEManager.getInstance().syncMultiHealthData(multiHealthData);
            } else {
                ANTFunctionManager.getInstance().syncData207(dayIndex);
            }
        }
    }
}
