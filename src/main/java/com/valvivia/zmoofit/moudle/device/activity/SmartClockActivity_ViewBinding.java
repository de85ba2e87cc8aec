/*
 * ButterKnife binding that finds the clock RecyclerView and the empty-state view by id and assigns
 * them to the activity. unbind clears both fields before the parent's bindings, and it throws if
 * the bindings were already cleared.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class SmartClockActivity_ViewBinding extends TitleActivity_ViewBinding {
  public SmartClockActivity target;

  @UiThread
  public SmartClockActivity_ViewBinding(SmartClockActivity target, View view) {
    super(target, view);
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView; the empty view is looked up without
    // a type check.
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.J6, "field 'recyclerView'", RecyclerView.class);
    target.smartEmptyView = Utils.findRequiredView(view, R.id.I7, "field 'smartEmptyView'");
  }

  @Override
  public void unbind() {
    SmartClockActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.smartEmptyView = null;

    super.unbind();
  }
}
