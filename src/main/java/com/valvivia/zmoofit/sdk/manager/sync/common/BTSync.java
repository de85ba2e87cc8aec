/*
 * Syncs body temperature records into callBack in the same way the other health syncs do. onStart
 * and stop add and remove either the list listener or the single-record listener, according to
 * multiPackageSupported. start sends either the multi-package request or the per-day command.
 * Either onBtData overload sets each record's day, deletes today's stored temperature rows the
 * first time day 0 appears in a round, and passes the records on. todayCleared guards that delete
 * and is reset by start and complete.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.BTData;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.sdk.callback.BTDataCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.MultiBTDataCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

public class BTSync extends BaseHealthSync<BTData> implements BTDataCallBack.ICallBack, MultiBTDataCallBack.ICallBack {
    /** 是否已清除今日数据（避免多次清除） */
    public boolean todayCleared = false;

    /**
     * 清除今日数据
     */
    private void clearToday() {
        long todayStart = TimeUtil.getTodayStart();
        // Today's start is taken fresh on each call, so a round that crosses midnight uses the new
        // day's boundary.
        DbHelper.getInstance().deleteBodyTemperature24HourBefore(todayStart);
    }

    /**
     * The day written into btData comes from dayIndex rather than from the device. The call to
     * onNextStep follows whether or not callBack is set.
     */
    @Override
    public void onBtData(BTData btData) {
        if (btData != null) {
            // 使用当前同步的day值
            btData.setDay(dayIndex);
        }

        // 修复day值后，检查是否需要清除今日数据
        if (dayIndex == 0 && !todayCleared) {
            clearToday();
            todayCleared = true;
        }

        if (callBack != null) {
            callBack.onData(btData);
        }
        onNextStep();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (multiPackageSupported) {
            // 支持分包协议使用多包体温
            CallBackManager.getInstance().addMultiBTDataCallBack(this);
        } else {
            // 不支持分包协议使用普通体温
            CallBackManager.getInstance().addBTDataCallBack(this);
        }
    }

    @Override
    public void complete() {
        super.complete();
        // 重置标志位，准备下一轮同步
        todayCleared = false;
    }

    /**
     * stop must see the same multiPackageSupported value that onStart saw, so that the listener
     * removed is the one that was added.
     */
    @Override
    public void stop() {
        super.stop();
        if (multiPackageSupported) {
            // 支持分包协议使用多包体温
            CallBackManager.getInstance().removeMultiBTDataCallBack(this);
        } else {
            // 不支持分包协议使用普通体温
            CallBackManager.getInstance().removeBTDataCallBack(this);
        }
    }

    @Override
    public void start() {
        super.start();
        // 重置标志位，准备开始新的同步
        todayCleared = false;

        // When flag 66 is missing, complete runs straight away, which also resets todayCleared; no
        // request reaches the device.
        if (!FunctionManager.isFunctionSupported(66)) {
            SyncLogger.log("不支持全天体温同步 onComplete");
            complete();
            return;
        }
        if (multiPackageSupported) {
            // 支持分包协议，发送多包体温同步指令
            MultiHealthData multiHealthData = new MultiHealthData();
            multiHealthData.setType(HealthEnum.TYPE_TEMPERATURE_EXPAND); // 多包体温扩展指令
            // A getSyncDays() of 3 gives a count of 4.
            multiHealthData.setCount(getSyncDays() + 1); // 同步天数
            BLEManager.getInstance().syncMultiHealthData(multiHealthData);
        } else {
            // 不支持分包，使用原有体温同步指令
            ANTFunctionManager.getInstance().syncData211(dayIndex);
        }
    }

    @Override
    public void onBtData(List list) {
        if (callBack != null) {
            SyncLogger.log("========== 收到体温数据列表，共 " + list.size() + " 条 ==========");

            // 检测是否需要使用索引作为day（判断day值是否不可信）
            boolean useIndexAsDay = false;
            // Only lists longer than one are tested. Null entries do not count, so [null, day 0,
            // day 0] still switches to index-based days.
            if (list.size() > 1) {
                // 检测所有day值是否都相同（都是0）
                boolean allDaysSame = true;
                for (Object obj : list) {
                    BTData btData = (BTData) obj;
                    if (btData != null && btData.getDay() != 0) {
                        allDaysSame = false;
                        break;
                    }
                }
                if (allDaysSame) {
                    useIndexAsDay = true;
                    SyncLogger.log("检测到设备返回的day值都相同(0)，使用索引计算day值");
                }
            }

            // 遍历所有体温数据并设置正确的day值
            boolean hasZeroDay = false;
            for (int i = 0; i < list.size(); i++) {
                BTData btData = (BTData) list.get(i);
                if (btData != null) {
                    int originalDay = btData.getDay();
                    int correctedDay = originalDay;

                    // 如果检测到day值不可信，使用索引作为day值
                    if (useIndexAsDay) {
                        // The index is used as the day, so the list position decides how many days
                        // back a record is placed; entry 2 becomes day 2.
                        correctedDay = i;
                        SyncLogger.log("体温数据[" + i + "]: 设备day值不可信(都是0)，使用索引计算day=" + correctedDay
                                + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(correctedDay));
                    } else {
                        SyncLogger.log("体温数据[" + i + "]: 使用设备返回的day值=" + correctedDay
                                + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(correctedDay));
                    }

                    btData.setDay(correctedDay);

                    // 标记是否包含今天的数据
                    if (correctedDay == 0) {
                        // Today is detected from the corrected day, so with index-based days only
                        // the entry at position 0 counts.
                        hasZeroDay = true;
                    }
                } else {
                    SyncLogger.warn("体温数据[" + i + "]: 数据为null，跳过");
                }
            }

            // 处理当天数据覆盖问题
            if (hasZeroDay && !todayCleared) {
                SyncLogger.log("清除今日体温数据");
                // 先删除旧数据
                clearToday();
                todayCleared = true;
            }

            // 统一回调数据
            for (int i = 0; i < list.size(); i++) {
                // Every non-null record is sent only after the clear above. Nulls logged in the
                // first loop are skipped again.
                BTData btData = (BTData) list.get(i);
                if (btData != null) {
                    SyncLogger.log("回调体温数据[" + i + "]: day=" + btData.getDay()
                            + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(btData.getDay()));
                    // 回调数据给上层
                    callBack.onData(btData);
                }
            }

            // For a non-empty list this is never true, so it only handles an empty reply.
            if (!hasZeroDay && !todayCleared && list.size() == 0) {
                // 如果返回空列表但未处理今天数据，也需要清除
                SyncLogger.log("数据列表为空，清除今日体温数据");
                clearToday();
                todayCleared = true;
            }
        }
        SyncLogger.log("========== 体温数据列表处理完成 ==========");
        complete();
    }
}
