/*
 * ButterKnife binding for SportChartFragment: the constructor finds the required ListView by
 * R.id.M5 and stores it in the fragment, and unbind clears it, throwing IllegalStateException if
 * called a second time.
 */
package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class SportChartFragment_ViewBinding implements Unbinder {
  public SportChartFragment target;

  @UiThread
  public SportChartFragment_ViewBinding(SportChartFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.M5, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    SportChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
