/*
 * Binds and unbinds the annotated view fields of SportChartLayout2. The constructor looks up each
 * field's view by id in the source view and casts it to the field's type.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type, and the quoted
 * field name is used in that error. unbind nulls every field and may run only once per binding.
 * Its ids and fields must match the @BindView annotations on the layout.
 */
package com.valvivia.zmoofit.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.valvivia.zmoofit.R;

public class SportChartLayout2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used to tell whether the bindings were already cleared.
   */
  public SportChartLayout2 target;

  @UiThread
  public SportChartLayout2_ViewBinding(SportChartLayout2 target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the id is missing or the type
    // does not match.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.oc, "field 'tvType'", TextView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.dc, "field 'tvTitleOne'", TextView.class);
    target.tvTitleOneLabel = Utils.findRequiredViewAsType(source, R.id.ec, "field 'tvTitleOneLabel'", TextView.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.cc, "field 'tvTitleDesc'", TextView.class);
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.ic, "field 'tvTitleTwo'", TextView.class);
    target.tvTitleTwoLabel = Utils.findRequiredViewAsType(source, R.id.kc, "field 'tvTitleTwoLabel'", TextView.class);
    target.tvTitleTwoDesc = Utils.findRequiredViewAsType(source, R.id.jc, "field 'tvTitleTwoDesc'", TextView.class);
    target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.fc, "field 'tvTitleThree'", TextView.class);
    target.tvTitleThreeLabel = Utils.findRequiredViewAsType(source, R.id.hc, "field 'tvTitleThreeLabel'", TextView.class);
    target.tvTitleThreeDesc = Utils.findRequiredViewAsType(source, R.id.gc, "field 'tvTitleThreeDesc'", TextView.class);
    target.sportChart = Utils.findRequiredViewAsType(source, R.id.J7, "field 'sportChart'", LineChart.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.ia, "field 'tvMax'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.p8, "field 'tvAvg'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.ra, "field 'tvMin'", TextView.class);
  }

  @Override
  public void unbind() {
    SportChartLayout2 target = this.target;
    // A second unbind on the same binding object fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later unbind call hits the check
    // above.
    this.target = null;

    // Nulling the fields releases the views; the layout must bind again before it touches them.
    target.tvType = null;
    target.tvTitleOne = null;
    target.tvTitleOneLabel = null;
    target.tvTitleDesc = null;
    target.tvTitleTwo = null;
    target.tvTitleTwoLabel = null;
    target.tvTitleTwoDesc = null;
    target.tvTitleThree = null;
    target.tvTitleThreeLabel = null;
    target.tvTitleThreeDesc = null;
    target.sportChart = null;
    target.tvMax = null;
    target.tvAvg = null;
    target.tvMin = null;
  }
}
