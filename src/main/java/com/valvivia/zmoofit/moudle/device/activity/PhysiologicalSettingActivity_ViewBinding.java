/*
 * Binds PhysiologicalSettingActivity's view fields, routes its row clicks, and later releases
 * both. The constructor first lets the base binding handle the title views. It then looks up each
 * required view by id, casts it into the matching activity field, keeps the raw view in a field of
 * its own, and attaches a debouncing click listener that forwards to onBindClick. unbind reverses
 * these steps so the activity and its views can be released.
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
import com.valvivia.zmoofit.component.TitleLayout;

public class PhysiologicalSettingActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; the null check there relies on it.
   */
  public PhysiologicalSettingActivity target;

  /**
   * Kept apart from the activity fields so unbind can still detach each listener after those
   * fields are nulled.
   */
  public View viewLastMenstrualPeriod;

  public View viewPeriodDays;

  public View viewCycleDays;

  public View viewMenstruationStartReminder;

  public View viewBraceletReminder;

  public View viewRemindTime;

  @UiThread
  public PhysiologicalSettingActivity_ViewBinding(final PhysiologicalSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The title layout is bound as a field only; it gets no click listener.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
    // If the layout lacks this id, findRequiredView fails with an error naming this field and
    // method, so a layout change that drops a row breaks binding at once.
    view = Utils.findRequiredView(source, R.id.L2, "field 'itemLastMenstrualPeriod' and method 'onBindClick'");
    target.itemLastMenstrualPeriod = Utils.castView(view, R.id.L2, "field 'itemLastMenstrualPeriod'", ItemLayout.class);
    viewLastMenstrualPeriod = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not open
    // two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l3, "field 'itemPeriodDays' and method 'onBindClick'");
    target.itemPeriodDays = Utils.castView(view, R.id.l3, "field 'itemPeriodDays'", ItemLayout.class);
    viewPeriodDays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f2, "field 'itemCycleDays' and method 'onBindClick'");
    target.itemCycleDays = Utils.castView(view, R.id.f2, "field 'itemCycleDays'", ItemLayout.class);
    viewCycleDays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.V2, "field 'itemMenstruationStartReminder' and method 'onBindClick'");
    target.itemMenstruationStartReminder = Utils.castView(view, R.id.V2, "field 'itemMenstruationStartReminder'", ItemLayout.class);
    viewMenstruationStartReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Clicks on the bracelet row also reach onBindClick, whose branch for this id does nothing;
    // the switch listener set in initTitle handles toggles.
    view = Utils.findRequiredView(source, R.id.U1, "field 'itemBraceletReminder' and method 'onBindClick'");
    target.itemBraceletReminder = Utils.castView(view, R.id.U1, "field 'itemBraceletReminder'", MsgItemLayout.class);
    viewBraceletReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.y3, "field 'itemRemindTime' and method 'onBindClick'");
    target.itemRemindTime = Utils.castView(view, R.id.y3, "field 'itemRemindTime'", ItemLayout.class);
    viewRemindTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhysiologicalSettingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Detaching from the activity comes first, so the null check above catches any later call.
    this.target = null;

    target.titleLayout = null;
    target.itemLastMenstrualPeriod = null;
    target.itemPeriodDays = null;
    target.itemCycleDays = null;
    target.itemMenstruationStartReminder = null;
    target.itemBraceletReminder = null;
    target.itemRemindTime = null;

    viewLastMenstrualPeriod.setOnClickListener(null);
    viewLastMenstrualPeriod = null;
    viewPeriodDays.setOnClickListener(null);
    viewPeriodDays = null;
    viewCycleDays.setOnClickListener(null);
    viewCycleDays = null;
    viewMenstruationStartReminder.setOnClickListener(null);
    viewMenstruationStartReminder = null;
    viewBraceletReminder.setOnClickListener(null);
    viewBraceletReminder = null;
    viewRemindTime.setOnClickListener(null);
    viewRemindTime = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
