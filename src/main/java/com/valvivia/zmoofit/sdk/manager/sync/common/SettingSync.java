/*
 * Ticks every 500 ms on a delayed callback while the device stays connected, running onStep on
 * each tick. It completes once the tick count passes maxAttempts. start skips the whole sync when
 * the stored day timestamp already equals today's start.
 */
package com.valvivia.zmoofit.sdk.manager.sync.common;

import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.manager.sync.base.BaseSync;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.TimeUtil;

public class SettingSync extends BaseSync implements Runnable {
    public final long delayMillis = 500; // 0.5s
    public final int maxAttempts = 10; // 5s
    public int attempts = 0;

    public int getDayIndex() {
        // Three times the tick count; after 2 ticks it returns 6.
        return attempts * 3;
    }

    @Override
    public void run() {
        // On disconnect the pending tick is dropped and complete is not called.
        if (!HBManager.getInstance().isDeviceConnected()) {
            CommonUtil.removeCallback(this);
            return;
        }
        attempts++;
        if (onStep != null) {
            onStep.run();
        }
        // Ticks 1 through 10 repost. Tick 11 runs onStep and then completes, so onStep runs 11
        // times.
        if (attempts <= maxAttempts) {
            CommonUtil.postDelayed(this, delayMillis);
        } else {
            complete();
        }
    }

    @Override
    public void complete() {
        super.complete();
        CommonUtil.removeCallback(this);
    }

    @Override
    public void start() {
        super.start();
        attempts = 0;
        // 今天已经同步过则直接结束
        if (AppLocalData.getInstance().getTodayTimeStamp() == TimeUtil.getTodayStart()) {
            complete();
        } else {
            CommonUtil.postDelayed(this, delayMillis);
        }
    }
}
