/*
 * Links the two-mode fragment's mode buttons, section containers, single chart and all-day
 * container to views in the layout. The parent binding runs first for the shared measure views.
 * Each lookup here throws if its id is absent, and both mode buttons send clicks to onBindClick
 * through a debouncing listener. unbind clears these fields and listeners, then lets the parent
 * clear its own, so one call releases the whole chain.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.CustomBarLayout;

public class OxygenDetailsFragment_ViewBinding extends MvpDetailsMeasureBaseFragment_ViewBinding {
  /**
   * Separate from the parent's target field; each level checks and clears its own in unbind.
   */
  public OxygenDetailsFragment target;

  public View allDayClickView;

  public View singleMeasureClickView;

  @UiThread
  public OxygenDetailsFragment_ViewBinding(final OxygenDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // The button lookup also serves as the click source and is kept in allDayClickView so the
    // listener can be detached later.
    View view = Utils.findRequiredView(source, R.id.t, "field 'btnAllDay' and method 'onBindClick'");
    target.btnAllDay = Utils.castView(view, R.id.t, "field 'btnAllDay'", Button.class);
    allDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.O, "field 'btnSingleMeasure' and method 'onBindClick'");
    target.btnSingleMeasure = Utils.castView(view, R.id.O, "field 'btnSingleMeasure'", Button.class);
    singleMeasureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.yd, "field 'viewTop'", RelativeLayout.class);
    target.viewSecond = Utils.findRequiredViewAsType(source, R.id.pd, "field 'viewSecond'", RelativeLayout.class);
    target.barChartSingle = Utils.findRequiredViewAsType(source, R.id.n, "field 'barChartSingle'", CustomBarLayout.class);
    // Bound as a plain View because only its visibility is changed.
    target.llAllDayLayout = Utils.findRequiredView(source, R.id.N5, "field 'llAllDayLayout'");
  }

  @Override
  public void unbind() {
    OxygenDetailsFragment target = this.target;
    // Throws on a second call before any parent state is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAllDay = null;
    target.btnSingleMeasure = null;
    target.viewTop = null;
    target.viewSecond = null;
    target.barChartSingle = null;
    target.llAllDayLayout = null;

    allDayClickView.setOnClickListener(null);
    allDayClickView = null;
    singleMeasureClickView.setOnClickListener(null);
    singleMeasureClickView = null;

    super.unbind();
  }
}
