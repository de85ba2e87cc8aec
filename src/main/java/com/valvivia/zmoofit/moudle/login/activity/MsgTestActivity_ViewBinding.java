/*
 * Binds MsgTestActivity's views with ButterKnife. The constructor fills the activity's etMsg and
 * linearLayout fields and attaches a click listener to twenty buttons. There is a msg button and a
 * target button for each of msg, call, email, small, qq, weixin, wechat, sina, whatapp and
 * facebook. All twenty forward to the same target.OnclickEvent, which must tell them apart by the
 * clicked view. unbind undoes the constructor and may run only once per instance; the superclass
 * binding is set up first and torn down last.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;

public class MsgTestActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  public MsgTestActivity target;

  /**
   * The button views are held only in this binding, never in the activity, so these fields are the
   * sole way unbind can reach them to remove their listeners.
   */
  public View viewBtnMsgMsg;

  public View viewBtnTargetMsg;

  public View viewBtnMsgCall;

  public View viewBtnTargetCall;

  public View viewBtnMsgEmail;

  public View viewBtnTargetEmail;

  public View viewBtnMsgSmall;

  public View viewBtnTargetSmall;

  public View viewBtnMsgQq;

  public View viewBtnTargetQq;

  public View viewBtnMsgWeixin;

  public View viewBtnTargetWeixin;

  public View viewBtnMsgWechat;

  public View viewBtnTargetWechat;

  public View viewBtnMsgSina;

  public View viewBtnTargetSina;

  public View viewBtnMsgWhatapp;

  public View viewBtnTargetWhatapp;

  public View viewBtnMsgFacebook;

  public View viewBtnTargetFacebook;

  /**
   * This must run on the UI thread because it reads and changes views. If any required id is
   * absent from source, the ButterKnife lookups throw an IllegalStateException whose message names
   * the field or method, so the layout must contain all twenty-two ids.
   */
  @UiThread
  public MsgTestActivity_ViewBinding(final MsgTestActivity target, View source) {
    // The superclass binds its own views before any lookup below runs, so its fields are in place
    // first.
    super(target, source);

    this.target = target;

    // One local is reused for each button in turn. Each lookup must be copied into its own field
    // before the next lookup overwrites it, or unbind could not reach that button later.
    View view;
    // findRequiredViewAsType also casts the view. A view with this id but an incompatible class
    // fails here with a descriptive exception rather than a later ClassCastException.
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_msg_msg, "method 'OnclickEvent'");
    viewBtnMsgMsg = view;
    // DebouncingOnClickListener passes a click on only while a flag shared by every such listener
    // is set. It then clears the flag until the main thread runs its next posted task, so a fast
    // double tap, or taps on two of these buttons together, reach OnclickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view, not a fixed button, is passed on, so OnclickEvent can see which of the
        // twenty buttons fired.
        target.OnclickEvent(clickedView);
      }
    });
    // Same pattern as above, repeated per button: look up by id, keep the view for unbind, attach
    // a listener that calls the shared handler.
    view = Utils.findRequiredView(source, R.id.btn_target_msg, "method 'OnclickEvent'");
    viewBtnTargetMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_call, "method 'OnclickEvent'");
    viewBtnMsgCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_target_call, "method 'OnclickEvent'");
    viewBtnTargetCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_email, "method 'OnclickEvent'");
    viewBtnMsgEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_target_email, "method 'OnclickEvent'");
    viewBtnTargetEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_small, "method 'OnclickEvent'");
    viewBtnMsgSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_target_small, "method 'OnclickEvent'");
    viewBtnTargetSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_qq, "method 'OnclickEvent'");
    viewBtnMsgQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_target_qq, "method 'OnclickEvent'");
    viewBtnTargetQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_weixin, "method 'OnclickEvent'");
    viewBtnMsgWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_target_weixin, "method 'OnclickEvent'");
    viewBtnTargetWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_wechat, "method 'OnclickEvent'");
    viewBtnMsgWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_target_wechat, "method 'OnclickEvent'");
    viewBtnTargetWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_sina, "method 'OnclickEvent'");
    viewBtnMsgSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_target_sina, "method 'OnclickEvent'");
    viewBtnTargetSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_whatapp, "method 'OnclickEvent'");
    viewBtnMsgWhatapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_target_whatapp, "method 'OnclickEvent'");
    viewBtnTargetWhatapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg_facebook, "method 'OnclickEvent'");
    viewBtnMsgFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
    // Last pair of buttons. Adding another channel needs a field, a block like this one and two
    // matching lines in unbind, or its listener would outlive the binding.
    view = Utils.findRequiredView(source, R.id.btn_target_facebook, "method 'OnclickEvent'");
    viewBtnTargetFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnclickEvent(clickedView);
      }
    });
  }

  /**
   * Reads and clears target before anything else, so a repeat call throws instead of running the
   * teardown twice.
   */
  @Override
  public void unbind() {
    MsgTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not touch etMsg or linearLayout after unbind, since both are nulled here.
    target.etMsg = null;
    target.linearLayout = null;

    // Each listener's anonymous class captures target, so detaching it breaks the chain from the
    // view back to the activity. The listener is removed before the field is dropped because
    // afterwards this binding could no longer reach the view.
    viewBtnMsgMsg.setOnClickListener(null);
    viewBtnMsgMsg = null;
    viewBtnTargetMsg.setOnClickListener(null);
    viewBtnTargetMsg = null;
    viewBtnMsgCall.setOnClickListener(null);
    viewBtnMsgCall = null;
    viewBtnTargetCall.setOnClickListener(null);
    viewBtnTargetCall = null;
    viewBtnMsgEmail.setOnClickListener(null);
    viewBtnMsgEmail = null;
    viewBtnTargetEmail.setOnClickListener(null);
    viewBtnTargetEmail = null;
    viewBtnMsgSmall.setOnClickListener(null);
    viewBtnMsgSmall = null;
    viewBtnTargetSmall.setOnClickListener(null);
    viewBtnTargetSmall = null;
    viewBtnMsgQq.setOnClickListener(null);
    viewBtnMsgQq = null;
    viewBtnTargetQq.setOnClickListener(null);
    viewBtnTargetQq = null;
    viewBtnMsgWeixin.setOnClickListener(null);
    viewBtnMsgWeixin = null;
    viewBtnTargetWeixin.setOnClickListener(null);
    viewBtnTargetWeixin = null;
    viewBtnMsgWechat.setOnClickListener(null);
    viewBtnMsgWechat = null;
    viewBtnTargetWechat.setOnClickListener(null);
    viewBtnTargetWechat = null;
    viewBtnMsgSina.setOnClickListener(null);
    viewBtnMsgSina = null;
    viewBtnTargetSina.setOnClickListener(null);
    viewBtnTargetSina = null;
    viewBtnMsgWhatapp.setOnClickListener(null);
    viewBtnMsgWhatapp = null;
    viewBtnTargetWhatapp.setOnClickListener(null);
    viewBtnTargetWhatapp = null;
    viewBtnMsgFacebook.setOnClickListener(null);
    viewBtnMsgFacebook = null;
    viewBtnTargetFacebook.setOnClickListener(null);
    viewBtnTargetFacebook = null;

    // Superclass teardown runs last, the reverse of the constructor, where the superclass bound
    // first.
    super.unbind();
  }
}
