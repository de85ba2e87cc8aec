/*
 * Syncs heart rate records into callBack, using HealthEnum.TYPE_HR for the multi-package request
 * instead of an expanded type. Either the list handler onMultiHrData or the single-record onHrData
 * is registered in onStart and removed in stop, chosen by multiPackageSupported. Each handler
 * fixes the day of the records, clears today's stored heart rate rows once per round through
 * todayCleared, and forwards the records. The list handler ends the round with complete, and
 * onHrData calls onNextStep. Flag 8 must be supported or start completes without sending anything.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.HrDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiHrDataCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

public class HRSync extends BaseHealthSync<HRData> implements HrDataCallBack.ICallBack, MultiHrDataCallBack.ICallBack {

    /** 是否已清除今日数据（避免多次清除） */
    public boolean todayCleared = false;

    /**
     * 清除今日数据
     */
    private void clearToday() {
        long todayStart = TimeUtil.getTodayStart();
        // Called only while todayCleared is false, and the flag is set right after every call.
        DbHelper.getInstance().deleteHeartRate24HourBefore(todayStart);
    }

    /**
     * The day always comes from dayIndex, overwriting whatever the device put in hrData.
     */
    @Override
    public void onHrData(HRData hrData) {
        if (hrData != null) {
            // 使用当前同步的day值
            hrData.setDay(dayIndex);
        }

        // 修复day值后，检查是否需要清除今日数据
        if (dayIndex == 0 && !todayCleared) {
            // The order matters: the clear comes before callBack receives day 0 data.
            clearToday();
            todayCleared = true;
        }

        if (callBack != null) {
            callBack.onData(hrData);
        }
        onNextStep();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (multiPackageSupported) {
            // 支持分包协议使用多包心率
            CallBackManager.getInstance().addMultiHrDataCallBack(this);
        } else {
            // 不支持分包协议使用普通心率
            CallBackManager.getInstance().addHrDataCallBack(this);
        }
    }

    /**
     * Calling super first keeps the base class's completion logic ahead of the flag reset.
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
            // 支持分包协议使用多包心率
            CallBackManager.getInstance().removeMultiHrDataCallBack(this);
        } else {
            // 不支持分包协议使用普通心率
            CallBackManager.getInstance().removeHrDataCallBack(this);
        }
    }

    @Override
    public void start() {
        // The reset happens before the feature check, so even an unsupported round leaves
        // todayCleared false.
        super.start();
        // 重置标志位，准备开始新的同步
        todayCleared = false;

        if (!FunctionManager.isFunctionSupported(8)) {
            SyncLogger.log("不支持 onComplete");
            complete();
            return;
        }

        if (multiPackageSupported) {
            // 支持分包协议，发送多包心率同步指令
            MultiHealthData multiHealthData = new MultiHealthData();
            multiHealthData.setType(HealthEnum.TYPE_HR); // 心率类型
            // getSyncDays() plus one; for 7 sync days the request count is 8.
            multiHealthData.setCount(getSyncDays() + 1); // 同步天数
            BLEManager.getInstance().syncMultiHealthData(multiHealthData);
        } else {
            // 不支持分包，使用原有心率同步指令
            ANTFunctionManager.getInstance().syncData205(dayIndex);
        }
    }

    @Override
    public void onMultiHrData(List list) {
        if (callBack != null) {
            SyncLogger.log("========== 收到心率数据列表，共 " + list.size() + " 条 ==========");

            // 检测是否需要使用索引作为day（判断day值是否不可信）
            boolean useIndexAsDay = false;
            // Re-indexing is needed only when two or more records all report day 0; one record
            // cannot be told apart from today.
            if (list.size() > 1) {
                // 检测所有day值是否都相同（都是0）
                boolean allDaysSame = true;
                for (Object obj : list) {
                    HRData hrData = (HRData) obj;
                    if (hrData != null && hrData.getDay() != 0) {
                        allDaysSame = false;
                        break;
                    }
                }
                if (allDaysSame) {
                    useIndexAsDay = true;
                    SyncLogger.log("检测到设备返回的day值都相同(0)，使用索引计算day值");
                }
            }

            // 遍历所有心率数据并设置正确的day值
            boolean hasZeroDay = false;
            for (int i = 0; i < list.size(); i++) {
                HRData hrData = (HRData) list.get(i);
                if (hrData != null) {
                    int originalDay = hrData.getDay();
                    int correctedDay = originalDay;

                    // 如果检测到day值不可信，使用索引作为day值
                    if (useIndexAsDay) {
                        // With re-indexing, a five-entry list gets days 0 to 4 in list order.
                        correctedDay = i;
                        SyncLogger.log("心率数据[" + i + "]: 设备day值不可信(都是0)，使用索引计算day=" + correctedDay
                                + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(correctedDay));
                    } else {
                        SyncLogger.log("心率数据[" + i + "]: 使用设备返回的day值=" + correctedDay
                                + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(correctedDay));
                    }

                    hrData.setDay(correctedDay);

                    // 标记是否包含今天的数据
                    if (correctedDay == 0) {
                        // Set only by a non-null record whose corrected day is 0.
                        hasZeroDay = true;
                    }
                } else {
                    SyncLogger.warn("心率数据[" + i + "]: 数据为null，跳过");
                }
            }

            // 处理当天数据覆盖问题
            if (hasZeroDay && !todayCleared) {
                // At most one delete per round, even if multiple lists contain day 0.
                SyncLogger.log("清除今日心率数据");
                // 先删除旧数据
                clearToday();
                todayCleared = true;
            }

            // 统一回调数据
            for (int i = 0; i < list.size(); i++) {
                HRData hrData = (HRData) list.get(i);
                if (hrData != null) {
                    SyncLogger.log("回调心率数据[" + i + "]: day=" + hrData.getDay()
                            + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(hrData.getDay()));
                    // 回调数据给上层
                    callBack.onData(hrData);
                }
            }

            // An empty reply clears today's rows, because the first two passes did nothing.
            if (!hasZeroDay && !todayCleared && list.size() == 0) {
                // 如果返回空列表但未处理今天数据，也需要清除
                SyncLogger.log("数据列表为空，清除今日心率数据");
                clearToday();
                todayCleared = true;
            }
        }
        // Reached even when callBack is null, so the round always ends after one list.
        complete();
    }

}
