package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for AMap's LocationSource (AMap maps are a renderer that is not rebuilt here): where the
 * map gets the user's position from while its my-location layer is on.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
