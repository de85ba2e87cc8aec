/*
 * Contract between the connection presenters and the object that tracks the phone's Bluetooth
 * link: it receives lifecycle callbacks (switch on/off, start, connecting, connected, GATT
 * failure), exposes the current GATT and its services, answers readiness and busy queries, and
 * accepts connect, disconnect, release and command writes.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import com.veldetra.sdk.protocol.base.BaseCmd;

import java.util.List;

public interface IConnectStateHelper {
  void onPhoneBlueToothSwitchOpen();

  void init();

  void onConnectStart();

  void onConnected();

  void onConnecting();

  void onPhoneBlueToothSwitchClosed();

  BluetoothGatt getBluetoothGatt();

  List<BluetoothGattService> getGattServices();

  boolean isGattBusy();

  /**
   * 获取当前连接成功后的 Mac 地址。
   *
   * @return 返回当前连接 Mac 地址
   */
  String getCurrentConnectedMacAddress();

  boolean isConnectedAndReady();

  void onConnectFailedByGATT();

  void toStraightConnect(String bleDevice);

  void toDisconnect();

  void release();

  void writeBytes(BaseCmd baseCmd);

  /**
   * 获取规定支持的单次发送字节
   *
   * @return 返回字节长度
   */
  int getSupportMaxByteLen();
}
