/*
 * Holds the shared permission checks that AppPermissionsManager builds on, plus the named
 * permission groups passed to them. Granted state is read through the XXPermissions
 * PermissionUtils helper, while requests go straight to Activity.requestPermissions with a request
 * code the caller chooses. The groups are built once, when Group is first loaded, and the storage
 * groups depend on whether the device runs Android 13 or later.
 */
package com.valvivia.zmoofit.util.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.hjq.permissions.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class BasePermissions {
    /**
     * Returns true when at least one permission in the array is not granted, whether or not a
     * request was made. It returns false for a null or empty array or when all are granted. With
     * request true, only the denied subset goes to the system, and the answer arrives in the
     * activity's permission result callback under requestCode.
     */
    public static boolean requestDeniedPermissions(Activity activity, boolean request, String[] permissions, int requestCode) {
        if (permissions != null && permissions.length != 0) {
            ArrayList deniedPermissions = new ArrayList();
            String[] arrStr = permissions;
            int perLen = permissions.length;
            
            for (int i = 0; i < perLen; ++i) {
                String permission = arrStr[i];
                if (isPermissionNotGranted(activity, permission)) {
                    deniedPermissions.add(permission);
                }
            }
            
            if (deniedPermissions.size() > 0) {
                if (request) {
                    activity.requestPermissions((String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                }
                
                return true;
            }
        }
        return false;
    }
    
    public static boolean isPermissionNotGranted(Context ctx, String permission) {
        return !PermissionUtils.isGrantedPermission(ctx, permission);
    }
    
    /**
     * Unlike requestDeniedPermissions, this asks the library about the whole list in one call and
     * returns true if any entry is missing. A null or empty array gives false.
     */
    public static boolean hasDeniedPermissions(Context ctx, String[] permissions) {
        if (permissions != null && permissions.length != 0) {
            return !PermissionUtils.isGrantedPermissions(ctx, Arrays.asList(permissions));

        } else {
            return false;
        }
    }
    
    /**
     * Fixed arrays of permission names for app features. The storage arrays are not final because
     * the static block chooses their contents by API level.
     */
    public static final class Group {
        public static final String[] bluetooth;
        public static final String[] internet;
        public static final String[] sms;
        public static final String[] phoneAndSms;
        public static final String[] callLog;
        public static String[] storage;
        public static String[] storageCamera;
        public static String[] storageImages;
        public static final String[] location;
        public static final String[] calendar;
        public static final String[] contacts;
        public static final String[] sensors;
        public static final String[] phone;
        public static final String[] mediaAudio;
        
        static {
            int version = Build.VERSION.SDK_INT;
            // From Android 13 the storage groups use the media permissions: READ_MEDIA_AUDIO for
            // storage and READ_MEDIA_IMAGES for images. Older versions use the external storage
            // read and write pair.
            if (version >= Build.VERSION_CODES.TIRAMISU) {
                storage = new String[]{"android.permission.READ_MEDIA_AUDIO"};
                storageCamera = new String[]{"android.permission.CAMERA"};
                storageImages = new String[]{"android.permission.READ_MEDIA_IMAGES"};
            } else {
                storage = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                storageCamera = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                storageImages = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            }
            bluetooth = new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"};
            internet = new String[]{"android.permission.INTERNET"};
            sms = new String[]{"android.permission.RECEIVE_SMS", "android.permission.READ_SMS"};
            phoneAndSms = new String[]{"android.permission.RECEIVE_SMS", "android.permission.READ_SMS", "android.permission.READ_CALL_LOG", "android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"};
            callLog = new String[]{"android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_CALL_LOG"};
            location = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"};
            calendar = new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
            contacts = new String[]{"android.permission.READ_CONTACTS"};
            sensors = new String[]{"android.permission.BODY_SENSORS", "android.permission.ACTIVITY_RECOGNITION"};
            phone = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS", "android.permission.READ_CALL_LOG"};
            mediaAudio = new String[]{"android.permission.READ_MEDIA_AUDIO"};
        }

        /**
         * Static initializers run in source order, so this copies the chosen storage array only
         * because it sits after the static block. Placed above the block, STORAGE would be null.
         */
        public static final String[] STORAGE = storage;
    }
}
