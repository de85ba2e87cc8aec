/*
 * Screen that shows a QR code for a fixed download page address, using layout w0 and its ImageView
 * A4.
 */
package com.valvivia.zmoofit.moudle.other;

import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.LeftTitleActivity;
import com.valvivia.zmoofit.util.QRCodeUtil;

/**
 * 类描述：二维码界面
 */
public class QRCodeActivity extends LeftTitleActivity {

  @BindView(R.id.A4)
  ImageView qrcode;

  @Override
  public int getLayoutId() {
    return R.layout.w0;
  }

  @Override
  public void initTitle() {

    // qrcode must already be bound when initTitle runs, or setImageBitmap throws a
    // NullPointerException.
    Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("http://www.app-download.example/Zmoofit.html");
    qrcode.setImageBitmap(bitmap);
  }
}
