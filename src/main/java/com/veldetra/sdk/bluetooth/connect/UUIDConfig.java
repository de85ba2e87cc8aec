/*
 * Holds the GATT service, write and notify or read characteristic UUIDs for three device families,
 * grouped by the comments, plus the client characteristic configuration descriptor.
 */
package com.veldetra.sdk.bluetooth.connect;

import java.util.UUID;

public final class UUIDConfig {
  //nordic UUID
  public final static UUID UUID_SERVICE_NORDIC = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
  public final static UUID UUID_WRITE_NORDIC = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
  public final static UUID UUID_NOTIFY_NORDIC = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
  /**
   * The standard 0x2902 descriptor, which is written to turn on notifications; it equals
   * BLE_UUID_NOTIFICATION_DESCRIPTOR because UUID.fromString ignores hex letter case.
   */
  public final static UUID UUID_CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

  //realtek
  public final static UUID UUID_SERVICE_REALTEK = UUID.fromString("000001ff-3c17-d293-8e48-14fe2e4da212");
  /**
   * Uses the 16-bit base UUID form, unlike the custom 128-bit service UUID above it.
   */
  public final static UUID UUID_WRITE_REALTEK = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
  public final static UUID UUID_READ_REALTEK = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");

  /**
   * Service 0xAE00, paired with write characteristic 0xAE01 and notification characteristic 0xAE02
   * below.
   */
  public static final UUID BLE_UUID_SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805F9B34FB");
  //write
  public static final UUID BLE_UUID_WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805F9B34FB");
  //notification
  public static final UUID BLE_UUID_NOTIFICATION = UUID.fromString("0000ae02-0000-1000-8000-00805F9B34FB");
  //descriptor
  public static final UUID BLE_UUID_NOTIFICATION_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
}
