/*
 * Binds FindDeviceActivity's views by id and sends clicks on the title layout and on the rescan
 * view to OnClickEvent through debouncing listeners. The two clickable views are kept in fields so
 * that unbind can detach their listeners. unbind nulls the target's view fields, removes both
 * listeners and then calls the superclass unbind.
 */
package com.valvivia.zmoofit.moudle.scan.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.SpreadWaveView;
import com.valvivia.zmoofit.component.TitleLayout;

public class FindDeviceActivity_ViewBinding extends TitleActivity_ViewBinding {
  public FindDeviceActivity target;

  public View titleLayoutView;

  public View rescanView;

  @UiThread
  public FindDeviceActivity_ViewBinding(final FindDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.j8, "field 'titleLayout' and method 'OnClickEvent'");
    target.titleLayout = Utils.castView(view, R.id.j8, "field 'titleLayout'", TitleLayout.class);
    titleLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so OnClickEvent runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", RecyclerView.class);
    target.viewNone = Utils.findRequiredView(source, R.id.id, "field 'viewNone'");
    target.viewDisplay = Utils.findRequiredView(source, R.id.Qc, "field 'viewDisplay'");
    target.spreadWaveView = Utils.findRequiredViewAsType(source, R.id.M7, "field 'spreadWaveView'", SpreadWaveView.class);
    view = Utils.findRequiredView(source, R.id.g5, "method 'OnClickEvent'");
    rescanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindDeviceActivity target = this.target;
    // Clearing target makes a second unbind call throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.recyclerView = null;
    target.viewNone = null;
    target.viewDisplay = null;
    target.spreadWaveView = null;

    // Both listeners are detached so that the views stop referencing the activity once they are
    // unbound.
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
    rescanView.setOnClickListener(null);
    rescanView = null;

    super.unbind();
  }
}
