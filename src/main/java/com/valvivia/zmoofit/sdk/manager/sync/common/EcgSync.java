/*
 * Works on the BaseHealthSync fields dayIndex, callBack and multiPackageSupported, which the base
 * class sets before these methods run. Only flag 68 enables the ECG round; start otherwise
 * completes at once. The two paths differ in how a round ends: the list handler calls complete
 * itself, while the single-record handler calls onNextStep once per record. Either path deletes
 * today's stored ECG rows before today's data goes to callBack. complete is overridden only to
 * reset todayCleared after the base class finishes.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.ECGData;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.EcgDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiEcgDataCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

/**
 * Syncs ECG records. onEcgData receives whole lists when multi-package is supported, and
 * onEcgData gets one record per day index otherwise. todayCleared keeps today's stored rows
 * from being deleted more than once per round.
 */
public class EcgSync extends BaseHealthSync<ECGData> implements EcgDataCallBack.ICallBack, MultiEcgDataCallBack.ICallBack{

    /** 是否已清除今日数据（避免多次清除） */
    public boolean todayCleared = false;

    /**
     * 清除今日数据
     */
    private void clearToday() {
        // Deletes through DbHelper using the start of today as the boundary. Both data handlers
        // call it at most once per round.
        long todayStart = TimeUtil.getTodayStart();
        DbHelper.getInstance().deleteEcg24HourBefore(todayStart);
    }

    /**
     * A null ecgData is still passed to callBack and still advances the round through onNextStep.
     * Its day is set only when it is non-null.
     */
    @Override
    public void onEcgData(ECGData ecgData) {
        if (ecgData != null) {
            // 使用当前同步的day值
            ecgData.setDay(dayIndex);
        }

        // 修复day值后，检查是否需要清除今日数据
        if (dayIndex == 0 && !todayCleared) {
            // Keyed on dayIndex, not on the record, so the clear happens for day 0 even if the
            // device sent nothing usable.
            clearToday();
            todayCleared = true;
        }

        if (callBack != null) {
            callBack.onData(ecgData);
        }
        onNextStep();
    }

    /**
     * Only one of the two listeners is added, so the other onEcgData overload is never called
     * during this round.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (multiPackageSupported) {
            // 支持分包协议使用多包心电
            CallBackManager.getInstance().addMultiEcgDataCallBack(this);
        } else {
            // 不支持分包协议使用普通心电
            CallBackManager.getInstance().addEcgDataCallBack(this);
        }
    }

    @Override
    public void complete() {
        // The base class finishes first, then the flag is cleared so the next round starts with
        // today not yet deleted.
        super.complete();
        // 重置标志位，准备下一轮同步
        todayCleared = false;
    }

    @Override
    public void stop() {
        super.stop();
        if (multiPackageSupported) {
            // 支持分包协议使用多包心电
            CallBackManager.getInstance().removeMultiEcgDataCallBack(this);
        } else {
            // 不支持分包协议使用普通心电
            CallBackManager.getInstance().removeEcgDataCallBack(this);
        }
    }

    @Override
    public void start() {
        super.start();
        // 重置标志位，准备开始新的同步
        todayCleared = false;

        if (!FunctionManager.isFunctionSupported(68)) {
            SyncLogger.log("不支持全天心电同步 onComplete");
            complete();
            return;
        }

        // The multi-package request asks for every day at once, while the per-day command sends
        // only the current dayIndex.
        if (multiPackageSupported) {
            // 支持分包协议，发送多包心电同步指令
            MultiHealthData multiHealthData = new MultiHealthData();
            multiHealthData.setType(HealthEnum.TYPE_ECG_EXPAND); // 多包心电扩展指令
            // With getSyncDays() at 5 the count sent is 6.
            multiHealthData.setCount(getSyncDays() + 1); // 同步天数
            BLEManager.getInstance().syncMultiHealthData(multiHealthData);
        } else {
            // 不支持分包，使用原有心电同步指令
            ANTFunctionManager.getInstance().syncData213(dayIndex);
        }
    }

    /**
     * The list is processed in three passes: day correction, an optional single clear of today,
     * then forwarding. Mixing the passes would let some records reach callBack before today's rows
     * are deleted.
     */
    @Override
    public void onEcgData(List list) {
        if (callBack != null) {
            SyncLogger.log("========== 收到心电数据列表，共 " + list.size() + " 条 ==========");

            // 检测是否需要使用索引作为day（判断day值是否不可信）
            boolean useIndexAsDay = false;
            // If any non-null entry reports a day other than 0, every device value is kept as
            // sent; only an all-zero list of two or more is re-indexed.
            if (list.size() > 1) {
                // 检测所有day值是否都相同（都是0）
                boolean allDaysSame = true;
                for (Object obj : list) {
                    ECGData ecgData = (ECGData) obj;
                    if (ecgData != null && ecgData.getDay() != 0) {
                        allDaysSame = false;
                        break;
                    }
                }
                if (allDaysSame) {
                    useIndexAsDay = true;
                    SyncLogger.log("检测到设备返回的day值都相同(0)，使用索引计算day值");
                }
            }

            // 遍历所有心电数据并设置正确的day值
            boolean hasZeroDay = false;
            for (int i = 0; i < list.size(); i++) {
                ECGData ecgData = (ECGData) list.get(i);
                if (ecgData != null) {
                    int originalDay = ecgData.getDay();
                    int correctedDay = originalDay;

                    // 如果检测到day值不可信，使用索引作为day值
                    if (useIndexAsDay) {
                        // Records are numbered by position, for example the fourth entry gets day
                        // 3.
                        correctedDay = i;
                        SyncLogger.log("心电数据[" + i + "]: 设备day值不可信(都是0)，使用索引计算day=" + correctedDay
                                + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(correctedDay));
                    } else {
                        SyncLogger.log("心电数据[" + i + "]: 使用设备返回的day值=" + correctedDay
                                + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(correctedDay));
                    }

                    // The record object is changed in place, so callBack sees the corrected day.
                    ecgData.setDay(correctedDay);

                    // 标记是否包含今天的数据
                    if (correctedDay == 0) {
                        hasZeroDay = true;
                    }
                } else {
                    SyncLogger.warn("心电数据[" + i + "]: 数据为null，跳过");
                }
            }

            // 处理当天数据覆盖问题
            if (hasZeroDay && !todayCleared) {
                // This runs at most once per round even if several lists arrive before complete.
                SyncLogger.log("清除今日心电数据");
                // 先删除旧数据
                clearToday();
                todayCleared = true;
            }

            // 统一回调数据
            for (int i = 0; i < list.size(); i++) {
                ECGData ecgData = (ECGData) list.get(i);
                if (ecgData != null) {
                    SyncLogger.log("回调心电数据[" + i + "]: day=" + ecgData.getDay()
                            + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(ecgData.getDay()));
                    // 回调数据给上层
                    callBack.onData(ecgData);
                }
            }

            // Only an empty list reaches this branch, since a non-empty one has already been
            // forwarded and its result decided above.
            if (!hasZeroDay && !todayCleared && list.size() == 0) {
                // 如果返回空列表但未处理今天数据，也需要清除
                SyncLogger.log("数据列表为空，清除今日心电数据");
                clearToday();
                todayCleared = true;
            }
        }
        SyncLogger.log("========== 心电数据列表处理完成 ==========");
        // Runs even when callBack is null, so the round always finishes after one list.
        complete();
    }
}
