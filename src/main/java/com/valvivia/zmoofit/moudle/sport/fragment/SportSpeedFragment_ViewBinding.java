/*
 * Wires up the speed fragment's views and its show-more click. The constructor looks up each
 * required view by id, casts it to the field's type, and sends clicks on the show-more view
 * through a debouncing listener to onBindClick. unbind reverses all of this, clearing every field
 * and the listener.
 */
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

public class SportSpeedFragment_ViewBinding implements Unbinder {
  public SportSpeedFragment target;

  public View showMoreView;

  @UiThread
  public SportSpeedFragment_ViewBinding(final SportSpeedFragment target, View source) {
    this.target = target;

    target.linSpeedParent = Utils.findRequiredViewAsType(source, R.id.J5, "field 'linSpeedParent'", LinearLayout.class);
    View view;
    // The show-more view is looked up once and used for both the field and the click handler.
    // Keeping it in showMoreView lets unbind detach the listener after the target's field has been
    // cleared.
    view = Utils.findRequiredView(source, R.id.ob, "field 'tvShowMore' and method 'onBindClick'");
    target.tvShowMore = Utils.castView(view, R.id.ob, "field 'tvShowMore'", AutoSizeTextView.class);
    showMoreView = view;
    // The debouncing listener stops a rapid double tap from toggling the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.tvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.u8, "field 'tvAvgSpeed'", TextView.class);
    target.tvAvgSpeedLabel = Utils.findRequiredViewAsType(source, R.id.v8, "field 'tvAvgSpeedLabel'", TextView.class);
    target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.ja, "field 'tvMaxSpeed'", TextView.class);
    target.tvMaxSpeedLabel = Utils.findRequiredViewAsType(source, R.id.ka, "field 'tvMaxSpeedLabel'", TextView.class);
    target.tvSportSpeedListLabelUnit = Utils.findRequiredViewAsType(source, R.id.Fb, "field 'tvSportSpeedListLabelUnit'", TextView.class);
    target.tvSportSpeedListLabelSpeed = Utils.findRequiredViewAsType(source, R.id.Eb, "field 'tvSportSpeedListLabelSpeed'", TextView.class);
  }

  @Override
  public void unbind() {
    SportSpeedFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linSpeedParent = null;
    target.tvShowMore = null;
    target.tvAvgSpeed = null;
    target.tvAvgSpeedLabel = null;
    target.tvMaxSpeed = null;
    target.tvMaxSpeedLabel = null;
    target.tvSportSpeedListLabelUnit = null;
    target.tvSportSpeedListLabelSpeed = null;

    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
