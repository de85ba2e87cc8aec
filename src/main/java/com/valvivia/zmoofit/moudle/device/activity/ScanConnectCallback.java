/*
 * Connection callback that shows the scan screen's success dialog once connected and ignores
 * connecting and disconnected events.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import com.valvivia.zmoofit.sdk.callback.ConnectCallback;

class ScanConnectCallback  implements ConnectCallback.ICallBack {

  public Capture2Activity activity;

  @Override
  public void onConnected() {
    activity.showSuccessDialog();
  }

  @Override
  public void onConnecting() {

  }

  @Override
  public void onDisconnected() {

  }
}
