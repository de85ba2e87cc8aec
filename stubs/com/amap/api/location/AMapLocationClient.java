package com.amap.api.location;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.amap.apis.utils.core.api.AMapUtilCoreApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for AMap's AMapLocationClient (AMap location is a service that is not reached from
 * here): answers from Android's LocationManager. It asks the providers that the option's mode
 * names (GPS and/or network) for updates on the main thread, turns each fix into an AMapLocation
 * (with the address from Android's Geocoder when asked), and reports a missing permission or no
 * enabled provider as an error location. In once mode it stops after the first answer. Like the
 * real SDK it cannot be created before the privacy notice was agreed to.
 */
public class AMapLocationClient {

    private final Context context;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean background;
    private int backgroundNotificationId;
    private Notification backgroundNotification;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliverFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (!AMapUtilCoreApi.isPrivacyAgreed()) {
            throw new Exception("AMap privacy notice not agreed: call updatePrivacyShow and updatePrivacyAgree first");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        AMapUtilCoreApi.updatePrivacyShow(isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        AMapUtilCoreApi.updatePrivacyAgree(isAgree);
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** Applies to the next start; a running client restarts with it. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option.clone();
        if (started) {
            locationManager().removeUpdates(androidListener);
            request();
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        request();
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        locationManager().removeUpdates(androidListener);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** Records that fixes should go on while the app is in the background, under this notification. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        background = true;
        backgroundNotificationId = notificationId;
        backgroundNotification = notification;
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        background = false;
        if (removeNotification) {
            backgroundNotification = null;
        }
    }

    public boolean isBackgroundLocationEnabled() {
        return background;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private List<String> providers(LocationManager manager) {
        List<String> wanted = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String provider : wanted) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    @SuppressWarnings("MissingPermission")
    private void request() {
        if (!hasPermission()) {
            AMapLocation failure = AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                    "missing location permission", "ACCESS_FINE_LOCATION / ACCESS_COARSE_LOCATION not granted");
            failure.getLocationQualityReport().setGpsStatus(AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION);
            deliver(failure);
            return;
        }
        LocationManager manager = locationManager();
        List<String> providers = providers(manager);
        if (providers.isEmpty()) {
            AMapLocation failure = AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP,
                    "no location provider enabled", "GPS and network location are off");
            failure.getLocationQualityReport().setGpsStatus(AMapLocationQualityReport.GPS_STATUS_OFF);
            deliver(failure);
            return;
        }
        if (option.isOnceLocation() && !option.isOnceLocationLatest()) {
            Location last = null;
            for (String provider : providers) {
                Location candidate = manager.getLastKnownLocation(provider);
                if (candidate != null && (last == null || candidate.getTime() > last.getTime())) {
                    last = candidate;
                }
            }
            if (last != null) {
                deliverFix(last);
                return;
            }
        }
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, option.getInterval(), 0f, androidListener, Looper.getMainLooper());
        }
    }

    private void deliverFix(Location fix) {
        if (!started) {
            return;
        }
        boolean mock = Build.VERSION.SDK_INT >= 31 ? fix.isMock() : fix.isFromMockProvider();
        if (mock && !option.isMockEnable()) {
            deliver(AMapLocation.failure(AMapLocation.ERROR_CODE_FAILURE_SIMULATION_LOCATION,
                    "simulated location", "the fix came from a mock location provider"));
            return;
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress()) {
            fillAddress(location);
        }
        deliver(location);
    }

    @SuppressWarnings("deprecation")
    private void fillAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        Locale locale;
        switch (option.getGeoLanguage()) {
            case ZH:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case EN:
                locale = Locale.ENGLISH;
                break;
            default:
                locale = Locale.getDefault();
                break;
        }
        try {
            List<Address> addresses = new Geocoder(context, locale).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                location.setCountry(address.getCountryName());
                location.setProvince(address.getAdminArea());
                location.setCity(address.getLocality());
                location.setDistrict(address.getSubLocality());
                location.setAdCode(address.getPostalCode());
                location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "");
                location.setPoiName(address.getFeatureName());
            }
        } catch (IOException | IllegalArgumentException e) {
            location.setAddress("");
        }
    }

    private void deliver(AMapLocation location) {
        if (option.isOnceLocation()) {
            stopLocation();
        }
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }
}
