/*
 * ButterKnife binding that finds the style list by its id in the inflated view and assigns it to
 * the activity's field. unbind clears that field and then the parent's bindings, and it throws if
 * called a second time.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class ShowStyleActivity_ViewBinding extends TitleActivity_ViewBinding {
  public ShowStyleActivity target;

  @UiThread
  public ShowStyleActivity_ViewBinding(ShowStyleActivity target, View view) {
    super(target, view);
    this.target = target;

    // The lookup throws if the view is missing or is not a ListView.
    target.listView = Utils.findRequiredViewAsType(view, R.id.M5, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ShowStyleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
