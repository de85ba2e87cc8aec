/*
 * Wraps Settings.canDrawOverlays to report whether the app may draw over other apps.
 */
package com.valvivia.zmoofit.util;

import android.app.Activity;
import android.provider.Settings;

public class WindowPermissionCheck {
    public static boolean canDrawOverlays(final Activity activity) {
        if (!Settings.canDrawOverlays(activity)) {
            return false;
        }
        return true;
    }

    public interface OnWindowPermissionListener {

    }
}
