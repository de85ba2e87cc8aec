package com.amap.location.support.signal.gnss;

import android.location.Location;

/**
 * Stand-in for the AMap location support library's AmapLocationListener (outside code that is not
 * here): receives GNSS fixes.
 */
public interface AmapLocationListener {

    default void onLocationChanged(Location location) {
    }
}
