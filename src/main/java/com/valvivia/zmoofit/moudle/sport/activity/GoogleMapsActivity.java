/*
 * Shows the live workout route on a Google map: each AMap location fix that is reported OK and
 * passes GpsPointFilter is converted to a Google LatLng, appended to trackPoints, and the whole
 * polyline is redrawn. The map arrives asynchronously through onMapReady, so every method here
 * that touches googleMap checks it for null and does nothing before then. Camera listeners turn
 * the inherited cameraFollow flag off while the camera moves and back on when it settles, and
 * location updates move the camera only while that flag is set. All lifecycle hooks of the
 * controller handed to the base class are empty; only moveToLastLocation and setAllGesturesEnabled
 * act on the map.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.moudle.sport.view.IMapActivity;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.map.GpsPointFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 谷歌地图运动页面
 *
 * - 显示运动中的实时轨迹，相机跟随最新定位点。
 * - 地图移动时暂停相机跟随，地图静止后恢复。
 * - 仅在Google Play服务可用时加载地图。
 */
public class GoogleMapsActivity extends MapActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady assigns it, and stays null if Play services are unavailable.
     */
    public GoogleMap googleMap;
    /**
     * Accepted fixes in arrival order; the last entry is the reference point for the GPS filter
     * and the camera target in moveToLastLocation.
     */
    public List<com.google.android.gms.maps.model.LatLng> trackPoints=new ArrayList<>();
    /**
     * Time of the last accepted fix from AMapLocation.getTime(); passed to the filter with the
     * last point and updated only after a point passes.
     */
    public long lastFixTime;

    /**
     * Handle to the polyline currently on the map, kept so redrawRoute can remove it before adding
     * its replacement.
     */
    public Polyline routePolyline;

    /** 缩放至默认倍数 */
    private void zoomToDefault() {
        if (googleMap != null) {
            // Changes only the zoom level to 18, leaving the camera target where it is.
            googleMap.moveCamera(CameraUpdateFactory.zoomTo(defaultZoom));
        }
    }

    // 轨迹端点样式：起点与终点标记
    public final CustomCap createRouteCap(int resId) {
        // The cap bitmap uses routeWidth as its reference width, so the cap is scaled to match the
        // line.
        return new CustomCap(BitmapDescriptorFactory.fromResource(resId), routeWidth);
    }

    // 重绘轨迹线
    public final void redrawRoute() {
        // With an empty track nothing is drawn and any existing polyline is left in place.
        if (trackPoints != null && trackPoints.size() > 0) {
            // Rebuilds the line from every stored point on each call instead of appending to the
            // existing polyline.
            PolylineOptions routeOptions = new PolylineOptions()
                    .clickable(false)
                    .addAll(trackPoints);
            if (googleMap != null) {
                if (routePolyline != null) {
                    // Removing the previous line first keeps a single route polyline on the map.
                    routePolyline.remove();
                }
                Polyline polyline = googleMap.addPolyline(routeOptions);
                if (polyline != null) {
                    styleRoute(polyline);
                }
                // Stored even when addPolyline returned null, in which case the next redraw has
                // nothing to remove.
                routePolyline = polyline;
            }
        }
    }

    /** 相机跟随 */
    public void moveCameraTo(LatLng aLatLng) {
        if (aLatLng != null) {
            // Latitude and longitude are copied unchanged from the AMap type to the Google type.
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(aLatLng.latitude, aLatLng.longitude);
            if (googleMap != null) {
                // Unlike zoomToDefault, this recentres and resets zoom to 18 in one jump without
                // animation.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultZoom));
            }
        }
    }

    /** 根据APP语言设置默认语言 */
    public void applyLocale() {
        Locale locale;
        // Chinese app language gives Locale.CHINESE, anything else English; only the language code
        // is kept, so no country part reaches the default locale.
        if (AppUtil.isChineseLanguage(getApplicationContext())) {
            locale=Locale.CHINESE;
        }
        else {
            locale=Locale.ENGLISH;
        }
        String languageCode=locale.getLanguage();
        Locale appLocale = new Locale(languageCode);
        // Changes the process-wide default locale, which affects every later Locale.getDefault()
        // call.
        Locale.setDefault(appLocale);
        Configuration config = new Configuration();
        config.setLocale(appLocale);
        getApplicationContext().createConfigurationContext(config);
    }

    /** 路线样式*/
    public final void styleRoute(Polyline polyline) {
        polyline.setStartCap(createRouteCap(R.mipmap.x1));
        polyline.setEndCap(createRouteCap(R.mipmap.w1));
        polyline.setWidth(routeWidth);
        polyline.setColor(routeColor);
        polyline.setColor(getResources().getColor(R.color.v));
        // Round joints smooth the corners where consecutive segments meet.
        polyline.setJointType(JointType.ROUND);
    }

    /** 定位回调*/
    @Override
    public void onLocationChanged(AMapLocation location, boolean isLocateOk) {
        // The base class updates the GPS status in the bottom panel before any check here, so
        // status changes show even for failed or filtered fixes.
        super.onLocationChanged(location, isLocateOk);
        if (!isLocateOk) {
            return;
        }
        com.google.android.gms.maps.model.LatLng lastLatLng = null;
        // With no previous point, null is passed to the filter as the reference.
        if (trackPoints != null && trackPoints.size() > 0) {
            lastLatLng = trackPoints.get(trackPoints.size() - 1);
        }
        // Rejected fixes leave trackPoints and lastFixTime unchanged, so the next fix is still
        // compared with the last accepted one.
        if (!GpsPointFilter.isValidGoogleLatLng(location, lastLatLng, lastFixTime)) {
            LogUtil.debug("GPS点被过滤，不添加到轨迹");
            return;
        }
        lastFixTime = location.getTime();
        LatLng aLatLng = new LatLng(
                location.getLatitude(),
                location.getLongitude()
        );

        com.google.android.gms.maps.model.LatLng gmsLatLng =
                new com.google.android.gms.maps.model.LatLng(aLatLng.latitude, aLatLng.longitude);
        // Added before redrawing so the new line ends at this fix.
        trackPoints.add(gmsLatLng);

        redrawRoute();

        // cameraFollow is false while the camera is moving (see onMapReady), so the route keeps
        // growing without pulling the view back mid-gesture.
        if (cameraFollow) {
            moveCameraTo(aLatLng);
        }
    }


    @Override
    public IMapActivity createMapController() {
        return new IMapActivity() {
            @Override
            public void initMap() {
            }

            @Override
            public void moveToLastLocation() {
                // 相机移动到最后一个轨迹点
                int count = trackPoints.size();
                if (count > 0 && googleMap != null) {
                    // Uses the stored Google point directly, at the same zoom of 18 as live
                    // following.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(trackPoints.get(count - 1), defaultZoom));
                }
            }

            @Override
            public void setAllGesturesEnabled(boolean enabled) {
                if (googleMap != null) {
                    // Enables or disables all map gestures together.
                    googleMap.getUiSettings().setAllGesturesEnabled(enabled);
                }
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onDestroy() {
            }
        };
    }

    /**
     * Left empty: this class draws and follows from onLocationChanged, so the notification from
     * drawTrack has no effect here.
     */
    @Override
    public void onCameraUpdate(LatLng latLng, boolean moved) {
    }

    /**
     * Nothing to prepare before the controller's onCreate; map setup waits for onMapReady.
     */
    @Override
    public void prepareMap() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up before the availability check; when Play services are missing, getMapAsync is
        // never called and every map operation stays a no-op.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.a6);
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            // Google Play服务不可用时不加载地图
            return;
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first so the helpers called below see a non-null map.
        this.googleMap = googleMap;

        // Idle fires when a camera movement finishes, turning follow back on.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                cameraFollow = true;
            }
        });
        // Any camera motion turns follow off until the next idle event.
        googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                cameraFollow = false;
            }
        });

        applyLocale();
        // Runs once the map exists, after the locale change.
        zoomToDefault();
    }
}
