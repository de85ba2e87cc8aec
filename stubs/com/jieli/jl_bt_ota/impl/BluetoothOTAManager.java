package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for JieLi jl_bt_ota's BluetoothOTAManager (a device library that is not served). The
 * subclass supplies the Bluetooth link; this plain stand-in tracks the connection the subclass
 * reports, answers the upgrade query for a connected device, and sends the configured firmware file
 * to the device in MTU-sized pieces through sendDataToDevice, reporting progress. It does not speak
 * the vendor's RCSP protocol: what the device answers is not read.
 */
public abstract class BluetoothOTAManager {

    /** Connection states as the library reports them. */
    public static final int CONNECTION_DISCONNECT = 0;
    public static final int CONNECTION_OK = 1;
    public static final int CONNECTION_FAILED = 2;
    public static final int CONNECTION_CONNECTING = 3;

    public static final int ERR_REMOTE_NOT_CONNECTED = 4114;
    public static final int ERR_FILE_NOT_FOUND = 4097;
    public static final int ERR_SEND_FAILED = 4115;
    public static final int ERR_OTA_IN_PROGRESS = 4116;

    private final Context context;
    private final List<BtEventCallback> callbacks = new ArrayList<>();
    private BluetoothOTAConfigure configure = new BluetoothOTAConfigure();
    private volatile boolean ota;
    private volatile boolean cancelled;
    private int linkMtu;

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothDevice getConnectedBtDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public Context getContext() {
        return context;
    }

    public void configure(BluetoothOTAConfigure configure) {
        this.configure = configure;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        synchronized (callbacks) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public boolean isOTA() {
        return ota;
    }

    /** The subclass reports each connection change of its link here. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        if (status != CONNECTION_OK && ota) {
            cancelled = true;
        }
        List<BtEventCallback> copy;
        synchronized (callbacks) {
            copy = new ArrayList<>(callbacks);
        }
        for (BtEventCallback callback : copy) {
            callback.onConnection(device, status);
        }
    }

    /** The subclass reports the link's negotiated MTU here; pieces then fit into it. */
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            linkMtu = mtu - 3;
        }
    }

    /** The subclass hands over what the device sends; the stand-in reads no answers. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void queryMandatoryUpdate(IActionCallback<TargetInfoResponse> callback) {
        BluetoothDevice device = getConnectedDevice();
        if (device == null) {
            callback.onError(new BaseError(ERR_REMOTE_NOT_CONNECTED, 0, "device not connected"));
            return;
        }
        callback.onSuccess(new TargetInfoResponse(device.getAddress()));
    }

    public void startOTA(IUpgradeCallback callback) {
        if (ota) {
            callback.onError(new BaseError(ERR_OTA_IN_PROGRESS, 0, "upgrade already running"));
            return;
        }
        BluetoothDevice device = getConnectedDevice();
        if (device == null) {
            callback.onError(new BaseError(ERR_REMOTE_NOT_CONNECTED, 0, "device not connected"));
            return;
        }
        String path = configure.getFirmwareFilePath();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() == 0) {
            callback.onError(new BaseError(ERR_FILE_NOT_FOUND, 0, "firmware file not found: " + path));
            return;
        }
        int piece = Math.max(1, linkMtu > 0 ? Math.min(linkMtu, configure.getMtu()) : configure.getMtu());
        ota = true;
        cancelled = false;
        callback.onStartOTA();
        long total = file.length();
        long sent = 0;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[piece];
            int read;
            while ((read = in.read(buffer)) > 0) {
                if (cancelled) {
                    ota = false;
                    callback.onCancelOTA();
                    return;
                }
                byte[] data = read == buffer.length ? buffer.clone() : java.util.Arrays.copyOf(buffer, read);
                if (!sendDataToDevice(device, data)) {
                    ota = false;
                    callback.onError(new BaseError(ERR_SEND_FAILED, 0, "sending to the device failed"));
                    return;
                }
                sent += read;
                callback.onProgress(0, sent * 100f / total);
            }
        } catch (IOException e) {
            ota = false;
            callback.onError(new BaseError(ERR_FILE_NOT_FOUND, 1, e.getMessage()));
            return;
        }
        ota = false;
        callback.onStopOTA();
    }

    public void cancelOTA() {
        cancelled = true;
    }

    public void release() {
        cancelled = true;
        synchronized (callbacks) {
            callbacks.clear();
        }
    }
}
