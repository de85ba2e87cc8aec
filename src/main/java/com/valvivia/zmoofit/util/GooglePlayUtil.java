package com.valvivia.zmoofit.util;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Google Play 服务工具类
 */
public class GooglePlayUtil {

    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 9000;

    /**
     * True when Google Play services are usable. Otherwise, when the user can fix it (install,
     * update or enable them), the system dialog for that is shown.
     */
    public static boolean isGooglePlayServicesAvailable(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(activity);
        if (status == ConnectionResult.SUCCESS) {
            return true;
        }
        LogUtil.error("Google Play services not available, status = ", status);
        if (availability.isUserResolvableError(status)) {
            Dialog dialog = availability.getErrorDialog(activity, status, REQUEST_GOOGLE_PLAY_SERVICES);
            if (dialog != null) {
                dialog.show();
            }
        }
        return false;
    }
}
