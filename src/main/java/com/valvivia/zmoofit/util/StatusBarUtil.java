package com.valvivia.zmoofit.util;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    /**
     * lightStatusBar true gives dark status bar icons, for light screens; false light icons.
     */
    public static void setStatusBarTheme(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
    }
}
