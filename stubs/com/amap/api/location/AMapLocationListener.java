package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationListener (AMap location is a service that is not reached from
 * here): receives each fix or failure of an AMapLocationClient.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
