/*
 * Receives a started task's outcome, success or failure, with the task itself.
 */
package com.valvivia.zmoofit.launcher.task.imp;

public interface ICallBack {

    void onTaskSuccess(ITask task);

    void onTaskFailure(ITask task);
}
