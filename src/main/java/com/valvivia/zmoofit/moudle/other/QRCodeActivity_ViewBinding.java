/*
 * Binds QRCodeActivity's qrcode field to view A4 after the base title bindings, and clears it in
 * unbind. findRequiredViewAsType throws if A4 is missing.
 */
package com.valvivia.zmoofit.moudle.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class QRCodeActivity_ViewBinding extends TitleActivity_ViewBinding {
  public QRCodeActivity target;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    super(target, source);
    this.target = target;

    target.qrcode = Utils.findRequiredViewAsType(source, R.id.A4, "field 'qrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // A second unbind throws, because the first one nulls target. The field is cleared before the
    // base bindings are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcode = null;

    super.unbind();
  }
}
