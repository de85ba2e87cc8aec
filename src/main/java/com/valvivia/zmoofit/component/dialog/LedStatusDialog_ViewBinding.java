/*
 * Binds the R.id.jd LinearLayout to viewParent on LedStatusDialog, and on unbind clears that field
 * before the base bindings are released.
 */
package com.valvivia.zmoofit.component.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class LedStatusDialog_ViewBinding extends BaseDialog_ViewBinding {
  public LedStatusDialog target;

  @UiThread
  public LedStatusDialog_ViewBinding(LedStatusDialog target, View source) {
    super(target, source);
    this.target = target;

    target.viewParent = Utils.findRequiredViewAsType(source, R.id.jd, "field 'viewParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LedStatusDialog target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewParent = null;

    super.unbind();
  }
}
