/*
 * Connects the measure fragment's fields and click handlers to views in the inflated layout, and
 * tears them down again. The constructor first lets the parent binding fill the shared fields. It
 * then looks up each required view by id, casts it to the field's type, and routes clicks on the
 * measure button and the record layout to OnClickEventMeasure through a debouncing listener.
 * unbind reverses this and may run only once.
 */
package com.valvivia.zmoofit.moudle.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class MvpDetailsMeasureBaseFragment_ViewBinding extends MvpDetailsBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks a cleared binding.
   */
  public MvpDetailsMeasureBaseFragment target;

  /**
   * Kept so unbind can detach the listener after the target's field has been nulled.
   */
  public View measureClickView;

  public View recordClickView;

  @UiThread
  public MvpDetailsMeasureBaseFragment_ViewBinding(final MvpDetailsMeasureBaseFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.J6, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.K6, "field 'recyclerView2'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the view is missing.
    View view = Utils.findRequiredView(source, R.id.la, "field 'tvMeasure' and method 'OnClickEventMeasure'");
    target.tvMeasure = Utils.castView(view, R.id.la, "field 'tvMeasure'", TextView.class);
    measureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEventMeasure(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.ga, "field 'tvDate'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.fa, "field 'tvData'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.X4, "field 'ivStatus'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.q5, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.x5, "field 'layoutManualMeasureRecord' and method 'OnClickEventMeasure'");
    target.layoutManualMeasureRecord = view;
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEventMeasure(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MvpDetailsMeasureBaseFragment target = this.target;
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.tvMeasure = null;
    target.tvDate = null;
    target.tvData = null;
    target.ivStatus = null;
    target.ivType = null;
    target.layoutManualMeasureRecord = null;

    measureClickView.setOnClickListener(null);
    measureClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;

    // Parent bindings are released last, after this level's own.
    super.unbind();
  }
}
