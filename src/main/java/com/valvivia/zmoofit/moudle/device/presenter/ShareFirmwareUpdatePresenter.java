/*
 * Runs a firmware upgrade and mirrors its progress on an attached IFirmwareUpdateView.
 * startUpgrade lets the model approve the start, then onReady reads the file into an OtaBean and
 * passes it to OtaUpdate. OtaUpdate's events go through otaCallback, which re-sends them via
 * FirewareOtaCallBack, and firmwareCallback turns those into handleStart, updateProgress,
 * handleStop and handleError. Connection events arm a two-minute timeout on disconnect and cancel
 * it on reconnect, where a paused transfer is resumed; if the timeout fires, abortUpgrade cancels
 * the upgrade. The upgrading and idle flags carry state between these paths, and registerCallbacks
 * and unregisterCallbacks add and remove the two listeners.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.ota.OtaUpdate;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.device.model.FirmwareUpdateModel;
import com.valvivia.zmoofit.moudle.device.model.FirmwareUpdateModelImpl;
import com.valvivia.zmoofit.moudle.device.view.IFirmwareUpdateView;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.FirewareOtaCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.ota.OtaUtil;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;

public class ShareFirmwareUpdatePresenter extends BasePresenter<IFirmwareUpdateView> implements IShareFirmwareUpdatePresenter {

    public static LogUtil.Logger logger = LogUtil.Logger.forClass(ShareFirmwareUpdatePresenter.class);
    /**
     * Approves or refuses a start through the listener passed in startUpgrade; nothing is sent to
     * the device until its onReady runs.
     */
    public FirmwareUpdateModel model;
    /**
     * Set by startUpgrade and passed as the third argument of notifyStatus when OtaUpdate reports
     * its start.
     */
    public int otaType;
    /**
     * Last value shown by the view; handleStart sets it to -1 so the first report after a start,
     * even 0, differs from it and reaches the view.
     */
    public int progress = 0;
    /**
     * Built in the constructor with otaCallback attached, so every OtaUpdate event takes the relay
     * path.
     */
    public OtaUpdate otaUpdate;
    /**
     * True while timeoutTask is posted; scheduleTimeout and cancelTimeout check it so the task is
     * posted at most once at a time.
     */
    public boolean timerRunning = false;

    /**
     * 2 * 60 * 1000 = 120000 ms, the time the link may stay down before the upgrade is aborted.
     */
    public long timeoutMillis = 2 * 60 * 1000;

    /**
     * Set after a stop, an error or an abort; notifyIfUpgrading reports an upgrade only while this
     * is false.
     */
    public boolean idle = false;
    /**
     * Set in onReady just before the transfer starts and cleared by a stop, an error, an abort or
     * a refused start.
     */
    public boolean upgrading = false;

    /**
     * Runs only if no reconnect cancelled it within timeoutMillis; abortUpgrade calls
     * cancelTimeout, which clears timerRunning, so a later disconnect can arm the timeout again.
     */
    public Runnable timeoutTask = () -> {
        if (isViewAttached()) {
            getView().showTimeout();
        }

        abortUpgrade();
    };
    public ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onDisconnected() {
            handleDisconnected();
        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {
            handleConnected();
        }
    };
    /**
     * onStart sends status 1, 1 with otaType, and onSuccess sends stop code 0, which handleStop
     * treats as success.
     */
    public OtaUpdateCallBack otaCallback = new OtaUpdateCallBack() {
        @Override
        public void onStart() {
            FirewareOtaCallBack.notifyStatus(1, 1, otaType);
        }

        @Override
        public void onProgress(int progress) {
            FirewareOtaCallBack.notifyProgress(progress);
        }

        @Override
        public void onSuccess() {
            FirewareOtaCallBack.notifyStop(0);
        }

        @Override
        public void onFail(int error) {
            // Codes -2, -1, 2, 3, 4 and 5 get fixed messages and any other code goes out with the
            // text error; handleError looks only at the code, and a -4 from here takes the default
            // branch.
            switch (error) {
                case -2:
                    FirewareOtaCallBack.notifyError(-2, "数据为空");
                    break;
                case -1:
                    FirewareOtaCallBack.notifyError(-1, "未连接");
                    break;
                case 2:
                    FirewareOtaCallBack.notifyError(2, "超过最大次数");
                    break;
                case 3:
                    FirewareOtaCallBack.notifyError(3, "无升级过程");
                    break;
                case 4:
                    FirewareOtaCallBack.notifyError(4, "其他");
                    break;
                case 5:
                    FirewareOtaCallBack.notifyError(5, "存在重传数据");
                    break;
                default:
                    FirewareOtaCallBack.notifyError(error, "error");
                    break;
            }
        }
    };

    /**
     * onStatus ignores all three arguments; any status report counts as the start of the upgrade.
     */
    public FirewareOtaCallBack.ICallBack firmwareCallback = new FirewareOtaCallBack.ICallBack() {
        @Override
        public void onStatus(int status, int otaStatus, int nType) {
            logger.debug("开始升级");
            handleStart();
        }

        @Override
        public void onProgress(int progress) {
            logger.debug("升级进度 = " + progress);
            updateProgress(progress);
        }

        @Override
        public void onStop(int code) {
            logger.debug("升级结果 = " + code);
            handleStop(code);
        }

        @Override
        public void onError(int errCode, String errMsg) {
            logger.debug("errCode = " + errCode+",errMsg = "+errMsg);
            handleError(errCode, errMsg);
        }
    };


    /**
     * The %% in the pattern is a literal percent sign, so 42 gives 42%.
     */
    public String formatPercent(int progress) {
        return StringUtil.format("%d%%", progress);
    }

    /**
     * A second disconnect before a reconnect does not post again, so the two minutes count from
     * the first disconnect.
     */
    private void scheduleTimeout() {
        if (!timerRunning) {
            CommonUtil.postDelayed(timeoutTask, timeoutMillis);
            timerRunning = true;
        }
    }

    private void cancelTimeout() {
        if (timerRunning) {
            CommonUtil.removeCallback(timeoutTask);
            timerRunning = false;
        }
    }


    /**
     * Returns true, after showing the resume prompt if a view is attached, only while upgrading is
     * set and idle is clear; otherwise returns false and shows nothing.
     */
    public boolean notifyIfUpgrading() {
        if (upgrading && !idle) {
            if (isViewAttached()) {
                getView().showResumePrompt();
            }
            return true;
        }

        return false;
    }

    public void handleConnected() {
        logger.debug("OtaUpdate connected");

        // The timeout is cancelled first so the pending abort cannot fire after the link is back.
        cancelTimeout();
        // resume is called only when OtaUpdate still reports an upgrade in progress.
        if (otaUpdate.isUpgrading()) {
            otaUpdate.resume();
        }

        if (isViewAttached()) {
            getView().showConnected();
        }
    }

    public void handleDisconnected() {
        logger.debug("OtaUpdate disconnected");

        // The transfer is not stopped here; it is aborted only if the link stays down for
        // timeoutMillis.
        scheduleTimeout();
        if (isViewAttached()) {
            getView().showDisconnected();
        }
    }

    public void handleError(int error, String errMsg) {
        // -4 shows the invalid-data message and every other code the generic failure; the flags
        // are reset whether or not a view is attached.
        if (error == -4) {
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
        idle = true;
    }

    public void updateProgress(int progress) {
        // Repeated values are dropped, so reports 10, 10, 11 give the view two updates.
        if (this.progress != progress) {
            this.progress = progress;
            if (isViewAttached()) {
                getView().updateProgress(progress);
            }
        }
    }

    public void handleStart() {
        if (isViewAttached()) {
            getView().showUpgrading();
        }

        this.progress = -1;

    }

    public void handleStop(int code) {
        upgrading = false;
        idle = true;
        // With no view attached this returns after the flag reset, so queryCommand8 is not sent.
        if (!isViewAttached()) {
            return;
        }
        getView().hideUpgrading();

        if (code == 0) {
            getView().showSuccess();
            ANTFunctionManager.getInstance().queryCommand8();
            logger.debug("successed");
        } else {
            getView().showFailure();
            logger.debug("停止升级");
        }
    }


    /**
     * Attaching otaCallback here means events can reach firmwareCallback only after
     * registerCallbacks has added it.
     */
    public ShareFirmwareUpdatePresenter() {
        model = new FirmwareUpdateModelImpl();
        otaUpdate = new OtaUpdate();
        otaUpdate.setOtaUpdateCallBack(otaCallback);
    }

    public void registerCallbacks() {
        CallBackManager.getInstance().addConnectCallback(connectCallback);
        CallBackManager.getInstance().addFirewareOtaCallBack(firmwareCallback);
    }

    public void startUpgrade(String filePath, int type) {


        otaType = type;
        model.startUpgrade(new FirmwareUpdateModelImpl.OnStartUpgradeListener() {
            @Override
            public void onError(int code, String msg) {

                // Code 1 refreshes the view, code 2 shows the retry limit, and other codes show
                // nothing; all of them leave upgrading and idle false.
                if (1 == code) {
                    if (isViewAttached()) {
                        getView().updateView();
                    }
                } else if (code == 2) {
                    if (isViewAttached()) {
                        getView().showRetryLimit();
                    }
                }
                upgrading = false;
                idle = false;
            }

            @Override
            public void onReady() {
                // A second onReady while a transfer is running is logged and ignored, so the
                // device never gets two transfers at once.
                if (upgrading) {
                    logger.debug("正在升级中");
                    return;
                }

                if (isViewAttached()) {
                    getView().showUpgrading();
                }
                // The flags are set before startOtaUpgrade, so an error reported during that call
                // is not overwritten by them afterwards.
                upgrading = true;
                idle = false;
                OtaBean bean = new OtaBean();
                bean.setType(type);
                // OtaUtil.readFileBytes loads the whole firmware file into memory for the bean.
                bean.setValues(OtaUtil.readFileBytes(filePath));
                otaUpdate.startOtaUpgrade(bean);

            }
        });
    }

    /**
     * Flags and the pending timeout are cleared before HBManager.cancelUpgrade is sent.
     */
    public void abortUpgrade() {
        upgrading = false;
        idle = true;

        cancelTimeout();
        HBManager.getInstance().cancelUpgrade();
    }

    public void unregisterCallbacks() {
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        CallBackManager.getInstance().removeFirewareOtaCallBack(firmwareCallback);

        // The pending timeout is also removed here, so it cannot fire after the screen is done
        // with this presenter.
        CommonUtil.removeCallback(timeoutTask);
    }


}
