/*
 * Owns one AMap location client. setLocationType builds a one-shot or a continuous option, then
 * either creates the client with that option and locationListener, or applies the option to the
 * existing client and stops it. startLocation and stopLocation then switch the client on and off,
 * guarded by the stopped flag. Each fix reaches locationListener, which caches successful ones
 * through DataManager and calls LocationUtil's stopLocation once LocationUtil reports no
 * registered callbacks. setLocationType must run before startLocation, which does nothing while
 * locationClient is null.
 */
package com.valvivia.zmoofit.util.map.impl;

import android.content.Context;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valvivia.zmoofit.bean.GpsCacheLocation;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.keeplive.BackgroundManager;
import com.valvivia.zmoofit.monitor.LogMonitor;
import com.valvivia.zmoofit.util.ForegroundServicePoster;
import com.valvivia.zmoofit.util.ForegroundServiceUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.map.MapLocationType;
import com.valvivia.zmoofit.util.map.biz.IMapLocationClientWrapper;

/**
 * 地图定位Client封装
 */
public class MapLocationClientWrapper implements IMapLocationClientWrapper {

    public Context context;

    /**
     * The class's own started flag. startLocation and stopLocation act only on a change of this
     * flag, not on what locationClient.isStarted() reports.
     */
    public boolean stopped = true;
    public AMapLocationClient locationClient;
    /**
     * Copied into an option only when a builder runs, so a change takes effect at the next
     * setLocationType that builds an option.
     */
    public long interval = 2 * 1000L;

    /**
     * Mode of the last accepted setLocationType call; repeating the same mode while a client
     * exists does nothing.
     */
    public MapLocationType locationType;

    /**
     * 定位参数
     */
    public AMapLocationClientOption clientOption;

    public MapLocationClientWrapper(Context context) {
        this.context = context;
    }

    public void destroyLocation() {
        LogMonitor.writeLog("销毁定位: 定位对象是否初始化？" + (locationClient == null));
        if (locationClient != null) {
            // stopped keeps its value here, and startLocation acts only while it is true. A later
            // setLocationType builds a new client because locationClient is null.
            locationClient.onDestroy();
            locationClient = null;
            LogMonitor.writeLog("销毁定位:");
        }
    }

