/*
 * Holds the activity lifecycle callback and the background callback that startup registers, as
 * shared static instances. The lifecycle callback counts created and started activities and passes
 * a foreground flag to BackgroundManager on each start and stop. When MainActivity starts, it
 * launches the foreground and work services and applies the saved app language. A static helper
 * reports whether notifications are enabled, and that result gates the foreground service on
 * Android 8 to 13.
 */
package com.valvivia.zmoofit.launcher.task.constans;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.keeplive.BackgroundManager;
import com.valvivia.zmoofit.keeplive.ForegroundService;
import com.valvivia.zmoofit.moudle.device.adapter.AppLanguageAdapter;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;
import com.valvivia.zmoofit.util.BuildModelUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.worker.service.WorkService;

import java.util.Locale;

public class CallBackTaskImpl {

    /**
     * CallBackTask registers these single instances with the Application and BackgroundManager, so
     * their fields last for the whole process.
     */
    public static final ApplicationLifeCycleCallBack lifeCycleCallBack = new ApplicationLifeCycleCallBack();
    public static final BackgroundCallBack backgroundCallBack = new BackgroundCallBack();

    public static class ApplicationLifeCycleCallBack implements Application.ActivityLifecycleCallbacks {

        public LogUtil.Logger logger = LogUtil.Logger.getLogger(ApplicationLifeCycleCallBack.class);
        /**
         * Holds created minus destroyed activities, kept by onActivityCreated and
         * onActivityDestroyed.
         */
        public int liveCount;
        /**
         * Holds started minus stopped activities, and it is the value turned into the foreground
         * flag.
         */
        public int startedCount;
        /**
         * isForegroundServiceRunning reads only this field, not the state of the service itself.
         */
        public Intent foregroundServiceIntent;
        public Intent workServiceIntent;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            liveCount++;
            logger.info(activity + "onActivityCreated, liveCount = " + liveCount);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            logger.info(activity + "onActivityStarted");
            startedCount++;
            BackgroundManager.setForeground(startedCount <= 0);

            // After the first MainActivity start stores an intent, later starts skip this block.
            // On Android 14 and above the intent is cleared again, so every start of MainActivity
            // calls startServices and applyLocale.
            if (activity instanceof MainActivity && !isForegroundServiceRunning()) {
                startServices(activity);
                applyLocale(activity);
            }
        }

        public final void applyLocale(Activity activity) {
            // Only debug builds apply the saved language here, and other builds return at once.
            if (!BuildModelUtil.isDebugMode()) {
                return;
            }

            String localeTag = AppLocalData.getInstance().getAppLanguage();
            // When no language tag is saved, or the tag maps to FOLLOW_SYSTEM, the resources are
            // left unchanged.
            if (TextUtils.isEmpty(localeTag)) {
                return;
            }

            AppLanguageAdapter.Language language = AppLanguageAdapter.Language.fromLocaleTagOrDefault(
                    localeTag);
            if (language == AppLanguageAdapter.Language.FOLLOW_SYSTEM) {
                return;
            }

            Locale locale = new Locale(language.getLanguageCode(), language.getCountry());
            Resources resources = App.getInstance().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            // Setting the layout direction from the locale mirrors layouts for right-to-left
            // languages. The update goes into the application Resources, not only this activity's.
            config.setLayoutDirection(locale);
            config.locale = locale;
            resources.updateConfiguration(config, dm);
        }

        public boolean isForegroundServiceRunning() {
            return foregroundServiceIntent != null;
        }

        public void startServices(Context context) {
            // Each intent is built once, so a later call starts nothing for a service whose intent
            // is already stored.
            if (foregroundServiceIntent == null) {
                foregroundServiceIntent = new Intent(context, ForegroundService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The foreground service is not started on Android 14 and above
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // Nothing is started on Android 14 and above, and the null makes the next
                        // MainActivity start enter this branch again.
                        foregroundServiceIntent = null;
                    } else if (checkNotificationsEnabled(context)) {
                        // On Android 8 to 13 the service starts only when notifications are
                        // enabled, but the intent stays stored either way.
                        App.getInstance().startForegroundService(foregroundServiceIntent);
                    }
                } else {
                    context.startService(foregroundServiceIntent);
                }
            }
            if (workServiceIntent == null) {
                workServiceIntent = new Intent(context, WorkService.class);
                // The work service starts on every Android version and does not depend on the
                // notification setting.
                context.startService(workServiceIntent);
            }
            logger.debug("启动服务");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            logger.info(activity + "onActivityResumed");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logger.info(activity + "onActivityPaused");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            logger.info(activity + "onActivityStopped");
            startedCount--;
            BackgroundManager.setForeground(startedCount <= 0);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            logger.info(activity + "onActivitySaveInstanceState");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            liveCount--;
            logger.info(activity + "onActivityDestroyed,liveCount = " + liveCount);
        }
    }

    public static class BackgroundCallBack implements BackgroundManager.CallBack {

        @Override
        public void onForegroundChanged(boolean isForeground) {

        }
    }

    public static boolean checkNotificationsEnabled(Context context) {
        return areNotificationsEnabled2(context);
    }

    public static boolean areNotificationsEnabled2(Context context) {
        // Below Android 8 this returns true without querying NotificationManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        return notificationManager.areNotificationsEnabled();
    }
}
