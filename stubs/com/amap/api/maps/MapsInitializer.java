package com.amap.api.maps;

import android.content.Context;

import com.amap.apis.utils.core.api.AMapUtilCoreApi;

/**
 * Stand-in for AMap's MapsInitializer: passes the privacy notice and consent flags that the app
 * reports on to the AMap utility core, which the location SDK reads too.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        AMapUtilCoreApi.updatePrivacyShow(isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        AMapUtilCoreApi.updatePrivacyAgree(isAgree);
    }
}
