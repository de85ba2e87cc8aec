/*
 * Binds the views of ANTCustomDialActivity's layout into the activity's fields and routes their
 * events to its handlers through Butterknife's helpers. The constructor looks up each view by id.
 * It stores the views that get listeners in its own fields, and attaches listeners that call
 * OnClickEvent, sync or onRadioCheckMsg on the activity. unbind is meant to run once, after the
 * constructor. It nulls the activity's fields, detaches every listener the constructor attached,
 * and then lets the superclass clear its own bindings.
 */
package com.valvivia.zmoofit.moudle.device.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.ProgressButton;

public class ANTCustomDialActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Activity whose fields are filled. It becomes null in unbind, which is how a second unbind call
   * is detected.
   */
  public ANTCustomDialActivity target;

  /**
   * These View fields exist so unbind can detach the listeners set on them. The binding assigns no
   * activity field for the seven radio buttons or the two extra sync views, so for those views
   * these are the only references it holds.
   */
  public View viewTimeView;

  public View viewTimeTopContentView;

  public View viewTimeBottomContentView;

  public View tvSyncView;

  public View firstRadioView;

  public View secondRadioView;

  public View thirdRadioView;

  public View fourthRadioView;

  public View fifthRadioView;

  public View sixthRadioView;

  public View seventhRadioView;

  public View firstSyncView;

  public View secondSyncView;

  @UiThread
  public ANTCustomDialActivity_ViewBinding(final ANTCustomDialActivity target, View source) {
    // The superclass binding runs first on the same source view, so its views are bound before any
    // of these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string names
    // the field and the method, so that error message points at what was being bound.
    view = Utils.findRequiredView(source, R.id.ud, "field 'viewTime' and method 'OnClickEvent'");
    // castView checks that the found view is a RelativeLayout before storing it, so a layout
    // change to another view class fails here rather than at first use.
    target.viewTime = Utils.castView(view, R.id.ud, "field 'viewTime'", RelativeLayout.class);
    viewTimeView = view;
    // DebouncingOnClickListener suppresses taps that follow one another too quickly, so a rapid
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three time views share OnClickEvent, so the handler has to tell them apart by the
        // view passed in.
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wd, "field 'viewTimeTopContent' and method 'OnClickEvent'");
    target.viewTimeTopContent = Utils.castView(view, R.id.wd, "field 'viewTimeTopContent'", RelativeLayout.class);
    viewTimeTopContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vd, "field 'viewTimeBottomContent' and method 'OnClickEvent'");
    target.viewTimeBottomContent = Utils.castView(view, R.id.vd, "field 'viewTimeBottomContent'", RelativeLayout.class);
    viewTimeBottomContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    // Views bound only as fields get no listener, so no View is kept for unbind.
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.Ec, "field 'viewBg'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.s4, "field 'ivBg'", ImageView.class);
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.x1, "field 'imgTime'", ImageView.class);
    // tvSync is a ProgressButton whose click goes to sync, like the two sync views bound at the
    // end, so three views start the same action.
    view = Utils.findRequiredView(source, R.id.Pb, "field 'tvSync' and method 'sync'");
    target.tvSync = Utils.castView(view, R.id.Pb, "field 'tvSync'", ProgressButton.class);
    tvSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sync(v);
      }
    });
    target.imgTimeTop = Utils.findRequiredViewAsType(source, R.id.z1, "field 'imgTimeTop'", ImageView.class);
    target.imgTimeBottom = Utils.findRequiredViewAsType(source, R.id.y1, "field 'imgTimeBottom'", ImageView.class);
    target.tvTimePosition = Utils.findRequiredViewAsType(source, R.id.Xb, "field 'tvTimePosition'", TextView.class);
    target.tvTimeTopContent = Utils.findRequiredViewAsType(source, R.id.Yb, "field 'tvTimeTopContent'", TextView.class);
    target.tvTimeBottomContent = Utils.findRequiredViewAsType(source, R.id.Wb, "field 'tvTimeBottomContent'", TextView.class);
    target.linDisplay = Utils.findRequiredViewAsType(source, R.id.A5, "field 'linDisplay'", RelativeLayout.class);
    target.rdgParent = Utils.findRequiredViewAsType(source, R.id.H6, "field 'rdgParent'", RadioGroup.class);
    // Radio views are found without a type check and then cast straight to CompoundButton, so a
    // view of another class throws ClassCastException here.
    view = Utils.findRequiredView(source, R.id.t4, "method 'onRadioCheckMsg'");
    firstRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // All seven radio buttons feed onRadioCheckMsg, which is called on uncheck as well as
        // check, so the handler sees isChecked false too.
        target.onRadioCheckMsg(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.b5, "method 'onRadioCheckMsg'");
    secondRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheckMsg(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.u4, "method 'onRadioCheckMsg'");
    thirdRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheckMsg(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.K4, "method 'onRadioCheckMsg'");
    fourthRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheckMsg(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.w5, "method 'onRadioCheckMsg'");
    fifthRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheckMsg(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.e5, "method 'onRadioCheckMsg'");
    sixthRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheckMsg(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v5, "method 'onRadioCheckMsg'");
    seventhRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheckMsg(button, isChecked);
      }
    });
    // Two more views route to sync without being stored on the activity.
    view = Utils.findRequiredView(source, R.id.Cc, "method 'sync'");
    firstSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sync(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nd, "method 'sync'");
    secondSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sync(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is cleared, so the rest of unbind can still
    // reach the activity.
    ANTCustomDialActivity target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.viewTime = null;
    target.viewTimeTopContent = null;
    target.viewTimeBottomContent = null;
    target.viewBg = null;
    target.ivBg = null;
    target.imgTime = null;
    target.tvSync = null;
    target.imgTimeTop = null;
    target.imgTimeBottom = null;
    target.tvTimePosition = null;
    target.tvTimeTopContent = null;
    target.tvTimeBottomContent = null;
    target.linDisplay = null;
    target.rdgParent = null;

    // Detaching each listener removes the anonymous class that captured the target in the
    // constructor. Each stored view field is then nulled.
    viewTimeView.setOnClickListener(null);
    viewTimeView = null;
    viewTimeTopContentView.setOnClickListener(null);
    viewTimeTopContentView = null;
    viewTimeBottomContentView.setOnClickListener(null);
    viewTimeBottomContentView = null;
    tvSyncView.setOnClickListener(null);
    tvSyncView = null;
    ((CompoundButton) firstRadioView).setOnCheckedChangeListener(null);
    firstRadioView = null;
    ((CompoundButton) secondRadioView).setOnCheckedChangeListener(null);
    secondRadioView = null;
    ((CompoundButton) thirdRadioView).setOnCheckedChangeListener(null);
    thirdRadioView = null;
    ((CompoundButton) fourthRadioView).setOnCheckedChangeListener(null);
    fourthRadioView = null;
    ((CompoundButton) fifthRadioView).setOnCheckedChangeListener(null);
    fifthRadioView = null;
    ((CompoundButton) sixthRadioView).setOnCheckedChangeListener(null);
    sixthRadioView = null;
    ((CompoundButton) seventhRadioView).setOnCheckedChangeListener(null);
    seventhRadioView = null;
    firstSyncView.setOnClickListener(null);
    firstSyncView = null;
    secondSyncView.setOnClickListener(null);
    secondSyncView = null;

    // super.unbind runs last, after this subclass's own state is cleared, the reverse of the
    // constructor, where super ran first.
    super.unbind();
  }
}
