/*
 * Wraps the AMap location SDK behind a lazily created singleton and adds static helpers for
 * drawing a recorded track on an AMap. init must run first: it sets the SDK privacy flags and
 * builds the client wrapper, whose saveLocation override forwards every location it receives to
 * the shared callback manager. All four start methods lead into onceLocation(boolean, boolean),
 * which picks one-shot or continuous mode and, for one-shot requests, may register the single
 * once-callback and stop and destroy a client that is already running. The static helpers build
 * polyline, marker, text and my-location options, add up climb and descent from stored GPS points,
 * and format durations and debug logs.
 */
package com.valvivia.zmoofit.util.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.greendao.entity.GpsDataEntity;
import com.valvivia.zmoofit.moudle.device.activity.WeatherInfoActivity;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.Utils;
import com.valvivia.zmoofit.util.map.biz.ILocationCallBackManager;
import com.valvivia.zmoofit.util.map.callback.OnceLocationCb;
import com.valvivia.zmoofit.util.map.impl.LocationCallBackManager;
import com.valvivia.zmoofit.util.map.impl.MapLocationClientWrapper;

import java.util.ArrayList;
import java.util.List;

public final class LocationUtil {

    // 日志 TAG
    public final String tag = LocationUtil.class.getSimpleName() + "--->>>";

    /**
     * Stays null until init runs, so every method that uses it (start, stop, isLocating, onStart,
     * onStop) throws a NullPointerException if called before init.
     */
    public MapLocationClientWrapper locationClient;

    // 持有回调管理者
    public ILocationCallBackManager callBackManager = new LocationCallBackManager();

    // 单次定位回调
    public OnceLocationCb onceCallback = new OnceLocationCb();

    public static volatile LocationUtil _self;

    // 获取单例
    public static LocationUtil getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (_self == null) {
            synchronized (LocationUtil.class) {
                if (_self == null) {
                    _self = new LocationUtil();
                }
            }
        }

