/*
 * Static helpers for BleConnectDelegate: the checks run before connecting, choosing and enabling
 * the vendor GATT service, and low-level gatt calls for the cache refresh and the MTU. The checks
 * run in a fixed order and connect reports the first failure. enableService returns the
 * characteristic used for writes, and its notify-enable result comes back through the delegate's
 * onDescriptorWrite.
 */
package com.veldetra.sdk.bluetooth.delegate;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.veldetra.sdk.bluetooth.connect.BLEGattAttributes;
import com.veldetra.sdk.bluetooth.connect.UUIDConfig;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.LogUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * @描述: BLE 连接工具类
 */
public class BleConnectUtils {
    private final static LogUtil.Logger logger = LogUtil.Logger.getLogger(BleConnectUtils.class);


    /**
     * 检查当前环境是否符合连接条件
     */
    public static Reason checkAddressCanConnect(String address) {
        //1.在主线程
        if (!checkThread()) {
            // Returns null when all four checks pass, otherwise the first failing Reason; for
            // example, an invalid address passed on a background thread reports RUN_ON_THREAD.
            return Reason.RUN_ON_THREAD;
        }
        //2.合法的蓝牙地址
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return Reason.ADDRESS_NOT_LEGAL;
        }
        //3.蓝牙开启了
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return Reason.BLE_NOT_ENABLE;
        }
        Context context = BLEProtocolUtil.getInstance().getApplication();
        //4.已授权BLUETOOTH_CONNECT权限
        if (!hasConnectPermission(context)) {
            return Reason.BLE_CONNECT_PERMISSION_DENIED;
        }
        return null;
    }


    /**
     * 判断是否主线程
     */
    public static boolean checkThread() {
        // A thread without a Looper gets null here, so it never counts as main.
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();

        return myLooper == mainLooper;
    }

    /**
     * 蓝牙连接成功去使能通道
     */
    public static BluetoothGattCharacteristic enableService(BluetoothGatt bluetoothGatt) {

        List<BluetoothGattService> gattServiceList = bluetoothGatt.getServices();
        // An empty list means discovery found nothing, so no service is searched.
        if (gattServiceList == null || gattServiceList.isEmpty()) {
            return null;
        }

        // The Nordic service is preferred; the Realtek service is tried only when it is absent.
        BluetoothGattService service = bluetoothGatt.getService(UUIDConfig.UUID_SERVICE_NORDIC);
        if (service != null) {
            logger.d("连接的是NORDIC 平台");
            if (service.getCharacteristics().isEmpty()) {
                return null;
            }
            BluetoothGattCharacteristic write = service.getCharacteristic(UUIDConfig.UUID_WRITE_NORDIC);
            BluetoothGattCharacteristic nortify = service.getCharacteristic(UUIDConfig.UUID_NOTIFY_NORDIC);
            // The write characteristic is returned only when notifications on the notify
            // characteristic were enabled; otherwise the result is null.
            return BLEGattAttributes.enablePeerDeviceNotifyMe(bluetoothGatt, nortify, true) ? write : null;
        }
        service = bluetoothGatt.getService(UUIDConfig.UUID_SERVICE_REALTEK);
        // Logged before the null check, so it also appears when neither service exists.
        logger.d("连接的是REALTEK 平台");
        if (service == null) {
            return null;
        }
        if (service.getCharacteristics().isEmpty()) {
            return null;
        }
        BluetoothGattCharacteristic write = service.getCharacteristic(UUIDConfig.UUID_WRITE_REALTEK);
        BluetoothGattCharacteristic nortify = service.getCharacteristic(UUIDConfig.UUID_READ_REALTEK);
        return BLEGattAttributes.enablePeerDeviceNotifyMe(bluetoothGatt, nortify, true) ? write : null;

    }


    /**
     * Android 12 以下无需 BLUETOOTH_CONNECT 权限
     */
    public static boolean hasConnectPermission(Context context) {
        // BLUETOOTH_CONNECT exists from API 31 (S); below that level the check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 工具类 清理GATT缓存数据
     */
    public static void refreshDeviceCache(BluetoothGatt gatt) {
        // Skipped while the adapter is off.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return;
        }
        try {
            // refresh is a hidden BluetoothGatt method reached by reflection; any failure to find
            // or invoke it is ignored, so callers cannot tell whether the cache was cleared.
            Method method = gatt.getClass().getMethod("refresh");
            if (method != null) {
                method.invoke(gatt);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 连接扩大Mtu
     */
    public static boolean requestMtu(BluetoothGatt bluetoothGatt, int requestMtu) {
        // A null gatt yields false instead of throwing; the granted value arrives in onMtuChanged.
        return bluetoothGatt != null && bluetoothGatt.requestMtu(requestMtu);
    }
}
