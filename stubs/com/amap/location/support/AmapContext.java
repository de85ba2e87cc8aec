package com.amap.location.support;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.signal.cell.CellStatusListener;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.signal.status.ISwitchManager;
import com.amap.location.support.signal.status.StatusChangeListener;
import com.amap.location.support.signal.wifi.WifiStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AMap location support library's AmapContext (outside code that is not here):
 * the signal sources of the location collector, backed by Android's LocationManager and
 * WifiManager once init(Context) was called. Before that they hold no source: registering GNSS
 * listeners throws IllegalStateException, Wi-Fi reads as off, the location switch as off.
 */
public final class AmapContext {

    private static Context context;
    private static final LocationSource LOCATION = new LocationSource();
    private static final WifiSource WIFI = new WifiSource();
    private static final CellSource CELL = new CellSource();
    private static final SwitchSource SWITCH = new SwitchSource();

    private AmapContext() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static LocationSource getLocationManager() {
        return LOCATION;
    }

    public static WifiSource getWifiManager() {
        return WIFI;
    }

    public static CellSource getCellManager() {
        return CELL;
    }

    public static ISwitchManager getSwitchManager() {
        return SWITCH;
    }

    private static LocationManager locationManager() {
        if (context == null) {
            throw new IllegalStateException("AmapContext.init was not called");
        }
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static WifiManager wifiManager() {
        return context == null ? null : (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /** GNSS fixes, NMEA sentences and satellite counts from Android's LocationManager. */
    @SuppressLint("MissingPermission")
    public static final class LocationSource {

        private final Map<AmapLocationListener, LocationListener> locationListeners = new HashMap<>();
        private final Map<AmapNmeaListener, OnNmeaMessageListener> nmeaListeners = new HashMap<>();
        private final Map<AmapSatelliteStatusListener, GnssStatus.Callback> satelliteListeners = new HashMap<>();

        public synchronized void requestLocationUpdates(String provider, long minTime, float minDistance,
                                                        final AmapLocationListener listener, Looper looper) {
            LocationListener adapter = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            locationManager().requestLocationUpdates(provider, minTime, minDistance, adapter, looper);
            locationListeners.put(listener, adapter);
        }

        public synchronized void removeUpdates(AmapLocationListener listener) {
            LocationListener adapter = locationListeners.remove(listener);
            if (adapter != null) {
                locationManager().removeUpdates(adapter);
            }
        }

        public synchronized void addNmeaListener(final AmapNmeaListener listener, Looper looper) {
            OnNmeaMessageListener adapter = (message, timestamp) -> listener.onNmeaReceived(timestamp, message);
            locationManager().addNmeaListener(adapter, new Handler(looper));
            nmeaListeners.put(listener, adapter);
        }

        public synchronized void removeNmeaListener(AmapNmeaListener listener) {
            OnNmeaMessageListener adapter = nmeaListeners.remove(listener);
            if (adapter != null) {
                locationManager().removeNmeaListener(adapter);
            }
        }

        public synchronized void addSatelliteStatusListener(final AmapSatelliteStatusListener listener, Looper looper) {
            GnssStatus.Callback adapter = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    int used = 0;
                    for (int i = 0; i < status.getSatelliteCount(); i++) {
                        if (status.usedInFix(i)) {
                            used++;
                        }
                    }
                    listener.onSatelliteStatusChanged(status.getSatelliteCount(), used);
                }
            };
            locationManager().registerGnssStatusCallback(adapter, new Handler(looper));
            satelliteListeners.put(listener, adapter);
        }

        public synchronized void removeSatelliteStatusListener(AmapSatelliteStatusListener listener) {
            GnssStatus.Callback adapter = satelliteListeners.remove(listener);
            if (adapter != null) {
                locationManager().unregisterGnssStatusCallback(adapter);
            }
        }
    }

    /** Wi-Fi state, scans and the connected access point from Android's WifiManager. */
    @SuppressLint("MissingPermission")
    public static final class WifiSource {

        private final Map<WifiStatusListener, BroadcastReceiver> receivers = new HashMap<>();

        public boolean isWifiEnabled() {
            WifiManager manager = wifiManager();
            return manager != null && manager.isWifiEnabled();
        }

        @SuppressWarnings("deprecation")
        public boolean startScan() {
            WifiManager manager = wifiManager();
            return manager != null && manager.startScan();
        }

        public AmapWifi getConnectionInfo() {
            WifiManager manager = wifiManager();
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            if (info == null || AmapWifi.parseMac(info.getBSSID()) < 0) {
                return null;
            }
            return new AmapWifi(AmapWifi.parseMac(info.getBSSID()), info.getSSID(), info.getRssi());
        }

        /** The listener gets the access points of every finished scan, on the looper's thread. */
        public synchronized void addWifiStatusListener(final WifiStatusListener listener, Looper looper) {
            if (context == null || receivers.containsKey(listener)) {
                return;
            }
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    List<AmapWifi> wifis = new ArrayList<>();
                    WifiManager manager = wifiManager();
                    if (manager != null) {
                        for (ScanResult result : manager.getScanResults()) {
                            wifis.add(new AmapWifi(AmapWifi.parseMac(result.BSSID), result.SSID, result.level));
                        }
                    }
                    listener.onWifiScanned(wifis);
                }
            };
            context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), null, new Handler(looper));
            receivers.put(listener, receiver);
        }

        public synchronized void removeWifiStatusListener(WifiStatusListener listener) {
            BroadcastReceiver receiver = receivers.remove(listener);
            if (receiver != null && context != null) {
                context.unregisterReceiver(receiver);
            }
        }
    }

    /** Cell tower listeners; the stand-in has no cell source, so none is ever added or told anything. */
    public static final class CellSource {

        public void removeCellStatusListener(CellStatusListener listener) {
        }
    }

    /** The phone's location switch, watched through Android's providers-changed broadcast. */
    public static final class SwitchSource implements ISwitchManager {

        private final List<StatusChangeListener> listeners = new ArrayList<>();
        private BroadcastReceiver receiver;

        @Override
        public boolean isSwitchOn() {
            return context != null && locationManager().isLocationEnabled();
        }

        @Override
        public synchronized void addStatusChangeListener(StatusChangeListener listener) {
            if (listener == null || listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
            if (receiver == null && context != null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        boolean on = isSwitchOn();
                        for (StatusChangeListener l : snapshot()) {
                            l.onStatusChanged(on);
                        }
                    }
                };
                context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            }
        }

        @Override
        public synchronized void removeStatusChangeListener(StatusChangeListener listener) {
            listeners.remove(listener);
            if (listeners.isEmpty() && receiver != null && context != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }

        private synchronized List<StatusChangeListener> snapshot() {
            return new ArrayList<>(listeners);
        }
    }
}
