/*
 * Startup task that installs a StrictMode VM policy in debug builds only. In other builds it
 * reports success without changing anything.
 */
package com.valvivia.zmoofit.launcher.task.impl;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.valvivia.zmoofit.launcher.task.base.BaseTask;
import com.valvivia.zmoofit.util.BuildModelUtil;

public class DebugTask extends BaseTask {

    @Override
    public void start(Application application) {
        super.start(application);
        if (!BuildModelUtil.isDebugMode()) {
            callBack.onTaskSuccess(this);
            return;
        }
        // penaltyLog only writes violations to the log, so a detected leak or exposure does not
        // stop the app.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder()
                .detectFileUriExposure()
                .detectActivityLeaks()
                .detectLeakedClosableObjects()
                .detectLeakedSqlLiteObjects()
                .penaltyLog();
        // The unsafe intent launch detector exists only from Android 12 (API S), so it is added
        // under this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.detectUnsafeIntentLaunch();
        }
        StrictMode.setVmPolicy(builder.build());
        callBack.onTaskSuccess(this);

    }
}
