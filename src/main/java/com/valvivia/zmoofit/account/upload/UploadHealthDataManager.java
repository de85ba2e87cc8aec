/*
 * Starts a health-data sync and counts the results that upload workers report back. startUpload
 * clears the counter and hands off to WorkerManager, which fetches server timestamps and starts
 * the workers. Each worker reports through onUploadResult, and once the count reaches
 * ResultManager's upload count the combined flags are checked.
 */
package com.valvivia.zmoofit.account.upload;

import com.valvivia.zmoofit.account.upload.worker.UploadRunnable;
import com.valvivia.zmoofit.util.LogUtil;

public class UploadHealthDataManager implements UploadRunnable.CallBack {
    public static UploadHealthDataManager instance;

    //数据管理结果
    public ResultManager resultManager;
    //真正执行上传逻辑的工人
    public WorkerManager workerManager;

    public int syncedCount = 0;

    public UploadHealthDataManager() {
        resultManager = new ResultManager();
        // The ResultManager must be built first, because WorkerManager hands its Result objects on
        // to the workers.
        workerManager = new WorkerManager(this, resultManager);
    }

    public static UploadHealthDataManager getInstance() {
        if (instance == null) {
            instance = new UploadHealthDataManager();
        }
        return instance;
    }

    public void startUpload() {
        // Without this reset, a second sync would start from the old count and never hit the exact
        // match below.
        syncedCount = 0;
        workerManager.fetchTimeStampsAndUpload();
    }

    @Override
    public void onUploadResult(ResultManager.Result result, boolean isSuccess) {
        // Null results, such as the failure reports sent while fetching timestamps, are not
        // counted.
        if (result != null) {
            syncedCount++;
            LogUtil.debug("同步结果:" + result + " 是否成功:" + isSuccess);
            // Exact equality means this fires once per sync, on the fifth counted result; syncedCount is
            // reset in startUpload().
            if (syncedCount == resultManager.getUploadCount()) {
                resultManager.isAllSuccess();
            }
        }
    }

    public interface CallBack {

    }
}
