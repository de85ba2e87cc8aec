package com.valvivia.zmoofit.moudle.sport.callback;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

public interface OnLocationChangedListener {
    /**
     * Passes both the previous and the new point of the route.
     */
    void onRouteChanged(LatLng lastLatLng, LatLng latLng);

    void onLocationUpdated(AMapLocation aMapLocation, boolean isAdsorb);

    void onLocationReset();
}
