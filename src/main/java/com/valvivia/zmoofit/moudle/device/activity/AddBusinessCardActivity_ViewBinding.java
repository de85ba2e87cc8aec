/*
 * Binds AddBusinessCardActivity's title layout, QR image and name field through Butterknife.
 * Construction fails if an id is missing or its view has another type. Only the QR image gets a
 * listener, a debounced click sent to onBindClick, so it alone is kept in a field for unbind to
 * detach. unbind is meant to run once; it clears the three activity fields and that listener
 * before the superclass unbinds.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.TitleLayout;

public class AddBusinessCardActivity_ViewBinding extends TitleActivity_ViewBinding {
  public AddBusinessCardActivity target;

  public View imgQrCodeView;

  @UiThread
  public AddBusinessCardActivity_ViewBinding(final AddBusinessCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.l1, "field 'imgQrCode' and method 'onBindClick'");
    target.imgQrCode = Utils.castView(view, R.id.l1, "field 'imgQrCode'", ImageView.class);
    imgQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.q0, "field 'edtName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddBusinessCardActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.imgQrCode = null;
    target.edtName = null;

    // Detaching the listener drops the anonymous class that captured the activity.
    imgQrCodeView.setOnClickListener(null);
    imgQrCodeView = null;

    super.unbind();
  }
}
