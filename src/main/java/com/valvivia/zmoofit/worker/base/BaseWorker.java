/*
 * Holds the state shared by workers: the attempt counter behind isExhausted, the started and
 * succeeded flags, and the callback that subclasses report results to.
 */
package com.valvivia.zmoofit.worker.base;

import android.content.Context;

import com.valvivia.zmoofit.worker.biz.ICallBack;
import com.valvivia.zmoofit.worker.biz.IWorker;

public class BaseWorker implements IWorker {

    public ICallBack callBack;

    public boolean started = false;

    public boolean succeeded = false;

    public int attempts = 0;

    @Override
    public boolean isExhausted() {
        // With the limit of 5, a counter at 5 or above counts as exhausted.
        return attempts >= getMaxAttempts();
    }

    @Override
    public void incrementAttempts() {
        attempts++;
    }

    @Override
    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void start(Context context) {
        // A repeat call returns here, but this only skips setting started, and a subclass's code
        // after super.start still runs.
        if (started || succeeded) {
            return;
        }
        started = true;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    public int getMaxAttempts() {
        return 5;
    }

}
