/*
 * Binds the sleep, step and heart rate layouts of a TestActivity from its inflated view, on top of
 * what TitleActivity_ViewBinding binds, and releases them again in unbind. The constructor sets
 * the target, and unbind may run only once after it.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.HeartRateLayout;
import com.valvivia.zmoofit.component.SleepLayout;
import com.valvivia.zmoofit.component.StepLayout;

public class TestActivity_ViewBinding extends TitleActivity_ViewBinding {
  public TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so the layout and the field types must match.
    target.mSleepLayout = Utils.findRequiredViewAsType(source, R.id.G7, "field 'mSleepLayout'", SleepLayout.class);
    target.mStepLayout = Utils.findRequiredViewAsType(source, R.id.S7, "field 'mStepLayout'", StepLayout.class);
    target.mHeartRateLayout = Utils.findRequiredViewAsType(source, R.id.S0, "field 'mHeartRateLayout'", HeartRateLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSleepLayout = null;
    target.mStepLayout = null;
    target.mHeartRateLayout = null;

    super.unbind();
  }
}
