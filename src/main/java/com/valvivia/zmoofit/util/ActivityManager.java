/*
 * Tracks activities in one static Stack: pushActivity adds them, removeActivity or
 * finishAllActivities takes them off, and the last one pushed sits on top. The static class
 * queries and the instance methods reached through getInstance all share that single stack. Class
 * checks compare exact runtime classes, so a subclass never matches its parent class.
 */
package com.valvivia.zmoofit.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理类
 */
public class ActivityManager {

    public static ActivityManager instance = new ActivityManager();
    public static Stack activityStack = new Stack();

    public static ActivityManager getInstance() {
        return instance;
    }

    public static boolean isTopActivity(Class cla) {
        if (activityStack.isEmpty()) {
            return false;
        }
        Activity activity = (Activity) activityStack.lastElement();
        Class activityCla = activity.getClass();
        return activityCla.equals(cla);
    }

    /**
     * With no classes passed, or with an empty stack, the result is false.
     */
    public static boolean isTopActivityIn(Class... objects){
        boolean result = false;
        if (activityStack.isEmpty()) {
            return false;
        }
        Activity activity = (Activity) activityStack.lastElement();
        Class activityCla = activity.getClass();
        for (Class single :objects){
            if (single.equals(activityCla)){
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean isActivityRunning(Class cla) {
        return isAnyActivityRunning(cla);
    }

    /**
     * True when an activity of any of the given classes is anywhere in the stack, not only on top.
     */
    public static boolean isAnyActivityRunning(Class... classes) {
        for (Object activity : activityStack) {
            for (Class cla : classes) {
                if (cla.equals(activity.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 添加Activity
     */
    public void pushActivity(Activity activity) {
        // Null is ignored, and the same activity can be pushed twice and would then need two
        // removals.
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    /**
     * 获取当前Activity（栈顶Activity）
     */
    public Activity getTopActivity() {
        Activity activity = null;
        if (activityStack.isEmpty()) {
            return null;
        }
        activity = (Activity) activityStack.lastElement();
        return activity;
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * 移除Activity
     */
    public void removeActivity(Activity activity) {
        // Removes the first matching entry, and an activity that is not in the stack leaves it
        // unchanged.
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activityStack.size() > 0) {
            // Walks from the top down, finishing each activity and then removing it by index, so
            // removals never shift entries still waiting to be visited.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                ((Activity) activityStack.get(i)).finish();
                activityStack.remove(i);
            }
        }
    }

    public void finishAllActivity() {
        finishAllActivities();
    }


    /**
     * 获取activity数量
     */
    public int getActivityCount() {
        return activityStack.size();
    }

}
