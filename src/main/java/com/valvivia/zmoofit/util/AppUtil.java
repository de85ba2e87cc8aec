/*
 * Static helpers for common app tasks: reading this package's label and version, checking runtime
 * permissions, location providers and battery-optimization status, describing a Bluetooth device,
 * and opening vendor auto-start or security screens. openAutoStartSettings checks Build.BRAND
 * against a fixed sequence of brand tests and calls the open method of the first match. Those open
 * methods build either a launch intent for a package or an explicit component intent, and most
 * start it with startActivityForResult. Several of them try a list of packages in turn, moving on
 * when a launch throws, and openAutoStartSettings catches and prints whatever escapes.
 */
package com.valvivia.zmoofit.util;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.valvivia.zmoofit.App;

/**
 * AppUtils相关
 */
public class AppUtil {
    public final static String TAG = AppUtil.class.getSimpleName() + "--->>>";

    /**
     * 检测当前系统语言是否为目标语言
     *
     * @param context 上下文
     * @return true 是目标语言
     */
    public static boolean isTargetLanguage(Context context) {
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        if (lang.endsWith("")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isChineseLocale(Context context) {
        return isTargetLanguage(context);
    }

    public static boolean isChineseLanguage(Context context) {
        return isTargetLanguage(context);
    }

    /**
     * 检测安卓手机设备类型，根据不同的类型，提交不同的跳转请求
     *
     * @param activity    接受界面
     * @param requestCode 请求码
     */
    public static void openAutoStartSettings(Activity activity, int requestCode) {
        // The brand checks run in order and only the first matching branch runs, so a brand that
        // matches none opens nothing. Any exception from the chosen launch, including the last
        // fallback of a chain, is caught here, so the caller gets no signal that it failed.
        try {
            if (isHonorDevice()) {
                // 荣耀
                openHuaweiStartupSettings(activity, requestCode);
            } else if (isGenericBrand()) {
                openMiuiSettings(activity, requestCode);
            } else if (isOppoDevice()) {
                // OPPO
                openOppoSettings(activity, requestCode);
            } else if (isVivoDevice()) {
                // Vivo
                openVivoSettings(activity, requestCode);
            } else if (isGenericDevice()) {
                openDefaultAppSettings(activity, requestCode);
            } else if (isSamsungDevice()) {
                // 三星系列
                openSamsungSettings(activity, requestCode);
            } else if (isLetvDevice()) {
                // 乐视
                openLetvAutoBootSettings(activity, requestCode);
            } else if (isSmartisanDevice()) {
                // 锤子系列
                openSmartisanSettings(activity, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开定位设置
     *
     * @param activity    参数
     * @param requestCode 参数
     */
    public static void openLocationSettings(Activity activity, int requestCode) {
        // The result comes back to the activity's onActivityResult with requestCode.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 描述蓝牙设备信息
     *
     * @param bluetoothDevice 蓝牙设备
     * @return String
     */
    public static String describeBluetoothDevice(BluetoothDevice bluetoothDevice) {
        // Checked before touching the device because on Android 12 and later getName needs the
        // connect permission. Without that permission the literal text "null" is returned, the
        // same as for a null device.
        if (!com.jieli.jl_bt_ota.util.CommonUtil.checkHasConnectPermission(App.getInstance())) {
            return "null";
        }

        if (bluetoothDevice != null) {
            // The format is "name : <name> ,type : <type> ,address : <address>", where type is the
            // integer device type.
            return "name : " + bluetoothDevice.getName() + " ,type : " + bluetoothDevice.getType() + " ,address : " + bluetoothDevice.getAddress();
        }

        return "null";
    }

    /**
     * 根据包名启动app
     */
    public static void startAppByPackage(String packageName, Activity activity, int requestCode) {
        PackageManager packageManager = activity.getPackageManager();
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launcher entry. The exception the launch then throws is what the fallback chains in the
        // open methods catch before trying the next package name.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动App
     *
     * @param appPackageName app包名
     * @param appName        启动类名
     * @param activity       activity
     * @param requestCode    请求吗
     */
    public static void startAppByComponent(String appPackageName, String appName, Activity activity, int requestCode) {
        Intent intent = new Intent();
        // The named activity must exist and be reachable, or startActivityForResult throws.
        intent.setComponent(new ComponentName(appPackageName, appName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean hasBluetoothConnectPermission(Context context) {
        boolean result = true;
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so on older releases
        // the method returns true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            result = hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
        }

        return result;
    }

    public static String getAppLabel(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(context), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            int res = applicationInfo.labelRes;
            return context.getResources().getString(res);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when this package's own info cannot be found.
        return null;
    }

    public static String getAppName(Context context) {
        return getAppLabel(context);
    }

    /**
     * 获取应用包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(context), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 0 also serves as the failure value when the package lookup throws.
        return 0;
    }

    /**
     * 获取版本信息 versionName
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(context), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void openHuaweiStartupSettings(Activity activity, int requestCode) {
        int apiVersion = Build.VERSION.SDK_INT;
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // API 28 and up, and anything below 26, open the same startup list screen, while 26
            // and 27 open a different control screen; SDK 27, for example, takes the middle
            // branch. The screen is launched with startActivity, so no result comes back for
            // requestCode, and failures are caught here.
            if (apiVersion >= 28) {
                ComponentName component1 = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
                intent.setComponent(component1);
            } else if (apiVersion >= 26) {
                ComponentName component = ComponentName.unflattenFromString("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity");
                intent.setComponent(component);
            } else {
                ComponentName component = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
                intent.setComponent(component);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openMiuiSettings(Activity activity, int requestCode) {
        startAppByComponent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity", activity, requestCode);
    }

    public static void openOppoSettings(Activity activity, int requestCode) {
        // Tries four packages in order, moving to the next only when the previous launch throws;
        // the fourth has no catch, so its exception reaches the caller.
        try {
            startAppByPackage("com.coloros.phonemanager", activity, requestCode);
        } catch (Exception e) {
            try {
                startAppByPackage("com.oppo.safe", activity, requestCode);
            } catch (Exception e1) {
                try {
                    startAppByPackage("com.coloros.oppoguardelf", activity, requestCode);
                } catch (Exception e2) {
                    startAppByPackage("com.coloros.safecenter", activity, requestCode);
                }
            }
        }
    }

    public static void openVivoSettings(Activity activity, int requestCode) {
        startAppByPackage("", activity, requestCode);
    }

    public static void openDefaultAppSettings(Activity activity, int requestCode) {
        startAppByPackage("", activity, requestCode);
    }

    public static void openSamsungSettings(Activity activity, int requestCode) {
        // Two packages in order; an exception from the second one propagates to the caller.
        try {
            startAppByPackage("com.samsung.android.sm_cn", activity, requestCode);
        } catch (Exception e) {
            startAppByPackage("com.samsung.android.sm", activity, requestCode);
        }
    }

    public static void openLetvAutoBootSettings(Activity activity, int requestCode) {
        startAppByComponent("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity", activity, requestCode);
    }

    public static void openSmartisanSettings(Activity activity, int requestCode) {
        startAppByPackage("com.smartisanos.security", activity, requestCode);
    }

    // 判断定位权限
    public static boolean hasLocationPermission(Context context) {
        // Either coarse or fine location is enough.
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) || hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // 判断是否有任意权限
    public static boolean hasPermission(Context context, String permission) {
        // A null context gives false without reaching checkSelfPermission.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    // 判断是否是荣耀设备
    public static boolean isHonorDevice() {
        String manufacturer = Build.BRAND;
        // A null brand gives false, and the brand is lowercased before comparing, so its
        // capitalisation does not matter.
        if (manufacturer == null) return false;

        return manufacturer.toLowerCase().equals("") || manufacturer.toLowerCase().equals("honor");
    }

    // 是否选择自动关闭省电模式
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        boolean result = false;
        // getSystemService can return null, in which case false covers both "not exempt" and "no
        // service".
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            result = powerManager.isIgnoringBatteryOptimizations(getPackageName(context));
        }

        return result;
    }
    // 判断是否是乐视设备
    public static boolean isLetvDevice() {
        String manufacturer = Build.BRAND;

        // Lowercased before comparing, so any capitalisation of the brand matches; a null brand
        // gives false.
        return manufacturer != null && (manufacturer.toLowerCase().equals("letv"));
    }

    public static boolean isGenericDevice() {
        String manufacturer = Build.BRAND;

        return manufacturer != null && (manufacturer.toLowerCase().equals(""));
    }

    // 判断是否是OPPO设备
    public static boolean isOppoDevice() {
        String manufacturer = Build.BRAND;
        if (manufacturer == null) return false;

        // Either of the two brand names sends openAutoStartSettings to the same settings chain.
        return manufacturer.toLowerCase().equals("oppo") || manufacturer.toLowerCase().equals("realme");
    }

    // 判断GPS开启与否
    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, whereas isLocationEnabled also accepts the network
        // provider.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // 判断定位是否开启
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabledGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean enabledWFi = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either GPS or network location is on, so a network-only setup counts as
        // enabled.
        return enabledGps || enabledWFi;
    }

    // 判断是否是三星设备
    public static boolean isSamsungDevice() {
        String manufacturer = Build.BRAND;

        // The same null-safe, lowercased exact match used by the other brand checks.
        return manufacturer != null && (manufacturer.toLowerCase().equals("samsung"));
    }

    // 判断是否是锤子设备
    public static boolean isSmartisanDevice() {
        String manufacturer = Build.BRAND;

        return manufacturer != null && (manufacturer.toLowerCase().equals("smartisan"));
    }

    // 判断是否是vivo设备
    public static boolean isVivoDevice() {
        String manufacturer = Build.BRAND;

        // A null brand gives false, and any capitalisation of the brand matches.
        return manufacturer != null && (manufacturer.toLowerCase().equals("vivo") );
    }

    public static boolean isGenericBrand() {
        String manufacturer = Build.BRAND;

        return manufacturer != null && (manufacturer.toLowerCase().equals(""));
    }
}