    public void disableBackground() {
        if (locationClient != null) {
            // These calls are gated to Android O (API 26) and up; below that, or with no client,
            // both background methods do nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                locationClient.disableBackgroundLocation(true);
            }
        }
    }

    public void enableBackground() {
        if (locationClient != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                disableBackground();
                locationClient.enableBackgroundLocation(
                        ForegroundServiceUtil.locationParams.notificationId,
                        ForegroundServicePoster.buildForegroundNotification(context, ForegroundServiceUtil.locationParams)
                );
            }
        }
    }

    /**
     * setOnceLocation takes BackgroundManager.getForeground(), so a single fix is requested only
     * while the app is in the foreground; otherwise fixes repeat every interval.
     */
    public final AMapLocationClientOption buildOnceOption() {
        /*--------------------------基础配置-----------------------*/
        AMapLocationClientOption defaultOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy高精度模式
        defaultOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置网络请求超时时间
        defaultOption.setHttpTimeOut(30 * 1000);
        // GPS is tried first and given 3 s before other sources may answer.
        defaultOption.setGpsFirst(true);
        defaultOption.setGpsFirstTimeout(3 * 1000);
        // 设置定位间隔,单位毫秒,默认为2000ms
        defaultOption.setInterval(interval);
        // 设置是否返回地址信息（默认返回地址信息）
        defaultOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        defaultOption.setOnceLocation(BackgroundManager.getForeground());
        // 设置是否强制刷新WIFI，默认为强制刷新
        defaultOption.setOnceLocationLatest(false);
        /*--------------------------基础配置-----------------------*/
        // 设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否使用传感器
        defaultOption.setSensorEnable(false);
        // 设置是否开启wifi扫描，默认为true，如果设置为false会同时停止定位和主动刷新
        defaultOption.setWifiScan(false);
        // 杀死后是否允许从缓存中获取GPS返回数据
        defaultOption.setLocationCacheEnable(true);
        // 设置逆地理信息的语言
        defaultOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        // 设置是否使用模拟位置
        defaultOption.setMockEnable(false);
        return defaultOption;
    }

    /**
     * Continuous profile with a 2 s network timeout, Wi-Fi scanning on and the location cache off.
     * setLocationProtocol is static, so whichever builder ran last decides between HTTP and HTTPS
     * for every client.
     */
    public final AMapLocationClientOption buildContinuedOption() {
        /*--------------------------基础配置-----------------------*/
        AMapLocationClientOption defaultOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy高精度模式
        defaultOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置网络请求超时时间
        defaultOption.setHttpTimeOut(2 * 1000);
        // 设置定位间隔,单位毫秒,默认为2000ms
        defaultOption.setInterval(interval);
        // 设置是否返回地址信息（默认返回地址信息）
        defaultOption.setNeedAddress(true);
        /*--------------------------基础配置-----------------------*/
        // 设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        // 设置是否使用传感器
        defaultOption.setSensorEnable(false);
        // 设置是否开启wifi扫描，默认为true，如果设置为false会同时停止定位和主动刷新
        defaultOption.setWifiScan(true);
        // 杀死后是否允许从缓存中获取GPS返回数据
        defaultOption.setLocationCacheEnable(false);
        // 设置逆地理信息的语言
        defaultOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        // 设置是否使用模拟位置
        defaultOption.setMockEnable(false);
        return defaultOption;
    }

    public void setLocationType(MapLocationType mode) {
        // Nothing happens unless mode is non-null and either no client exists or the mode differs.
        // A mode matched by neither case still updates locationType but keeps the previous
        // clientOption.
        if (mode != null && (locationClient == null || locationType != mode)) {
            locationType = mode;
            switch (mode) {
                case ONCE:
                    clientOption = buildOnceOption();
                    break;
                case CONTINUED:
                    clientOption = buildContinuedOption();
                    break;
                default:
                    break;
            }
            try {
                if (locationClient != null) {
                    // Because the client is stopped here, the caller must call startLocation again
                    // for the new option to run.
                    locationClient.setLocationOption(clientOption);
                    // 设置场景模式更改后需要修改的定位参数后，调用stopLocation()和startLocation()两个方法重启定位，新的设置才会生效
                    // 停止定位后，本地定位服务并不会被销毁
                    stopLocation();
                }

                // Checked after the block above, so a client is built only when none existed; it
                // uses the application context and the shared locationListener.
                if (locationClient == null) {
                    // 初始化定位
                    locationClient = new AMapLocationClient(context.getApplicationContext());
                    // 设置定位回调监听
                    locationClient.setLocationListener(locationListener);
                    // 给定位客户端对象设置定位参数
                    locationClient.setLocationOption(clientOption);
                }
            } catch (Exception e) {
                // A failure is only printed; locationType is already updated while locationClient
                // stays as it was, possibly null.
                e.printStackTrace();
            }
        }
    }


    /**
     * 是否正在定位
     *
     * @return 是否定位
     */
    public boolean isLocating() {
        // When stopped is true the client is not consulted; otherwise both the flag and the client
        // must report running.
        return !stopped && locationClient.isStarted();
    }

    /**
     * 定位回调监听
     */
    public final AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(final AMapLocation location) {
            // Every result goes to saveLocation, which caches only a successful fix.
            saveLocation(location);
            // With no callback registered, location stops after the first fix is cached.
            if (LocationUtil.getInstance().isCallBackEmpty()) {
                LocationUtil.getInstance().stopLocation();
            }
        }
    };

    /**
     * 保存定位
     * @param location 定位
     */
    public void saveLocation(final AMapLocation location) {
        // A failed fix (null or a nonzero error code) has no position: its 0/0 is not cached.
        if (!LocationUtil.isLocationSuccessful(location)) {
            return;
        }
        // Bearing and speed are truncated to int, and the timestamp is the device time at saving,
        // not the time of the fix.
        GpsCacheLocation cacheLocation = new GpsCacheLocation(
                location.getLatitude(),
                location.getLongitude(),
                (int) location.getBearing(),
                (int) location.getSpeed(),
                System.currentTimeMillis()
        );
        DataManager.saveGpsCacheLocation(cacheLocation);

        LogMonitor.writeLog("定位到数据：", location.getCity(), " 经纬度，", location.getLatitude(), " ", location.getLongitude());
    }

    public void startLocation() {
        LogMonitor.writeLog("开始定位: 定位对象是否初始化？" + (locationClient == null));
        if (locationClient != null) {
            LogMonitor.writeLog("开始定位: 是否已停止定位？" + stopped);
            LogMonitor.writeLog("开始定位: 定位服务是否正在运行" + locationClient.isStarted());
            // stopped is cleared before the client starts, and a second call while running does
            // nothing.
            if (stopped) {
                LogMonitor.writeLog("开始定位: 启动定位");
                stopped = false;
                locationClient.startLocation();
            }
        }
    }

    public void stopLocation() {
        LogMonitor.writeLog("停止定位: 定位对象是否初始化？" + (locationClient == null));
        LogMonitor.writeLog("停止定位: 是否已停止定位？" + stopped);
        // A repeated call does nothing, and stopped becomes true even when no client exists.
        if (!stopped) {
            if (locationClient != null) {
                locationClient.stopLocation();
                LogMonitor.writeLog("停止定位: 定位服务是否正在运行" + locationClient.isStarted());
            }
            stopped = true;
        }
    }

}
