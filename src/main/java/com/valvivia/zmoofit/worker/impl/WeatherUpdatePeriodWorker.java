/*
 * Checks the device location about once an hour and pushes a weather update when the place name
 * changes. start schedules the first timer, and the timer calls fetchLocation. When offline,
 * fetchLocation reschedules straight away; otherwise it registers locationCallBack and starts
 * locating. The callback compares the fix with the stored city and triggers an immediate weather
 * updater for a new or renamed place. It then unregisters itself and schedules the next cycle, so
 * every path leads back to scheduleUpdate.
 */
package com.valvivia.zmoofit.worker.impl;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.NetworkUtils;
import com.valvivia.zmoofit.util.RxUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.worker.base.BaseWorker;

/**
 * 天气信息定期更新
 * 运行逻辑：
 * 每隔1h执行一次定位，若定位名称有变化，则更新到本地并传递给设备。
 */
public class WeatherUpdatePeriodWorker extends BaseWorker {

    public LocationUtil.ICallBack locationCallBack = new LocationUtil.ICallBack() {
        @Override
        public void onAddressResolved(String address) {

        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // An error code of 0 marks a usable fix; a null location or any other code only
            // reschedules.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                City city = DataManager.getCity();
                // 若本地无定位数据
                if (city == null) {
                    city = new City();
                    city.setLat(String.valueOf(aMapLocation.getLatitude()));
                    city.setLon(String.valueOf(aMapLocation.getLongitude()));
                    city.setName(LocationUtil.getInstance().getLocationName(aMapLocation));
                    com.valvivia.zmoofit.keeplive.WeatherUpdateService.createImmediateUpdater(HBManager.getInstance().getApplication(), city);
                } else {
                    String cityName = LocationUtil.getInstance().getLocationName(aMapLocation);
                    // Coordinates are refreshed only when the name differs, so moves within the
                    // same named place trigger no update.
                    if (!cityName.equals(city.getName())) {
                        city.setName(cityName);
                        city.setLat(String.valueOf(aMapLocation.getLatitude()));
                        city.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                        com.valvivia.zmoofit.keeplive.WeatherUpdateService.createImmediateUpdater(HBManager.getInstance().getApplication(), city);
                    }
                }
                // Unregistering before rescheduling means each cycle acts on one fix;
                // fetchLocation registers the callback again next time.
                LocationUtil.getInstance().removeCallBack(locationCallBack);
                scheduleUpdate();
            } else {
                LocationUtil.getInstance().removeCallBack(locationCallBack);
                scheduleUpdate();
            }
        }
    };

    @Override
    public void start(Context context) {
        super.start(context);

        if (callBack == null) {
            return;
        }

        scheduleUpdate();
    }

    public final void scheduleUpdate() {
        // 60 * 60 * 1000 = 3,600,000 ms, one hour; the per-tick action is empty and fetchLocation
        // is passed as the final action.
        RxUtil.timer(60 * 60 * 1000L, aLong -> {

        }, () -> {
            fetchLocation();
        });
    }

    // 定位一次
    public final void fetchLocation() {
        NetworkUtils networkUtils = NetworkUtils.getInstance(HBManager.getInstance().getApplication());
        if (!networkUtils.isNetworkAvailable()) {
            scheduleUpdate();
            return;
        }

        LocationUtil.getInstance().addCallBack(locationCallBack);
        LocationUtil.getInstance().startContinuousLocation();
    }

}
