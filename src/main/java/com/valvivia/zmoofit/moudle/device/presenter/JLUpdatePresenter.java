/*
 * Presents a firmware upgrade that is driven only by OTA callbacks. prepareUpgrade stores the
 * target index and marks the upgrade as running. registerCallbacks adds otaCallback to
 * CallBackManager, whose status, progress, stop and error events flow into the onUpgrade* methods
 * that update an IFirmwareUpdateView. The upgrading and upgradeFinished flags are shared by these
 * paths and by stopUpgrade and checkUpgrading. stopUpgrade ends the run and sends
 * HBManager.cancelUpgrade, while unregisterCallbacks detaches the listener and removes the timeout
 * task.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.device.model.FirmwareUpdateModel;
import com.valvivia.zmoofit.moudle.device.model.FirmwareUpdateModelImpl;
import com.valvivia.zmoofit.moudle.device.view.IFirmwareUpdateView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.FirewareOtaCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;

public class JLUpdatePresenter extends BasePresenter<IFirmwareUpdateView> implements IShareFirmwareUpdatePresenter {

    public static LogUtil.Logger logger = LogUtil.Logger.forClass(JLUpdatePresenter.class);

    public FirmwareUpdateModel model;
    public int progress = 0;
    public Runnable timeoutTask;
    public boolean timeoutScheduled = false;
    public long timeoutMillis = 2 * 60 * 1000;
    public boolean upgradeFinished = false;
    public boolean upgrading = false;
    /**
     * Index given to prepareUpgrade; the path argument there is not stored.
     */
    public int pendingIndex;

    public JLUpdatePresenter() {
        // Shows the timeout view if one is attached, then ends the run through stopUpgrade, which
        // also sends cancelUpgrade.
        timeoutTask = () -> {
            if (isViewAttached()) {
                getView().showTimeout();
            }
            stopUpgrade();
        };

        model = new FirmwareUpdateModelImpl();
    }

    /**
     * Removes the posted timeout only when timeoutScheduled is set, then clears the flag so the
     * removal is not repeated.
     */
    private void cancelTimeout() {
        if (timeoutScheduled) {
            CommonUtil.removeCallback(timeoutTask);
            timeoutScheduled = false;
        }
    }

    public String formatPercent(int progress) {
        return StringUtil.format("%d%%", progress);
    }

    /**
     * Returns true with a resume prompt while an upgrade is marked running and not finished, for
     * example between prepareUpgrade and onUpgradeStop; otherwise it returns false.
     */
    public boolean checkUpgrading() {
        if (upgrading && !upgradeFinished) {
            if (isViewAttached()) {
                getView().showResumePrompt();
            }
            return true;
        }
        return false;
    }

    public FirewareOtaCallBack.ICallBack otaCallback = new FirewareOtaCallBack.ICallBack() {
        @Override
        public void onStatus(int status, int finalStatus, int batterySt) {
            logger.debug("\u5F00\u59CB\u5347\u7EA7");
            // The status, final-status and battery values are only received here and are not
            // passed on to onUpgradeStart.
            onUpgradeStart();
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

    /**
     * Only sets state: checkUpgrading prompts from now until a stop, error or timeout, and nothing
     * is sent to the device here.
     */
    public void prepareUpgrade(String path, int index) {
        pendingIndex = index;
        upgrading = true;
        upgradeFinished = false;
    }

    public void onUpgradeStart() {
        if (isViewAttached()) {
            getView().showUpgrading();
        }
        // -1 makes the next progress report, even 0, differ from the stored value and reach the
        // view.
        progress = -1;
    }

    public void onUpgradeStop(int result) {
        // The flags are cleared first so the run ends even without a view; result 0 then shows
        // success and calls queryCommand8, and any other value shows failure.
        upgrading = false;
        upgradeFinished = true;
        // Without an attached view the result is dropped; the upgrade still ends above.
        if (!isViewAttached()) {
            return;
        }
        getView().hideUpgrading();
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
        // Only changed values are forwarded, so the reports 5, 5, 6 update the view twice.
        if (this.progress != progress) {
            this.progress = progress;
            if (isViewAttached()) {
                getView().updateProgress(progress);
            }
        }
    }

    public void onUpgradeError(int errCode, String errMsg) {
        // -4 shows the invalid-data message and other codes the generic failure; both paths then
        // mark the run finished.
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
     * Pairs with unregisterCallbacks, which removes the same listener instance.
     */
    public void registerCallbacks() {
        CallBackManager.getInstance().addFirewareOtaCallBack(otaCallback);
    }

    /**
     * Ends the upgrade state and clears the timeout flag before HBManager.cancelUpgrade is sent.
     */
    public void stopUpgrade() {
        upgrading = false;
        upgradeFinished = true;
        cancelTimeout();

        HBManager.getInstance().cancelUpgrade();
    }

    public void unregisterCallbacks() {
        CallBackManager.getInstance().removeFirewareOtaCallBack(otaCallback);

        // Removes the timeout callback without consulting timeoutScheduled.
        CommonUtil.removeCallback(timeoutTask);
    }
}
