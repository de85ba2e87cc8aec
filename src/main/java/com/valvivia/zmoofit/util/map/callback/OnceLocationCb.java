/*
 * Handles one location fix per registration. On the first fix it unregisters itself from
 * LocationUtil and, if no other callback remains, stops and destroys the client. It then turns the
 * fix into a City, or falls back to the city DataManager has stored, and passes it to
 * onCityResolved, which subclasses override to choose the kind of weather update.
 */
package com.valvivia.zmoofit.util.map.callback;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.keeplive.WeatherUpdateService;
import com.valvivia.zmoofit.monitor.LogMonitor;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.map.LocationUtil;

/**
 * 单次定位回调
 */
public class OnceLocationCb implements LocationUtil.ICallBack {

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Removing itself first is what lets the emptiness check below see whether any other
        // caller still needs updates.
        LocationUtil.getInstance().removeCallBack(this);
        if (LocationUtil.getInstance().isCallBackEmpty()) {
            LocationUtil.getInstance().stopLocation();
            LocationUtil.getInstance().destroyClient();
        }
        Application app = HBManager.getInstance().getApplication();
        City city;
        // A failed fix is logged and replaced by the stored city; if none is stored,
        // onCityResolved is not called at all.
        if (location == null || location.getErrorCode() != 0) {
            LogMonitor.writeLog(
                "单次定位回调:",
                location == null ? " 回调无数据" : "错误码" + location.getErrorCode()
            );
            city = DataManager.getCity();
        } else {
            city = new City();
            city.setLongitude(String.valueOf(location.getLongitude()));
            city.setLatitude(String.valueOf(location.getLatitude()));
            String name = LocationUtil.getInstance().getLocationName(location);
            city.setName(name);
        }
        if (city != null) {
            this.onCityResolved(app, city);
        }
    }

    @Override
    public void onAddressResolved(String address) {

    }

    /**
     * 城市解析
     *
     * @param app  应用 Application
     * @param city 城市
     */
    public void onCityResolved(Context app, City city) {
        WeatherUpdateService.createImmediateUpdater(app, city);
    }
}
