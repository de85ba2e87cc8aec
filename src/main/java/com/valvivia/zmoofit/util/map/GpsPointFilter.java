package com.valvivia.zmoofit.util.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * GPS 点过滤器
 * 用于过滤异常 GPS 点和漂移点
 */
public class GpsPointFilter {
    private static final String TAG = "GpsPointFilter";

    // GPS 过滤阈值
    private static final float MAX_DISTANCE = 50f; // 最大合理距离（米）
    /**
     * MAX_DISTANCE holds for one interval of the location client (2 s). A point that comes more
     * intervals after the last accepted one may lie as many times as far.
     */
    private static final long FIX_INTERVAL = 2000L; // 定位间隔（毫秒）
    /**
     * This is the largest accepted accuracy radius. A point reporting 60 m is rejected and one
     * reporting 50 m is kept.
     */
    private static final float MIN_ACCURACY = 50f; // 最小精度（米）
    /**
     * Trusted levels above 2 are rejected. Level 2 and lower pass.
     */
    private static final int MAX_TRUSTED_LEVEL = 2; // 最大可信度等级
    /**
     * Scenario values above 60 are rejected. A value of 0 always passes.
     */
    private static final int INDOOR_SCENARIO = 60; // 室内场景阈值

    /**
     * 过滤 GPS 点并返回是否有效
     * @param currentLocation 当前 GPS 点
     * @param lastLat 上一个有效点的纬度
     * @param lastLng 上一个有效点的经度
     * @param lastTime 上一个有效点的时间
     * @return true=有效点，false=异常点
     */
    public static boolean isValid(AMapLocation currentLocation, double lastLat, double lastLng, long lastTime) {
        if (currentLocation == null) {
            LogUtil.debug(TAG, "GPS点为空，过滤");
            return false;
        }

        // The checks run in order and the first failure returns, so only one reason is logged per
        // point.
        if (currentLocation.getErrorCode() != 0) {
            LogUtil.debug(TAG, "GPS错误码: " + currentLocation.getErrorCode() + "，过滤");
            return false;
        }
        // 1. 精度过滤
        float accuracy = currentLocation.getAccuracy();
        if (accuracy > MIN_ACCURACY) {
            LogUtil.debug(TAG, "GPS精度过低: " + accuracy + "米，过滤");
            return false;
        }

        // 2. 可信度过滤
        int trustedLevel = currentLocation.getTrustedLevel();
        if (trustedLevel > MAX_TRUSTED_LEVEL) {
            LogUtil.debug(TAG, "GPS可信度过低: " + trustedLevel + "，过滤");
            return false;
        }

        // 3. 室内场景过滤
        int conScenario = currentLocation.getConScenario();
        if (conScenario != 0 && conScenario > INDOOR_SCENARIO) {
            LogUtil.debug(TAG, "GPS点在室内: " + conScenario + "，过滤");
            return false;
        }

        // 4. 距离异常检测（防止 GPS 漂移）
        if (!Double.isNaN(lastLat) && !Double.isNaN(lastLng)) {
            double currentLat = currentLocation.getLatitude();
            double currentLng = currentLocation.getLongitude();

            LatLng lastLatLng = new LatLng(lastLat, lastLng);
            LatLng currentLatLng = new LatLng(currentLat, currentLng);
            float distance = AMapUtils.calculateLineDistance(lastLatLng, currentLatLng);

            // The limit grows with the time since the last accepted point, so after a signal gap
            // or a pause the track goes on. A point 51 m on within one interval is rejected.
            float maxDistance = MAX_DISTANCE * Math.max(1f, (currentLocation.getTime() - lastTime) / (float) FIX_INTERVAL);
            if (distance > maxDistance) {
                LogUtil.debug(TAG, "GPS点距离过远: " + distance + "米，可能是漂移，过滤");
                return false;
            }
        }

        return true;
    }

    /**
     * 过滤 GPS 点并返回是否有效（使用高德 LatLng）
     * @param currentLocation 当前 GPS 点
     * @param lastLatLng 上一个有效点
     * @param lastTime 上一个有效点的时间
     * @return true=有效点，false=异常点
     */
    public static boolean isValidLatLng(AMapLocation currentLocation, LatLng lastLatLng, long lastTime) {
        // A null previous point becomes NaN, which isValid reads as "no previous point".
        double lastLat = lastLatLng != null ? lastLatLng.latitude : Double.NaN;
        double lastLng = lastLatLng != null ? lastLatLng.longitude : Double.NaN;
        return isValid(currentLocation, lastLat, lastLng, lastTime);
    }

    /**
     * 过滤 GPS 点并返回是否有效（使用 Google LatLng）
     * @param currentLocation 当前 GPS 点
     * @param lastLatLng 上一个有效点
     * @param lastTime 上一个有效点的时间
     * @return true=有效点，false=异常点
     */
    public static boolean isValidGoogleLatLng(AMapLocation currentLocation, com.google.android.gms.maps.model.LatLng lastLatLng, long lastTime) {
        // Google coordinates go unchanged into the AMap distance calculation.
        double lastLat = lastLatLng != null ? lastLatLng.latitude : Double.NaN;
        double lastLng = lastLatLng != null ? lastLatLng.longitude : Double.NaN;
        return isValid(currentLocation, lastLat, lastLng, lastTime);
    }
}
