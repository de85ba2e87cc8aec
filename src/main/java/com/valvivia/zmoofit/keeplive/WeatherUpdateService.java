/*
 * Static factories that each create a new WeatherUpdater, start it for the given context and city,
 * and return it. createUpdater calls refreshWeather, while the other two call startUpdate, and
 * createImmediateUpdater passes true as the immediate-update flag.
 */
package com.valvivia.zmoofit.keeplive;

import android.content.Context;

import com.valvivia.zmoofit.network.bean.City;

public class WeatherUpdateService {
    public static WeatherUpdater createUpdater(Context context, City city) {
        WeatherUpdater weatherUpdater = new WeatherUpdater();
        weatherUpdater.refreshWeather(context, city);
        return weatherUpdater;
    }

    public static WeatherUpdater createImmediateUpdater(Context context, City city) {
        return createUpdaterWithFlag(context, city, true);
    }
    public static WeatherUpdater createUpdaterWithFlag(Context context, City city, boolean immediateUpdate) {
        WeatherUpdater weatherUpdater= new WeatherUpdater();
        weatherUpdater.startUpdate(context,city,immediateUpdate);
        return weatherUpdater;
    }
}
