package com.amap.location.collection;

/**
 * Stand-in for the AMap location collector's CollectionConfig (outside code that is not here): the
 * collector's settings; FpsCollectorConfig holds the Wi-Fi scan switch and interval.
 */
public class CollectionConfig {

    private final FpsCollectorConfig fpsCollectorConfig = new FpsCollectorConfig();

    public FpsCollectorConfig getFpsCollectorConfig() {
        return fpsCollectorConfig;
    }

    public static class FpsCollectorConfig {

        private boolean wifiScanEnabled = true;
        private int wifiScanInterval = 30000;

        public boolean isWifiScanEnabled() {
            return wifiScanEnabled;
        }

        public void setWifiScanEnabled(boolean enabled) {
            this.wifiScanEnabled = enabled;
        }

        /** Milliseconds between Wi-Fi scans. */
        public int getWifiScanInterval() {
            return wifiScanInterval;
        }

        public void setWifiScanInterval(int interval) {
            this.wifiScanInterval = interval;
        }
    }
}
