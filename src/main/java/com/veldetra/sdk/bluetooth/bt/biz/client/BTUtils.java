/*
 * Wraps classic Bluetooth pairing and profile calls for a device: bonding, cancelling or removing
 * a bond, connecting or disconnecting a profile, and checking whether A2DP or headset has the
 * device connected. Every public method except invokeProfile first checks BLUETOOTH_CONNECT
 * through isAndroid12PermissionEnable and returns false when it is missing. Bond and profile
 * actions reach non-public BluetoothDevice or profile methods by reflection. The caught reflection
 * exceptions become a false result with a log line rather than propagating. Bond steps are also
 * written to the protocol log file via BLEProtocolUtil.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 工具类
 */
@SuppressLint("MissingPermission")
public class BTUtils {

    private final static LogUtil.Logger logger = LogUtil.Logger.getLogger(BtClient.class);

    /**
     * 绑定设备
     */
    public static boolean bondDevice(Context context, BluetoothDevice device) {
        logger.d("开始绑定设备:" + device);
        boolean androidXPermission = isAndroid12PermissionEnable(context, Manifest.permission.BLUETOOTH_CONNECT);
        if (!androidXPermission) {
            return false;
        }
        // bondState is true when the device is not yet bonded; an already bonded device returns
        // true at once without sending a new pairing request.
        boolean bondState = device.getBondState() != BluetoothDevice.BOND_BONDED;
        if (!bondState) {
            return true;
        }
        Method createBondMethod;
        try {
            // Looks up the createBond overload that takes one int argument, filled in below from
            // the device type, rather than the public no-argument createBond().
            Class[] paramClass = new Class[1];
            paramClass[0] = int.class;
            createBondMethod = BluetoothDevice.class.getMethod("createBond", paramClass);
            createBondMethod.setAccessible(true);

            BLEProtocolUtil.getInstance().writeFile("配对开始 蓝牙设备类型:" + device.getType());
            // 双模设备使用通道 1, 其余使用 0
            logger.d("配对通道:" + (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL ? 1 : 0));
            // Example: a DEVICE_TYPE_DUAL device passes 1, while a classic-only or LE-only device
            // passes 0; the boolean createBond returns is handed straight back to the caller.
            return (boolean) createBondMethod.invoke(device, device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL ? 1 : 0);
        } catch (NoSuchMethodException e) {
            logger.d("绑定设备 没有该函数");
            return false;
        } catch (IllegalAccessException e) {
            logger.d("绑定设备 没有该函数");
            return false;
        } catch (InvocationTargetException e) {
            logger.d("绑定设备 没有该函数");
            return false;
        }
    }

    /**
     * 取消绑定设备
     */
    public static boolean cancelBond(Context context, BluetoothDevice device) {
        logger.d("取消绑定设备:" + device);
        boolean androidXPermission = isAndroid12PermissionEnable(context, Manifest.permission.BLUETOOTH_CONNECT);
        if (!androidXPermission) {
            return false;
        }
        // Only a device in BOND_BONDING is cancelled; a bonded or unbonded device returns true
        // without any call, as there is no pairing in progress to stop.
        boolean bonding = device.getBondState() == BluetoothDevice.BOND_BONDING;
        if (!bonding) {
            return true;
        }
        try {
            // cancelBondProcess takes no arguments and is reached only through reflection on
            // BluetoothDevice.
            @SuppressLint("PrivateApi") Method cancelBondMethod = BluetoothDevice.class.getMethod("cancelBondProcess");
            BLEProtocolUtil.getInstance().writeFile("取消配对开始 蓝牙设备类型:" + device.getType());
            cancelBondMethod.setAccessible(true);
            return (boolean) cancelBondMethod.invoke(device);
        } catch (NoSuchMethodException e) {
            logger.d("取消配对 没有该函数");
            return false;
        } catch (IllegalAccessException e) {
            logger.d("取消配对 没有该函数");
            return false;
        } catch (InvocationTargetException e) {
            logger.d("取消配对 没有该函数");
            return false;
        }
    }

