/*
 * Binds the picker's four views from the inflated layout onto its fields by id, after the parent
 * binding has done its own work. unbind clears those fields again.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ClearEditText;

public class AddSosContactActivity_ViewBinding extends TitleActivity_ViewBinding {
  public AddSosContactActivity target;

  @UiThread
  public AddSosContactActivity_ViewBinding(AddSosContactActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing from the layout; the field description appears in
    // that error.
    target.linEmptyData = Utils.findRequiredViewAsType(source, R.id.C5, "field 'linEmptyData'", LinearLayout.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.C0, "field 'fastScroller'", RecyclerViewFastScroller.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", RecyclerView.class);
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.n0, "field 'editQuery'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    AddSosContactActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linEmptyData = null;
    target.fastScroller = null;
    target.recyclerView = null;
    target.editQuery = null;

    // This class's fields are cleared before the parent releases its own bindings.
    super.unbind();
  }
}
