/*
 * Default ITask implementation that the startup tasks extend. It stores the completion callback,
 * counts progress toward a step count, and marks itself initialized on start unless it is already
 * initialized or disabled.
 */
package com.valvivia.zmoofit.launcher.task.base;

import android.app.Application;

import com.valvivia.zmoofit.launcher.task.imp.ICallBack;
import com.valvivia.zmoofit.launcher.task.imp.ITask;
import com.valvivia.zmoofit.launcher.task.manager.TaskManager;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * @description :初始化任务类的基类
 */
public class BaseTask implements ITask {

    public final LogUtil.Logger logger = LogUtil.Logger.getLogger(TaskManager.class);
    public boolean initialized = false;
    public boolean disabled = false;
    public int progress = 0;
    /**
     * Set this through setCallBack before start, because every subclass shown calls
     * callBack.onTaskSuccess without a null check.
     */
    public ICallBack callBack;

    @Override
    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean isFinished() {
        // With the default step count of 2, progress 0 and 1 give false and progress 2 gives true,
        // so the task finishes after two advance calls.
        return progress >= getStepCount();
    }

    @Override
    public void advance() {
        progress++;
    }

    @Override
    public void start(Application application) {
        if (initialized || disabled) {
            return;
        }
        initialized = true;
    }

    public int getStepCount() {
        return 2;
    }
}
