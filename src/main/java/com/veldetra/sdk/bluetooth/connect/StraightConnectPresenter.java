/*
 * Connection presenter for direct connects, built as a lazy singleton with double-checked locking
 * on a volatile field. Lifecycle callbacks from the base class are forwarded to the
 * IConnectStateHelper given to the first getOperator call, and the GATT handle comes from the base
 * class. isGattBusy reads BluetoothGatt's private mDeviceBusy flag by reflection and answers busy
 * whenever there is no GATT or the read fails.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import com.veldetra.sdk.util.LogUtil;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * 直连连接管理实现
 */
class StraightConnectPresenter extends CommonConnectPresenter {
  private static final String TAG = "直接连接管理--->>>";
  private static volatile IConnectOperator mIConnectOperator;

  /**
   * Only the first call's helper is used; later arguments are ignored once the instance exists.
   */
  public static IConnectOperator getOperator(IConnectStateHelper connectStateHelper) {
    if (mIConnectOperator == null) {
      synchronized (StraightConnectPresenter.class) {
        if (mIConnectOperator == null) {
          mIConnectOperator = new StraightConnectPresenter(connectStateHelper);
        }
      }
    }
    return mIConnectOperator;
  }

  private StraightConnectPresenter(IConnectStateHelper connectStateHelper) {
    super(connectStateHelper);
  }

  /**
   * getDeclaredField searches only the runtime class itself, not its superclasses; a missing field
   * throws, and a non-boolean or null value fails the cast.
   */
  private boolean readField(Object object, String fieldName) throws IllegalAccessException,
          NoSuchFieldException {
    Field mDeviceBusy = object.getClass().getDeclaredField(fieldName);
    mDeviceBusy.setAccessible(true);
    return (boolean) mDeviceBusy.get(object);
  }

  @Override
  public void callOnConnectFailedByGATT() {
    mIConnectStateHelper.onConnectFailedByGATT();
  }

  @Override
  public void callOnConnectStart() {
    mIConnectStateHelper.onConnectStart();
  }

  @Override
  public void callOnConnectedAndReady(String bleDevice) {
    super.callOnConnectedAndReady(bleDevice);
  }

  @Override
  public void callOnConnecting() {
    mIConnectStateHelper.onConnecting();
  }

  @Override
  public BluetoothGatt getBluetoothGatt() {
    return super.getGatt();
  }

  @Override
  public List<BluetoothGattService> getGattServices() {
    BluetoothGatt gatt = getGatt();
    if (gatt != null) {
      return gatt.getServices();
    }
    // An empty list rather than null when no GATT exists yet.
    return Collections.emptyList();
  }

  @Override
  public boolean isGattBusy() {
    BluetoothGatt gatt = getGatt();
    if (gatt != null) {
      try {
        return readField(gatt, "mDeviceBusy");
      } catch (Exception ignore) {
        // A failed reflective read is reported as busy, which keeps callers from writing when the
        // state is unknown.
        return true;
      }
    }
    return true;
  }


  @Override
  public void toConnectDevice(String bleDevice) {
    LogUtil.i(TAG + "[StraightConnectPresenter] to connect device, bleDevice is " + bleDevice);
    // Delegates to the base class connect; the callbacks above report progress.
    connect(bleDevice);
  }

}
