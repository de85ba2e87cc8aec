/*
 * Looks up BusinessCardActivity's list, title bar and tips views by id in the inflated layout
 * after the parent binding runs, and clears them again on unbind.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.TitleLayout;

public class BusinessCardActivity_ViewBinding extends TitleActivity_ViewBinding {
  public BusinessCardActivity target;

  @UiThread
  public BusinessCardActivity_ViewBinding(BusinessCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.rcySosContact = Utils.findRequiredViewAsType(source, R.id.J6, "field 'rcySosContact'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.ac, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessCardActivity target = this.target;
    // A second unbind throws; the target is cleared before its fields so the binding drops its
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcySosContact = null;
    target.titleLayout = null;
    target.tvTips = null;

    super.unbind();
  }
}
