/*
 * Syncs step records from the band and clears locally stored steps from before today the first
 * time today's data appears in a run. start resets the once-per-run flag and sends either a
 * multi-day request for getSyncDays() + 1 days or a single-day ANT request, and the matching
 * callback registered in onStart receives the answer. The list callback forwards every record and
 * completes. The single-record callback stamps the record with dayIndex and hands off to
 * onNextStep.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.MultiStepDataCallBack;
import com.valvivia.zmoofit.sdk.callback.StepDataCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseHealthSync;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.List;

/**
 * 系统同步计步数据
 */
public class StepSync extends BaseHealthSync<StepData> implements StepDataCallBack.ICallBack,
    MultiStepDataCallBack.ICallBack {

    /**
     * Makes the purge run at most once per run; start and complete reset it.
     */
    public boolean zeroDaySynced = false;

    private void saveCurrentDayTime() {
        /* 0 天的处理 */
        long todayStart = TimeUtil.getTodayStart();
        // Deletes stored step records older than the start of today.
        DbHelper.getInstance().deleteStepBefore(todayStart);
    }

    @Override
    public void onStepData(List<StepData> stepDatas) {
        if(callBack != null) {
            //遍历数据，如果有天索引为0，说明是今天的数据，需要删除今天以前的数据
            boolean hasTodayData = false;
            for(StepData stepData : stepDatas) {
                if(stepData.getDay() == 0) {
                    hasTodayData = true;
                    break;
                }
            }
            // The purge runs before any record is forwarded, so it comes before whatever the
            // callback does with today's data.
            if(hasTodayData && !zeroDaySynced) {
                saveCurrentDayTime();
                zeroDaySynced = true;
            }
            for(StepData stepData : stepDatas) {
                callBack.onData(stepData);
            }
            // An empty response also triggers the purge; a non-empty list without day 0 deletes
            // nothing.
            if(!hasTodayData && !zeroDaySynced && stepDatas.size() == 0) {
                saveCurrentDayTime();
                zeroDaySynced = true;
            }
        }
        // Runs even when no callback is set, and in that case no purge happens.
        complete();
    }

    @Override
    public void onStepData(StepData stepData) {
        if(null != stepData) {
            // The record is stamped with the current dayIndex, so a request for day 0 counts as
            // today below.
            stepData.setDay(dayIndex);
        }
        if(dayIndex == 0 && !zeroDaySynced) {
            saveCurrentDayTime();
            zeroDaySynced = true;
        }

        if(callBack != null) {
            callBack.onData(stepData);
        }
        onNextStep();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 注册计步接口
        if(multiPackageSupported) {
            CallBackManager.getInstance().addMultiStepDataCallBack(this);
        } else {
            CallBackManager.getInstance().addStepDataCallBack(this);
        }
    }

    @Override
    public void complete() {
        super.complete();
        // Reset after each completion so the next run can purge again.
        zeroDaySynced = false;
    }

    @Override
    public void stop() {
        super.stop();
        if(multiPackageSupported) {
            CallBackManager.getInstance().removeMultiStepDataCallBack(this);
        } else {
            CallBackManager.getInstance().removeStepDataCallBack(this);
        }
    }

    @Override
    public void start() {
        super.start();
        zeroDaySynced = false;
        if(!FunctionManager.isFunctionSupported(6)) {
            logger.debug("不支持 onComplete");
            complete();
            return;
        }

        if(multiPackageSupported) {
            MultiHealthData multiHealthData = new MultiHealthData();
            multiHealthData.setType(HealthEnum.TYPE_STEP);
            // 包含昨天，所有从0开始
            multiHealthData.setCount(getSyncDays() + 1);  //一次性取出最近N天的计步数据
            BLEManager.getInstance().syncMultiHealthData(multiHealthData); // 一股脑获取
        } else {
            ANTFunctionManager.getInstance().syncData203(dayIndex);
        }
    }
}
