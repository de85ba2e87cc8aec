/*
 * Returns the SleepExpandEntity stored for the day daysAgo before today, looked up by that day's
 * start timestamp. A missing record, or one with empty details, gives null, so callers need only a
 * null check.
 */
package com.valvivia.zmoofit.db.manager;

import android.text.TextUtils;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.greendao.entity.SleepExpandEntity;
import com.valvivia.zmoofit.util.TimeUtil;

public class SleepExpandManager {

    public static SleepExpandEntity getDayExpand(int daysAgo) {
        long todayTimestamp = TimeUtil.getDayStartDaysAgo(daysAgo);
        SleepExpandEntity sleepExpandEntity = DbHelper.getInstance().getSleepExpandByTime(todayTimestamp);
        if (sleepExpandEntity == null || TextUtils.isEmpty(sleepExpandEntity.getDetails())) {
            return null;
        }
        return sleepExpandEntity;
    }
}
