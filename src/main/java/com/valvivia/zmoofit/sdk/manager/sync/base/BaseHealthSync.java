/*
 * Extends the sync life cycle to walk back over several days, with one start per day. dayIndex is
 * the day being fetched. onNextStep advances it and restarts until it reaches getSyncDays, then
 * completes, and complete and stop reset it to 0. onStart records whether the device supports the
 * multi-package protocol, so subclasses can branch on it.
 */
package com.valvivia.zmoofit.sdk.manager.sync.base;

import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.sdk.manager.sync.biz.IHealthCallBack;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Date;

public class BaseHealthSync<T> extends BaseSync {

    public IHealthCallBack callBack;
    public int dayIndex;
    public boolean rangeEnabled;

    public boolean multiPackageSupported = false;

    public int getDayIndex() {
        return dayIndex;
    }

    /**
     * 获取需要同步的天数
     */
    public int getSyncDays() {
        if (rangeEnabled) {
            long timestamp = AppLocalData.getInstance().getTodayTimeStamp();

            // With no stored timestamp, the full 6 days are synced.
            if (timestamp == 0) {
                return 6;
            }
            long todayStart = TimeUtil.getTodayStart();

            // The stored value is in seconds, hence the factor of 1000. The result is clamped to
            // 0..6, so a gap of 9 days gives 6.
            int day = TimeUtil.daysBetween(new Date(timestamp * 1000), new Date(todayStart * 1000));

            day = Math.min(day, 6);
            day = Math.max(day, 0);

            return day;
        } else {
            return 0;
        }
    }

    public void setCallBack(IHealthCallBack callBack) {
        this.callBack = callBack;
    }

    public void setRangeEnabled(boolean rangeEnabled) {
        this.rangeEnabled = rangeEnabled;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.multiPackageSupported = BLEManager.getInstance().isSupportNewMultiPackageProtocol();
    }

    @Override
    public void complete() {
        super.complete();
        // This is reset after super.complete, so onComplete still sees the last dayIndex.
        dayIndex = 0;
    }

    @Override
    public void onNextStep() {
        super.onNextStep();
        logger.debug("开始获取第" + dayIndex + "天数据");
        // With getSyncDays() of 2, days 0, 1 and 2 are each started before complete runs.
        if (dayIndex >= getSyncDays()) {
            complete();
            return;
        }
        if (onStep != null) {
            onStep.run();
        }
        dayIndex++;
        start();
    }

    @Override
    public void stop() {
        super.stop();
        dayIndex = 0;
    }
}
