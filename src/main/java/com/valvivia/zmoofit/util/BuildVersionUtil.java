package com.valvivia.zmoofit.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.BuildConfig;

/**
 * 版本类型工具类
 * <p>
 * A test build carries "test" in its version name; a release build is neither a debug nor a test
 * build.
 */
public class BuildVersionUtil {

    public static final String TEST_VERSION_MARK = "test";

    public static boolean isInTest() {
        String versionName = getVersionName();
        return versionName != null && versionName.toLowerCase().contains(TEST_VERSION_MARK);
    }

    public static boolean isRelease() {
        return !BuildConfig.DEBUG && !isInTest();
    }

    public static String getVersionName() {
        Application application = App.getInstance();
        if (application == null) {
            return null;
        }
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
