/*
 * Starts and refreshes a service's foreground notification on Android O and later, using a silent
 * channel and a notification that opens MainActivity. postForegroundNotification keys a static
 * cache by channel ID, channel name and notification ID. The first post for a key calls
 * startForeground and stores the notification, and later posts re-notify a freshly built one.
 * updateNotificationTime works only once a key is cached, and stopForegroundCompat removes the
 * notification but leaves the cache entry, so a later post for that key takes the notify path
 * rather than startForeground.
 */
package com.valvivia.zmoofit.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.keeplive.BackgroundManager;
import com.valvivia.zmoofit.moudle.home.activity.MainActivity;

import java.util.HashMap;

public class ForegroundServicePoster {

    /**
     * Raw map from buildCacheKey strings to Notification objects, shared by every service that
     * posts through this class; no shown code removes entries.
     */
    public static final HashMap notificationCache = new HashMap<>();

    @TargetApi(Build.VERSION_CODES.O)
    public static Notification buildForegroundNotification(Context context, ForegroundServiceUtil.ForegroundParams params) {
        ShortcutHelper.mInit();
        // Runs on every build, so the channel is registered again each time a notification is
        // built.
        NotificationChannel notificationChannel = new NotificationChannel(params.channelId, params.channelName, params.importance);
        // 配置通知渠道的属性
        notificationChannel.enableLights(false);
        // 设置通知出现时的闪光灯（如果 android 设备支持的话）
        notificationChannel.setLightColor(Color.BLUE);
        // 设置通知显示的小红点
        notificationChannel.setShowBadge(true);
        // 设置通知出现时的振动（如果 android 设备支持的话）
        notificationChannel.setVibrationPattern(null);
        notificationChannel.enableVibration(false);
        notificationChannel.setSound(null, null);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);

        return new NotificationCompat.Builder(context, params.channelId)
                .setSmallIcon(R.mipmap.Y)
                .setSound(null)
                .setContentTitle(AppUtil.getAppLabel(context))
                .setSilent(true)
                .setContentText(context.getString(R.string.h8))
                .setPriority(2)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();

    }

    public static boolean stopForegroundCompat(Service context, ForegroundServiceUtil.ForegroundParams params) {
        // Below O, or with null params, returns false without touching the service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || params == null) return false;
        context.stopForeground(true);
        return true;
    }

    public static boolean postForegroundNotification(Service context, ForegroundServiceUtil.ForegroundParams params) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || params == null) return false;
        String key = buildCacheKey(params);
        Notification cacheNotification = (Notification) notificationCache.get(key);
        if(cacheNotification == null) {
            // The notification and its channel are built before the check below, so the channel
            // exists even when the method returns false.
            Notification notification = buildForegroundNotification(context, params);
            // 是否在后台 禁止启动前台服务
            if(BackgroundManager.getForeground()) {
                LogUtil.debug("context : " + context.getClass().getSimpleName() + " 正在后台 无法启动前台服务!!");
                return false;
            }
            context.startForeground(params.notificationId, notification);
            cacheNotification(params, notification);
        } else {
            // The cached entry only marks that startForeground already ran; a new notification is
            // built and shown under the same ID, and the cache keeps the old object.
            Notification notification = buildForegroundNotification(context, params);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(params.notificationId, notification);
        }
        return true;
    }

    public static String buildCacheKey(ForegroundServiceUtil.ForegroundParams params) {
        // Plain concatenation, e.g. keepAliveParams gives "ForegroundService" + "app_notification"
        // + "1001" = "ForegroundServiceapp_notification1001".
        return params.channelId + params.channelName + params.notificationId;
    }

    public static void cacheNotification(ForegroundServiceUtil.ForegroundParams params, Notification notification) {
        notificationCache.put(buildCacheKey(params), notification);
    }

    public static boolean updateNotificationTime(Context context, ForegroundServiceUtil.ForegroundParams params) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || params == null) return false;
        String key = buildCacheKey(params);
        Notification cacheNotification = (Notification) notificationCache.get(key);
        if(cacheNotification == null) return false;
        // 更新通知时间
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Mutates the cached object in place, so later updates reuse it with the new timestamp.
        cacheNotification.when = System.currentTimeMillis();
        notificationManager.notify(params.notificationId, cacheNotification);
        return true;
    }
}
