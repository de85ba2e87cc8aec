/*
 * Contract for a delayed runnable with a scheduled flag, as used by TaskProvider.
 */
package com.veldetra.sdk.bluetooth.bt.biz.task;

public interface ITask {
    long delay();

    Runnable getRunnable();

    boolean isAdded();

    void setIsAdded(boolean isAdded);
}
