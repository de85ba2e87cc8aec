/*
 * Lets the user choose the city used for weather, either from the phone's location or from a
 * manual search. With the auto switch on, checkPermissionsAndLocate asks for any missing location
 * permissions. startLocation then checks location services and the network and registers
 * locationCallBack with the shared LocationUtil. Each fix starts an immediate weather update, and
 * the weather result saves the city and shows its name. With the switch off, tapping the row opens
 * CitySearchActivity, and the chosen city is saved and turns auto location off.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.bean.eventbus.CityMessageEvent;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.keeplive.WeatherUpdateService;
import com.valvivia.zmoofit.keeplive.WeatherUpdater;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.network.bean.Weather;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.XxPermissionsUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气信息
 */
public class WeatherInfoActivity extends LeftTitleActivity {

    /**
     * Saved auto-location flag, read only in initTitle. After that, the switch holds the live
     * state.
     */
    public boolean enabled = false;
    @BindView(R.id.R2)
    ItemLayout mItemLocationInfo;
    @BindView(R.id.Q2)
    MsgItemLayout mItemLayoutEnable;
    public TextView locationText;

    /**
     * City shown on screen. It is loaded from DataManager and replaced by location fixes, weather
     * results or search results, and the search result is compared with it in isSameCity.
     */
    public City city;

    /**
     * Request code for CitySearchActivity. The location settings screen uses 260, which is handled
     * in the same switch in onActivityResult.
     */
    public final int cityRequestCode = 1001;

    public LocationUtil.ICallBack locationCallBack = new LocationUtil.ICallBack() {
        @Override
        public void onAddressResolved(String address) {
            // The callback unregisters itself on the first resolved address, so only one address
            // reaches this screen per registration.
            LocationUtil.getInstance().removeCallBack(this);
            // address 可能为null
            if (!TextUtils.isEmpty(address)) {
                LogUtil.debug("收到天气更新回调...");
                if (mItemLayoutEnable.isChecked()) {
                    showLocationName(address);
                }
            }
        }

        @Override
        public void onLocationChanged(final AMapLocation location) {
            // All handling runs on the UI thread because it reads the switch state and changes
            // city, which the UI handlers also use.
            runOnUiThread(() -> {
                if (location != null) {
                    // AMap reports success with error code 0. Any other code is ignored here,
                    // leaving the row and locationFailed as they were.
                    if (location.getErrorCode() == 0) {
                        final String strAddress = LocationUtil.getInstance().getLocationName(location);
                        // With a resolved name, the city is posted at once, before any weather
                        // arrives. Without one, only the coordinates are sent, and the name comes
                        // later from the weather response.
                        if (!TextUtils.isEmpty(strAddress)) {
                            city = new City();
                            city.setName(strAddress);
                            city.setLat(String.valueOf(location.getLatitude()));
                            city.setLongitude(String.valueOf(location.getLongitude()));
                            CityMessageEvent.create(city).post2EventBus();

                            WeatherUpdateService.createImmediateUpdater(WeatherInfoActivity.this, city)
                                    .setCallBack(new WeatherUpdater.CallBack() {
                                        @Override
                                        public void onWeatherReceived(Weather weather) {
                                            // If the user turned auto location off while the
                                            // request was running, the result is dropped so it
                                            // cannot overwrite a manually chosen city.
                                            if (!mItemLayoutEnable.isChecked()) {
                                                return;
                                            }
                                            // The saved city takes its name from the weather
                                            // service and its coordinates from this fix.
                                            city = new City();
                                            city.setName(weather.getCity());
                                            city.setLat(String.valueOf(location.getLatitude()));
                                            city.setLongitude(String.valueOf(location.getLongitude()));
                                            DataManager.saveCity(city);
                                            if (mItemLayoutEnable.isChecked()) {
                                                showLocationName(weather.getCity());
                                            }
                                            CityMessageEvent.create(city).post2EventBus();
                                        }
                                    });

                        } else {
                            city = new City();
                            city.setLat(String.valueOf(location.getLatitude()));
                            city.setLongitude(String.valueOf(location.getLongitude()));
                            WeatherUpdateService.createImmediateUpdater(WeatherInfoActivity.this, city)
                                    .setCallBack(new WeatherUpdater.CallBack() {
                                        @Override
                                        public void onWeatherReceived(Weather weather) {
                                            if (!mItemLayoutEnable.isChecked()) {
                                                return;
                                            }
                                            city = new City();
                                            city.setName(weather.getCity());
                                            city.setLat(String.valueOf(location.getLatitude()));
                                            city.setLongitude(String.valueOf(location.getLongitude()));
                                            DataManager.saveCity(city);
                                            if (mItemLayoutEnable.isChecked()) {
                                                showLocationName(weather.getCity());
                                            }
                                            CityMessageEvent.create(city).post2EventBus();
                                        }
                                    });
                        }
                    }
                }
            });
        }
    };

