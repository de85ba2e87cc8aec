/*
 * Binds RegisterActivity's eight annotated fields with ButterKnife and routes clicks on
 * btnCdbGetCode, btnRegister and tvToLogin to onBindClick. The three clickable views are also kept
 * here so unbind can detach their listeners. unbind clears the activity's fields, can run only
 * once and hands over to the superclass binding last, the reverse of the constructor.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.TitleActivity_ViewBinding;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.CountDownButton;
import com.valvivia.zmoofit.component.LoginClearEditText;
import com.valvivia.zmoofit.component.PPUACheckBox;
import com.valvivia.zmoofit.component.PassWordEditText;
import com.valvivia.zmoofit.component.SizeByTextEditText;

public class RegisterActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Nulled by unbind; a null value marks this binding as already cleared.
   */
  public RegisterActivity target;

  public View viewBtnCdbGetCode;

  public View viewBtnRegister;

  public View viewTvToLogin;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'edtUsername'", LoginClearEditText.class);
    target.edtAuthCode = Utils.findRequiredViewAsType(source, R.id.edtAuthCode, "field 'edtAuthCode'", SizeByTextEditText.class);
    // For a view that is both a field and a click target, the plain View is found once. It is then
    // cast with castView for the activity's field and kept uncast for unbind. A missing id throws
    // with a description naming both uses.
    view = Utils.findRequiredView(source, R.id.btnCdbGetCode, "field 'btnCdbGetCode' and method 'onBindClick'");
    target.btnCdbGetCode = Utils.castView(view, R.id.btnCdbGetCode, "field 'btnCdbGetCode'", CountDownButton.class);
    viewBtnCdbGetCode = view;
    // Shares ButterKnife's single debounce flag with the other listeners, so near-simultaneous
    // taps on the get-code and register buttons reach onBindClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
    // These lookups follow no layout order; each needs only its id present in source with a
    // compatible view class.
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edtPwd, "field 'edtPwd'", PassWordEditText.class);
    target.edtPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edtPwdConfirm, "field 'edtPwdConfirm'", PassWordEditText.class);
    target.cbxPpua = Utils.findRequiredViewAsType(source, R.id.cbxPpua, "field 'cbxPpua'", PPUACheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onBindClick'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", AutoSizeTextView.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToLogin, "field 'tvToLogin' and method 'onBindClick'");
    target.tvToLogin = Utils.castView(view, R.id.tvToLogin, "field 'tvToLogin'", TextView.class);
    viewTvToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity must not touch these
    // views after unbind.
    target.edtUsername = null;
    target.edtAuthCode = null;
    target.btnCdbGetCode = null;
    target.edtPwd = null;
    target.edtPwdConfirm = null;
    target.cbxPpua = null;
    target.btnRegister = null;
    target.tvToLogin = null;

    // Each listener's anonymous class holds target, so removing the listeners stops the views from
    // keeping the activity reachable.
    viewBtnCdbGetCode.setOnClickListener(null);
    viewBtnCdbGetCode = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvToLogin.setOnClickListener(null);
    viewTvToLogin = null;

    super.unbind();
  }
}
