/*
 * Counts group-check timeouts and picks a callback on each run. For the first three runs after a
 * reset it calls onTimeOutInterval, and from the fourth run on it calls onTimeOutMax. The owner
 * posts it after one of the two delays and calls reset when a group-check answer arrives.
 */
package com.veldetra.sdk.ota;

import com.veldetra.sdk.util.LogUtil;

/**
 * 组校验 重发机制
 */
public class GroupCheckTimeOutRunnable implements Runnable {
    /**
     * 超时时间间隔
     */
    public static final long DELAY_MILLS = 10 * 1000;
    /**
     * 超时时间间隔(最后一组)
     */
    public static final long LARGE_DELAY_MILLS = 15 * 1000;
    /**
     * The interval callback runs while the count is 0, 1 or 2, so there are three retries before
     * the max callback fires.
     */
    private int maxTimeOutCount = 3;
    private int currentTimeOutCount = 0;
    private CallBack callBack;

    public GroupCheckTimeOutRunnable(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        /**
         * 超时间隔内回调
         */
        void onTimeOutInterval();

        /**
         * 超时次数最大时回调
         */
        void onTimeOutMax();
    }

    /**
     * 重置计数
     */
    public void reset() {
        this.currentTimeOutCount = 0;
    }

    @Override
    public void run() {
        LogUtil.d("组检验超时 超时次数：" + currentTimeOutCount);
        if (currentTimeOutCount < maxTimeOutCount) {
            if (callBack != null) {
                this.callBack.onTimeOutInterval();
                LogUtil.d("组检验超时 回调");
            }
        } else {
            if (callBack != null) {
                callBack.onTimeOutMax();
                LogUtil.d("组检验超时 超出最大次数");
            }
        }
        // The count goes up even when no callback is set, so later runs still reach the max
        // branch.
        currentTimeOutCount++;
    }
}
