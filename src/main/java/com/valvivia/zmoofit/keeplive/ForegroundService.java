/*
 * Started service that posts a foreground notification and, while alive, listens on the default
 * EventBus for String events; a "scan" event starts a scan through ScanManager. Registration in
 * onCreate and unregistration in onDestroy bracket its lifetime.
 */
package com.valvivia.zmoofit.keeplive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valvivia.zmoofit.sdk.manager.ScanManager;
import com.valvivia.zmoofit.util.ForegroundServicePoster;
import com.valvivia.zmoofit.util.ForegroundServiceUtil;
import com.valvivia.zmoofit.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 前台服务，收到"scan"事件时启动扫描
 */
public class ForegroundService extends Service {
    public final LogUtil.Logger logger = LogUtil.Logger.forClass(ForegroundService.class);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!ForegroundServicePoster.postForegroundNotification(this, ForegroundServiceUtil.keepAliveParams)) {
            // Without the notification the service stops itself, yet registration below still runs
            // and onDestroy later unregisters it.
            stopSelf();
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the default EventBus from holding a reference to the destroyed
        // service.
        EventBus.getDefault().unregister(this);
        ForegroundServicePoster.stopForegroundCompat(this, ForegroundServiceUtil.keepAliveParams);
    }

    @Subscribe
    public void onMessageEvent(String message) {
        // Any other String posted on the bus is ignored.
        if ("scan".equals(message)) {
            logger.info("启动前台服务扫描");
            ScanManager.getInstance().startScan();
        }
    }
}
