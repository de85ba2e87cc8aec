package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Stand-in for XXPermissions' PermissionUtils: grant checks through Android's permission API.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean isGrantedPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when every permission of the list is granted. */
    public static boolean isGrantedPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGrantedPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
