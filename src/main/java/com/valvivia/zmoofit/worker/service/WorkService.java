/*
 * Runs a list of workers in a background service and stops the service once the list is empty.
 * onCreate adds a CompanyWorker and then starts every unstarted worker, setting this service as
 * its callback. Success removes a worker, while failure retries it after 2 seconds until it is
 * exhausted and then removes it.
 */
package com.valvivia.zmoofit.worker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valvivia.zmoofit.worker.biz.ICallBack;
import com.valvivia.zmoofit.worker.biz.IWorker;
import com.valvivia.zmoofit.worker.impl.CompanyWorker;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorkService extends Service implements ICallBack {

    /**
     * Holds IWorker instances; the service stops itself once this list is empty.
     */
    public final List workers = new ArrayList();

    @Override
    public void onWorkerSucceeded(IWorker worker) {
        workers.remove(worker);

        // The service stops once no worker is left, whether by success or by spent retries.
        if (workers.isEmpty()) {
            stopSelf();
        }
    }

    @Override
    public void onWorkerFailed(IWorker worker) {
        // With the limit of 5, a worker that keeps failing is started six times: the first run
        // plus five retries 2,000 ms apart.
        if (!worker.isExhausted()) {
            worker.incrementAttempts();
            runWorkerDelayed(worker, 2000L);
        } else {
            workers.remove(worker);
            if (workers.isEmpty()) {
                stopSelf();
            }
        }
    }

    public final void addCompanyWorker() {
        workers.add(new CompanyWorker());
    }

    public final void runWorker(IWorker worker) {
        runWorkerDelayed(worker, 0L);
    }

    /**
     * A positive delay waits on a timer, and otherwise a single-item source completes at once. In
     * both cases start runs on completion on a new thread, off the service's main thread.
     */
    public final void runWorkerDelayed(final IWorker worker, long delay) {
        (delay > 0L ? Observable.timer(delay, TimeUnit.MILLISECONDS)
                : Observable.just(Integer.valueOf(1)))
                .observeOn(Schedulers.newThread())
                .doOnComplete(() -> worker.start(WorkService.this))
                .subscribe();
    }

    public final void startAllWorkers() {
        IWorker worker;
        for (Iterator iterator = workers.iterator(); iterator.hasNext(); ) {
            if (!(worker = (IWorker) iterator.next()).isStarted()) {
                // The callback is set before the run is queued, so the first result already has a
                // receiver.
                worker.setCallBack(this);
                runWorker(worker);
            }
        }
    }

    @Override
    public void onCreate() {
        addCompanyWorker();
        startAllWorkers();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
