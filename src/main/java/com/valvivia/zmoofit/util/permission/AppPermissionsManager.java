/*
 * Checks and requests Android runtime permissions for particular features, built on the inherited
 * static helpers. The request methods pass a fixed group and request code to
 * requestDeniedPermissions, which asks only for the missing permissions. isRequestGranted later
 * matches that same code against the results the activity receives. The location and Bluetooth
 * helpers collect denied permission names, checking each one only on Android versions where it
 * exists, so an empty list means nothing is missing.
 */
package com.valvivia.zmoofit.util.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public class AppPermissionsManager extends BasePermissions {
    public static boolean requestInternetPermissions(Activity activity, boolean request) {
        // Returns true when INTERNET is not granted. When request is true it also starts the
        // system request with code 264, which the caller later passes back as expectedRequestCode
        // to isRequestGranted.
        return requestDeniedPermissions(activity, request, Group.internet, 264);
    }
    
    public static ArrayList getDeniedLocationPermissions(Context ctx) {
        return getDeniedLocationPermissions(ctx, false);
    }
    
    /**
     * Permissions are checked in a fixed order: coarse, fine and extra commands first, then the
     * version-gated ones. FOREGROUND_SERVICE is checked from Android 9 on, and background location
     * from Android 10 on only when verifyBackground is true. With verifyBackground false the
     * background entry never appears, so on Android 12 and later the Bluetooth checks below always
     * run.
     */
    public static ArrayList getDeniedLocationPermissions(Context ctx, boolean verifyBackground) {
        ArrayList deniedPermissions = new ArrayList();
        int version = Build.VERSION.SDK_INT;
        if (isPermissionNotGranted(ctx, "android.permission.ACCESS_COARSE_LOCATION")) {
            deniedPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
        }
        if (isPermissionNotGranted(ctx, "android.permission.ACCESS_FINE_LOCATION")) {
            deniedPermissions.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (isPermissionNotGranted(ctx, "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS")) {
            deniedPermissions.add("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        }
        if (version >= Build.VERSION_CODES.P && isPermissionNotGranted(ctx, "android.permission.FOREGROUND_SERVICE")) {
            deniedPermissions.add("android.permission.FOREGROUND_SERVICE");
        }
        if (version >= Build.VERSION_CODES.Q && verifyBackground
                && isPermissionNotGranted(ctx, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            deniedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // Bluetooth permissions are only added when background location is not among the denied ones
        if (version >= Build.VERSION_CODES.S && !deniedPermissions
                .contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            if (isPermissionNotGranted(ctx, "android.permission.BLUETOOTH_CONNECT")) {
                deniedPermissions.add("android.permission.BLUETOOTH_CONNECT");
            }
            if (isPermissionNotGranted(ctx, "android.permission.BLUETOOTH_SCAN")) {
                deniedPermissions.add("android.permission.BLUETOOTH_SCAN");
            }
            if (isPermissionNotGranted(ctx, "android.permission.BLUETOOTH_ADVERTISE")) {
                deniedPermissions.add("android.permission.BLUETOOTH_ADVERTISE");
            }
        }
        return deniedPermissions;
    }
    
    public static boolean requestSmsPermissions(Activity activity, boolean request) {
        // Works like requestInternetPermissions, but uses the RECEIVE_SMS and READ_SMS group and
        // request code 261.
        return requestDeniedPermissions(activity, request, Group.sms, 261);
    }

    /**
     * A null or empty array counts as fully granted, because hasDeniedPermissions returns false
     * for it.
     */
    public static boolean hasPermissionGroup(Context ctx, String[] permissions) {
        return !hasDeniedPermissions(ctx, permissions);
    }
    
    /**
     * Below Android 12 the list is always empty, because these Bluetooth permissions are only
     * checked from that version on.
     */
    public static ArrayList getDeniedBluetoothPermissions(Context ctx) {
        ArrayList deniedPermissions = new ArrayList();
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.S) {
            if (isPermissionNotGranted(ctx, "android.permission.BLUETOOTH_CONNECT")) {
                deniedPermissions.add("android.permission.BLUETOOTH_CONNECT");
            }
            
            if (isPermissionNotGranted(ctx, "android.permission.BLUETOOTH_SCAN")) {
                deniedPermissions.add("android.permission.BLUETOOTH_SCAN");
            }
            
            if (isPermissionNotGranted(ctx, "android.permission.BLUETOOTH_ADVERTISE")) {
                deniedPermissions.add("android.permission.BLUETOOTH_ADVERTISE");
            }
        }
        return deniedPermissions;
    }
    
    /**
     * A result for any other request code gives false even when everything was granted, so each
     * caller must pass the code it requested with.
     */
    public static boolean isRequestGranted(int requestCode, int[] grantResults, int expectedRequestCode) {
        if (requestCode != expectedRequestCode) {
            return false;
        }
        
        return isAllGranted(grantResults);
    }
    
    /**
     * Every value other than 0, the granted constant, counts as a denial, and null or empty
     * results give false. For example {0, 0} gives true and {0, -1} gives false.
     */
    public static boolean isAllGranted(int[] grantResults) {
        if (grantResults != null && grantResults.length != 0) {
            for (int result : grantResults) {
                if (result != 0) {
                    return false;
                }
            }
            
            return true;
        } else {
            return false;
        }
    }
}
