/*
 * Base for delayed tasks that builds its runnable once at construction and reports a fixed 5000 ms
 * delay. It also keeps an added flag that TaskProvider checks to avoid posting the same task
 * twice.
 */
package com.veldetra.sdk.bluetooth.bt.biz.task;

import android.bluetooth.BluetoothDevice;

public abstract class BaseTask implements ITask {
    protected boolean isAdded = false;
    protected Runnable mRunnable;
    protected BluetoothDevice device;

    {
        // This initializer runs before any subclass constructor body, so an initRunnable override
        // cannot rely on subclass fields; the same runnable is reused for posting and for removal.
        mRunnable = initRunnable();
    }

    @Override
    public long delay() {
        return 5000;
    }

    @Override
    public Runnable getRunnable() {
        return mRunnable;
    }

    @Override
    public boolean isAdded() {
        return isAdded;
    }

    public abstract Runnable initRunnable();

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public void setIsAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }
}