    /**
     * 连接蓝牙服务
     */
    public static boolean invokeProfile(Class clazz, BluetoothProfile bluetoothProfile, BluetoothDevice device, boolean connect) {
        // A null proxy returns false before any lookup; clazz names the profile type whose method
        // is looked up, for example BluetoothA2dp.class.
        if (bluetoothProfile == null) {
            return false;
        }
        try {
            // connect true picks connect(BluetoothDevice) and false picks
            // disconnect(BluetoothDevice); unlike the other public methods, no permission check is
            // made first.
            @SuppressLint("PrivateApi") Method connectMethod = clazz.getMethod(connect ? "connect" : "disconnect", new Class[]{BluetoothDevice.class});
            connectMethod.setAccessible(true);
            return (boolean) connectMethod.invoke(bluetoothProfile, device);
        } catch (NoSuchMethodException e) {
            logger.d("连接服务 没有该函数");
            return false;
        } catch (IllegalAccessException e) {
            logger.d("连接服务 没有该函数");
            return false;
        } catch (InvocationTargetException e) {
            logger.d("连接服务 没有该函数");
            return false;
        }
    }

    /**
     * 判断A2DP是否已连接该设备
     */
    public static boolean isA2dpConnected(Context context, BluetoothA2dp a2dp, BluetoothDevice device) {
        // With no A2DP proxy the answer is false, before the permission is even checked.
        if (a2dp == null) {
            return false;
        }
        boolean androidXPermission = isAndroid12PermissionEnable(context, Manifest.permission.BLUETOOTH_CONNECT);
        if (!androidXPermission) {
            return false;
        }
        // Devices match by address string, not by object identity; an empty connected list yields
        // false.
        List<BluetoothDevice> connectedDevices = a2dp.getConnectedDevices();
        for (BluetoothDevice bluetoothDevice : connectedDevices) {
            if (bluetoothDevice.getAddress().equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前运行环境是否具有该权限
     *
     * @param permission be used to judge whether the high solution is granted or not
     * @return true if below Android 12 or the permission is granted, otherwise false
     */
    private static boolean isAndroid12PermissionEnable(Context context, String permission) {
        // Below API level S (Android 12) the check always passes; from S on, ContextCompat reports
        // whether the runtime permission has been granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断Headset是否已连接该设备
     */
    public static boolean isHeadSetConnected(Context context, BluetoothHeadset bluetoothHeadset, BluetoothDevice device) {
        // With no headset proxy the answer is false, before the permission is checked.
        if (bluetoothHeadset == null) {
            return false;
        }
        boolean androidXPermission = isAndroid12PermissionEnable(context, Manifest.permission.BLUETOOTH_CONNECT);
        if (!androidXPermission) {
            return false;
        }
        // Same address comparison as isA2dpConnected, run against the headset profile's connected
        // devices.
        List<BluetoothDevice> proxyDevices = bluetoothHeadset.getConnectedDevices();
        for (BluetoothDevice proxyDevice : proxyDevices) {
            if (proxyDevice.getAddress().equals(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 解除绑定
     */
    public static boolean removeBond(Context context, BluetoothDevice device) {
        logger.d("解除绑定:" + device);
        if (!isAndroid12PermissionEnable(context, Manifest.permission.BLUETOOTH_CONNECT)) {
            return false;
        }
        // Only a bonded device is unbonded; any other bond state returns false, unlike cancelBond,
        // which returns true when there is nothing to cancel.
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            try {
                // removeBond is looked up on the device's runtime class rather than
                // BluetoothDevice.class, then invoked by reflection, and its Boolean result is
                // unboxed on return.
                Method m = device.getClass().getMethod("removeBond");
                m.setAccessible(true);
                BLEProtocolUtil.getInstance().writeFile("解除绑定:" + device);
                return (Boolean) m.invoke(device);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                logger.d("移除配对 没有该函数");
                return false;
            }
        } else {
            return false;
        }
    }

}
