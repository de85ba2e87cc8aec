/*
 * Binds the Google Fit and WeChat sport items of ThirdShareListActivity with Butter Knife, storing
 * each in the activity's field and giving it a debounced click listener, and undoes all of this on
 * unbind. Clicks on the Google Fit item go to both annotated handlers, OnClickEvent and then
 * onBindClick. The WeChat sport item goes to onBindClick only.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ItemLayout;

public class ThirdShareListActivity_ViewBinding extends TitleActivity_ViewBinding {
  public ThirdShareListActivity target;

  public View googleFitView;

  public View wxsportView;

  @UiThread
  public ThirdShareListActivity_ViewBinding(final ThirdShareListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.x2, "field 'itemGoogleFit', method 'OnClickEvent', and method 'onBindClick'");
    target.itemGoogleFit = Utils.castView(view, R.id.x2, "field 'itemGoogleFit'", ItemLayout.class);
    googleFitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l4, "field 'itemWxsport' and method 'onBindClick'");
    target.itemWxsport = Utils.castView(view, R.id.l4, "field 'itemWxsport'", ItemLayout.class);
    wxsportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdShareListActivity target = this.target;
    // Own fields and listeners are cleared before super.unbind, so the title bindings are released
    // last, mirroring the constructor's super-first order; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemGoogleFit = null;
    target.itemWxsport = null;

    googleFitView.setOnClickListener(null);
    googleFitView = null;
    wxsportView.setOnClickListener(null);
    wxsportView = null;

    super.unbind();
  }
}
