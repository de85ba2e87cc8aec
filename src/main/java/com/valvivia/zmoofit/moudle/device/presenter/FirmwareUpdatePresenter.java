/*
 * Drives a device firmware upgrade for an IFirmwareUpdateView. startUpgrade asks the model whether
 * an upgrade may begin, and on its ready signal it sends HBManager.startUpgrade. registerCallbacks
 * adds connectCallback and otaCallback to CallBackManager; they route connection changes and OTA
 * status, progress, stop and error events into the onDevice* and onUpgrade* methods, which update
 * the view. The upgrading and upgradeFinished flags are shared by all these paths and read by
 * showUpgradingTip. A disconnect arms a two-minute timeout that stops the upgrade unless a
 * reconnect cancels it, and unregisterCallbacks detaches both listeners and drops a pending
 * timeout.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.device.model.FirmwareUpdateModel;
import com.valvivia.zmoofit.moudle.device.model.FirmwareUpdateModelImpl;
import com.valvivia.zmoofit.moudle.device.view.IFirmwareUpdateView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.FirewareOtaCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;

public class FirmwareUpdatePresenter extends BasePresenter<IFirmwareUpdateView> implements IFirmwareUpdatePresenter {

    public static LogUtil.Logger logger = LogUtil.Logger.forClass(FirmwareUpdatePresenter.class);

    public FirmwareUpdateModel model;
    /**
     * Last progress value pushed to the view; onUpgradeStart sets it to -1 so that the first
     * report, even 0, differs and is shown.
     */
    public int progress = 0;
    /**
     * Built once in the constructor, so the same instance can be posted and later removed through
     * CommonUtil.
     */
    public Runnable timeoutTask;
    /**
     * Keeps timeoutTask from being posted twice; startTimeout, cancelTimeout and
     * unregisterCallbacks keep it in step with the posted callback.
     */
    public boolean timeoutScheduled = false;
    // How long the device may stay disconnected before the upgrade is stopped
    public long timeoutMillis = 2 * 60 * 1000;
    /**
     * upgradeFinished turns true when a run ends by stop, error or timeout, and onReady resets it;
     * with upgrading it decides whether showUpgradingTip prompts.
     */
    public boolean upgradeFinished = false;
    public boolean upgrading = false;

    public FirmwareUpdatePresenter() {
        // On expiry it shows the timeout view if one is attached, then calls stopUpgrade, which
        // clears the flags and sends cancelUpgrade even with no view.
        timeoutTask = () -> {
            if (isViewAttached()) {
                getView().showTimeout();
            }
            stopUpgrade();
        };

        model = new FirmwareUpdateModelImpl();
    }

    public void startUpgrade() {
        // The model decides through the listener whether to proceed; only onReady sends the start
        // command to the device.
        model.startUpgrade(new FirmwareUpdateModelImpl.OnStartUpgradeListener() {
            @Override
            public void onReady() {
                // A second ready signal while upgrading is ignored, so HBManager.startUpgrade is not sent
                // twice.
                if (upgrading) {
                    logger.debug("\u6B63\u5728\u5347\u7EA7\u4E2D");
                    return;
                }
                if (isViewAttached()) {
                    getView().showUpgrading();
                }
                upgrading = true;
                // Reset so that a previous run's finished state cannot suppress the resume prompt
                // in showUpgradingTip.
                upgradeFinished = false;

                HBManager.getInstance().startUpgrade();
            }

            @Override
            public void onError(int code, String errMsg) {
                // Code 1 refreshes the view and code 2 shows the retry-limit message; any other
                // code only clears the flags below.
                switch (code) {
                    case 1:

                        if (isViewAttached()) {
                            getView().updateView();
                        }
                        break;
                    case 2:
                        if (isViewAttached()) {
                            getView().showRetryLimit();
                        }
                        break;
                }
                // Both flags end false, so showUpgradingTip returns false and a later onReady may
                // start again.
                upgrading = false;
                upgradeFinished = false;
            }
        });
    }

    /**
     * Marks the upgrade finished so showUpgradingTip stops prompting, and drops any pending
     * timeout before HBManager.cancelUpgrade is sent.
     */
    public void stopUpgrade() {
        upgrading = false;
        upgradeFinished = true;
        cancelTimeout();

        HBManager.getInstance().cancelUpgrade();
    }

    /**
     * Removes the posted timeout only when one is marked scheduled, so calling it again does
     * nothing more.
     */
    public final void cancelTimeout() {
        if (timeoutScheduled) {
            CommonUtil.removeCallback(timeoutTask);
            timeoutScheduled = false;
        }
    }

    /**
     * The doubled percent sign yields a literal one, so a progress of 42 is shown as 42%.
     */
    public String formatPercent(int progress) {
        return StringUtil.format("%d%%", progress);
    }

    /**
     * Returns true and shows the resume prompt only while an upgrade is marked running and not yet
     * finished; otherwise it returns false and shows nothing.
     */
    public boolean showUpgradingTip() {
        if (upgrading && !upgradeFinished) {
            if (isViewAttached()) {
                getView().showResumePrompt();
            }
            return true;
        }
        return false;
    }

    /**
     * Only connect and disconnect events matter here; onConnecting does nothing.
     */
    public ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            onDeviceConnected();
        }

        @Override
        public void onDisconnected() {
            onDeviceDisconnected();
        }
    };

    public FirewareOtaCallBack.ICallBack otaCallback = new FirewareOtaCallBack.ICallBack() {
        @Override
        public void onStatus(int status, int finalStatus, int batterySt) {
            logger.debug("\u5F00\u59CB\u5347\u7EA7");
            onUpgradeStart(status, finalStatus, batterySt);
        }

        @Override
        public void onStop(int result) {
            logger.debug("\u5347\u7EA7\u7ED3\u679C = " + result);
            onUpgradeStop(result);
        }

        @Override
        public void onProgress(int progress) {
            logger.debug("\u5347\u7EA7\u8FDB\u5EA6 = " + progress);
            onUpgradeProgress(progress);
        }

        @Override
        public void onError(int errCode, String errMsg) {
            logger.debug("errCode = " + errCode + ",errMsg = " + errMsg);
            onUpgradeError(errCode, errMsg);
        }
    };

    public void onDeviceConnected() {
        logger.debug("OtaUpdate connected");

        // A reconnect within timeoutMillis removes the pending stop, so the upgrade is not
        // cancelled.
        cancelTimeout();

        if (isViewAttached()) {
            getView().showConnected();
        }
    }

    public void onDeviceDisconnected() {
        logger.debug("OtaUpdate disconnected");

        // startTimeout posts only when nothing is pending, so a disconnect at 0 s and another at
        // 60 s still fire the timeout at 120 s.
        startTimeout();

        if (isViewAttached()) {
            getView().showDisconnected();
        }
    }

    public void onUpgradeStart(int status, int finalStatus, int batterySt) {
        if (isViewAttached()) {
            getView().showUpgrading();
            getView().showStartInfo(status, finalStatus, batterySt);
        }
        // -1 makes the next onUpgradeProgress call, even with 0, differ from the stored value and
        // reach the view.
        progress = -1;
    }

    public void onUpgradeStop(int result) {
        // The flags change before the view check, so the run ends even when the result cannot be
        // shown.
        upgrading = false;
        upgradeFinished = true;
        // Without an attached view the stop result is dropped; the upgrade still ends above.
        if (!isViewAttached()) {
            return;
        }
        getView().hideUpgrading();
        // A result of 0 counts as success and is followed by ANTFunctionManager.queryCommand8; any
        // other value shows failure.
        if (result == 0) {
            getView().showSuccess();

            ANTFunctionManager.getInstance().queryCommand8();
            logger.debug("successed");
        } else {
            getView().showFailure();
            logger.debug("\u505C\u6B62\u5347\u7EA7");
        }
    }

    public void onUpgradeProgress(int progress) {
        // Equal values are skipped, so the reports 10, 10, 11 update the view twice.
        if (this.progress != progress) {
            this.progress = progress;
            if (isViewAttached()) {
                getView().updateProgress(progress);
            }
        }
    }

    public void onUpgradeError(int errCode, String errMsg) {
        // Error code -4 gets the invalid-data message; every other code shows the generic failure,
        // and both paths end the run below.
        if (errCode == -4) {
            if (isViewAttached()) {
                getView().showInvalidData();
            }
        } else {
            if (isViewAttached()) {
                getView().showFailure();
            }
        }
        logger.debug("onerror");
        upgrading = false;
        upgradeFinished = true;
    }

    /**
     * Both listeners are added together; unregisterCallbacks removes them again.
     */
    public void registerCallbacks() {
        CallBackManager.getInstance().addConnectCallback(connectCallback);

        CallBackManager.getInstance().addFirewareOtaCallBack(otaCallback);
    }

    /**
     * Posts timeoutTask after timeoutMillis, 2 * 60 * 1000 = 120000 ms, unless one is already
     * pending.
     */
    public final void startTimeout() {
        if (!timeoutScheduled) {
            CommonUtil.postDelayed(timeoutTask, timeoutMillis);
            timeoutScheduled = true;
        }
    }

    /**
     * The timeout is removed without checking the flag, and the flag is then reset so that a later
     * startTimeout can post again.
     */
    public void unregisterCallbacks() {
        CallBackManager.getInstance().removeConnectCallback(connectCallback);

        CallBackManager.getInstance().removeFirewareOtaCallBack(otaCallback);

        CommonUtil.removeCallback(timeoutTask);
        timeoutScheduled = false;
    }
}
