/*
 * Syncs stress records from the device and forwards them to the sync callback. Before today's
 * records go out, it clears today's stored pressure rows, at most once per run. start needs both
 * function 83 and function 59. With multi-package support it asks for all days in one batch,
 * handled by onPressureData. Otherwise it asks for one day at a time: onData receives each record
 * and advances with onNextStep. Batch records have their day fixed up before forwarding. An
 * all-zero batch is renumbered by list position, and any out-of-range device day is replaced by
 * its index.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.PressureData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.MultiPressureDataCallBack;
import com.valvivia.zmoofit.sdk.callback.PressureDataCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

public class PressureSync extends BaseHealthSync<PressureData> implements PressureDataCallBack.ICallBack, MultiPressureDataCallBack.ICallBack {
    /**
     * Set once today's rows are cleared. start and complete reset it.
     */
    public boolean clearedToday = false;

    private void clearToday() {
        long today = TimeUtil.getTodayStart();
        DbHelper.getInstance().deletePressureBefore(today);
    }

    /**
     * 压力数据，单条返回
     */
    @Override
    public void onData(PressureData data) {
        if (data != null) {
            logger.debug("压力单条数据: 设置前 data.getDay()=" + data.getDay() + ", 当前day=" + dayIndex);
            // The device's day is replaced with the requested dayIndex; the log lines show the
            // value before and after.
            data.setDay(dayIndex);
            logger.debug("压力单条数据: 设置后 data.getDay()=" + data.getDay());
        }
        // Only the day-0 request clears, and it does so before forwarding.
        if (dayIndex == 0 && !clearedToday) {
            clearToday();
            clearedToday = true;
        }
        if (callBack != null) {
            callBack.onData(data);
        }
        onNextStep();
    }

    @Override
    public void onPressureData(List<PressureData> list) {
        if (callBack != null) {
            logger.debug("========== 收到压力数据列表，共 " + list.size() + " 条 ==========");
            
            // 检查是否有多条数据且所有数据的 day 值都是0
            boolean hasDay = false;
            boolean needRecalculate = list.size() > 1;
            // Null entries don't count. Example: days [0, 0, 0] trigger recalculation, while [0,
            // 4] or a single-entry list do not.
            for (PressureData data : list) {
                if (data != null) {
                    // 只要有一条数据的 day 值不是0，就使用设备返回的 day 值
                    if (data.getDay() != 0) {
                        needRecalculate = false;
                        break;
                    }
                }
            }
            
            // 如果检测到所有数据的 day 值都是0，使用索引重新计算
            if (needRecalculate) {
                logger.debug("检测到设备返回的day值都相同(0)，使用索引计算day值");
            }
            
            for (int i = 0; i < list.size(); i++) {
                PressureData data = list.get(i);
                if (data != null) {
                    // With recalculation off, any device day outside 0..getSyncDays() is replaced
                    // by the list index. Example: with 6 sync days, [3, 9] keeps 3 and turns 9
                    // into 1.
                    int originalDay = data.getDay();
                    int calculatedDay = originalDay;
                    
                    // 如果需要重新计算，使用索引
                    if (needRecalculate) {
                        calculatedDay = i;
                        logger.debug("压力数据[" + i + "]: 设备day值不可信(都是0)，使用索引计算day=" + calculatedDay + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(i));
                    } else {
                        // 尝试使用原始 day 值，如果不合理则使用索引
                        if (originalDay < 0 || originalDay > getSyncDays()) {
                            // 可疑的 day 值，使用索引
                            calculatedDay = i;
                            logger.debug("压力数据[" + i + "]: day值无效(" + originalDay + ")，使用索引计算day=" + calculatedDay);
                        } else {
                            logger.debug("压力数据[" + i + "]: 使用设备返回的day值=" + originalDay + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(originalDay));
                        }
                    }
                    
                    data.setDay(calculatedDay);
                    // The check uses the corrected day, so a record renumbered to index 0 also
                    // counts as today.
                    if (calculatedDay == 0) {
                        hasDay = true;
                    }
                } else {
                    logger.warn("压力数据[" + i + "]: 数据为null，跳过");
                }
            }
            // The clear runs before the forwarding loop, so it precedes today's records.
            if (hasDay && !clearedToday) {
                logger.debug("清除今日压力数据");
                clearToday();
                clearedToday = true;
            }
            
            // 回调所有数据
            for (int i = 0; i < list.size(); i++) {
                PressureData data = list.get(i);
                if (data != null) {
                    logger.debug("回调压力数据[" + i + "]: day=" + data.getDay() + ", timeStamp=" + TimeUtil.getDayStartDaysAgo(data.getDay()));
                    callBack.onData(data);
                }
            }
            
            // Only an empty batch gets here, and it still clears today's rows.
            if (!hasDay && !clearedToday && list.size() == 0) {
                logger.debug("数据列表为空，清除今日压力数据");
                clearToday();
                clearedToday = true;
            }
        }
        logger.debug("========== 压力数据列表处理完成 ==========");
        // Runs even when callBack is null.
        this.complete();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (multiPackageSupported) {
            CallBackManager.getInstance().addMultiPressureDataCallBack(this);
        } else {
            CallBackManager.getInstance().addPressureDataCallBack(this);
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
            CallBackManager.getInstance().removeMultiPressureDataCallBack(this);
        } else {
            CallBackManager.getInstance().removePressureDataCallBack(this);
        }
    }

    @Override
    public void start() {
        super.start();
        clearedToday = false;
        // If either function is missing, the sync completes without sending a request.
        if (!FunctionManager.isFunctionSupported(83) || !FunctionManager.isFunctionSupported(59)) {
            logger.debug("不支持全天压力同步 onComplete");
            complete();
        } else {
            if (multiPackageSupported) {
                MultiHealthData multiHealthData = new MultiHealthData();
                multiHealthData.setType(HealthEnum.TYPE_PRESSURE_EXPAND);
                // Requests getSyncDays() + 1 days, covering day indexes 0 through getSyncDays().
                multiHealthData.setCount(getSyncDays() + 1);
                BLEManager.getInstance().syncMultiHealthData(multiHealthData);
            } else {
                ANTFunctionManager.getInstance().syncData212(dayIndex);
            }
        }
    }
}
