/*
 * Drives a multi-file device upgrade one OtaBean at a time through the SDK's OtaUpdate, and
 * reports status, progress, errors and completion through FirewareOtaCallBack. beginUpgrade either
 * continues the queue or asks AntFileDownloadUtil to fetch files. downloadListener fills
 * pendingList sorted by type and calls startNextUpgrade. After each file succeeds, the device is
 * reconnected, and connectCallback.onConnected starts the next file or resumes an interrupted one.
 * upgradeState, pendingList and currentOta are shared between these callbacks, and clearState
 * resets them after the last file, a failure or stopUpgrade.
 */
package com.valvivia.zmoofit.sdk.ota;

import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.ota.OtaUpdate;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.FirewareOtaCallBack;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OTAManager {

    public final String logTag = getClass().getSimpleName() + "--->>>";
    /**
     * Set when the current file is type 1. While it is true, beginUpgrade defers to
     * checkAndSchedule instead of sending a file.
     */
    public boolean needsVerify = false;
    /**
     * upgradeCount is the 1-based index of the file being sent and fileCount is the batch size.
     * onStart reports both together with currentType, for example 2 of 3.
     */
    public int upgradeCount = 0, fileCount = 0, currentType = 1, retryCount = 1, maxRetry = 3;
    /**
     * Set only by stopUpgrade. It makes checkAndSchedule and onFilesReady stop early, and
     * beginUpgrade clears it.
     */
    public boolean stopped = false;
    /**
     * STATE_UPGRADING means currentOta was taken from the queue and is not finished yet.
     * STATE_DONE lets startNextUpgrade take the next bean.
     */
    public final int STATE_IDLE = 0, STATE_DONE = 2, STATE_UPGRADING = 1;
    public int upgradeState = STATE_IDLE;
    /**
     * True while a batch runs; onConnected ignores reconnects unless it is set.
     */
    public boolean started = false;
    public OtaBean currentOta;
    public AntFileDownloadUtil downloadUtil;
    public List<OtaBean> pendingList;
    public boolean inProgress = false;
    public OtaUpdate otaUpdate;

    public static OTAManager instance;

    public static OTAManager getInstance() {
        if (instance == null) {
            instance = new OTAManager();
        }
        return instance;
    }

    /**
     * startNextUpgrade installs this on otaUpdate for each file, and clearState removes it.
     */
    public OtaUpdateCallBack otaCallback = new OtaUpdateCallBack() {
        @Override
        public void onStart() {
            FirewareOtaCallBack.notifyStatus(upgradeCount, fileCount, currentType);
        }

        @Override
        public void onProgress(int progress) {
            FirewareOtaCallBack.notifyProgress(progress);
        }

        @Override
        public void onSuccess() {
            // Marks the file finished, so the next startNextUpgrade takes a new bean instead of
            // resending this one.
            inProgress = false;
            upgradeState = STATE_DONE;
            if (pendingList.isEmpty()) {
                started = false;
                LogUtil.debug(logTag + "升级全部完成了....");
                FirewareOtaCallBack.notifyStop(0);
                clearState();
                return;
            }
            // More files remain, so it reconnects to the stored device; the upgrade continues from
            // connectCallback.onConnected.
            String address = AppLocalData.getInstance().getAddress();
            String company = AppLocalData.getInstance().getCompany();
            HBManager.getInstance().connectToDevice(address, company);

        }

        @Override
        public void onFail(int code) {
            // Any failure ends the whole batch: the code is reported and clearState drops the
            // files still queued.
            inProgress = false;
            upgradeState = STATE_DONE;
            switch (code) {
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
                    FirewareOtaCallBack.notifyError(code, "error");
                    break;
            }
            clearState();
        }
    };

    /**
     * Called from beginUpgrade when needsVerify is set. It compares the current bean's version
     * with the watch model name, ignoring case. A mismatch reports error 4 and clears state.
     * Otherwise, if files remain, it clears needsVerify and calls beginUpgrade after 3 seconds,
     * which then goes straight to the queue.
     */
    public final void checkAndSchedule() {
        if (stopped) {
            return;
        }

        String modelName = DataManager.getWatchModelName();
        if (!currentOta.getVersion().equalsIgnoreCase(modelName)) {
            started = false;
            LogUtil.debug(logTag + "固件升级失败....");
            FirewareOtaCallBack.notifyError(4, "其他");
            clearState();
            return;
        }

        // Nothing left: reports stop without calling clearState.
        if (pendingList.isEmpty()) {
            started = false;
            FirewareOtaCallBack.notifyStop(0);
            return;
        }
        needsVerify = false;
        CommonUtil.postDelayed(() -> beginUpgrade(), 3000);
    }

    public final ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onDisconnected() {
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            // Reconnects outside a batch are ignored.
            if (!started) {
                return;
            }
            // The SDK still has an unfinished transfer, so it is resumed rather than restarted.
            if (otaUpdate.isUpgrading()) {
                otaUpdate.resume();
                return;
            }
            if (pendingList.isEmpty()) {
                started = false;
                return;
            }
            startNextUpgrade();
        }
    };

    /**
     * Resets the queue and counters and detaches otaCallback; started and stopped are left for
     * callers to set.
     */
    public final void clearState() {
        pendingList.clear();
        needsVerify = false;
        currentOta = null;
        upgradeState = STATE_IDLE;
        otaUpdate.setOtaUpdateCallBack(null);
        upgradeCount = 0;
        fileCount = 0;
        currentType = 1;
    }

    public OTAManager() {
        downloadUtil = AntFileDownloadUtil.getInstance();
        pendingList = new ArrayList<>();
        otaUpdate = new OtaUpdate();
        // Registers connectCallback for the life of this instance.
        CallBackManager.getInstance().addConnectCallback(connectCallback);
    }

    /**
     * pendingList must be non-empty when upgradeState is not STATE_UPGRADING, or get(0) throws.
     * When a file is already marked as upgrading, the same currentOta is sent again instead of
     * taking the next one.
     */
    public final void startNextUpgrade() {
        if (upgradeState != STATE_UPGRADING) {
            currentOta = pendingList.get(0);
            // 固件类型升级后需要检查是否升级成功
            needsVerify = (currentOta.getType() == 1);
            upgradeCount++;
            currentType = currentOta.getType();
            pendingList.remove(0);
            upgradeState = STATE_UPGRADING;
        }
        inProgress = true;
        otaUpdate.setOtaUpdateCallBack(otaCallback);
        otaUpdate.startOtaUpgrade(currentOta);
    }

    /**
     * Entry point for a run. With an empty queue it either resends the file still marked as
     * upgrading or, if there is none, starts a new server check whose result arrives in
     * downloadListener.
     */
    public void beginUpgrade() {
        started = true;
        stopped = false;
        if (needsVerify) {
            LogUtil.debug(logTag + "检查固件是否升级成功");
            CommonUtil.postDelayed(() -> checkAndSchedule(), 2000);
            return;
        }
        if (pendingList == null || pendingList.isEmpty()) {
            if (upgradeState == STATE_UPGRADING) {
                startNextUpgrade();
            } else {
                downloadUtil.setListener(downloadListener);
                downloadUtil.checkUpdate();
            }
            LogUtil.debug(logTag + "开始更新...");
            return;
        }
        startNextUpgrade();
        LogUtil.debug(logTag + "开始更新...");
    }

    /**
     * Receives AntFileDownloadUtil results. Its codes 1 and 2 and passed-through server codes all
     * become error -3, except 217, which is reported as already up to date.
     */
    public AntFileDownloadUtil.OnUpgradeListener downloadListener = new AntFileDownloadUtil.OnUpgradeListener() {
        @Override
        public void onFailure(int code, String msg) {
            if (code == 217) {
                FirewareOtaCallBack.notifyError(-4, "已经是最新版本");
                return;
            }
            LogUtil.debug(logTag + "下载文件失败....");
            FirewareOtaCallBack.notifyError(-3, "文件下载失败");
        }

        @Override
        public void onFilesReady(List updatedFiles) {
            if (updatedFiles != null && updatedFiles.size() != 0) {
                // Files are queued only when the queue is empty, so a repeated delivery does not
                // add duplicates.
                if (pendingList.isEmpty()) {
                    pendingList.addAll(updatedFiles);
                    fileCount = pendingList.size();
                    // Sorts by ascending type, so types 3, 1, 2 are sent as 1, 2, 3 and firmware
                    // goes first.
                    Collections.sort(pendingList, (lhs, rhs) -> (lhs.getType() - rhs.getType()));
                    LogUtil.debug(logTag + "获取到固件信息数量:" + updatedFiles.size());
                }
                // A stop during download keeps the queued files but does not start sending.
                if (stopped) {
                    return;
                }
                startNextUpgrade();
                return;
            }
            FirewareOtaCallBack.notifyError(-3, "文件下载失败");
        }

        @Override
        public void onDownloadStart() {

        }
    };

    /**
     * Sets stopped first, so a pending checkAndSchedule and a later onFilesReady return early.
     */
    public void stopUpgrade() {
        stopped = true;
        started = false;
        if (otaUpdate.isUpgrading()) {
            otaUpdate.stopOtaUpgrade();
        }
        clearState();
    }
}
