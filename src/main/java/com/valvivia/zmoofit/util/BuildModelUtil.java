package com.valvivia.zmoofit.util;

import android.os.Build;

import com.valvivia.zmoofit.BuildConfig;

/**
 * 构建渠道与机型判断工具类
 */
public class BuildModelUtil {

    public static final String CHANNEL_GOOGLE_PLAY = "googleplay";
    /**
     * 应用宝
     */
    public static final String CHANNEL_YING_YONG_BAO = "yingyongbao";

    /**
     * The app store this build is made for; set for each release build.
     */
    public static final String CHANNEL = CHANNEL_GOOGLE_PLAY;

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
        return CHANNEL_GOOGLE_PLAY.equals(CHANNEL);
    }

    public static boolean isYingYongBao() {
        return CHANNEL_YING_YONG_BAO.equals(CHANNEL);
    }
}
