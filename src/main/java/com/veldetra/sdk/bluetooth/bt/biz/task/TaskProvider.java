/*
 * Schedules ITask runnables through HandlerUtil after each task's own delay and cancels them
 * again. The task's added flag keeps a task from being posted more than once until it is removed.
 */
package com.veldetra.sdk.bluetooth.bt.biz.task;

import com.veldetra.sdk.util.HandlerUtil;

public class TaskProvider {

	public static TaskProvider getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private TaskProvider() {

	}

	public void addTask(ITask task) {
		// A task already flagged as added is ignored, so repeated calls do not post duplicate
		// runnables.
		if (task.isAdded()) {
			return;
		}
		task.setIsAdded(true);
		HandlerUtil.postDelayed(task.getRunnable(), task.delay());
	}

	public void removeTask(ITask task) {
		// Removal matches by runnable instance, and the flag is cleared even if nothing was
		// posted.
		task.setIsAdded(false);
		HandlerUtil.removeRunnable(task.getRunnable());
	}

	public static final class SingletonHolder {
		private static final TaskProvider INSTANCE = new TaskProvider();

		private SingletonHolder() {
		}
	}
}
