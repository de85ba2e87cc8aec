package com.valvivia.zmoofit.moudle.sport.callback;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

public interface OnLocationChangedListener {
    /**
     * Passes both the new and the previous point of the route.
     */
    void onRouteChanged(LatLng newLatLng, LatLng lastLatLng);

    void onLocationUpdated(AMapLocation aMapLocation, boolean isAdsorb);

    void onLocationReset();
}
