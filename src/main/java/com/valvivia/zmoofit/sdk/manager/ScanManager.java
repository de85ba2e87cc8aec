/*
 * Filters the Bluetooth SDK's scan results against a table of known watches and forwards each
 * matching device, tagged with its company, once per scan to the app-level ScanCallBack listeners.
 * startScan clears the per-scan state, reloads the watch table from CommonManager, installs
 * scanCallBack on the ListenerRouter and starts the SDK scanner. stopScan stops the scanner and
 * detaches the callback. The scanning flag is set by start/stop and also by the SDK's
 * onStart/onFinished, so it guards against a double start.
 */
package com.valvivia.zmoofit.sdk.manager;

import android.text.TextUtils;

import com.veldetra.sdk.bean.BLEDevice;
import com.veldetra.sdk.bluetooth.scan.ScanUtils;
import com.veldetra.sdk.callback.biz.ScanCallBack;
import com.veldetra.sdk.callback.impl.listener.ScanListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.valvivia.zmoofit.bean.SmartWatch;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.manager.CommonManager;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanManager {

    public boolean scanning;

    public static volatile ScanManager instance;

    public final String logTag;
    /**
     * Addresses already forwarded during the current scan; startScan clears it, so a device can be
     * reported again in the next scan.
     */
    public List foundAddresses;
    /**
     * Watch table keyed by upper-cased name (see putWatch), so lookups only match when the
     * normalized name is in that upper-cased form.
     */
    public Map watchesByName;

    public ScanManager() {
        this.logTag = this.getClass().getSimpleName() + "--->>>";

        this.foundAddresses = new ArrayList();
        this.watchesByName = new HashMap();
    }

    public static ScanManager getInstance() {
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null when the normalized name has no entry, which is always the case before the
     * first startScan fills the table.
     */
    public final String lookupCompany(String deviceName, String deviceAddress) {
        String namePrefix = DataManager.normalizeWatchName(deviceName, deviceAddress);
        SmartWatch watch = (SmartWatch) this.watchesByName.get(namePrefix);
        return watch != null ? watch.getCompany() : null;
    }

    public final String resolveCompany(String deviceName, String deviceAddress) {
        return this.lookupCompany(deviceName, deviceAddress);
    }

    public final void handleFoundDevice(BLEDevice bleDevice) {
        try {
            if (this.foundAddresses.contains(bleDevice.getAddress())) {
                return;
            }

            String company = this.resolveCompany(bleDevice.getDeviceName(), bleDevice.getAddress());
            // Unknown devices are not recorded in foundAddresses, so every later advertisement
            // from them is looked up again.
            if (TextUtils.isEmpty(company)) {
                return;
            }

            this.foundAddresses.add(bleDevice.getAddress());

            // Copies the SDK device into the app's own BLEDevice type so listeners receive the
            // resolved company with it.
            com.valvivia.zmoofit.sdk.bean.BLEDevice device = new com.valvivia.zmoofit.sdk.bean.BLEDevice();
            device.setDevice(bleDevice.getDevice());
            device.setDeviceName(bleDevice.getDeviceName());
            device.setRssi(bleDevice.getRssi());
            device.setCompany(company);
            device.setAddress(bleDevice.getAddress());

            com.valvivia.zmoofit.sdk.callback.ScanCallBack.notifyDeviceFound(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void putWatch(String key, SmartWatch watch) {
        // A null name throws NullPointerException here, which propagates out of startScan.
        this.watchesByName.put(key.toUpperCase(), watch);
    }

    /**
     * Keeps scanning in step with the SDK: if the SDK ends the scan on its own, onFinished clears
     * the flag so startScan can run again.
     */
    public ScanCallBack scanCallBack = new ScanCallBack() {
        @Override
        public void onFindDevice(BLEDevice bleDevice) {
            if (bleDevice != null) {
                ScanManager.this.handleFoundDevice(bleDevice);
            }
        }

        @Override
        public void onStart() {
            ScanManager.this.scanning = true;
            com.valvivia.zmoofit.sdk.callback.ScanCallBack.notifyScanStarted();
        }

        @Override
        public void onFinished() {
            ScanManager.this.scanning = false;
            com.valvivia.zmoofit.sdk.callback.ScanCallBack.notifyScanStopped();
        }
    };

    public void startScan() {
        if (!ScanUtils.checkCanScanDevice()) {
            return;
        }

        if (this.scanning) {
            LogUtil.debug("ScanManager is Scaning  return");
            return;
        }

        // Set before the SDK reports onStart so a second call in between returns at the check
        // above.
        this.scanning = true;
        this.foundAddresses.clear();
        this.watchesByName.clear();

        List<SmartWatch> watches = CommonManager.loadWatches();
        if (watches != null && watches.size() > 0) {
            for (SmartWatch watch : watches) {
                this.putWatch(watch.getName(), watch);
            }
        }

        LogUtil.debug(this.logTag + "开启扫描");
        // Installed before the scan starts so the first results already reach handleFoundDevice.
        ListenerRouter.from(ScanListener.class).setCallBack(scanCallBack);
        com.veldetra.sdk.bluetooth.scan.ScanManager.getManager().startScanDevice();
    }

    public void stopScan() {
        if (!this.scanning) {
            LogUtil.debug("ScanManager Scaning stoped!!");
            return;
        }

        this.scanning = false;
        LogUtil.debug(this.logTag + "停止扫描");
        com.veldetra.sdk.bluetooth.scan.ScanManager.getManager().stopScanDevice();
        // Detached after stopping so late results no longer reach this manager.
        ListenerRouter.from(ScanListener.class).setCallBack(null);
    }
}
