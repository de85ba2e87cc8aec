/*
 * Reports BLE scan events (a found device, scan start and scan stop) to CallBackManager's scan
 * listener list. Each notify method builds a Runnable that reads the list at run time and loops
 * over it, then gives it to CommonUtil.runOnMainThread.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.sdk.bean.BLEDevice;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class ScanCallBack {
    /**
     * Listeners get one onDeviceFound per notifyDeviceFound call, so repeated sightings are not
     * merged here.
     */
    public interface ICallBack {
        void onDeviceFound(BLEDevice device);
        void onScanStopped();
        void onScanStarted();
    }

    /**
     * device is captured by the anonymous Runnable and must stay effectively final; every listener
     * receives the same BLEDevice reference.
     */
    public static void notifyDeviceFound(BLEDevice device) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> scanCallBacks = CallBackManager.getInstance().getScanCallBacks();
                for (ICallBack scanCallBack : scanCallBacks) {
                    scanCallBack.onDeviceFound(device);
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    public static void notifyScanStopped() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> scanCallBacks = CallBackManager.getInstance().getScanCallBacks();
                for (ICallBack scanCallBack : scanCallBacks) {
                    scanCallBack.onScanStopped();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    /**
     * The interface lists onScanStarted last, but nothing here depends on declaration order.
     */
    public static void notifyScanStarted() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> scanCallBacks = CallBackManager.getInstance().getScanCallBacks();
                for (ICallBack scanCallBack : scanCallBacks) {
                    scanCallBack.onScanStarted();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
