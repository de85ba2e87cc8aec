/*
 * Translates key codes sent by the device into app actions: find-phone ringing, camera mode,
 * exercise state notices, a one-off sport sync, call answer and hang-up, weather refresh and
 * location replies. It is created by KeyEventDelegate and reads that object's syncing flag,
 * logger, permission check and locationCallBack, so the two share state. Codes not listed in the
 * switch are ignored.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.QiblaLocation;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.callback.biz.KeyEventCallBack;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.bean.GpsCacheLocation;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.keeplive.WeatherUpdateService;
import com.valvivia.zmoofit.manager.RingtoneManager;
import com.valvivia.zmoofit.monitor.LogMonitor;
import com.valvivia.zmoofit.moudle.device.activity.PictureControlActivity;
import com.valvivia.zmoofit.moudle.sport.activity.GaoDeMapsActivity;
import com.valvivia.zmoofit.moudle.sport.activity.GoogleMapsActivity;
import com.valvivia.zmoofit.moudle.sport.activity.NoMapActivity;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CameraCallBack;
import com.valvivia.zmoofit.sdk.callback.ExerciseStateCallBack;
import com.valvivia.zmoofit.sdk.callback.FindPhoneCallBack;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.sdk.manager.sync.biz.IHealthCallBack;
import com.valvivia.zmoofit.sdk.manager.sync.common.SportSync;
import com.valvivia.zmoofit.sdk.manager.sync.data.HealthDataHandler;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.PhoneCallUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.permission.BasePermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

class KeyEventHandler implements KeyEventCallBack {

    /**
     * The owning delegate; the sync guard, logger and location listener live there, not here.
     */
    private final KeyEventDelegate keyEventDelegate;

    KeyEventHandler(KeyEventDelegate delegate) {
        super();
        this.keyEventDelegate = delegate;
    }

    /**
     * Runs one case per key code; several cases leave early with break, so a later notification in
     * the same case may not be sent.
     */
    @Override
    public void onKeyEvent(byte key) {
        switch (key) {
            case 3://开始寻找手机
                LogUtil.debug("寻找手机");
                FindPhoneCallBack.notifySuccess();
                RingtoneManager.getInstance().startRinging();
                break;
            case 19://结束寻找手机
                LogUtil.debug("结束寻找手机");
                FindPhoneCallBack.notifyFail();
                RingtoneManager.getInstance().stopRinging();
                break;
            case 24:
                // When the device reports function 83 as supported, key code 24 does nothing at
                // all here, not even the enter-camera notice.
                if (FunctionManager.isFunctionSupported(83)) {
                    break;
                }
                if (ActivityManager.isTopActivityIn(PictureControlActivity.class, GaoDeMapsActivity.class, GoogleMapsActivity.class, NoMapActivity.class)) {
                    LogUtil.debug("运动中 不进入拍照模式");
                    break;
                }
                if(SyncManager.getInstance().isSyncing()){
                    LogUtil.debug("同步中 不进入拍照模式");
                    break;
                }
                Activity mainActivity = ActivityManager.getInstance().getTopActivity();
                // With no top activity, or the camera screen already on top, the permission
                // request is skipped but the enter-camera notice at the end still goes out.
                if (mainActivity != null && !mainActivity.getClass().getSimpleName().equals(PictureControlActivity.class.getSimpleName())) {
                    PackageManager manager = mainActivity.getApplicationContext().getPackageManager();
                    boolean hasCamera = false;
                    if (manager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        hasCamera = true;
                    }
                    if (hasCamera) {
                        // Camera plus every permission in BasePermissions.Group.STORAGE are asked
                        // for in one request; the camera screen is opened from its result
                        // callback, not right away.
                        List<String> permissions = new ArrayList<>();
                        permissions.add(Manifest.permission.CAMERA);
                        for (String storagePermission : BasePermissions.Group.STORAGE) {
                            permissions.add(storagePermission);
                        }
                        XXPermissions.with(mainActivity).unchecked()
                                .permission(permissions).request((grantedList, isAllGranted) -> PictureControlActivity.start(mainActivity));
                        LogUtil.debug("进入拍照模式");
                    } else {
                        // Without a camera the break skips the enter-camera notice too.
                        LogUtil.error("不支持拍照");
                        break;
                    }
                }
                CameraCallBack.notifyEnterCamera();
                break;
            case 4:
                LogUtil.debug("拍照控制");
                CameraCallBack.notifyTakePhoto();
                break;
            case 25:
                LogUtil.debug("退出拍照模式");
                CameraCallBack.notifyExitCamera();
                break;
            case 21:
                ExerciseStateCallBack.notifyStart();
                break;
            case 22:
                ExerciseStateCallBack.notifyPause();
                break;
            case 23:
                ExerciseStateCallBack.notifyResume();
                break;
            // Key code 20 ends the exercise. A sport sync starts only if SyncManager isn't
            // syncing, no map screen is on top and no earlier key-20 sync is still running.
            case 20:
                if (!SyncManager.getInstance().isSyncing() && !ActivityManager.isTopActivityIn(GoogleMapsActivity.class, GaoDeMapsActivity.class)) {
                    if (keyEventDelegate.syncing) {
                        break;
                    }
                    // The flag is set before the sync starts so a second key code 20 during the
                    // sync is dropped.
                    keyEventDelegate.syncing = true;
                    SportSync sync = new SportSync();
                    sync.onStart();
                    sync.setCallBack(new IHealthCallBack<SportData>() {
                        @Override
                        public void onData(SportData sportData) {
                            // Each record is saved as it arrives rather than at completion.
                            HealthDataHandler.saveSportData(sportData);
                        }
                    });

                    //同步超时
                    //同步完成
                    sync.setTimeoutMillis(30 * 1000)
                            .setOnTimeout(() -> {
                                // When the 30 * 1000 = 30000 ms limit passes, the sync moves on to
                                // its next step instead of failing.
                                sync.onNextStep();
                            })
                            .setOnStep(() -> {
                            }).setOnComplete(() -> {
                        // Clearing the flag is what allows the next key code 20 to start a new
                        // sync; without it every later press would be dropped.
                        keyEventDelegate.syncing = false;
                        sync.stop();
                    });
                    sync.start();
                }
                // Sent whether or not a sync was started, except when the break above fired
                // because a key-20 sync was already running.
                ExerciseStateCallBack.notifyStop();
                break;
            case 9:
                LogUtil.debug("来电控制-挂断");
                PhoneCallUtil.endCall(HBManager.getInstance().getApplication());
                break;
            case 16:
                LogUtil.debug("来电控制-接听");
                PhoneCallUtil.call(HBManager.getInstance().getApplication(), "");
                break;
            case 35: {
                keyEventDelegate.logger.debug("开始请求天气数据");
                Application application = HBManager.getInstance().getApplication();
                // When auto location is on and lacksLocationPermission returns true, a one-shot
                // location request is started instead of using the saved city; otherwise weather
                // is refreshed for the stored city, and nothing happens if none is stored.
                if (AppLocalData.getInstance().isAutoLocationEnabled() && keyEventDelegate.lacksLocationPermission(application)) {
                    LocationUtil.getInstance().startOnceLocation();
                } else {
                    City city = DataManager.getCity();
                    if (city != null) {
                        WeatherUpdateService.createUpdaterWithFlag(application, city, true);
                    }
                }
            }
            break;
            case 32:
                LogMonitor.writeLog("收到设备下发位置信息,开始启动定位");
                // A cached location is reused when it is at most 10 * 60000 = 600000 ms old: one
                // saved 9 minutes ago (540000 ms) is sent as is, one saved 11 minutes ago starts a
                // new location run.
                GpsCacheLocation gpsCacheLocation = DataManager.getGpsCacheLocation();
                if (gpsCacheLocation != null
                        && (System.currentTimeMillis() - gpsCacheLocation.getLastTime()) <= DateUtils.MINUTE_IN_MILLIS * 10     //时间在十分钟内
                ) {
                    LogMonitor.writeLog("使用缓存定位");
                    // 直接使用缓存定位信息
                    {
                        QiblaLocation qiblaLocation = new QiblaLocation();
                        qiblaLocation.setLongitude(gpsCacheLocation.getLongitude());
                        qiblaLocation.setLatitude(gpsCacheLocation.getLatitude());
                        // Unlike the live path in KeyEventDelegate, direction and speed are sent
                        // as stored, with no truncation here.
                        qiblaLocation.setDirection(gpsCacheLocation.getDirection());
                        qiblaLocation.setSpeed(gpsCacheLocation.getSpeed());
                        FunctionList functionList = DataManager.getFunctionList();
                        if (functionList != null && functionList.isSupportTimeZoneExpand()) {
                            // The current offset in minutes, including daylight saving time;
                            // UTC+5:30 is sent as 330.
                            int localTimeZoneInMinute = (int) (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / DateUtils.MINUTE_IN_MILLIS);
                            qiblaLocation.setTimeZone(localTimeZoneInMinute);
                        }
                        BLEManager.getInstance().setQiblaLocation(qiblaLocation);
                    }
                    // The break keeps the cached answer from also starting a new location run.
                    break;
                }
                keyEventDelegate.logger.debug("上报位置信息");
                // The listener removes itself after its first result, so it is added again on
                // every request that misses the cache.
                LocationUtil.getInstance().addCallBack(keyEventDelegate.locationCallBack);
                // An already running location run is reused; the added listener receives its next
                // result.
                if (!LocationUtil.getInstance().isLocationStarted()) {
                    LogMonitor.writeLog("系统定位已停止,开启定位");
                    LocationUtil.getInstance().onceLocation(true, false);
                }
                break;
        }
    }
}
