/*
 * Keeps a static foreground flag and one optional listener that is notified on each setForeground
 * call, even when the value does not change.
 */
package com.valvivia.zmoofit.keeplive;

/**
 * 应用前后台状态管理
 */
public class BackgroundManager {
    public static boolean foreground;


    public static boolean getForeground() {
        return foreground;
    }

    public static void setForeground(boolean foreground) {
        if (callBack != null) {
            // Runs before the field is updated, so getForeground inside the callback still returns
            // the old value.
            callBack.onForegroundChanged(foreground);
        }
        BackgroundManager.foreground = foreground;
    }

    public static CallBack callBack;

    public static void setCallBack(CallBack callBack) {
        BackgroundManager.callBack = callBack;
    }

    public interface CallBack {
        void onForegroundChanged(boolean isForeground);
    }
}
