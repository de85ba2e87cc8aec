/*
 * Binds PhysiologicalNewActivity's views to its fields and sends clicks on four views to its
 * single onBindClick handler, following ButterKnife's binding pattern. The constructor finds each
 * view by id in the source view, and the lookup fails if a required view is missing or of the
 * wrong type. The scroll-to-now link and the status sign are both stored in activity fields and
 * clickable. The settings and info buttons are clickable only and are referenced solely from here.
 * unbind clears every activity field and listener and throws if called a second time.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldetra.calendar.custom.PhysiologicalView;
import com.veldetra.calendar.custom.WeekView;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.TitleLayout;

public class PhysiologicalNewActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses this to reject a second call.
   */
  public PhysiologicalNewActivity bindingTarget;

  public View tvScrollToNowView;

  public View tvMenstruationStatusSignView;

  /**
   * The settings and info buttons are kept only so unbind can remove their listeners; the activity
   * has no fields for them.
   */
  public View settingButtonView;

  public View knowButtonView;

  @UiThread
  public PhysiologicalNewActivity_ViewBinding(final PhysiologicalNewActivity target, View source) {
    super(target, source);

    this.bindingTarget = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.j8, "field 'titleLayout'", TitleLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.Y8, "field 'tvDate'", TextView.class);
    View view;
    // The description names both the field and the method, so a failed lookup reports what needed
    // the view.
    view = Utils.findRequiredView(source, R.id.cb, "field 'tvScrollToNow' and method 'onBindClick'");
    target.tvScrollToNow = Utils.castView(view, R.id.cb, "field 'tvScrollToNow'", TextView.class);
    this.tvScrollToNowView = view;
    // Debounced, so a rapid repeat tap reaches onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBindClick(view);
      }
    });
    target.vwCalendar = Utils.findRequiredViewAsType(source, R.id.Ed, "field 'vwCalendar'", PhysiologicalView.class);
    target.tvMenstruation = Utils.findRequiredViewAsType(source, R.id.ma, "field 'tvMenstruation'", TextView.class);
    target.tvPredictPeriod = Utils.findRequiredViewAsType(source, R.id.Oa, "field 'tvPredictPeriod'", TextView.class);
    target.tvFertilePeriod = Utils.findRequiredViewAsType(source, R.id.s9, "field 'tvFertilePeriod'", TextView.class);
    target.tvMenstruationStatus = Utils.findRequiredViewAsType(source, R.id.na, "field 'tvMenstruationStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pa, "field 'tvMenstruationStatusSign' and method 'onBindClick'");
    target.tvMenstruationStatusSign = Utils.castView(view, R.id.pa, "field 'tvMenstruationStatusSign'", TextView.class);
    this.tvMenstruationStatusSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBindClick(view);
      }
    });
    target.tvMenstruationStatusHint = Utils.findRequiredViewAsType(source, R.id.oa, "field 'tvMenstruationStatusHint'", TextView.class);
    target.weekView = Utils.findRequiredViewAsType(source, R.id.Hd, "field 'weekView'", WeekView.class);
    // Bound for the click only; onBindClick tells this view apart by its id.
    view = Utils.findRequiredView(source, R.id.g2, "method 'onBindClick'");
    this.settingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBindClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.D1, "method 'onBindClick'");
    this.knowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBindClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    PhysiologicalNewActivity target = this.bindingTarget;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.bindingTarget = null;

    target.titleLayout = null;
    target.tvDate = null;
    target.tvScrollToNow = null;
    target.vwCalendar = null;
    target.tvMenstruation = null;
    target.tvPredictPeriod = null;
    target.tvFertilePeriod = null;
    target.tvMenstruationStatus = null;
    target.tvMenstruationStatusSign = null;
    target.tvMenstruationStatusHint = null;
    target.weekView = null;

    // Listeners are removed so these views stop referring to the activity through the anonymous
    // listeners.
    this.tvScrollToNowView.setOnClickListener(null);
    this.tvScrollToNowView = null;
    this.tvMenstruationStatusSignView.setOnClickListener(null);
    this.tvMenstruationStatusSignView = null;
    this.settingButtonView.setOnClickListener(null);
    this.settingButtonView = null;
    this.knowButtonView.setOnClickListener(null);
    this.knowButtonView = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
