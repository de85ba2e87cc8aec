/*
 * Fetches all-day blood-pressure records and hands them to callBack, clearing today's stored data
 * through DbHelper at most once per run. With multiPackageSupported, one request covers
 * getSyncDays()+1 days and onBoData's counterpart onBpData(List) handles the whole reply and
 * completes. Otherwise syncData209 asks for one day per start, and each onBpData(BPData) reply
 * advances through onNextStep. onStart registers the matching CallBackManager listener and stop
 * removes it. The flag is set in onStart, so start before onStart would take the single-day path.
 * Both function checks must pass, or the sync completes at once.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.BPData;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.sdk.callback.BPDataCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.MultiBPDataCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

/**
 * 全天血压同步
 */
public class BPSync extends BaseHealthSync<BPData>
        implements BPDataCallBack.ICallBack, MultiBPDataCallBack.ICallBack {

    // 标记今日数据是否已清除，避免重复清除
    public boolean todayCleared = false;

    /**
     * 清除今日血压数据
     */
    private void clearTodayData() {
        // Passes today's start time from TimeUtil to the DbHelper delete call.
        long startTime = TimeUtil.getTodayStart();
        DbHelper.getInstance().deleteBloodPressure24HourBefore(startTime);
    }

    @Override
    public void onBpData(List list) {
        // Without callBack the reply is dropped, but complete still runs at the end.
        if (callBack != null) {
            logger.debug("========== 收到血压数据列表，共 " + list.size() + " 条 ==========");

            // 检查所有day是否都为0，如果是则使用索引计算
            boolean allDaysAreSame = false;
            // A list of one keeps its device day. For longer lists, null entries are skipped, and
            // any nonzero day keeps every device value.
            if (list != null && list.size() > 1) {
                boolean first = true;
                for (Object obj : list) {
                    BPData bp = (BPData) obj;
                    if (bp != null && bp.getDay() != 0) {
                        first = false;
                        break;
                    }
                }
                if (first) {
                    allDaysAreSame = true;
                }
            }

            boolean hasTodayData = false;

            // 先更新所有数据的day值
            for (int i = 0; i < list.size(); i++) {
                BPData bpData = (BPData) list.get(i);
                if (bpData != null) {
                    int day;
                    // For example, four records all at day 0 are mapped to days 0, 1, 2 and 3 by
                    // position.
                    if (allDaysAreSame) {
                        // 使用索引计算day：i=0 是今天，i=1 是昨天，以此类推
                        day = i;
                        logger.debug("血压数据[" + i + "]: 设备day值不可信(都是0)，使用索引计算day=" + day
                                + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(day));
                    } else {
                        day = bpData.getDay();
                        logger.debug("血压数据[" + i + "]: 使用设备返回的day值=" + day
                                + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(day));
                    }

                    // The day is written back onto the record, so the callback loop and callBack
                    // read the resolved value.
                    bpData.setDay(day);

                    if (day == 0) {
                        hasTodayData = true;
                    }
                } else {
                    logger.warn("血压数据[" + i + "]: 数据为null，跳过");
                }
            }

            // 如果有今天的数据，先清除今日数据
            if (hasTodayData && !todayCleared) {
                // This delete precedes the callback loop, so new records are handed on after it.
                logger.debug("清除今日血压数据");
                clearTodayData();
                todayCleared = true;
            }

            // 遍历所有数据进行回调
            for (int i = 0; i < list.size(); i++) {
                BPData bpData = (BPData) list.get(i);
                if (bpData != null) {
                    logger.debug("回调血压数据[" + i + "]: day=" + bpData.getDay()
                            + ", 时间戳=" + TimeUtil.getDayStartDaysAgo(bpData.getDay()));
                    // Each non-null record is passed on in list order.
                    callBack.onData(bpData);
                }
            }

            // 数据列表为空时也清除今日数据
            if (!hasTodayData && !todayCleared && list.size() == 0) {
                // An empty reply clears today too. A reply lacking day 0 but holding other days
                // does not.
                logger.debug("数据列表为空，清除今日血压数据");
                clearTodayData();
                todayCleared = true;
            }
        }
        logger.debug("========== 血压数据列表处理完成 ==========");
        // One reply finishes the list path. complete resets dayIndex and todayCleared.
        complete();
    }

    @Override
    public void onBpData(BPData bpData) {
        // dayIndex is the day this reply was requested for, because onNextStep increments it only
        // afterwards.
        if (bpData != null) {
            // 设置天数（用于区分今天、昨天等）
            bpData.setDay(dayIndex);
        }

        // 第一天（dayIndex == 0）且还未清除今日数据时，先清除数据
        if (dayIndex == 0 && !todayCleared) {
            // todayCleared is reset on each per-day start, so only the dayIndex == 0 check limits
            // clearing to the first day.
            clearTodayData();
            todayCleared = true;
        }

        // 始终回传数据给上层
        if (callBack != null) {
            callBack.onData(bpData);
        }
        // 进入下一天的同步，全部完成则结束
        onNextStep();
    }

    @Override
    public void onStart() {
        // super.onStart sets multiPackageSupported first, and the listener choice depends on it.
        super.onStart();
        if (multiPackageSupported) {
            CallBackManager.getInstance().addMultiBPDataCallBack(this);
        } else {
            CallBackManager.getInstance().addBPDataCallBack(this);
        }
    }

    @Override
    public void complete() {
        super.complete();
        // The flag is cleared only after onComplete has run inside super.complete.
        todayCleared = false;
    }

    @Override
    public void stop() {
        super.stop();
        // This mirrors the registration in onStart. The flag does not change between the two
        // calls.
        if (multiPackageSupported) {
            CallBackManager.getInstance().removeMultiBPDataCallBack(this);
        } else {
            CallBackManager.getInstance().removeBPDataCallBack(this);
        }
    }

    @Override
    public void start() {
        // The timeout is armed before the support check. The complete call in the else branch
        // disarms it.
        super.start();
        // This reset also runs on each per-day restart from onNextStep.
        todayCleared = false;
        if (FunctionManager.isFunctionSupported(83) &&
                FunctionManager.isFunctionSupported(9)) {
            if (multiPackageSupported) {
                MultiHealthData dataType = new MultiHealthData();
                dataType.setType(HealthEnum.TYPE_BLOOD_PRESSURE_EXPAND);
                // getSyncDays() of 6 gives a count of 7, today included.
                dataType.setCount(getSyncDays() + 1);
                BLEManager.getInstance().syncMultiHealthData(dataType);
            } else {
                // One day per request. The reply comes back through onBpData(BPData).
                ANTFunctionManager.getInstance().syncData209(dayIndex);
            }
        } else {
            logger.debug("不支持全天血压同步 onComplete");
            complete();
        }
    }
}
