package com.amap.location.support.signal.status;

/**
 * Stand-in for the AMap location support library's StatusChangeListener (outside code that is not
 * here): told when the phone's location switch turns on or off.
 */
public interface StatusChangeListener {

    default void onStatusChanged(boolean on) {
    }
}
