/*
 * Fetches weather for a city through WeatherModel, stores it with DataManager, hands it to an
 * optional listener and can push it to the connected device. startUpdate marks a run as in
 * progress and saves the city once per run, then updateWeather does the work inside an RxJava
 * Observable subscribed on the io scheduler and observed on the main thread. The shared fields
 * retryCount and requesting track one run across retries, since a server failure re-enters
 * startUpdate until maxRetryCount is reached. When offline, at night in the background, or after
 * the last failed retry, the cached weather from DataManager is emitted instead, if there is any.
 */
package com.valvivia.zmoofit.keeplive;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.monitor.LogMonitor;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.network.bean.Weather;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.WeatherModel;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

/**
 * 天气管理
 */
public class WeatherUpdater {

    /**
     * Starting from 0, a run makes at most three requests: failures raise retryCount to 1 and 2
     * and retry, and the third failure resets it and falls back to the cache.
     */
    public final int maxRetryCount = 3;
    /**
     * Only written here, at the start of each run.
     */
    public long lastUpdateTime;
    /**
     * True from startUpdate until success, final failure, no network or the night skip; while it
     * is true, retries do not save the city again.
     */
    public boolean requesting = false;
    public int retryCount = 0;
    public CallBack callBack;

    public interface CallBack {
        public void onWeatherReceived(Weather weather);
    }

    public WeatherUpdater() {

    }

    /**
     * Unlike startUpdate, this neither saves the city nor sets requesting, and with updateToDevice
     * false the result never goes to the device, even after retries through startUpdate.
     */
    public void refreshWeather(final Context context, final City newCity) {
        LogUtil.debug("天气信息更新第:" + retryCount + "次请求");
        updateWeather(context, newCity, false);
    }

    public WeatherUpdater setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startUpdate(final Context context, final City newCity, boolean updateToDevice) {
        if (!requesting) {
            DataManager.saveCity(newCity);
            requesting = true;
            lastUpdateTime = System.currentTimeMillis();
        }
        LogUtil.debug("天气信息更新第:" + retryCount + "次请求");
        updateWeather(context, newCity, updateToDevice);
    }

    public final void updateWeather(final Context context, final City newCity, final boolean updateToDevice) {
        LogMonitor.d("开始更新天气信息,更新的城市信息:", newCity, "是否需要更新到设备:", updateToDevice);
        Observable.<Weather>create(emitter -> {
            if (!NetUtil.isNetworkAvailable(context.getApplicationContext())) {
                LogUtil.debug("无网络,无法更新...");
                LogMonitor.d("更新天气失败:无网络,无法更新...");
                // Being offline ends the run at once, with no retry.
                retryCount = 0;
                requesting = false;
                final Weather weather = DataManager.getWeather();

                if (weather != null) {
                    emitter.onNext(weather);
                }
                return;
            }

            // Background updates without a listener are skipped between 0 and 6 o'clock
            if (callBack != null || context instanceof Activity) {

            } else {
                // Hours 0 through 6 are skipped inclusively, so 6:59 still uses the cache and 7:00
                // fetches.
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if (hour >= 0 && hour <= 6) {
                    Weather weather = DataManager.getWeather();

                    if (weather != null) {
                        emitter.onNext(weather);
                    }
                    LogUtil.debug("天气信息,现在是凌晨" + hour + "小时,不更新天气数据");
                    requesting = false;
                    return;
                }
            }

            new WeatherModel().getWeather(newCity.getLongitude(), newCity.getLatitude(), newCity.getId(), new IRequestCallBack<Weather>() {
                @Override
                public void onFailure(int errorCode, String error) {
                    LogUtil.debug("天气信息保存失败");

                    LogMonitor.d("更新天气失败:服务器异常,错误码:", errorCode, "出错信息:", error);

                    retryCount++;
                    if (retryCount < maxRetryCount) {
                        // The retry builds a new Observable, so this emitter receives nothing
                        // further.
                        startUpdate(context, newCity, updateToDevice);
                    } else {
                        retryCount = 0;
                        requesting = false;

                        Weather weather = DataManager.getWeather();

                        if (weather != null) {
                            emitter.onNext(weather);
                        }
                    }
                }

                @Override
                public void onSuccess(Weather result) {
                    LogUtil.debug("天气信息保存成功");
                    retryCount = 0;
                    requesting = false;

                    emitter.onNext(result);
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(weather -> {
            // Runs on the main thread; in both branches the city's name is overwritten with the
            // one from the weather and the city is saved again.
            DataManager.saveWeather(weather);
            if (TextUtils.isEmpty(newCity.getName())) {
                newCity.setName(weather.getCity());
                DataManager.saveCity(newCity);
            } else {
                newCity.setName(weather.getCity());
                DataManager.saveCity(newCity);
            }
            if (callBack != null) {
                // A listener that is a finishing Activity is not called.
                if (callBack instanceof Activity) {
                    if (!((Activity) callBack).isFinishing()) {
                        callBack.onWeatherReceived(weather);
                    }
                } else {
                    callBack.onWeatherReceived(weather);
                }
            }
            // The device push needs the flag, a connection and no sync in progress; otherwise it
            // is skipped, not queued.
            if (updateToDevice && HBManager.getInstance().isDeviceConnected() && !HBManager.getInstance().isSyncing()) {
                HBManager.getInstance().syncWeather(weather);
            }
        });
    }
}
