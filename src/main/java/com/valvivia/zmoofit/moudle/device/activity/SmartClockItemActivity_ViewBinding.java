/*
 * Binds the clock-item screen's two views, looked up by id in the inflated layout, into the
 * activity for ButterKnife. The constructor fills itemSetTime and itemRepeat and gives each a
 * debounced click listener that calls the activity's OnClickEvent. unbind reverses this: it clears
 * the fields and the listeners, then lets the parent binding clear its own views.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;

public class SmartClockItemActivity_ViewBinding extends TitleActivity_ViewBinding {
  public SmartClockItemActivity target;

  public View viewRepeat;

  public View viewSetTime;

  @UiThread
  public SmartClockItemActivity_ViewBinding(final SmartClockItemActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing, so a layout
    // without either view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.C3, "field 'itemSetTime' and method 'OnClickEvent'");
    target.itemSetTime = Utils.castView(view, R.id.C3, "field 'itemSetTime'", ItemLayout.class);
    // Kept so unbind can detach the listener after the activity's field has been nulled.
    viewSetTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.A3, "field 'itemRepeat' and method 'OnClickEvent'");
    target.itemRepeat = Utils.castView(view, R.id.A3, "field 'itemRepeat'", ItemLayout.class);
    viewRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmartClockItemActivity target = this.target;
    // A second unbind call fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSetTime = null;
    target.itemRepeat = null;

    viewSetTime.setOnClickListener(null);
    viewSetTime = null;
    viewRepeat.setOnClickListener(null);
    viewRepeat = null;

    super.unbind();
  }
}
