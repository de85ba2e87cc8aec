/*
 * Fetches weather for a coordinate pair and city matches for a place name with GET requests
 * through RequestManager.getWithParams. Each request sends the app package name as a parameter and
 * the token stored in AppLocalData as a separate argument. Both methods report an empty response
 * body as a failure with code -1 and otherwise parse it with GsonUtils, into a Weather object or a
 * List<City>, before calling back; failures from RequestManager are forwarded unchanged when a
 * callback is present.
 */
package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.network.bean.Weather;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IWeatherModel;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherModel implements IWeatherModel {

    /**
     * Prefix put in front of every LogUtil line this class writes.
     */
    public final String logTag = "WeatherModel--->>>---";

    /**
     * Request code 101; longitude and latitude go out as the strings given, and lang is
     * HBManager's system language code converted to a string.
     */
    public void getWeather(String longitude, String latitude, String language, final IRequestCallBack callBack) {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("longitude", longitude);
        requestData.put("latitude", latitude);
        requestData.put("lang", String.valueOf(HBManager.getInstance().getSystemLanguageCode()));
        requestData.put("packageName", AppUtil.getPackageName(App.getInstance()));

        LogUtil.log(logTag + "获取天气实现 = " + requestData.toString());

        RequestManager.getWithParams(101, requestData,
                AppLocalData.getInstance().getToken(), new IRequestCallBack<String>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        if (callBack != null) {
                            callBack.onFailure(errorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        // TextUtils.isEmpty treats null and "" alike, so either is reported
                        // through onFailure with -1 and onSuccess only receives a Weather parsed
                        // from a non-empty body.
                        if (TextUtils.isEmpty(data)) {
                            if (callBack != null) {
                                callBack.onFailure(-1, "没有请求到数据");
                            }
                        } else {
                            if (callBack != null) {
                                // Parsing is skipped entirely when callBack is null.
                                Weather w = GsonUtils.fromJson(data, Weather.class);
                                callBack.onSuccess(w);
                            }
                        }
                    }
                });
    }

    /**
     * Request code 102; language is put into the map as an int, unlike the string lang in
     * getWeather, and a non-empty response is parsed as a JSON array of City objects.
     */
    public void getCities(String city, int language, final IRequestCallBack callBack) {
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("location", city);
        requestData.put("language", language);
        requestData.put("packageName", AppUtil.getPackageName(App.getInstance()));

        LogUtil.log(logTag + "获取城市实现 = " + requestData.toString());

        RequestManager.getWithParams(102, requestData, AppLocalData.getInstance().getToken(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data)) {
                    if (callBack != null) {
                        callBack.onFailure(-1, "没有请求到数据");
                    }
                } else {
                    LogUtil.log(logTag + "查询回来的数据:" + data);
                    if (callBack != null) {
                        List<City> info = GsonUtils.fromJsonList(data,City.class);
                        callBack.onSuccess(info);
                    }
                }
            }
        });
    }
}
