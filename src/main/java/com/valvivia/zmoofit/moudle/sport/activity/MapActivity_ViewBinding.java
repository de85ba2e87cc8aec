/*
 * Binds the three map views of MapActivity by resource id on construction and clears them in
 * unbind. findRequiredView throws if a view is missing from the layout, and a second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.valvivia.zmoofit.moudle.sport.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.valvivia.zmoofit.R;

public class MapActivity_ViewBinding implements Unbinder {
  public MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mapGoogle = Utils.findRequiredView(source, R.id.a6, "field 'mapGoogle'");
    target.mapGaode = Utils.findRequiredViewAsType(source, R.id.Z5, "field 'mapGaode'", MapView.class);
    target.viewMap = Utils.findRequiredView(source, R.id.fd, "field 'viewMap'");
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapGoogle = null;
    target.mapGaode = null;
    target.viewMap = null;
  }
}
