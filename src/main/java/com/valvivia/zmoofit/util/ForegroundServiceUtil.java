/*
 * Holds the channel and notification settings used when posting foreground notifications, with two
 * preset instances.
 */
package com.valvivia.zmoofit.util;

import android.app.NotificationManager;

import com.valvivia.zmoofit.keeplive.ForegroundService;

public class ForegroundServiceUtil {

    /**
     * Plain value holder read by ForegroundServicePoster; three of its fields form the cache key
     * there, so params with equal channel ID, name and notification ID share one cached
     * notification.
     */
    public static class ForegroundParams {

        /**
         * channel id
         */
        public String channelId;
        /**
         * channel name
         */
        public String channelName;
        /**
         * channel importance
         */
        public int importance;
        /**
         * notification id
         */
        public int notificationId;

        public ForegroundParams(String channelId, String channelName, int importance, int notificationId) {
            this.channelId = channelId;
            this.channelName = channelName;
            this.importance = importance;
            this.notificationId = notificationId;
        }
    }

    /**
     * The channel ID is the ForegroundService class's simple name; 1001 differs from
     * locationParams' 2001, so the two presets get separate cache entries.
     */
    public static final ForegroundParams keepAliveParams = new ForegroundParams(
            ForegroundService.class.getSimpleName(),
            "app_notification",
            NotificationManager.IMPORTANCE_LOW,
            1001
    );

    /**
     * Uses low importance like keepAliveParams but its own channel and notification ID.
     */
    public static final ForegroundParams locationParams = new ForegroundParams(
            "location",
            "AMapBackgroundLocation",
            NotificationManager.IMPORTANCE_LOW,
            2001
    );

}
