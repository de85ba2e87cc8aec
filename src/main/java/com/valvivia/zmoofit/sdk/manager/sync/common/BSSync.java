/*
 * Syncs blood glucose records from the device to callBack, following the lifecycle in
 * BaseHealthSync. onStart registers either the list listener or the single-record listener, chosen
 * by multiPackageSupported, and start sends the matching request. The reply arrives in one of the
 * two onBsData overloads. Before today's records go out, clearToday deletes stored glucose rows
 * from the start of today, and todayCleared keeps that to once per round. The list overload ends
 * the round with complete; the single-record overload calls onNextStep instead.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.BSData;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.sdk.callback.BSDataCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.MultiBSDataCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

/**
 * Both listener interfaces are implemented so one instance serves either protocol, but only the
 * one chosen by multiPackageSupported is registered at a time.
 */
public class BSSync extends BaseHealthSync<BSData> implements BSDataCallBack.ICallBack, MultiBSDataCallBack.ICallBack {
    /** 是否已清除今日数据（避免多次清除） */
    public boolean todayCleared = false;

    /**
     * 清除今日数据
     */
    private void clearToday() {
        long todayStart = TimeUtil.getTodayStart();
        DbHelper.getInstance().deleteBloodSugar24HourBefore(todayStart);
    }

    /**
     * Single-record path: the device's day field is replaced by dayIndex, the day currently being
     * requested. A null record is still forwarded to callBack.
     */
    @Override
    public void onBsData(BSData bsData) {
        if (bsData != null) {
            // 使用当前同步的day值
            bsData.setDay(dayIndex);
        }

        // 修复day值后，检查是否需要清除今日数据
        if (dayIndex == 0 && !todayCleared) {
            // Runs even when bsData is null, as long as the day being synced is 0 and nothing was
            // cleared yet this round.
            clearToday();
            todayCleared = true;
        }

        if (callBack != null) {
            callBack.onData(bsData);
        }
        onNextStep();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (multiPackageSupported) {
            // 支持分包协议使用多包血糖
            CallBackManager.getInstance().addMultiBSDataCallBack(this);
        } else {
            // 不支持分包协议使用普通血糖
            CallBackManager.getInstance().addBSDataCallBack(this);
        }
    }

    /**
     * Resetting here as well as in start lets every new round clear today's rows again.
     */
    @Override
    public void complete() {
        super.complete();
        // 重置标志位，准备下一轮同步
        todayCleared = false;
    }

    @Override
    public void stop() {
        super.stop();
        if (multiPackageSupported) {
            // 支持分包协议使用多包血糖
            CallBackManager.getInstance().removeMultiBSDataCallBack(this);
        } else {
            // 不支持分包协议使用普通血糖
            CallBackManager.getInstance().removeBSDataCallBack(this);
        }
    }

    /**
     * With no callBack the list is neither corrected nor cleared, yet complete still runs at the
     * end.
     */
    @Override
    public void onBsData(List list) {
        if (callBack != null) {
            SyncLogger.log("========== 收到血糖数据列表，共 " + list.size() + " 条 ==========");

            // 检测是否需要使用索引作为day（判断day值是否不可信）
            boolean useIndexAsDay = false;
            // A single record keeps its own day even if that is 0; only lists of two or more
            // records are checked.
            if (list.size() > 1) {
                // 检测所有day值是否都相同（都是0）
                boolean allDaysSame = true;
                for (Object obj : list) {
                    BSData bsData = (BSData) obj;
                    if (bsData != null && bsData.getDay() != 0) {
                        allDaysSame = false;
                        break;
                    }
                }
                if (allDaysSame) {
                    useIndexAsDay = true;
                    SyncLogger.log("检测到设备返回的day值都相同(0)，使用索引计算day值");
                }
            }

            // 遍历所有血糖数据并设置正确的day值
            boolean hasZeroDay = false;
            for (int i = 0; i < list.size(); i++) {
                BSData bsData = (BSData) list.get(i);
                if (bsData != null) {
                    int originalDay = bsData.getDay();
                    int correctedDay = originalDay;

                    // 如果检测到day值不可信，使用索引作为day值
                    if (useIndexAsDay) {
                        // A list of three records that all report day 0 becomes days 0, 1 and 2,
                        // so only the first counts as today.
                        correctedDay = i;
                        SyncLogger.log("血糖数据[" + i + "]: 设备day值不可信(都是0)，使用索引计算day=" + correctedDay
                                + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(correctedDay));
                    } else {
                        SyncLogger.log("血糖数据[" + i + "]: 使用设备返回的day值=" + correctedDay
                                + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(correctedDay));
                    }

                    bsData.setDay(correctedDay);

                    // 标记是否包含今天的数据
                    if (correctedDay == 0) {
                        hasZeroDay = true;
                    }
                } else {
                    SyncLogger.warn("血糖数据[" + i + "]: 数据为null，跳过");
                }
            }

            // 处理当天数据覆盖问题
            if (hasZeroDay && !todayCleared) {
                // This runs after every day is corrected but before any callback, so today's old
                // rows are deleted before the new ones are handed on.
                SyncLogger.log("清除今日血糖数据");
                // 先删除旧数据
                clearToday();
                todayCleared = true;
            }

            // 统一回调数据
            for (int i = 0; i < list.size(); i++) {
                BSData bsData = (BSData) list.get(i);
                if (bsData != null) {
                    SyncLogger.log("回调血糖数据[" + i + "]: day=" + bsData.getDay()
                            + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(bsData.getDay()));
                    // 回调数据给上层
                    callBack.onData(bsData);
                }
            }

            // An empty reply still clears today's rows, while a non-empty list without a day-0
            // record leaves them alone.
            if (!hasZeroDay && !todayCleared && list.size() == 0) {
                // 如果返回空列表但未处理今天数据，也需要清除
                SyncLogger.log("数据列表为空，清除今日血糖数据");
                clearToday();
                todayCleared = true;
            }
        }
        SyncLogger.log("========== 血糖数据列表处理完成 ==========");
        complete();
    }

    @Override
    public void start() {
        super.start();
        // 重置标志位，准备开始新的同步
        todayCleared = false;

        // Flags 83 and 57 must both be supported; otherwise the round completes at once and no
        // request is sent.
        if (FunctionManager.isFunctionSupported(83) && FunctionManager.isFunctionSupported(57)) {
            // 支持全天血糖
            if (multiPackageSupported) {
                // 支持分包协议，发送多包血糖同步指令
                MultiHealthData multiHealthData = new MultiHealthData();
                multiHealthData.setType(HealthEnum.TYPE_BLOOD_GLUCOSE_EXPAND); // 多包血糖扩展指令
                // The count is one more than getSyncDays(), so a value of 6 requests 7.
                multiHealthData.setCount(getSyncDays() + 1); // 同步天数
                BLEManager.getInstance().syncMultiHealthData(multiHealthData);
            } else {
                // 不支持分包，使用原有血糖同步指令
                ANTFunctionManager.getInstance().syncData210(dayIndex);
            }
        } else {
            SyncLogger.log("不支持全天血糖同步 onComplete");
            complete();
        }

    }
}
