package com.jieli.ota.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.veldetra.sdk.bluetooth.DeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the JieLi OTA demo's BluetoothHelper (outside code that is not here): the OTA
 * manager's Bluetooth link, which here is the SDK's own connection (DeviceManager). Data goes to
 * the device's JieLi upgrade characteristic (service AE00, write AE01). The SDK does not pass its
 * link events on, so the registered callbacks are only kept for OTAManager.
 */
public final class BluetoothHelper {

    public static final UUID SERVICE_UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");

    private static final BluetoothHelper INSTANCE = new BluetoothHelper();

    private final List<OnBTEventCallback> callbacks = new ArrayList<>();

    private BluetoothHelper() {
    }

    public static BluetoothHelper getInstance() {
        return INSTANCE;
    }

    public void registerCallback(OnBTEventCallback callback) {
        synchronized (callbacks) {
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void unregisterCallback(OnBTEventCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public BluetoothGatt getConnectedGatt() {
        return DeviceManager.getInstance().isConnected() ? DeviceManager.getInstance().getBluetoothGatt() : null;
    }

    public BluetoothDevice getConnectedDevice() {
        BluetoothGatt gatt = getConnectedGatt();
        return gatt == null ? null : gatt.getDevice();
    }

    public void connectBleDevice(BluetoothDevice device) {
        if (device != null) {
            DeviceManager.getInstance().straightConnect(device.getAddress());
        }
    }

    public void reconnectDevice(String address, boolean isNewReconnectWay) {
        if (address != null) {
            DeviceManager.getInstance().straightConnect(address);
        }
    }

    public void disconnectDevice(BluetoothDevice device) {
        DeviceManager.getInstance().disConnect();
    }

    @SuppressWarnings("deprecation")
    public boolean writeDataToDevice(BluetoothDevice device, byte[] data) {
        BluetoothGatt gatt = getConnectedGatt();
        if (gatt == null || device == null || !device.equals(gatt.getDevice())) {
            return false;
        }
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(WRITE_UUID);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(data);
        return gatt.writeCharacteristic(characteristic);
    }
}
