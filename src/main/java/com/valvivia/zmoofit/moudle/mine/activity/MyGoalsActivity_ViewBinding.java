/*
 * Binds MyGoalsActivity's two goal rows by id and gives each one a DebouncingOnClickListener that
 * passes the clicked view to OnClickEvent, which tells the rows apart by id. The raw views are
 * kept in fields so unbind can detach their listeners before dropping them. The superclass binds
 * first and unbinds last.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;

public class MyGoalsActivity_ViewBinding extends TitleActivity_ViewBinding {
  public MyGoalsActivity target;

  public View viewStepTarget;

  public View viewSleepTarget;

  @UiThread
  public MyGoalsActivity_ViewBinding(final MyGoalsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView then checks that the view is an
    // ItemLayout.
    view = Utils.findRequiredView(source, R.id.item_step_target, "field 'itemStepTarget' and method 'OnClickEvent'");
    target.itemStepTarget = Utils.castView(view, R.id.item_step_target, "field 'itemStepTarget'", ItemLayout.class);
    viewStepTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sleep_target, "field 'itemSleepTarget' and method 'OnClickEvent'");
    target.itemSleepTarget = Utils.castView(view, R.id.item_sleep_target, "field 'itemSleepTarget'", ItemLayout.class);
    viewSleepTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyGoalsActivity target = this.target;
    if (target == null) {
      // A second unbind throws, since target and the stored views were cleared on the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.itemStepTarget = null;
    target.itemSleepTarget = null;

    // Each listener captures the activity, so clearing it stops the row views from holding it or
    // calling OnClickEvent after unbind.
    viewStepTarget.setOnClickListener(null);
    viewStepTarget = null;
    viewSleepTarget.setOnClickListener(null);
    viewSleepTarget = null;

    super.unbind();
  }
}
