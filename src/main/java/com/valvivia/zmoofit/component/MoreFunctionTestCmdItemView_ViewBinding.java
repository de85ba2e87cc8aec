/*
 * Binds all seven MoreFunctionTestCmdItemView items by id, stores each in the target, and attaches
 * a debouncing listener that forwards clicks to onBindClick. Every bound view is also kept here,
 * so unbind can null the target's fields, detach the seven listeners and drop the kept views.
 * unbind may run only once.
 */
package com.valvivia.zmoofit.component;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;

public class MoreFunctionTestCmdItemView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already released.
   */
  public MoreFunctionTestCmdItemView target;

  public View factoryView;

  public View shutdownView;

  public View restartDeviceView;

  public View firmwareUpdateView;

  public View shareFirmwareView;

  public View testSendMsgView;

  public View testS30View;

  /**
   * Must run on the UI thread. Two of the target fields are protected, and assigning them works
   * because this class is in the same package.
   */
  @UiThread
  public MoreFunctionTestCmdItemView_ViewBinding(MoreFunctionTestCmdItemView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, naming the field and handler. All seven items
    // must be present, even ones initView hides after binding.
    view = Utils.findRequiredView(source, R.id.r2, "field 'itemFactory' and method 'onBindClick'");
    target.itemFactory = Utils.castView(view, R.id.r2, "field 'itemFactory'", ItemLayout.class);
    factoryView = view;
    // One handler serves all seven views and tells them apart by id. The debouncing base ignores a
    // click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.G3, "field 'itemShutdown' and method 'onBindClick'");
    target.itemShutdown = Utils.castView(view, R.id.G3, "field 'itemShutdown'", ItemLayout.class);
    shutdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.B3, "field 'itemRestartDevice' and method 'onBindClick'");
    target.itemRestartDevice = Utils.castView(view, R.id.B3, "field 'itemRestartDevice'", ItemLayout.class);
    restartDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v2, "field 'itemFirmwareUpdate' and method 'onBindClick'");
    target.itemFirmwareUpdate = Utils.castView(view, R.id.v2, "field 'itemFirmwareUpdate'", ItemLayout.class);
    firmwareUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.w2, "field 'itemShareFirmware' and method 'onBindClick'");
    target.itemShareFirmware = Utils.castView(view, R.id.w2, "field 'itemShareFirmware'", ItemLayout.class);
    shareFirmwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.T3, "field 'itemTestSendMsg' and method 'onBindClick'");
    target.itemTestSendMsg = Utils.castView(view, R.id.T3, "field 'itemTestSendMsg'", ItemLayout.class);
    testSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.S3, "field 'itemTestS30' and method 'onBindClick'");
    target.itemTestS30 = Utils.castView(view, R.id.S3, "field 'itemTestS30'", ItemLayout.class);
    testS30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  /**
   * The target is read into a local and nulled first, so a repeated call throws at the check.
   */
  @Override
  public void unbind() {
    MoreFunctionTestCmdItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFactory = null;
    target.itemShutdown = null;
    target.itemRestartDevice = null;
    target.itemFirmwareUpdate = null;
    target.itemShareFirmware = null;
    target.itemTestSendMsg = null;
    target.itemTestS30 = null;

    // Detaching each listener drops the anonymous class that holds the old target, so no click can
    // reach it after unbinding.
    factoryView.setOnClickListener(null);
    factoryView = null;
    shutdownView.setOnClickListener(null);
    shutdownView = null;
    restartDeviceView.setOnClickListener(null);
    restartDeviceView = null;
    firmwareUpdateView.setOnClickListener(null);
    firmwareUpdateView = null;
    shareFirmwareView.setOnClickListener(null);
    shareFirmwareView = null;
    testSendMsgView.setOnClickListener(null);
    testSendMsgView = null;
    testS30View.setOnClickListener(null);
    testS30View = null;
  }
}
