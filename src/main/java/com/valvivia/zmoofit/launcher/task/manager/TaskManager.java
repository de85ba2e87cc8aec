package com.valvivia.zmoofit.launcher.task.manager;

import android.app.Application;

import com.valvivia.zmoofit.db.greendao.DbHelper;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.launcher.task.imp.ICallBack;
import com.valvivia.zmoofit.launcher.task.imp.ITask;
import com.valvivia.zmoofit.launcher.task.impl.CallBackTask;
import com.valvivia.zmoofit.launcher.task.impl.ConfigTask;
import com.valvivia.zmoofit.launcher.task.impl.DebugTask;
import com.valvivia.zmoofit.launcher.task.impl.ThreadTask;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the start-up tasks and tells a waiting screen when the last one has reported. A task counts
 * as pending from its start until it reports success or failure; isTasksEmpty is true when none is
 * pending. initialized is the flag the launcher and the wake-up paths set once the app is ready.
 */
public class TaskManager implements ICallBack {

    public static volatile TaskManager instance;

    public final LogUtil.Logger logger = LogUtil.Logger.forClass(TaskManager.class);
    public final List<ITask> tasks = new CopyOnWriteArrayList<>();
    public boolean initialized = false;
    public CallBack callBack;

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * ThreadTask goes first because it sets AppConstant.baseDir and the cache folders. A call while
     * tasks of an earlier call are still pending does nothing. When App.onCreate failed before the
     * local data was up (the callers that find AppLocalData not initialized call init for this),
     * the database and MMKV are opened here first.
     */
    public void init(Application application) {
        if (!tasks.isEmpty()) {
            logger.debug("启动任务仍在执行");
            return;
        }
        if (!AppLocalData.getInstance().isInitialized()) {
            DbHelper.getInstance().initDatabase(application);
            AppLocalData.getInstance().initMmkv(application);
        }
        List<ITask> startTasks = Arrays.asList(new ThreadTask(), new ConfigTask(), new CallBackTask(), new DebugTask());
        tasks.addAll(startTasks);
        for (ITask task : startTasks) {
            task.setCallBack(this);
            // the first step of a task is its start, the second its report
            task.advance();
            try {
                task.start(application);
            } catch (RuntimeException e) {
                logger.error("启动任务失败: " + task.getClass().getSimpleName() + ", " + e.getMessage());
                onTaskFailure(task);
            }
        }
    }

    @Override
    public void onTaskSuccess(ITask task) {
        task.advance();
        logger.debug("启动任务完成: " + task.getClass().getSimpleName());
        if (task.isFinished()) {
            finishTask(task);
        }
    }

    /**
     * A failed task does not run again; it stops counting as pending so the launcher goes on.
     */
    @Override
    public void onTaskFailure(ITask task) {
        logger.error("启动任务失败: " + task.getClass().getSimpleName());
        finishTask(task);
    }

    public final void finishTask(ITask task) {
        if (tasks.remove(task) && tasks.isEmpty()) {
            CallBack current = callBack;
            if (current != null) {
                current.onTasksFinished();
            }
        }
    }

    public boolean isTasksEmpty() {
        return tasks.isEmpty();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Called once when the last pending start-up task has reported.
     */
    public interface CallBack {
        void onTasksFinished();
    }
}
