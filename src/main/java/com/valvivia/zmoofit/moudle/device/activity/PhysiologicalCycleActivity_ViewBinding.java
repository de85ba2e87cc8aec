/*
 * Binds a PhysiologicalCycleActivity's views to its fields and sends clicks on four item rows to
 * the activity's OnClickEvent method, following ButterKnife's binding pattern. The constructor
 * looks up each view by resource id in the source view, and ButterKnife's Utils fail if a required
 * view is missing or has the wrong type. The clickable views are also kept in this object's own
 * fields. unbind undoes all of this, clearing the activity's fields and each listener, and it can
 * run only once because a second call finds the target null and throws.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.component.MsgItemLayout;

public class PhysiologicalCycleActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public PhysiologicalCycleActivity bindingTarget;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; the activity's
   * own fields hold the typed references.
   */
  public View itemCalendarView;

  public View itemDurationView;

  public View itemPeriodView;

  public View itemRemindTimeView;

  @UiThread
  public PhysiologicalCycleActivity_ViewBinding(final PhysiologicalCycleActivity target,
      View source) {
    super(target, source);

    this.bindingTarget = target;

    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.V3, "field 'itemTotal'", MsgItemLayout.class);
    target.viewToggle = Utils.findRequiredView(source, R.id.xd, "field 'viewToggle'");
    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // found view is an ItemLayout.
    view = Utils.findRequiredView(source, R.id.W1, "field 'itemCalendar' and method 'OnClickEvent'");
    target.itemCalendar = Utils.castView(view, R.id.W1, "field 'itemCalendar'", ItemLayout.class);
    this.itemCalendarView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-loop turn, so a fast double tap reaches OnClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four rows share OnClickEvent, which has to tell them apart by the id of the view
        // passed in.
        target.OnClickEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.n2, "field 'itemDuration' and method 'OnClickEvent'");
    target.itemDuration = Utils.castView(view, R.id.n2, "field 'itemDuration'", ItemLayout.class);
    this.itemDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.k3, "field 'itemPeriod' and method 'OnClickEvent'");
    target.itemPeriod = Utils.castView(view, R.id.k3, "field 'itemPeriod'", ItemLayout.class);
    this.itemPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.y3, "field 'itemRemindTime' and method 'OnClickEvent'");
    target.itemRemindTime = Utils.castView(view, R.id.y3, "field 'itemRemindTime'", ItemLayout.class);
    this.itemRemindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickEvent(view);
      }
    });
  }

  @Override
  public void unbind() {
    PhysiologicalCycleActivity target = this.bindingTarget;
    // The field is nulled on the next line, so a second call to unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.bindingTarget = null;

    target.itemTotal = null;
    target.viewToggle = null;
    target.itemCalendar = null;
    target.itemDuration = null;
    target.itemPeriod = null;
    target.itemRemindTime = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    this.itemCalendarView.setOnClickListener(null);
    this.itemCalendarView = null;
    this.itemDurationView.setOnClickListener(null);
    this.itemDurationView = null;
    this.itemPeriodView.setOnClickListener(null);
    this.itemPeriodView = null;
    this.itemRemindTimeView.setOnClickListener(null);
    this.itemRemindTimeView = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
