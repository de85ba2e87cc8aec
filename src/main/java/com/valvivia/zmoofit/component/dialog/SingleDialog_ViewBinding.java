/*
 * Binds the R.id.m6 WheelPicker to picker on SingleDialog, and on unbind clears that field before
 * the base bindings are released.
 */
package com.valvivia.zmoofit.component.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.wheel.WheelPicker;

public class SingleDialog_ViewBinding extends BaseDialog_ViewBinding {
  public SingleDialog target;

  @UiThread
  public SingleDialog_ViewBinding(SingleDialog target, View source) {
    super(target, source);
    this.target = target;

    target.picker = Utils.findRequiredViewAsType(source, R.id.m6, "field 'picker'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    SingleDialog target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker = null;

    super.unbind();
  }
}
