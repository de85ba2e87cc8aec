/*
 * Registration screen: the user types a username, requests an auth code, fills in password,
 * confirmation and code, ticks cbxPpua and submits. onBindClick dispatches the clicks, and the
 * typed text goes unchecked to RegisterPresenter. The presenter answers through the IRegisterView
 * callbacks below. Errors are mapped by ErrorCode to message resources and shown as toasts, and a
 * successful registration closes the screen.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.CountDownButton;
import com.valvivia.zmoofit.component.LoginClearEditText;
import com.valvivia.zmoofit.component.PPUACheckBox;
import com.valvivia.zmoofit.component.PassWordEditText;
import com.valvivia.zmoofit.component.SizeByTextEditText;
import com.valvivia.zmoofit.moudle.login.presenter.RegisterPresenter;
import com.valvivia.zmoofit.moudle.login.view.IRegisterView;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.ErrorCode;
import com.valvivia.zmoofit.util.ui.ToastUtil;

public class RegisterActivity extends MvpProgressDialogActivity<IRegisterView, RegisterPresenter> implements IRegisterView {
    @BindView(R.id.tvToLogin)
    protected TextView tvToLogin;
    @BindView(R.id.btnCdbGetCode)
    protected CountDownButton btnCdbGetCode;
    @BindView(R.id.edtUsername)
    protected LoginClearEditText edtUsername;
    @BindView(R.id.edtAuthCode)
    protected SizeByTextEditText edtAuthCode;
    @BindView(R.id.edtPwd)
    protected PassWordEditText edtPwd;
    @BindView(R.id.edtPwdConfirm)
    protected PassWordEditText edtPwdConfirm;
    @BindView(R.id.cbxPpua)
    protected PPUACheckBox cbxPpua;
    @BindView(R.id.btnRegister)
    protected AutoSizeTextView btnRegister;

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void showLoading() {
        super.hideProgressDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissProgressDialog();
    }

    @Override
    public void onFail(int errorCode, String message) {
        // The toast text comes from errorCode alone, after ErrorCode.getErrorMessageRes maps it to
        // a message resource.
        onErrorCode(ErrorCode.getErrorMessageRes(errorCode));
    }

    @Override
    public void onErrorCode(int errorCode) {
        // When called from onFail or onFailed, the argument is already the mapped value from
        // ErrorCode.getErrorMessageRes, not a raw error code. It is handed straight to ToastUtil.
        ToastUtil.showToast(this, errorCode);
    }

    @Override
    public void onFailed(int errorCode) {
        onErrorCode(ErrorCode.getErrorMessageRes(errorCode));
    }

    @Override
    public void onCodeSent() {
        // The button is disabled before its countdown starts, so another code cannot be requested
        // as the countdown begins.
        btnCdbGetCode.setEnabled(false);
        btnCdbGetCode.start();
    }

    @Override
    public void showPpuaTip() {
        // Joins the prefix and the two tip strings into one toast, with a literal & between the
        // last two.
        ToastUtil.showToast(this, getString(R.string.ppua_tip_prefix) + getString(R.string.ppua_tip_first) + "&" + getString(R.string.ppua_tip_second));
    }

    @Override
    public void onRegisterSuccess() {
        ToastUtil.showToast(this, getString(R.string.register_success));
        // The toast is shown before finish, and the screen then closes to whatever activity lies
        // below it.
        finish();
    }

    @OnClick({R.id.btnCdbGetCode, R.id.btnRegister, R.id.tvToLogin})
    public void onBindClick(View v) {
        // One method is bound to all three views, so it dispatches on view id; an id that matches
        // none of them does nothing.
        if (v.getId() == R.id.btnCdbGetCode) {
            requestAuthCode();
        } else if (v.getId() == R.id.btnRegister) {
            submitRegister();
        } else if (v.getId() == R.id.tvToLogin) {
            backToLogin();
        }
    }

    public void requestAuthCode() {
        // Sends the username exactly as typed; no check is made in this activity.
        presenter.requestRegisterCode(edtUsername.getText().toString());
    }

    public void submitRegister() {
        // The presenter relies on argument order: username, password, confirmation, this app's
        // package name, auth code, then whether cbxPpua is ticked. All values are raw input, with
        // no validation here.
        presenter.register(edtUsername.getText().toString(),
                edtPwd.getText().toString(),
                edtPwdConfirm.getText().toString(),
                AppUtil.getPackageName(this),
                edtAuthCode.getText().toString(), cbxPpua.isChecked());
    }

    public void backToLogin() {
        // Closes this screen and returns to the activity below it in the back stack, without
        // starting a new one.
        finish();
    }
}
