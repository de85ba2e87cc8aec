/*
 * Binds TitleActivity's titleLayout field to the required view R.id.j8 inside the source view, and
 * clears it again on unbind.
 */
package com.valvivia.zmoofit.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.TitleLayout;

public class TitleActivity_ViewBinding implements Unbinder {
  public TitleActivity target;

  @UiThread
  public TitleActivity_ViewBinding(TitleActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    TitleActivity target = this.target;
    // Target is cleared on the first unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
  }
}
