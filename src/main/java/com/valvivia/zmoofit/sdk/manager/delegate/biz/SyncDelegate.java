/*
 * Turns live readings from the device into today's step record and a step notification for the
 * app, except while a sync is running. init registers the callback with ListenerRouter, so no
 * readings are handled before init runs. Distances arrive in meters and are converted to
 * kilometers and miles with two decimals, and the notification reports whichever unit the metric
 * setting selects.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import com.veldetra.sdk.bean.RealData;
import com.veldetra.sdk.callback.biz.RealDataCallBack;
import com.veldetra.sdk.callback.impl.listener.RealDataListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.StepEntity;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.sdk.manager.delegate.base.BaseDelegate;
import com.valvivia.zmoofit.util.TimeUtil;

import java.util.Locale;

public class SyncDelegate extends BaseDelegate {

    public final String datePattern = "yyyy/MM/dd";
    /**
     * Runs for each RealData delivered through the RealDataListener route once init has registered
     * it.
     */
    public RealDataCallBack realDataCallBack = new RealDataCallBack() {
        @Override
        public void onData(RealData realData) {
            // While SyncManager reports a sync in progress, readings are ignored and nothing is
            // saved or notified.
            if (SyncManager.getInstance().isSyncing()) {
                return;
            }
            if (realData == null) {
                return;
            }
            int step = realData.getStep();
            int goal = DataManager.getTargetConfig().getStep();
            // Gives the integer percent of the daily goal, truncated: 4500 steps against a goal of
            // 6000 gives 75, and steps above the goal give more than 100.
            int percentage = step * 100 / goal;
            float distanceKilometers = toKilometers(realData.getDistance());
            float distanceMiles = toMiles(realData.getDistance());
            int calorie = realData.getCalories();
            // Today's existing record is read only to carry its details string into saveStep, and
            // an empty string is passed when no record exists.
            StepEntity stepEntity = DbHelper.getInstance().getStepByTime(TimeUtil.getTodayStart());
            SyncManager.getInstance().saveStep(step, distanceKilometers, distanceMiles, calorie, TimeUtil.getTodayStart(), stepEntity == null ? "" : stepEntity.getDetails());

            // The notification uses day offset 0 and today's date formatted as yyyy/MM/dd, and
            // sends the distance in the unit chosen by DataManager.isMetric.
            com.valvivia.zmoofit.sdk.callback.RealDataCallBack.notifyStepData(0, String.valueOf(step), String.valueOf(percentage),
                    String.valueOf(DataManager.isMetric() ? distanceKilometers : distanceMiles), String.valueOf(calorie), TimeUtil.formatDaysAgo(0, datePattern));
        }
    };

    @Override
    public void init() {
        super.init();
        ListenerRouter.from(RealDataListener.class).setCallBack(realDataCallBack);
    }

    // Meters to kilometers, truncated to two decimals
    public final float toKilometers(int mi) {
        int km = mi / 1000;
        int temp = mi % 1000 / 10;
        return Float.parseFloat(String.format(Locale.US, "%.2f", km + (double) temp / 100));
    }

    // Meters to miles, truncated to two decimals
    public final float toMiles(int mi) {
        // Uses the same scheme with 1609 m per mile and 16 m per hundredth: 5000 m gives 3 miles,
        // and the remainder 173/16 gives 10 hundredths, so 3.10.
        int km = mi / 1609;
        int temp = mi % 1609 / 16;
        return Float.parseFloat(String.format(Locale.US, "%.2f", km + (double) temp / 100));
    }
}
