package com.valvivia.zmoofit.moudle.sport.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.component.AutoSizeTextView;

/**
 * Binds the views by id and routes both clicks to onBindClick. The time goal shares the layout of
 * the distance goal, so the ids are those of DistanceSettingFragment_ViewBinding.
 */
public class TimeSettingFragment_ViewBinding implements Unbinder {
  public TimeSettingFragment target;

  public View customView;
  public View commitView;

  @UiThread
  public TimeSettingFragment_ViewBinding(TimeSettingFragment target,
      View source) {
    this.target = target;

    target.linLabelGroup = Utils.findRequiredViewAsType(source, R.id.D5, "field 'linLabelGroup'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.V8, "field 'tvCustom' and method 'onBindClick'");
    target.tvCustom = Utils.castView(view, R.id.V8, "field 'tvCustom'", TextView.class);
    customView = view;
    // A debouncing listener drops rapid repeated clicks, e.g. opening the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.j9, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.y, "field 'btnCommit' and method 'onBindClick'");
    target.btnCommit = Utils.castView(view, R.id.y, "field 'btnCommit'", AutoSizeTextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.pc, "field 'tvUnit'", TextView.class);
  }

  /**
   * A second call throws. Listeners are cleared so the views no longer reference the fragment.
   */
  @Override
  public void unbind() {
    TimeSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linLabelGroup = null;
    target.tvCustom = null;
    target.tvDistance = null;
    target.btnCommit = null;
    target.tvUnit = null;

    customView.setOnClickListener(null);
    customView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
