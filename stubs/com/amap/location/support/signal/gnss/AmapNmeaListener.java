package com.amap.location.support.signal.gnss;

/**
 * Stand-in for the AMap location support library's AmapNmeaListener (outside code that is not
 * here): receives the GNSS receiver's NMEA sentences.
 */
public interface AmapNmeaListener {

    default void onNmeaReceived(long timestamp, String nmea) {
    }
}
