/*
 * Checks runtime permissions through ContextCompat and XXPermissions, reports whether the phone or
 * SMS groups have denials, and requests BLUETOOTH_CONNECT. getDeniedPermissions filters a group
 * one permission at a time through hasAnyDeniedPermission, and the hasDenied helpers turn its
 * result into a boolean.
 */
package com.valvivia.zmoofit.util.permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XxPermissionsUtil {
    public static void notifyPermissionResult(final Context context, List list) {
    }

    /**
     * Returns only the denied entries, in input order. It returns null rather than an empty array
     * when the input is null or empty or nothing is denied, which is why callers test both null
     * and length.
     */
    public static String[] getDeniedPermissions(Context ctx, String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            ArrayList deniedPermissions = new ArrayList();
            int length = permissions.length;

            for (int i = 0; i < length; ++i) {
                String permission = permissions[i];
                if (hasAnyDeniedPermission(ctx, permission)) {
                    deniedPermissions.add(permission);
                }
            }

            if (deniedPermissions.size() > 0) {
                return (String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]);
            }
        }

        return null;
    }

    public static boolean isPermissionDenied(Context ctx, String permission) {
        // checkSelfPermission returns -1 for a denied permission.
        return ContextCompat.checkSelfPermission(ctx, permission) == -1;
    }

    public static boolean hasDeniedPhonePermissions(Activity activity) {
        String[] deniedPhonePermissions = getDeniedPermissions(activity, BasePermissions.Group.phone);
        return deniedPhonePermissions != null && deniedPhonePermissions.length > 0;
    }

    public static boolean hasDeniedSmsPermissions(Activity activity) {
        String[] deniedSmsPermissions = getDeniedPermissions(activity, BasePermissions.Group.sms);
        return deniedSmsPermissions != null && deniedSmsPermissions.length > 0;
    }

    /**
     * Stops at the first denied permission, and no arguments give false.
     */
    public static boolean hasAnyDeniedPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (isPermissionDenied(context, permission)) {
                return true;
            }
        }

        return false;
    }

    /**
     * When the permission is already held, the callback fires at once with that single permission
     * and true as the all-granted flag, so callers get onGranted on both paths.
     */
    public static void requestBluetoothConnectPermission(Activity activity, com.hjq.permissions.OnPermissionCallback callback) {
        if (!XXPermissions.isGranted(activity, "android.permission.BLUETOOTH_CONNECT")) {
            XXPermissions.with(activity)
                    .permission("android.permission.BLUETOOTH_CONNECT")
                    .request(callback);
        } else {
            callback.onGranted(Arrays.asList(new String[]{"android.permission.BLUETOOTH_CONNECT"}), true);
        }

    }

    /**
     * Delegates to the connect request, so only BLUETOOTH_CONNECT is checked or requested.
     */
    public static void requestBluetoothPermission(Activity activity, com.hjq.permissions.OnPermissionCallback callback) {
        requestBluetoothConnectPermission(activity, callback);
    }
}
