/*
 * Lazily created singleton that owns one ResultManager and a WorkerManager wired to both.
 * startSync resets the counter and launches the workers, and each worker reports back through
 * onResult.
 */
package com.valvivia.zmoofit.account.sync;

import com.valvivia.zmoofit.account.sync.worker.SyncRunnable;
import com.valvivia.zmoofit.util.LogUtil;

public class SyncHealthDataManager implements SyncRunnable.CallBack {

    public static SyncHealthDataManager instance;

    public ResultManager resultManager;
    public WorkerManager workerManager;

    public SyncHealthDataManager() {
        resultManager = new ResultManager();
        workerManager = new WorkerManager(this, resultManager);
    }


    public static SyncHealthDataManager getInstance() {
        // Creates the instance on first access; later calls return the same object.
        if (instance == null) {
            instance = new SyncHealthDataManager();
        }
        return instance;
    }


    /**
     * Counts onResult calls that carried a non-null Result since the last startSync.
     */
    public int finishedCount = 0;

    @Override
    public void onResult(ResultManager.Result result, boolean isSuccess) {
        // Only five workers receive a Result object. The others get null and are ignored here, so
        // the count can reach getTaskCount, which is 5.
        if (result != null) {
            finishedCount++;
            LogUtil.debug("同步结果:" + result + " 是否成功:" + isSuccess);
            if (finishedCount == resultManager.getTaskCount()) {
                resultManager.isAllSuccess();
            }
        }
    }

    public void startSync() {
        // Reset before launching, so a repeated sync counts from zero again.
        finishedCount = 0;
        workerManager.startWorkers();
    }

    public interface CallBack {
    }
}