        return _self;
    }

    public interface ICallBack {

        /** 地址名称 **/
        void onAddressResolved(String address);

        /** 定位结果｜外部调用 **/
        void onLocationChanged(AMapLocation loc);

    }

    public static MyLocationStyle createMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Asks the map's blue-dot layer to refresh every 3000 ms.
        myLocationStyle.interval(3 * 1000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.strokeColor(com.lzy.imagepicker.R.color.b);
        myLocationStyle.radiusFillColor(com.lzy.imagepicker.R.color.b);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.defaultMarker());
        return myLocationStyle;
    }

    /** 轨迹颜色 **/
    public static int getTrackColor(float height) {
        return Color.parseColor("#007EDE");
    }

    public static boolean isInChina(Context context, double latitude, double longitude) {
        new CoordinateConverter(context);
        return CoordinateConverter.isAMapDataAvailable(latitude, longitude);
    }

    public String getLocationName(AMapLocation loc) {
        String country = loc.getCountry();
        String province = loc.getProvince();
        String city = loc.getCity();
        String district = loc.getDistrict();
        // Returns the most specific non-empty part, from district up to country, e.g. an empty
        // district with city set gives the city; all four empty gives "".
        if (!TextUtils.isEmpty(district)) {
            return district;
        } else if (!TextUtils.isEmpty(city)) {
            return city;
        } else if (!TextUtils.isEmpty(province)) {
            return province;
        } else if (!TextUtils.isEmpty(country)) {
            return country;
        }
        return "";
    }

    /** 判断是否定位成功 **/
    public static boolean isLocationSuccessful(AMapLocation location) {
        // Error code 0 is the SDK's success code; a null location counts as a failure rather than
        // throwing.
        return location != null && location.getErrorCode() == 0;
    }

    public void startContinuousLocation() {
        startLocation(false);
    }

    public void startLocation(boolean isOnce) {
        onceLocation(isOnce, true);
    }

    public void onceLocation() {
        startLocation(true);
    }

    public void startOnceLocation() {
        onceLocation();
    }

    /**
     * @param isOnce true 表示单次定位，false 表示连续定位
     */
    public void onceLocation(boolean isOnce, boolean isShowResult) {
        MapLocationType locationType;
        // The once-callback is registered before the already-locating check, so it stays
        // registered even when the early return below is taken.
        if (isOnce) {
            locationType = MapLocationType.ONCE;
            if (isShowResult) {
                callBackManager.addCallBack(onceCallback);
            }
        } else {
            locationType = MapLocationType.CONTINUED;
        }

        // Only one-shot requests react to a client that is already running; a continuous request
        // just re-sets the mode and calls start.
        if (isOnce && isLocating()) {
            // While the weather screen is on top, a running locate is left alone and this request
            // goes no further.
            if (ActivityManager.isTopActivity(WeatherInfoActivity.class)) {
                return;
            }
            // 如果已经在定位，必须先销毁
            stopLocation();
            destroyClient();
        }
        locationClient.setLocationType(locationType);
        locationClient.startLocation();
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }

    public void addCallBack(ICallBack callback) {
        callBackManager.addCallBack(callback);
    }

    public void removeCallBack(ICallBack callback) {
        callBackManager.removeCallBack(callback);
    }

    public boolean isLocating() {
        return locationClient.isLocating();
    }

    public boolean isLocationStarted() {
        return isLocating();
    }

    public void destroyClient() {
        locationClient.destroyLocation();
    }

    public void onStart() {
        locationClient.disableBackground();
    }

    public void onStop() {
        locationClient.enableBackground();
    }

    public boolean isCallBackEmpty() {
        return callBackManager.isEmpty();
    }

    public void logLocationInfo(AMapLocation loc) {
        if (loc != null) {
            // Builds one multi-line text block so the whole report goes out in a single debug log
            // call; success and failure each add their own fields, then both get the quality
            // report and callback time.
            StringBuffer sb = new StringBuffer();
            if (loc.getErrorCode() == 0) {
                sb.append("定位成功" + "\n");
                sb.append("定位类型: " + loc.getLocationType() + "\n");
                sb.append("经    度    : " + loc.getLongitude() + "\n");
                sb.append("纬    度    : " + loc.getLatitude() + "\n");
                sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                sb.append("海    拔    : " + loc.getAltitude() + "\n");
                sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                sb.append("星    数    : " + loc.getSatellites() + "\n");
                sb.append("国    家    : " + loc.getCountry() + "\n");
                sb.append("省            : " + loc.getProvince() + "\n");
                sb.append("市            : " + loc.getCity() + "\n");
                sb.append("城市编码 : " + loc.getCityCode() + "\n");
                sb.append("区            : " + loc.getDistrict() + "\n");
                sb.append("区域 码   : " + loc.getAdCode() + "\n");
                sb.append("地    址    : " + loc.getAddress() + "\n");
                sb.append("兴趣点    : " + loc.getPoiName() + "\n");

                //定位完成的时间
                sb.append("定位时间: " + Utils.formatMillis(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
            } else {
                //定位失败
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + loc.getErrorCode() + "\n");
                sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                sb.append("错误描述:" + loc.getLocationDetail() + "\n");
            }

            //定位质量报告
            sb.append("***定位质量报告***").append("\n");
            sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");

            //gps状态
            sb.append("* GPS状态：").append(getGpsStatusMessage(loc.getLocationQualityReport().getGPSStatus())).append("\n");

            //卫星数量
            sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
            sb.append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n");
            sb.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n");
            sb.append("****************").append("\n");
            //定位之后的回调时间
            sb.append("回调时间: " + Utils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");

            LogUtil.debug("高德地图定位信息:" + sb.toString());
        } else {
            LogUtil.debug("高德地图定位信息:定位失败，loc is null");
        }
    }

    public final String getGpsStatusMessage(int gpsStatus) {
        // Maps the quality report's GPS status codes 0 to 4 to readable hints; any other code
        // gives "".
        switch (gpsStatus) {
        case 0:
            return "GPS状态正常";
        case 1:
            return "手机中没有GPS Provider，无法进行GPS定位";
        case 2:
            return "GPS关闭，建议开启GPS，提高定位质量";
        case 3:
            return "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
        case 4:
            return "没有GPS定位权限，建议开启gps定位权限";
        }
        return "";
    }

    public static void drawTrack(Resources res, AMap map, List<LatLng> brushInfos) {
        // Nothing is drawn for a null map or an empty list. One point gets only a marker; two or
        // more also get the polyline.
        if (map != null && brushInfos != null && brushInfos.size() > 0) {
            // The first point gets the marker from createEndMarkerOptions and the last point the
            // one from createStartMarkerOptions.
            map.addMarker(createEndMarkerOptions(res, brushInfos.get(0)));
            if (brushInfos.size() > 1) {
                map.addMarker(createStartMarkerOptions(res, brushInfos.get(brushInfos.size() - 1)));
                map.addPolyline(createPolylineOptions(brushInfos));
            }
        }
    }

    /**
     * 轨迹线相关
     */
    public static PolylineOptions createPolylineOptions(List<LatLng> latLngs) {
        PolylineOptions ll = new PolylineOptions();
        List<Integer> colors = new ArrayList();
        int size = latLngs.size();
        if (size >= 2) {
            float itemHeight = 0.0F;

            for (int i = 0; i < size; ++i) {
                colors.add(Integer.valueOf(getTrackColor(itemHeight)));
            }
        } else {
            colors.add(Integer.valueOf(Color.parseColor("#007EDE")));
        }

        // The line follows the points in list order, drawn 20 px wide and straight (not geodesic),
        // with the drawable texture replacing a plain colour.
        ll.addAll(latLngs);
        ll.width(20.0F);
        ll.geodesic(false);
        // Shares z-index 2 with the markers from createMarkerOptions.
        ll.zIndex(2.0F);
        ll.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.A));
        ll.setUseTexture(true);
        return ll;
    }

    /**
     * 计算累计上升，下降高程
     */
    public static double[] computeAscentDescent(List<GpsDataEntity> locations) {
        // Returns {total ascent, total descent} in the altitude's units.
        double ps = 0.0;
        double mDownStairsAltitude = 0.0;
        double previousAltitude = 0.0;
        if (locations != null && locations.size() > 0) {
            for (GpsDataEntity location : locations) {
                // An altitude of exactly 0.0 acts as "no baseline yet", so that point only becomes
                // the new baseline and the change into it is not counted. Example: altitudes 10,
                // 15, 12, 20 give ascent 5 + 8 = 13 and descent 3; a 0 then 5 gives nothing for
                // that step.
                if (previousAltitude == 0.0) {
                    previousAltitude = location.getAltitude();
                    continue;
                }

                // Equal altitudes add to neither total.
                if (location.getAltitude() > previousAltitude) {
                    ps += Math.abs(location.getAltitude() - previousAltitude);
                } else if (location.getAltitude() < previousAltitude) {
                    mDownStairsAltitude += Math.abs(location.getAltitude() - previousAltitude);
                }
                previousAltitude = location.getAltitude();
            }
        }
        return new double[] { ps, mDownStairsAltitude };
    }


    public static MarkerOptions createStartMarkerOptions(Resources res, LatLng latLng) {
        return createMarkerOptions(res, latLng, R.mipmap.w1);
    }

    public static MarkerOptions createEndMarkerOptions(Resources res, LatLng latLng) {
        return createMarkerOptions(res, latLng, R.mipmap.x1);
    }

    public static MarkerOptions createMarkerOptions(Resources res, LatLng latLng, int bitmap) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(false);
        options.zIndex(2.0F);
        options.displayLevel(12);
        // The resource is decoded into a new bitmap on each call, so each marker carries its own
        // copy of the icon.
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(res, bitmap)));
        return options;
    }


    public static TextOptions createTextOptions(LatLng latLng, String text) {
        TextOptions options = (new TextOptions()).position(latLng).text(text).fontColor(Color.GREEN)
                .backgroundColor(Color.GRAY).fontSize(30).rotate(30.0F).align(4, 32).zIndex(5.0F)
                .typeface(Typeface.DEFAULT_BOLD);

        return options;
    }


    public static float scaleByFactor(int measure, float factor) {
        // Example: measure 100 and factor 2.0 give 100 × 2.0 × 1.036 = 207.2.
        return (float) measure * factor * 1.036F;
    }

    public static String formatMinutesSeconds(int value) {
        // Splits seconds into minutes and seconds with no zero padding: 125 gives 2'5", 60 gives
        // 1'0", and 0 gives "--".
        return value == 0 ? "--"
                : String.format("%s'%s\"", String.valueOf(value / 60), String.valueOf(value % 60));
    }

    public void init(Context context) {

        // Privacy flags are set before the wrapper is built, since the AMap SDK expects privacy
        // consent to be declared before its location client is created.
        AMapUtilCoreApi.setCollectInfoEnable(false);
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, true);

        // Calling init again replaces the client without stopping or destroying the old one.
        locationClient = new MapLocationClientWrapper(context) {

            @Override
            public void saveLocation(AMapLocation loc) {
                // The parent's handling runs first, then this override updates state and notifies
                // listeners.
                super.saveLocation(loc);
                // A failed fix's 0/0 says nothing of where the phone is.
                if (isLocationSuccessful(loc)) {
                    App.debuggable = isInChina(context, loc.getLatitude(), loc.getLongitude());
                }

                // Listeners get the raw location even when it failed, so each listener must check
                // the error code itself.
                callBackManager.notifyLocationChanged(loc);
                // The resolved place name goes out through notifyError, and may be "" when the
                // location has no address parts.
                callBackManager.notifyError(getLocationName(loc));
            }

        };
    }

}
