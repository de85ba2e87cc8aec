/*
 * Overrides onCityResolved so the located city is saved and a regular weather updater is created
 * only when automatic location is enabled; otherwise the city is dropped and no update starts.
 */
package com.valvivia.zmoofit.util.map.callback;

import android.content.Context;

import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.keeplive.WeatherUpdateService;
import com.valvivia.zmoofit.network.bean.City;

/**
 * 区分 {@link OnceLocationCb}
 * 用于首页天气的初始化，只需要获取城市信息，并保存到数据库中
 */
public class HomeWeatherCacheCb extends OnceLocationCb {
    @Override
    public void onCityResolved(Context app, City city) {
        if (AppLocalData.getInstance().isAutoLocationEnabled()) {
            // 保存
            DataManager.saveCity(city);
            WeatherUpdateService.createUpdater(app, city);
        }
    }
}
