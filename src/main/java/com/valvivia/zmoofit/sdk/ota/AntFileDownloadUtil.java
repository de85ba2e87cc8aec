/*
 * Checks the server for update files that match the connected device, downloads them, and gives
 * the listener a list of OtaBean objects holding each file's type, bytes and version. checkUpdate
 * reads the device ids and calls the OTA model. On a non-empty result it calls downloadFiles,
 * which schedules one download per file. Each download callback updates the shared counters under
 * the instance lock, and the last one to finish calls notifyCompletion. Each end of a checkUpdate
 * run calls reset, so the next check is accepted.
 */
package com.valvivia.zmoofit.sdk.ota;

import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.OtaBean;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.bean.FirmwareUpdateInfo;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.OtaModel;
import com.valvivia.zmoofit.network.inter.IOtaModel;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.download.DownLoadUtil;
import com.valvivia.zmoofit.util.download.OnDownLoadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AntFileDownloadUtil {
    /**
     * Lazily created shared instance; getInstance has no locking around its null check.
     */
    public static AntFileDownloadUtil instance;
    public final String logTag = getClass().getSimpleName() + "--->>>";
    /**
     * state guards checkUpdate: only STATE_IDLE lets a new check start, and only reset returns it
     * there.
     */
    public final int STATE_IDLE = 0, STATE_CHECKING = 1, STATE_DOWNLOADING = 2;
    /**
     * failCount is raised by both download callbacks, so it counts finished downloads, while
     * doneCount counts only successes. With 3 files where one fails, failCount reaches 3 and
     * doneCount 2, so notifyCompletion reports failure.
     */
    public int state = STATE_IDLE, doneCount = 0, totalCount = 0, failCount = 0;
    public IOtaModel model = new OtaModel();
    public OnUpgradeListener listener;
    /**
     * Beans built from successful downloads. reset clears this list, so notifyCompletion hands the
     * listener a copy.
     */
    public List updatedList = new ArrayList<>();
    /**
     * Holds the bean for the most recent successful download; each success replaces it.
     */
    public OtaBean currentOta;

    public static AntFileDownloadUtil getInstance() {
        if (instance == null) {
            instance = new AntFileDownloadUtil();
        }
        return instance;
    }

    /**
     * Schedules one delayed download per FirmwareUpdateInfo and returns at once; results arrive
     * through the callbacks. It expects a non-empty list, which checkUpdate ensures: with zero
     * files no callback runs, so notifyCompletion is never reached.
     */
    public final void downloadFiles(List files) {
        reset();
        state = STATE_DOWNLOADING;
        totalCount = files.size();
        for (Object obj : files) {
            FirmwareUpdateInfo info = (FirmwareUpdateInfo) obj;
            String url = info.getUrl();
            String dir = getFileDir(info.getType());
            // The local path is the type's directory plus the URL's last path segment. A URL
            // ending in /x/fw.bin with type 1 gives the firmware dir, a separator, then fw.bin.
            // With no slash, lastIndexOf gives -1 and the whole URL is used.
            String filePath = String.format("%s%s", dir, url.substring(url.lastIndexOf("/") + 1));
            CommonUtil.postDelayedDefault(() -> DownLoadUtil.download(url, dir, new OnDownLoadListener() {
                @Override
                public void onError(int code, String msg) {
                    // Callbacks may run on other threads, so the counter updates and the
                    // completion test share the instance lock and see consistent counts.
                    synchronized (AntFileDownloadUtil.this) {
                        failCount++;
                        if (failCount >= totalCount) {
                            notifyCompletion();
                        }
                    }
                    LogUtil.debug(logTag + "update failed:");
                }

                @Override
                public void onSuccess() {
                    LogUtil.debug("下载文件成功，文件路径 = " + filePath);
                    synchronized (AntFileDownloadUtil.this) {
                        failCount++;
                        doneCount++;
                        currentOta = new OtaBean();
                        currentOta.setType(info.getType());
                        // Reads the saved file into the bean at once, so its bytes are in memory
                        // before completion is reported.
                        currentOta.setValues(OtaUtil.readFileBytes(filePath));
                        currentOta.setVersion(info.getVersion());
                        updatedList.add(currentOta);
                        if (failCount >= totalCount) {
                            notifyCompletion();
                        }
                    }
                }
            }));
        }
    }

    /**
     * Picks the outcome from the success count. Fewer successes than files gives a code 1 failure;
     * otherwise the listener gets a copy of the collected beans. With no listener the results are
     * dropped, and reset runs in every branch.
     */
    public final void notifyCompletion() {
        if(listener == null){
            reset();
            return;
        }
        if (doneCount < totalCount) {
            listener.onFailure(1, "下载部分文件失败");
        } else {
            LogUtil.debug(logTag + "下载完成... 启动更新");
            listener.onFilesReady(new ArrayList<>(updatedList));
        }
        reset();
    }

    public void checkUpdate() {
        // Rejects a call while a check or download is under way, because state stays non-idle
        // until reset.
        if (state != STATE_IDLE) {
            LogUtil.debug(logTag + " 已经在获取了");
            return;
        }

        state = STATE_CHECKING;
        DeviceInfo deviceInfo = DataManager.getDeviceInfo();
        // No stored device info: reports code 2 and resets.
        if (deviceInfo == null) {
            if (this.listener != null) {
                this.listener.onFailure(2, "");
            }
            reset();
            return;
        }
        Integer productId = deviceInfo.getProductId();
        Integer projectId = deviceInfo.getProjectId();
        String firmwareId = deviceInfo.getFirmwareId();
        String imageId = deviceInfo.getImageId();
        String fontId = deviceInfo.getFontId();
        String address = AppLocalData.getInstance().getAddress();
        // Sends the device's product, project, firmware, image and font ids plus the stored
        // address. state stays STATE_CHECKING until one of the callbacks below runs.
        model.checkOtaUpdate(productId, projectId, firmwareId, imageId, fontId, address, new IRequestCallBack<List<FirmwareUpdateInfo>>() {
            //获取最新固件信息成功，有升级文件则开始下载
            @Override
            public void onSuccess(List o) {
                List<FirmwareUpdateInfo> files = o;
                if (files != null && files.size() > 0) {
                    if (listener != null) {
                        listener.onDownloadStart();
                    }
                    LogUtil.debug(logTag + "update size:" + files.size());
                    downloadFiles(o);
                } else {
                    if (listener != null) {
                        // Code 1 here means the server returned no files.
                        listener.onFailure(1, "没有可升级文件");
                    }
                    reset();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    // Server error codes pass to the listener unchanged.
                    listener.onFailure(code, msg);
                }
                reset();
            }
        });
    }

    /**
     * Maps the file type to its storage directory: 1 is firmware, 2 is image, and any other value
     * is font. The trailing separator lets downloadFiles append the file name directly.
     */
    public final String getFileDir(int type) {
        String dir;
        switch (type) {
            case 1:
                dir = AppConstant.getFirmwareDir();
                break;
            case 2:
                dir = AppConstant.getImageDir();
                break;
            default:
                dir = AppConstant.getFontDir();
        }
        return dir + File.separator;
    }

    /**
     * Returns to idle and clears the counters and collected beans; listener and currentOta are
     * kept.
     */
    public final void reset() {
        state = STATE_IDLE;
        updatedList.clear();
        doneCount = 0;
        totalCount = 0;
        failCount = 0;
    }

    public void setListener(OnUpgradeListener listener) {
        this.listener = listener;
    }

    public interface OnUpgradeListener {
        void onFailure(int code, String msg);

        void onFilesReady(List updatedFiles);

        void onDownloadStart();
    }
}
