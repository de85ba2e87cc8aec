/*
 * Binds and unbinds the heart-rate fragment's chart view. The constructor looks up the required
 * view by id and casts it into scHr. unbind clears both the field and the target, and it throws if
 * it is called a second time.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.SportChartLayout2;

public class SportHrFragment_ViewBinding implements Unbinder {
  public SportHrFragment target;

  @UiThread
  public SportHrFragment_ViewBinding(SportHrFragment target, View source) {
    this.target = target;

    target.scHr = Utils.findRequiredViewAsType(source, R.id.m7, "field 'scHr'", SportChartLayout2.class);
  }

  @Override
  public void unbind() {
    SportHrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scHr = null;
  }
}
