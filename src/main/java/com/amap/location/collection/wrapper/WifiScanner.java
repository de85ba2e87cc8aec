/*
 * Drives Wi-Fi scanning through a handler on the caller's looper. Message 0 registers the
 * listeners, requests a scan and records the connected MAC. Message 2 only requests a scan.
 * Message 1, sent by stop, clears results, unregisters the listeners and then empties the handler
 * queue. A read-write lock keeps message posting in stop from overlapping the step in which the
 * queue is emptied.
 */
package com.amap.location.collection.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.collection.CollectionConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.StatusChangeListener;
import com.amap.location.support.signal.wifi.WifiStatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class WifiScanner {

    /**
     * Guards scanResults and lastScanTime.
     */
    public final Object resultLock = new Object();
    public List<WifiScanResult> scanResults = new ArrayList<>();
    public long lastScanTime = 0L;
    /**
     * Stays -1 until fetchLastWifi sees a non-null connection.
     */
    public long connectedWifiMac = -1L;
    public StatusChangeListener statusListener = new StatusChangeListener() {
    };
    public WifiStatusListener wifiStatusListener = new WifiStatusListener() {
    };
    public Handler workHandler;
    public int scanInterval;
    public boolean enabled;
    /**
     * stop holds the read lock while it posts; the handler holds the write lock while it clears
     * the queue.
     */
    public ReentrantReadWriteLock rwLock;

    public WifiScanner(CollectionConfig.FpsCollectorConfig config, Looper looper) {
        this.enabled = config.isWifiScanEnabled();
        this.scanInterval = config.getWifiScanInterval();
        this.workHandler = new WorkHandler(looper);
        this.rwLock = new ReentrantReadWriteLock();
    }

    /**
     * 初始化
     */
    public final void registerListeners() {
        // Wi-Fi status callbacks are delivered on the work looper, the same thread that handles
        // the messages.
        AmapContext.getWifiManager().addWifiStatusListener(wifiStatusListener, this.workHandler.getLooper());
        AmapContext.getSwitchManager().addStatusChangeListener(statusListener);
    }

    /**
     * 清理结果和监听
     */
    public final void clearResults() {
        synchronized (resultLock) {
            lastScanTime = 0;
            if(scanResults!=null){
                scanResults.clear();
            }
        }
        // The listeners are unregistered only after the results are cleared under resultLock.
        AmapContext.getSwitchManager().removeStatusChangeListener(statusListener);
        AmapContext.getWifiManager().removeWifiStatusListener(wifiStatusListener);
    }

    public final class WorkHandler extends Handler {

        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // 0: 初始化, 1: 清理, 2: 扫描
                if (msg.what == 0) {
                    registerListeners();
                    startScan();
                    fetchLastWifi();
                } else if (msg.what == 1) {
                    clearResults();
                    // Removes every message still queued behind this one, including later scan
                    // requests, so nothing runs after cleanup.
                    rwLock.writeLock().lock();
                    try {
                        workHandler.removeCallbacksAndMessages(null);
                    } finally {
                        rwLock.writeLock().unlock();
                    }
                } else if (msg.what == 2) {
                    startScan();
                }
            } catch (Throwable e) {
                ALLog.error(e);
            }
        }
    }

    /**
     * 启动scan
     */
    public final void startScan() {
        // Does nothing when scanning is disabled by config or when Wi-Fi is off; errors from
        // startScan are logged.
        if (!enabled) {
            return;
        }
        if (AmapContext.getWifiManager().isWifiEnabled()) {
            try {
                AmapContext.getWifiManager().startScan();
            } catch (Exception e) {
                ALLog.error(e);
            }
        }
    }

    /**
     * 通知工作线程清理资源
     */
    public void stop() {
        // Several callers can post at once under the read lock, but none can post while the
        // handler holds the write lock.
        rwLock.readLock().lock();
        try {
            workHandler.sendEmptyMessage(1);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    /**
     * 记录当前连接wifi的mac
     */
    public final void fetchLastWifi() {
        // Keeps the previous MAC when no connection info is returned.
        AmapWifi wifi = AmapContext.getWifiManager().getConnectionInfo();
        if (wifi != null) {
            connectedWifiMac = wifi.mac;
        }
    }

    public static class WifiScanResult {
    }
}
