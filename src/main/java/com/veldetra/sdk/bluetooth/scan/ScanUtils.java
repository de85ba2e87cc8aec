/*
 * Decides whether a Bluetooth LE scan may start. The default adapter must be enabled, and on
 * Android 12 and later the application from BLEProtocolUtil must also hold the BLUETOOTH_SCAN
 * permission.
 */
package com.veldetra.sdk.bluetooth.scan;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.veldetra.sdk.config.BLEProtocolUtil;

public class ScanUtils
{


    /**
     * 检查是否具备扫描的条件
     * 1.判断权限
     * 2.判断蓝牙开启
     * @return
     */
    public static boolean checkCanScanDevice()
    {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (!mBluetoothAdapter.isEnabled())
        {
            return false;
        }
        Application mApplication = BLEProtocolUtil.getInstance().getApplication();


        // Below Android 12 no runtime permission is checked here, only the adapter state.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)
        {
            if (ContextCompat.checkSelfPermission(mApplication, Manifest.permission.BLUETOOTH_SCAN)!= PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }
}
