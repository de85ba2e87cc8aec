/*
 * Binds the dialogLayout field of a BaseDialog to its view and clears it again on unbind.
 */
package com.valvivia.zmoofit.component.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.DialogLayout;

public class BaseDialog_ViewBinding implements Unbinder {
  public BaseDialog target;

  @UiThread
  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    // Throws if source holds no view with id m0 or that view is not a DialogLayout.
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.m0, "field 'dialogLayout'", DialogLayout.class);
  }

  @Override
  public void unbind() {
    BaseDialog target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLayout = null;
  }
}
