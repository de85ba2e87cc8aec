/*
 * Binds ResetPwdActivity's two password fields and btnConfirm with ButterKnife and routes
 * btnConfirm clicks to onBindClick. unbind clears them once and then lets the superclass binding
 * clean up.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.PassWordEditText;

public class ResetPwdActivity_ViewBinding extends TitleActivity_ViewBinding {
  public ResetPwdActivity target;

  /**
   * Kept uncast so unbind can remove the click listener.
   */
  public View viewBtnConfirm;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", PassWordEditText.class);
    target.edtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edtPwdConfirm, "field 'edtPwdConfirm'", PassWordEditText.class);
    // The view is found once, then cast for the activity's field; a missing id or a wrong class
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onBindClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", AutoSizeTextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // Fails on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPwd = null;
    target.edtPwdConfirm = null;
    target.btnConfirm = null;

    // The listener captures target, so it is detached before the reference to the view is dropped.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    super.unbind();
  }
}
