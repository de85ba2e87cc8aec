/*
 * Runs one Bluetooth LE scan at a time and reports each newly seen named device to the ScanPoster
 * listeners. startScanDevice checks ScanUtils, clears the device map, arms a timeout and starts
 * the platform scanner, and every result then goes through handleLeScan and onFindDevice. The
 * timeout, a delayed failure runnable or the caller ends the scan via stopScanDevice. onFinished
 * cancels both runnables, stops the scanner and posts onFinished. The isScanning flag keeps start
 * and finish from running twice.
 */
package com.veldetra.sdk.bluetooth.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.veldetra.sdk.bean.BLEDevice;
import com.veldetra.sdk.callback.impl.poster.ScanPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.util.HandlerUtil;
import com.veldetra.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Func:蓝牙扫描管理类
 */
@SuppressLint("MissingPermission")
public class ScanManager
{
    private static final LogUtil.Logger logger = new LogUtil.Logger(ScanManager.class);

    /**
     * Shared instance, created lazily by getManager.
     */
    private static ScanManager instance;



    private BluetoothAdapter mBluetoothAdapter;//系统蓝牙适配器

    /**
     * Set in startScanDevice and cleared only in onFinished.
     */
    private boolean isScanning;//是否正在扫描中


    /**
     * Default and also minimum scan duration, 15 000 ms.
     */
    private static final long DEFAULT_TIME_OUT = 15 * 1000;


    /**
     * Devices found in the current scan, keyed by address. The map is cleared at each start, so a
     * device seen in an earlier scan is reported again.
     */
    private Map<String, BLEDevice> mBLEDeviceMap = new HashMap<>();

    private ScanManager()
    {
        init();
    }


    public static ScanManager getManager()
    {
        if (instance == null)
            instance = new ScanManager();
        return instance;
    }




    private Runnable timeOutRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            stopScanDevice();
        }
    };

    /**
     * Posted after a scan failure and removed in onFinished; ends the scan 5 s after the failure.
     */
    private final Runnable failedStopRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            stopScanDevice();
        }
    };

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback()
    {
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord)
        {
            handleLeScan(device, rssi, scanRecord);
        }
    };


    /**
     * Drops devices without a name before onFindDevice; the scan record is accepted but not used.
     */
    private void handleLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
    {

        if (TextUtils.isEmpty(device.getName()))
        {
            return;
        }
        onFindDevice(device, rssi);
    }

    private void init()
    {
         mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    /**
     * Reports each address once per scan. Empty names, names equal to "NULL" in any case, empty
     * addresses and addresses already in the map are all skipped.
     */
    private void onFindDevice(BluetoothDevice device, int rssi)
    {
        String deviceName = device.getName();

        if (TextUtils.isEmpty(deviceName) || "NULL".equalsIgnoreCase(deviceName)||TextUtils.isEmpty(device.getAddress()) || mBLEDeviceMap.get(device.getAddress()) != null)
        {
            return;
        }

        BLEDevice bleDevice = new BLEDevice();
        bleDevice.setRssi(rssi);
        bleDevice.setDevice(device);
        bleDevice.setAddress(device.getAddress());
        bleDevice.setDeviceName(deviceName);


        mBLEDeviceMap.put(device.getAddress(), bleDevice);


        EventPoster.from(ScanPoster.class).onFindDevice(bleDevice);

        logger.i("发现设备:" + bleDevice.toString());
    }

    /**
     * Both stop runnables are cancelled so neither fires after the scan has ended. The scanner is
     * stopped with the same callback object that started it.
     */
    private void onFinished()
    {
        HandlerUtil.removeRunnable(timeOutRunnable);
        HandlerUtil.removeRunnable(failedStopRunnable);

        BluetoothLeScanner mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (mBluetoothLeScanner != null)
        {
            mBluetoothLeScanner.stopScan(mLargeLeScanCallBack);
        }
        isScanning = false;
        EventPoster.from(ScanPoster.class).onFinished();
        logger.e("扫描结束");
    }



    public void startScanDevice()
    {
        startScanDevice(DEFAULT_TIME_OUT);
    }


    /**
     * 停止扫描
     */
    public void stopScanDevice()
    {
        // Listeners get at most one onFinished per scan, even if the timeout and failure paths
        // both fire.
        if (isScanning)
        {
            onFinished();
        }
    }


    /**
     * 根据超时时间扫描
     *
     * @param timeOut
     */
    public void startScanDevice(long timeOut)
    {

        //检查是否可以请求扫描
        if (!ScanUtils.checkCanScanDevice())
        {
            logger.d("无法扫描!" );

            stopScanDevice();

            return;
        }

        if (isScanning)
        {
            logger.e("正在扫描中...");
            return;
        }
        // Short timeouts are raised to the default: 5 000 becomes 15 000, while 30 000 stays 30
        // 000.
        timeOut = Math.max(timeOut, DEFAULT_TIME_OUT);

        // Removing first keeps only one timeout pending.
        HandlerUtil.removeRunnable(timeOutRunnable);
        HandlerUtil.postDelayed(timeOutRunnable, timeOut);
        isScanning = true;

        mBLEDeviceMap.clear();

        BluetoothLeScanner mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        // An empty filter list lets every advertising device through.
        ScanSettings mScanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
        List<ScanFilter> mScanFilters = new ArrayList<ScanFilter>();

        // Without a scanner the scan is still marked running and onStart is posted; it then ends
        // by the timeout.
        if (mBluetoothLeScanner != null)
        {
            mBluetoothLeScanner.startScan(mScanFilters, mScanSettings, mLargeLeScanCallBack);
        }

        EventPoster.from(ScanPoster.class).onStart();
        logger.e("扫描开始...");
    }



    /**
     * Passes every single or batched result with a non-null device to handleLeScan, together with
     * the raw record bytes when present.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private final ScanCallback mLargeLeScanCallBack = new ScanCallback()
    {
        @Override
        public void onBatchScanResults(List<ScanResult> results)
        {
            for (ScanResult result : results)
            {
                if (result.getDevice() != null)
                {
                    ScanManager.this.handleLeScan(result.getDevice(), result.getRssi(), result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
                }
            }
        }

        @Override
        public void onScanFailed(final int errorCode)
        {
            LogUtil.d("onScanFailed,"+errorCode);
            // The scan is not ended at once: stopScanDevice runs five seconds later unless
            // onFinished removes the runnable first.
            HandlerUtil.postDelayed(failedStopRunnable, 5 * 1000);
        }


        @Override
        public void onScanResult(int callbackType, ScanResult result)
        {
            if (result.getDevice() != null)
            {
                ScanManager.this.handleLeScan(result.getDevice(), result.getRssi(), result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
            }
        }

    };
}
