/*
 * Looks up HRDetailsFragment's views by id after the base binding has set the inherited ones, and
 * routes clicks on both mode buttons to onBindClick. Butter Knife's findRequiredView throws when
 * an id is absent from the layout, so each bound field is non-null once construction returns.
 * unbind undoes this in order: fragment fields first, then the click listeners, then the base
 * class.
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

public class HRDetailsFragment_ViewBinding extends MvpDetailsMeasureBaseFragment_ViewBinding {
  /**
   * Cleared by unbind, and a null value means the bindings are already released.
   */
  public HRDetailsFragment target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  public View btnAllDayView;
  public View btnSingleMeasureView;

  @UiThread
  public HRDetailsFragment_ViewBinding(
      HRDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.t, "field 'btnAllDay' and method 'onBindClick'");
    target.btnAllDay = Utils.castView(view, R.id.t, "field 'btnAllDay'", Button.class);
    btnAllDayView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a burst of taps calls onBindClick once.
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
    HRDetailsFragment target = this.target;
    if (target == null) {
      // Calling unbind a second time fails here rather than clearing the fields again.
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

    // The anonymous listeners capture the fragment, so removing them releases that reference along
    // with the views.
    btnAllDayView.setOnClickListener(null);
    btnAllDayView = null;
    btnSingleMeasureView.setOnClickListener(null);
    btnSingleMeasureView = null;

    // The base binding clears its own fields last.
    super.unbind();
  }
}
