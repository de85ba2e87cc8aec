/*
 * Butter Knife binding for GoogleFitActivity. It finds the required view x2, casts it to
 * ItemLayout for the itemGoogleFit field, and attaches a debouncing click listener that calls
 * OnClickEvent. It keeps the raw view so unbind can detach the listener after clearing the field.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;

public class GoogleFitActivity_ViewBinding extends TitleActivity_ViewBinding {
  public GoogleFitActivity activity;

  public View itemView;

  @UiThread
  public GoogleFitActivity_ViewBinding(final GoogleFitActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // The description string names both the field and the method, so the error raised by a missing
    // view names both uses.
    view = Utils.findRequiredView(source, R.id.x2, "field 'itemGoogleFit' and method 'OnClickEvent'");
    target.itemGoogleFit = Utils.castView(view, R.id.x2, "field 'itemGoogleFit'", ItemLayout.class);
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoogleFitActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.itemGoogleFit = null;

    // Detaching the listener stops the view from keeping the finished activity reachable through
    // the anonymous listener.
    itemView.setOnClickListener(null);
    itemView = null;

    super.unbind();
  }
}
