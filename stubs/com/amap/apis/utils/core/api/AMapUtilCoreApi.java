package com.amap.apis.utils.core.api;

/**
 * Stand-in for the utility core shared by AMap's SDKs (not rebuilt here): the privacy notice and
 * consent flags, which the map and the location SDK both report here, and the switch for
 * collecting device information (the stand-ins collect none).
 */
public final class AMapUtilCoreApi {

    private static boolean collectInfoEnable = true;
    private static boolean privacyContains;
    private static boolean privacyShow;
    private static boolean privacyAgree;

    private AMapUtilCoreApi() {
    }

    public static void setCollectInfoEnable(boolean enable) {
        collectInfoEnable = enable;
    }

    public static boolean isCollectInfoEnable() {
        return collectInfoEnable;
    }

    public static void updatePrivacyShow(boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(boolean isAgree) {
        privacyAgree = isAgree;
    }

    /** True once the privacy notice was shown and agreed to. */
    public static boolean isPrivacyAgreed() {
        return privacyContains && privacyShow && privacyAgree;
    }
}