    /**
     * Set by showLocationError and cleared by showLocationName. While it is true and auto location
     * is on, tapping the row retries locating.
     */
    public boolean locationFailed = false;

    @Override
    public int getLayoutId() {
        return R.layout.f1;
    }

    @Override
    public void initTitle() {
        super.initTitle();

        locationText = mItemLocationInfo.findViewById(R.id.Za);
        // A tap anywhere on the row is forwarded to the text view's click handler below.
        mItemLocationInfo.setOnClickListener(view -> locationText.performClick());

        enabled = AppLocalData.getInstance().isAutoLocationEnabled();

        titleLayout.setVisibleRight(false);

        city = DataManager.getCity();

        mItemLayoutEnable.setChecked(enabled);
        mItemLayoutEnable.setTimeMarginLeft(0);
        // Starts with fromSwitch true, so a refused permission at startup also turns the switch
        // off.
        if (enabled) {
            checkPermissionsAndLocate(true);
        }

        // Shows the saved city name at once; a later fix or weather result replaces it.
        if (city != null) {
            locationText.setText(city.getName());
        }

        locationText.setOnClickListener(view -> {
            if (mItemLayoutEnable.isChecked()) {
                // 失败才能刷新
                if (locationFailed) {
                    refreshLocation();
                }
            } else {
                startTargetForResult(CitySearchActivity.class, cityRequestCode);
            }
        });

        // Turning the switch off does not stop a running location. Later results are dropped by
        // the isChecked checks in the weather callbacks.
        mItemLayoutEnable.setCheckListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkPermissionsAndLocate(true);
            }

