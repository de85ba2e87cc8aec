/*
 * Fills HRVMeasurementFragment's view fields from the layout after the base binding has bound the
 * inherited ones, and sends clicks on both mode buttons to onBindClick. findRequiredView and
 * findRequiredViewAsType throw when an id is missing or has the wrong type, so construction either
 * binds every field or fails. unbind releases everything in reverse order: fragment fields first,
 * then listeners, then the base binding's fields.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.CustomBarLayout;

public class HRVMeasurementFragment_ViewBinding extends MvpDetailsMeasureBaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public HRVMeasurementFragment target;

  /**
   * These two views are kept only so that unbind can remove their click listeners.
   */
  public View btnAllDayView;
  public View btnSingleMeasureView;

  @UiThread
  public HRVMeasurementFragment_ViewBinding(
      HRVMeasurementFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.t, "field 'btnAllDay' and method 'onBindClick'");
    target.btnAllDay = Utils.castView(view, R.id.t, "field 'btnAllDay'", Button.class);
    btnAllDayView = view;
    // The debouncing listener drops clicks until the main thread re-enables it, so a quick double
    // tap runs onBindClick only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onBindClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.O, "field 'btnSingleMeasure' and method 'onBindClick'");
    target.btnSingleMeasure = Utils.castView(view, R.id.O, "field 'btnSingleMeasure'", Button.class);
    btnSingleMeasureView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onBindClick(v);
          }
        });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", RecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.yd, "field 'viewTop'");
    target.viewSum = Utils.findRequiredView(source, R.id.td, "field 'viewSum'");
    target.viewSecond = Utils.findRequiredView(source, R.id.pd, "field 'viewSecond'");
    target.barChartSingle = Utils.findRequiredViewAsType(source, R.id.n, "field 'barChartSingle'", CustomBarLayout.class);
  }

  @Override
  public void unbind() {
    HRVMeasurementFragment target = this.target;
    if (target == null) {
      // Unbinding twice is treated as an error rather than as a no-op.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnAllDay = null;
    target.btnSingleMeasure = null;
    target.recyclerView = null;
    target.viewTop = null;
    target.viewSum = null;
    target.viewSecond = null;
    target.barChartSingle = null;

    // Detaching the listeners drops the fragment reference they captured.
    btnAllDayView.setOnClickListener(null);
    btnAllDayView = null;
    btnSingleMeasureView.setOnClickListener(null);
    btnSingleMeasureView = null;

    // The base class clears its own bindings after this class is done.
    super.unbind();
  }
}
