package me.jessyan.autosize;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Stand-in for AndroidAutoSize's AutoSize (the library is not served): sets the density of an
 * activity and of its application so that the screen's width or height spans the given number of
 * dp.
 */
public final class AutoSize {

    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (sizeInDp <= 0) {
            return;
        }
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        int shortSide = Math.min(system.widthPixels, system.heightPixels);
        int longSide = Math.max(system.widthPixels, system.heightPixels);
        int width = config.isVertical() ? shortSide : longSide;
        int height = config.isVertical() ? longSide : shortSide;

        float density = (isBaseOnWidth ? width : height) / sizeInDp;
        float fontScale;
        if (config.isExcludeFontScale()) {
            fontScale = config.getPrivateFontScale() > 0 ? config.getPrivateFontScale() : 1f;
        } else {
            fontScale = system.scaledDensity / system.density;
        }
        apply(activity.getResources().getDisplayMetrics(), density, density * fontScale);
        apply(activity.getApplication().getResources().getDisplayMetrics(), density, density * fontScale);
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = scaledDensity;
    }
}
