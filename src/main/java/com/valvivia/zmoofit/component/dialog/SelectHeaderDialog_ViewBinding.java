/*
 * Wires the three button views of SelectHeaderDialog to its OnClickEvent and keeps each view so
 * that unbind can detach the listeners. It has no base binding and binds no fields on the dialog.
 */
package com.valvivia.zmoofit.component.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class SelectHeaderDialog_ViewBinding implements Unbinder {
  public SelectHeaderDialog target;

  public View positiveView;
  public View negativeView;
  public View closeView;

  @UiThread
  public SelectHeaderDialog_ViewBinding(final SelectHeaderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so all three buttons must
    // exist.
    view = Utils.findRequiredView(source, R.id.Ma, "method 'OnClickEvent'");
    positiveView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not run the hook twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.La, "method 'OnClickEvent'");
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.F8, "method 'OnClickEvent'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its view is dropped, so the views stop calling back into a
    // dialog that is no longer bound.
    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
