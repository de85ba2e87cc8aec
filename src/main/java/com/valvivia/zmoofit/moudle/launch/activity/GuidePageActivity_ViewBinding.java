/*
 * Binds the guide activity's ViewPager field from the given root view and clears it again on
 * unbind.
 */
package com.valvivia.zmoofit.moudle.launch.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class GuidePageActivity_ViewBinding implements Unbinder {

  public GuidePageActivity target;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    // Throws if the source holds no view with this id or that view is not a ViewPager.
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vpGuide,
        "field 'vpGuide'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vpGuide = null;

  }
}
