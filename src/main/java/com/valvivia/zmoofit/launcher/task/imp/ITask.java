/*
 * Contract for startup tasks: set a callback, start with the Application, track step progress.
 */
package com.valvivia.zmoofit.launcher.task.imp;

import android.app.Application;

/**
 * @description :初始化任务接口
 */
public interface ITask {

    void setCallBack(ICallBack callBack);

    void start(Application application);

    boolean isFinished();

    void advance();
}
