package com.amap.location.support.bean.wifi;

/**
 * Stand-in for the AMap location support library's AmapWifi (outside code that is not here): one
 * Wi-Fi access point, its BSSID as a 48-bit number.
 */
public class AmapWifi {

    public long mac;
    public String ssid;
    public int rssi;

    public AmapWifi(long mac, String ssid, int rssi) {
        this.mac = mac;
        this.ssid = ssid;
        this.rssi = rssi;
    }

    /** "aa:bb:cc:dd:ee:ff" as a number; -1 when it is not a BSSID. */
    public static long parseMac(String bssid) {
        if (bssid == null) {
            return -1L;
        }
        String hex = bssid.replace(":", "");
        if (hex.length() != 12) {
            return -1L;
        }
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
