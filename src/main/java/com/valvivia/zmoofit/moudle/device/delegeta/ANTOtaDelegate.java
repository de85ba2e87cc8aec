/*
 * Runs a byte-array upgrade over BLE and reports start, progress and result to a Callback.
 * startUpgrade gets the data in one of two ways: from the subclass's pickCustomDial (on the JIELI
 * platform with custom dials enabled), or from loadFirmware on a pool thread. It then passes the
 * data to BLEManager.startUpgradeCustom, with this object as the OtaUpdateCallBack. inProgress
 * blocks overlapping starts and is cleared by success, failure, cancel and release. upgradeStarted
 * lets stopUpgrade stop only a transfer that was actually requested. Progress and results go to
 * the callback through CommonUtil.postDelayedDefault, not directly.
 */
package com.valvivia.zmoofit.moudle.device.delegeta;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.constans.PlatformTypeEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.moudle.device.activity.ANTCustomDialActivity;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;
import com.valvivia.zmoofit.util.ui.ToastUtil;

public abstract class ANTOtaDelegate implements OtaUpdateCallBack {
    /**
     * Set when a start is accepted and again in onStart. Cleared on success, failure, cancel,
     * release and failed data loads.
     */
    public boolean inProgress = false;
    /**
     * Becomes true only when startUpgradeCustom is called from startUpgrade, and becomes false on
     * success or failure.
     */
    public boolean upgradeStarted = false;
    public Callback callback;
    public boolean customDialEnabled = true;
    /**
     * Holds the last data received, which upgradeWithFirmware sends again.
     */
    public byte[] firmware;

    /**
     * A single instance is reused for every result, and setSuccess is called before each post.
     */
    public ResultRunnable resultRunnable = new ResultRunnable();

    public boolean isInProgress() {
        return inProgress;
    }

    public void onReady() {
    }

    /**
     * Nothing is posted when there is no callback. ResultRunnable checks callback again when it
     * runs, so a release between posting and running drops the result.
     */
    public final void deliverResult(boolean success) {
        if (callback == null) {
            return;
        }
        resultRunnable.setSuccess(success);
        CommonUtil.postDelayedDefault(resultRunnable);
    }

    /**
     * Stops any started transfer and clears the callback, so progress or results that were posted
     * but have not run yet are dropped.
     */
    public void release() {
        stopUpgrade();
        callback = null;
        inProgress = false;
    }

    /**
     * Sends the stored data again without the connection check and without setting the flags that
     * startUpgrade sets. Does nothing when no data is stored.
     */
    public void upgradeWithFirmware() {
        if (firmware != null && firmware.length > 0) {
            BLEManager.getInstance().startUpgradeCustom(firmware, this);
        }
    }

    @Override
    public void onFail(int i) {
        inProgress = false;
        upgradeStarted = false;
        deliverResult(false);
    }

    @Override
    public void onProgress(int i) {
        // The callback is read when the posted task runs, not when progress arrives, so releasing
        // in between drops the update.
        CommonUtil.postDelayedDefault(() -> {
            if (callback != null) {
                callback.onProgress(i);
            }
        });
    }

    @Override
    public void onStart() {
        inProgress = true;
    }

    @Override
    public void onSuccess() {
        inProgress = false;
        upgradeStarted = false;
        deliverResult(true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCustomDialEnabled(boolean customDialEnabled) {
        this.customDialEnabled = customDialEnabled;
    }

    /**
     * If an upgrade is running, returns early. If the device is not connected, shows a toast and
     * returns without calling callback.onStart. Otherwise onStart fires before inProgress is set.
     */
    public void startUpgrade() {
        if (inProgress) {
            return;
        }
        if (!HBManager.getInstance().isDeviceConnected()) {
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.v6);
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        inProgress = true;
        FunctionList functionList = DataManager.getFunctionList();
        // A null function list or a different platform takes the loadFirmware path.
        if (functionList != null && functionList.getPlatform() == PlatformTypeEnum.JIELI && customDialEnabled) {
            pickCustomDial(new ANTCustomDialActivity.CallBack() {
                @Override
                public void onData(byte[] bytes) {
                    try {
                        firmware = bytes;
                    } catch (Exception e) {
                        e.printStackTrace();
                        inProgress = false;
                    } finally {
                        // Null or empty picked data ends the attempt with a failed result.
                        if (firmware != null && firmware.length > 0) {
                            upgradeStarted = true;
                            BLEManager.getInstance().startUpgradeCustom(firmware, ANTOtaDelegate.this);
                        } else {
                            inProgress = false;
                            deliverResult(false);
                        }
                    }
                }
            });
        } else {
            // loadFirmware runs on a pool thread, not on the caller's thread.
            GlobalThreadPools.getInstance().execute2(() -> {
                byte[] data = null;
                try {
                    data = loadFirmware();
                    firmware = data;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Reached after an exception as well. A failed load leaves firmware as it was,
                    // but only newly loaded data is sent. A cancel during loading skips the start.
                    if (!inProgress) {
                        return;
                    } else if (data != null && data.length > 0) {
                        upgradeStarted = true;
                        BLEManager.getInstance().startUpgradeCustom(data, ANTOtaDelegate.this);
                    } else {
                        inProgress = false;
                        deliverResult(false);
                    }
                }
            });
        }
    }

    /**
     * Unlike release, keeps the callback. Clearing inProgress makes a load that is still running
     * skip the start.
     */
    public void cancel() {
        stopUpgrade();
        inProgress = false;
    }

    public void stopUpgrade() {
        if (upgradeStarted) {
            BLEManager.getInstance().stopOtaUpgrade();
        }
    }

    public abstract byte[] loadFirmware();

    public abstract void pickCustomDial(ANTCustomDialActivity.CallBack callBack);


    public interface Callback {
        void onStart();

        void onResult(boolean success);

        void onProgress(int progress);
    }

    /**
     * Delivers the last value set through setSuccess, reading callback only at run time.
     */
    public final class ResultRunnable implements Runnable {
        public boolean success;

        private ResultRunnable() {
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onResult(success);
            }
        }
    }
}
