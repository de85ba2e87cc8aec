/*
 * Looks up a bonded device by MAC address among the default adapter's bonded devices, and removes
 * a bond by invoking the device's removeBond method through reflection.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * 关于（提供连接已经绑定）蓝牙设备的方法。
 */
public class PairedDeviceUtils {

  /**
   * 获取已配对的蓝牙设备。
   *
   * @param macAddress 蓝牙设备的Mac地址
   * @return 已配对的蓝牙设备对象
   */
  public static BluetoothDevice getPairedDevice(String macAddress) {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
    // A null bonded set is treated the same as no match.
    if (bondedDevices == null) {
      return null;
    }
    for (BluetoothDevice device : bondedDevices) {
      // Exact string comparison, so macAddress must be non-null and in the same letter case as
      // getAddress(); the first match is returned.
      if (macAddress.equals(device.getAddress())) {
        return device;
      }
    }
    return null;
  }

  /**
   * 解除配对蓝牙设备
   *
   * @param device 要解除配对的蓝牙设备
   */
  public static void removeBondState(BluetoothDevice device) {
    try {
      Method m = device.getClass()
              .getMethod("removeBond");
      m.invoke(device);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
