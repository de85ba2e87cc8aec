package com.amap.location.support.signal.wifi;

import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.List;

/**
 * Stand-in for the AMap location support library's WifiStatusListener (outside code that is not
 * here): receives each Wi-Fi scan's access points.
 */
public interface WifiStatusListener {

    default void onWifiScanned(List<AmapWifi> wifis) {
    }
}
