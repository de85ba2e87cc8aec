/*
 * Receives a worker's outcome, either success or failure, when its work ends.
 */
package com.valvivia.zmoofit.worker.biz;

public interface ICallBack {

    void onWorkerSucceeded(IWorker worker);

    void onWorkerFailed(IWorker worker);

}
