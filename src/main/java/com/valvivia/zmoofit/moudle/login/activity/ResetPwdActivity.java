/*
 * Screen for setting a new password once a reset code has been obtained. launch passes the code
 * and username as extras, and initTitle closes the screen when either is missing. submitReset
 * sends both extras and the two typed passwords to ResetPresenter. Results come back through
 * onFail, which toasts a mapped error, and onSuccess, which toasts and closes.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.PassWordEditText;
import com.valvivia.zmoofit.moudle.login.presenter.ResetPresenter;
import com.valvivia.zmoofit.moudle.login.view.IResetView;
import com.valvivia.zmoofit.util.ErrorCode;
import com.valvivia.zmoofit.util.ui.ToastUtil;

public class ResetPwdActivity extends MvpProgressDialogActivity<IResetView, ResetPresenter>
        implements IResetView {
    @BindView(R.id.edtPwd)
    protected PassWordEditText edtPwd;
    @BindView(R.id.edtPwdConfirm)
    protected PassWordEditText edtPwdConfirm;
    @BindView(R.id.btnConfirm)
    protected AutoSizeTextView btnConfirm;


    /**
     * The extra keys "auto_code" and "user_name" must match the ones read in initTitle and
     * submitReset. Note that this method takes the code first and the username second.
     */
    public static void launch(Context context, String autoCode, String username) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("auto_code", autoCode);
        intent.putExtra("user_name", username);
        context.startActivity(intent);
    }

    @Override
    public ResetPresenter createPresenter() {
        return new ResetPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initTitle() {
        Intent intent = getIntent();
        // TextUtils.isEmpty treats an empty string like null, so both count as missing. finish
        // only schedules the close, so setup that follows initTitle still runs.
        if (TextUtils.isEmpty(intent.getStringExtra("auto_code"))
                || TextUtils.isEmpty(intent.getStringExtra("user_name"))) {
            finish();
        }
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
        onErrorCode(ErrorCode.getErrorMessageRes(errorCode));
    }

    @Override
    public void onErrorCode(int errorCode) {
        ToastUtil.showToast(this, errorCode);
    }


    @Override
    public void onSuccess(String message) {
        // The toast text comes from a fixed resource, not from the message argument.
        ToastUtil.showToast(this, getString(R.string.reset_pwd_success));
        finish();
    }

    @OnClick({R.id.btnConfirm})
    public void onBindClick(View v) {
        // Only btnConfirm is bound to this handler; any other id is ignored.
        if (v.getId() == R.id.btnConfirm) {
            submitReset();
        }
    }

    public void submitReset() {
        // The extras are reread from the intent on each submit. Here the username goes first and
        // the code last, the reverse of launch's parameter order.
        presenter.resetPassword(getIntent().getStringExtra("user_name"),
                edtPwd.getText().toString(),
                edtPwdConfirm.getText().toString(),
                getIntent().getStringExtra("auto_code"));
    }
}
