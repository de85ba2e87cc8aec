/*
 * Registers GNSS location, satellite status and NMEA listeners on a shared looper and owns a
 * WifiScanner and a CellScanner built on that same looper. start and stop register and unregister
 * the three location listeners under one lock and flip running. stopScanning stops both radio
 * scanners, but only when scanning is set.
 */
package com.amap.location.collection.wrapper;

import android.os.Looper;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.signal.gnss.AmapSatelliteStatusListener;

public class SignalWrapper {

    public interface SignalListener {
    }

    public WifiScanner wifiScanner;
    public CellScanner cellScanner;

    /**
     * Guards running together with the listener register and unregister calls, so start and stop
     * cannot interleave.
     */
    public final Object lock = new Object();
    public boolean running;
    public boolean scanning = false;
    public Looper looper;
    public SignalListener signalListener;

    public SignalWrapper(CollectionConfig.FpsCollectorConfig config, SignalListener listener, Looper looper) {
        this.looper = looper;
        this.signalListener = listener;
        this.wifiScanner = new WifiScanner(config, looper);
        this.cellScanner = new CellScanner(looper);
    }

    /**
     * Removes the listeners in the reverse order of start; any failure, including
     * SecurityException, is only logged, and running is already false at that point.
     */
    public void stop() {
        synchronized (lock) {
            running = false;
            try {
                AmapContext.getLocationManager().removeNmeaListener(nmeaListener);
                AmapContext.getLocationManager().removeSatelliteStatusListener(satelliteStatusListener);
                AmapContext.getLocationManager().removeUpdates(locationListener);
            } catch (SecurityException e) {
                ALLog.error(e);
            } catch (Throwable e) {
                ALLog.error(e);
            }
        }
    }

    /**
     * Unlike start and stop, this runs without taking the lock. The scanners are stopped only if
     * scanning was set, but the flag is reset either way.
     */
    public void stopScanning() {
        if (scanning) {
            cellScanner.stop();
            wifiScanner.stop();
        }
        scanning = false;
    }

    public AmapLocationListener locationListener = new AmapLocationListener() {
    };

    public AmapSatelliteStatusListener satelliteStatusListener = new AmapSatelliteStatusListener() {

    };

    public AmapNmeaListener nmeaListener = new AmapNmeaListener() {

    };

    /**
     * A minimum distance of 0 means the updates depend only on intervalTime, and the callbacks
     * arrive on the wrapper's looper. If registration throws, running stays true.
     */
    public void start(String provider, long intervalTime) {
        synchronized (lock) {
            running = true;
            try {
                AmapContext.getLocationManager().requestLocationUpdates(provider, intervalTime, 0.0F, locationListener, looper);
                AmapContext.getLocationManager().addSatelliteStatusListener(satelliteStatusListener, looper);
                AmapContext.getLocationManager().addNmeaListener(nmeaListener, looper);
            } catch (Throwable e) {
                ALLog.error(e);
            }
        }
    }
}
