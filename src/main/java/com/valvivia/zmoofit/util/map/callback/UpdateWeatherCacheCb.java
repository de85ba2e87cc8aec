/*
 * Replaces the base class's immediate update with createUpdaterWithFlag passing false; the
 * fallback to the stored city stays in the base class.
 */
package com.valvivia.zmoofit.util.map.callback;

import android.content.Context;

import com.valvivia.zmoofit.keeplive.WeatherUpdateService;
import com.valvivia.zmoofit.network.bean.City;

/**
 * 更新定位和天气信息回调
 */
public class UpdateWeatherCacheCb extends OnceLocationCb {

    @Override
    public void onCityResolved(Context app, City city) {
        WeatherUpdateService.createUpdaterWithFlag(app, city, false);
    }
}
