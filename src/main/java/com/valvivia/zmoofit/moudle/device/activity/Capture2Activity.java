/*
 * A QR-code scanning screen reads a device link, checks its host and path, and takes a
 * 12-character MAC address from the macAddress query parameter to start a BLE connection. After
 * the first decoded code, image analysis is switched off, so only one result is handled. Invalid
 * codes show an error dialog, and an address that already has a connection shows the success
 * dialog instead of reconnecting. The progress dialog helper is created in initCameraScan and
 * released in onDestroy.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.veldetra.sdk.bluetooth.delegate.BleConnectUtils;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.ProgressDialogUtil;

public class Capture2Activity extends BarcodeCameraScanActivity {

  public ProgressDialogUtil progressDialogUtil;

  @Override
  public void onScanResultCallback(AnalyzeResult result) {
    // Nothing here turns analysis back on, so later frames showing the same code are not
    // processed.
    getCameraScan().setAnalyzeImage(false);
    handleScanResult((Result) result.getResult());
  }

  public void handleScanResult(Result result) {

    Uri uri = Uri.parse(result.getText());
    if (uri == null) {
      showErrorDialog();
      return;
    }

    String host = uri.getHost();
    boolean right = "www.vendor-a.example".equals(host);
    boolean illegal = "www.vendor-b.example".equals(host);
    String url = uri.toString();
    // A code is accepted only when its host is the first expected host and the lowercase URL
    // contains that host followed by /app; the second host is always rejected.
    right = right && url.toLowerCase().contains("www.vendor-a.example/app");
    illegal = illegal && url.toLowerCase().contains("www.vendor-b.example/app");
    if (illegal || !right) {
      showErrorDialog();
      return;
    }
    String address = uri.getQueryParameter("macAddress");
    // The address must be exactly 12 characters, such as AABBCCDDEEFF.
    if (TextUtils.isEmpty(address) || address.length() != 12) {
      showErrorDialog();
      return;
    }

    StringBuffer sb = new StringBuffer();
    // Adds a colon after every second character, then the trailing colon is removed: AABBCCDDEEFF
    // becomes AA:BB:CC:DD:EE:FF.
    for (int i = 0; i < address.length(); i++) {
      sb.append(address.charAt(i));
      if (i % 2 == 1) {
        sb.append(":");
      }
    }
    sb.deleteCharAt(sb.length() - 1);
    // 判断是否已经连接 断开之前的连接 连接场景
    if(BleConnectUtils.checkAddressCanConnect(sb.toString()) != null){
      //已经连接
      showSuccessDialog();
      return;
    }

    HBManager.getInstance().connectDevice(sb.toString(), "ANT");
  }

  private void showErrorDialog() {
    DialogUtil.showMessageCallbackDialog(this, new BaseDialog.ICallBack() {
      @Override
      public void onConfirm() {

      }

      @Override
      public void onCancelClick() {

      }
    });
  }

  public void showSuccessDialog() {
    // Needs progressDialogUtil, which is created only in initCameraScan.
    progressDialogUtil.dismissIfShowing();
    DialogUtil.showMultiLineDialog(this, new BaseDialog.ICallBack() {
      @Override
      public void onConfirm() {

      }

      @Override
      public void onCancelClick() {

      }
    });
  }

  @Override
  public Analyzer createAnalyzer() {
    // Decodes only QR codes inside an area covering 0.8 of the preview, with zero vertical and
    // horizontal offset, instead of scanning the full frame.
    DecodeConfig config = new DecodeConfig();
    config.setHints(DecodeFormatManager.QR_CODE_HINTS)
        .setFullAreaScan(false)
        .setAreaRectRatio(0.8f)
        .setAreaRectVerticalOffset(0)
        .setAreaRectHorizontalOffset(0);
    return new MultiFormatAnalyzer(config);
  }

  @Override
  public void initCameraScan(CameraScan cameraScan) {
    super.initCameraScan(cameraScan);
    cameraScan.setPlayBeep(true);
    progressDialogUtil = new ProgressDialogUtil();
    progressDialogUtil.init(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guards against a destroy that happens before initCameraScan has run.
    if (progressDialogUtil != null){
      progressDialogUtil.dismiss();
    }
    progressDialogUtil = null;
  }
}
