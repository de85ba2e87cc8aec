/*
 * Binds six MoreFunctionSettingItemView fields to views in its inflated layout and sends clicks on
 * three of them to onBindClick through debouncing listeners. Only the three clickable views are
 * kept here, so unbind can null all six target fields and then detach those three listeners. A
 * second unbind throws.
 */
package com.valvivia.zmoofit.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class MoreFunctionSettingItemView_ViewBinding implements Unbinder {
  public MoreFunctionSettingItemView target;

  public View displayTimeView;

  public View smartwatchLanguageView;

  public View weatherForecastView;

  /**
   * Must run on the UI thread; every lookup throws if its id is missing from source, and the
   * quoted text names the field for the error message.
   */
  @UiThread
  public MoreFunctionSettingItemView_ViewBinding(MoreFunctionSettingItemView target, View source) {
    this.target = target;

    View view;
    // These three are found and cast only. They get no listener, which matches the ids left out of
    // onBindClick's list.
    target.itemWearStyle = Utils.findRequiredViewAsType(source, R.id.f4, "field 'itemWearStyle'", ItemLayout.class);
    target.itemShowStyle = Utils.findRequiredViewAsType(source, R.id.F3, "field 'itemShowStyle'", ItemLayout.class);
    target.itemStepLengthSet = Utils.findRequiredViewAsType(source, R.id.O3, "field 'itemStepLengthSet'", ItemLayout.class);
    view = Utils.findRequiredView(source, R.id.j2, "field 'itemDisplayTime' and method 'onBindClick'");
    target.itemDisplayTime = Utils.castView(view, R.id.j2, "field 'itemDisplayTime'", ItemLayout.class);
    displayTimeView = view;
    // One handler serves all three views and tells them apart by id. The debouncing base drops a
    // click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.J3, "field 'itemSmartwatchLanguage' and method 'onBindClick'");
    target.itemSmartwatchLanguage = Utils.castView(view, R.id.J3, "field 'itemSmartwatchLanguage'", ItemLayout.class);
    smartwatchLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.g4, "field 'itemWeatherForecast' and method 'onBindClick'");
    target.itemWeatherForecast = Utils.castView(view, R.id.g4, "field 'itemWeatherForecast'", ItemLayout.class);
    weatherForecastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  /**
   * Nulls this.target before clearing, so a repeated call fails on the check instead of clearing
   * again.
   */
  @Override
  public void unbind() {
    MoreFunctionSettingItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWearStyle = null;
    target.itemShowStyle = null;
    target.itemStepLengthSet = null;
    target.itemDisplayTime = null;
    target.itemSmartwatchLanguage = null;
    target.itemWeatherForecast = null;

    // Removing the listeners drops their hold on the old target.
    displayTimeView.setOnClickListener(null);
    displayTimeView = null;
    smartwatchLanguageView.setOnClickListener(null);
    smartwatchLanguageView = null;
    weatherForecastView.setOnClickListener(null);
    weatherForecastView = null;
  }
}
