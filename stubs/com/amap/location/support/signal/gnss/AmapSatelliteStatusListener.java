package com.amap.location.support.signal.gnss;

/**
 * Stand-in for the AMap location support library's AmapSatelliteStatusListener (outside code that
 * is not here): receives how many satellites are seen and how many are used in the fix.
 */
public interface AmapSatelliteStatusListener {

    default void onSatelliteStatusChanged(int visible, int usedInFix) {
    }
}