            // 保存至本地
            AppLocalData.getInstance().setAutoLocationEnabled(isChecked);
        });
    }

    /**
     * 检查定位权限并定位
     */
    public final void checkPermissionsAndLocate(boolean fromSwitch) {
        ArrayList<String> deniedLocationPermissions =
                AppPermissionsManager.getDeniedLocationPermissions(WeatherInfoActivity.this, false);
        if (!deniedLocationPermissions.isEmpty()) {
            requestLocationPermissions(fromSwitch, deniedLocationPermissions);
        } else {
            startLocation();
        }
    }

    public final void requestLocationPermissions(boolean fromSwitch, ArrayList<String> permissions) {
        XXPermissions.with(getCurrentActivity())
                .permission(permissions)
                .unchecked()
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // When everything was granted, refreshLocation checks again, finds nothing
                        // denied and starts locating.
                        if (all) {
                            // 定位权限请求全部通过
                            refreshLocation();
                        } else {
                            // On a partial grant where both coarse and background location were
                            // asked for, locating goes ahead if either one was granted. For
                            // example, asking for fine, coarse and background and being granted
                            // coarse still locates. Any other partial grant always locates.
                            if (permissions.contains("android.permission.ACCESS_COARSE_LOCATION")
                                    && permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                if (granted.contains("android.permission.ACCESS_COARSE_LOCATION")
                                        || granted.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                    startLocation();
                                } else {
                                    showLocationError(getString(R.string.K1));
                                    // Only a request that came from the switch or startup reverts
                                    // the switch. A retry through refreshLocation leaves it on.
                                    if (fromSwitch) {
                                        mItemLayoutEnable.setChecked(false);
                                    }
                                }
                            } else {
                                startLocation();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showLocationError(getString(R.string.K1));
                        if (fromSwitch) {
                            mItemLayoutEnable.setChecked(false);
                        }
                        // When denial is permanent, a toast is shown and the list of denied
                        // permissions is passed to XxPermissionsUtil.
                        if (never) {
                            ToastUtil.show(WeatherInfoActivity.this, R.string.a9);
                            XxPermissionsUtil.notifyPermissionResult(WeatherInfoActivity.this, permissions);
                        }
                    }
                });
    }

    public final void showLocationError(final String info) {
        // Marks the failure so the next tap retries, and shows the message as the row's right text
        // in the error color.
        runOnUiThread(() -> {
            locationFailed = true;
            mItemLocationInfo.setRightText(info);
            locationText.setTextColor(getResources().getColor(R.color.t));
        });
    }

    public final void showLocationName(final String name) {
        runOnUiThread(() -> {
            locationFailed = false;
            mItemLocationInfo.setRightText(name);
            locationText.setTextColor(getResources().getColor(R.color.k));
        });
    }

    public final void refreshLocation() {
        checkPermissionsAndLocate(false);
    }

    public final void startLocation() {

        // When location services are off, the settings screen opens with code 260. On return,
        // onActivityResult either retries or shows the error and turns the switch off.
        if (!AppUtil.isLocationEnabled(this)) {
            AppUtil.openLocationSettings(WeatherInfoActivity.this, 260);
            return;
        }

        if (!NetUtil.isNetworkAvailable(WeatherInfoActivity.this)) {
            ToastUtil.show(WeatherInfoActivity.this, R.string.C4);
            return;
        }

        // Both branches register the callback, but continuous location is started only when it is
        // not already running, so one running session is reused.
        if (LocationUtil.getInstance().isLocating()) {
            LogUtil.debug("天气更新定位服务已开启....");
            LocationUtil.getInstance().addCallBack(locationCallBack);
        } else {
            LogUtil.debug("开始天气更新定位...");
            LocationUtil.getInstance().addCallBack(locationCallBack);
            LocationUtil.getInstance().startContinuousLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 260:
                if (AppUtil.isLocationEnabled(this)) {
                    refreshLocation();
                } else {
                    showLocationError(getString(R.string.K1));
                    mItemLayoutEnable.setChecked(false);
                }
                break;
            case cityRequestCode:
                // Any running location is stopped first, so a late fix cannot replace the city the
                // user just picked.
                if (resultCode == RESULT_OK && data != null) {
                    if (LocationUtil.getInstance().isLocating()) {
                        LocationUtil.getInstance().removeCallBack(locationCallBack);
                        LocationUtil.getInstance().stopLocation();
                    }
                    if (data.hasExtra("city")) {
                        City selectCity = (City) data.getSerializableExtra("city");
                        // Picking the current city does nothing: no event, no save and no weather
                        // refresh.
                        if (isSameCity(selectCity, city)) {
                            return;
                        }
                        CityMessageEvent.create(selectCity).post2EventBus();
                        DataManager.saveCity(selectCity);
                        city = selectCity;
                        // A manual choice turns auto location off both on screen and in storage.
                        // It then starts a weather update with no callback, because the name is
                        // already known.
                        mItemLayoutEnable.setChecked(false);
                        showLocationName(city.getName());
                        AppLocalData.getInstance().setAutoLocationEnabled(false);
                        WeatherUpdateService.createImmediateUpdater(WeatherInfoActivity.this, city);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only when neither city is null and latitude, longitude and name all match by equals.
     * With no saved city, any pick therefore counts as new.
     */
    public final boolean isSameCity(City selectedCity, City city) {
        if (selectedCity == null || city == null) {
            return false;
        }
        if (!selectedCity.getLatitude().equals(city.getLatitude())) {
            return false;
        }
        if (!selectedCity.getLongitude().equals(city.getLongitude())) {
            return false;
        }
        if (!selectedCity.getName().equals(city.getName())) {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is removed before the client is stopped and destroyed, so no late fix
        // reaches the closed screen.
        LocationUtil.getInstance().removeCallBack(locationCallBack);
        LocationUtil.getInstance().stopLocation();
        LocationUtil.getInstance().destroyClient();
    }
}
