/*
 * Posts battery events to the getBatteryCallBacks listeners through CommonUtil.runOnMainThread.
 * notifyBatteryChanged only calls onUpdate and passes no data. notifyBatteryLevel clamps the level
 * into 0..100, passes it on and saves it through AppLocalData.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 手环电池回调
 */

public class BatteryCallBack {

    /**
     * 获取手环充电状态，并调用
     */

    public static void notifyBatteryChanged() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BatteryCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBatteryCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onUpdate();
                }
            }
        });
    }

    /**
     * 读取手环电池电量，并调用回调传递到调用者
     */
    public static void notifyBatteryLevel(final int level) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BatteryCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBatteryCallBacks();
                for (ICallBack callBack : callBacks) {
                    int newLevel = level;
                    // Clamping example: 130 becomes 100, -5 becomes 0, and 57 stays 57.
                    if (newLevel > 100) {
                        newLevel = 100;
                    } else if (newLevel < 0) {
                        newLevel = 0;
                    }
                    callBack.onBatteryLevel(newLevel);
                    // The level is saved once per listener inside the loop, so when no listeners
                    // are registered it is never stored.
                    AppLocalData.getInstance().setBattery(newLevel);
                }
            }
        });
    }

    /**
     * 电池回调
     * 分为两个回调方法
     * 1，手环充电状态
     * 2，手环电池电量
     */
    public interface ICallBack {

        void onUpdate();

        void onBatteryLevel(int level);
    }
}
