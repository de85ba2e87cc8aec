package com.valvivia.zmoofit.util;

import android.app.Application;
import android.os.Build;

import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.BuildConfig;

/**
 * 构建与机型判断工具类
 * <p>
 * The store checks look at the app store that installed the app.
 */
public class BuildModelUtil {

    public static final String GOOGLE_PLAY_INSTALLER = "com.android.vending";
    /**
     * 应用宝
     */
    public static final String YING_YONG_BAO_INSTALLER = "com.tencent.android.qqdownloader";

    public static boolean isDebugMode() {
        return BuildConfig.DEBUG;
    }

    /**
     * True on phones made by Huawei or its Honor brand.
     */
    public static boolean isHuaWei() {
        String manufacturer = Build.MANUFACTURER;
        return "huawei".equalsIgnoreCase(manufacturer) || "honor".equalsIgnoreCase(manufacturer);
    }

    public static boolean isGooglePlay() {
        return GOOGLE_PLAY_INSTALLER.equals(getInstallerPackageName());
    }

    public static boolean isYingYongBao() {
        return YING_YONG_BAO_INSTALLER.equals(getInstallerPackageName());
    }

    /**
     * Null when the app was not installed from a store or the application is not created yet.
     */
    public static String getInstallerPackageName() {
        Application application = App.getInstance();
        if (application == null) {
            return null;
        }
        try {
            return application.getPackageManager().getInstallerPackageName(application.getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
