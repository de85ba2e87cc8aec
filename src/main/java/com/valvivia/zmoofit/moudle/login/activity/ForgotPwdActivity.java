/*
 * Forgot-password step: the user requests a verification code for an account, submits it and, on
 * success, moves on to ResetPwdActivity. Requests go through ForgotPresenter, which answers
 * through the IForgotView callbacks. onCodeSent starts the countdown, onForgotSuccess hands the
 * code and account on, and onFailed or onFail show a toast. launch passes a flag that decides
 * whether the account field is editable.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.CountDownButton;
import com.valvivia.zmoofit.component.LoginClearEditText;
import com.valvivia.zmoofit.component.SizeByTextEditText;
import com.valvivia.zmoofit.moudle.login.presenter.ForgotPresenter;
import com.valvivia.zmoofit.moudle.login.view.IForgotView;
import com.valvivia.zmoofit.util.ErrorCode;
import com.valvivia.zmoofit.util.ui.ToastUtil;

/**
 * Description: 忘记密码
 */

public class ForgotPwdActivity extends MvpProgressDialogActivity<IForgotView, ForgotPresenter>
        implements IForgotView {

    @BindView(R.id.v)
    protected CountDownButton btnCdbGetCode;
    @BindView(4411)
    protected LoginClearEditText edtUsername;
    @BindView(4405)
    protected SizeByTextEditText edtAuthCode;
    @BindView(R.id.H)
    protected AutoSizeTextView btnNext;
    @BindView(R.id.Ca)
    protected TextView tvNotReceiverCode;

    /**
     * registerFlag is stored under "intent_flag". initTitle treats 2 as the signed-in-account
     * case, and any other value, or a missing extra (read as 1), as the plain case.
     */
    public static void launch(Context context, int registerFlag) {
        Intent intent = new Intent(context, ForgotPwdActivity.class);
        intent.putExtra("intent_flag", registerFlag);
        context.startActivity(intent);
    }

    @Override
    public ForgotPresenter createPresenter() {
        return new ForgotPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.C;
    }

    @Override
    public void initTitle() {
        int flag = getIntent().getIntExtra("intent_flag", 1);
        if (flag == 2) {
            edtUsername.setText(AccessToken.getAccount().getName());
            // The account is fixed to the signed-in one, so the field is disabled and the title
            // replaced.
            edtUsername.setEnabled(false);
            titleLayout.setTextTitle(getString(R.string.T5));
        }
    }

    @Override
    public void showLoading() {
        super.hideProgressDialog();
    }

    @Override
    public void onFailed(int code) {
        onErrorCode(ErrorCode.getErrorMessageRes(code));
    }

    @Override
    public void hideLoading() {
        super.dismissProgressDialog();
    }

    @Override
    public void onCodeSent() {
        // The button is disabled and its countdown started only after the presenter reports the
        // code was sent, not on tap.
        btnCdbGetCode.setEnabled(false);
        btnCdbGetCode.start();
    }

    @Override
    public void onForgotSuccess(String accessToken) {
        // The typed code and account are read before finish and passed to the reset screen in that
        // order.
        ResetPwdActivity.launch(ForgotPwdActivity.this,
                edtAuthCode.getText().toString(),
                edtUsername.getText().toString());
        finish();
    }

    @OnClick({R.id.v, R.id.H, R.id.Ca})
    public void onBindClick(View view) {
        if (view.getId() == R.id.v) {
            onGetCodeClick();
        } else if (view.getId() == R.id.H) {
            onNextClick();
        } else if (view.getId() == R.id.Ca) {
            startTargetActivity(CodeExplainActivity.class);
        }
    }

    public void onGetCodeClick() {
        presenter.requestAuthCode(edtUsername.getText().toString(), 1);
    }

    public void onNextClick() {
        presenter.submitReset(edtUsername.getText().toString(), edtAuthCode.getText().toString());
    }

    @Override
    public void onFail(int code, String errorMsg) {
        // Unlike AccountLogoutKnowsActivity, this does not filter out code -1; every code is
        // mapped to a string resource and toasted.
        onErrorCode(ErrorCode.getErrorMessageRes(code));
    }

    @Override
    public void onErrorCode(int resId) {
        ToastUtil.showToast(this, resId);
    }

}
