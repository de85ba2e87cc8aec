/*
 * Shows the account-deletion notice and runs the deletion itself through LogoutPresenter, which
 * reports back through the ILogoutView callbacks. Confirming requires the agreement box to be
 * ticked. Success closes this screen and opens the result screen, while failures become a toast. A
 * LOGOUT event arriving on the main thread also closes it.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.bean.eventbus.AccountSafeMessageEvent;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.moudle.login.presenter.LogoutPresenter;
import com.valvivia.zmoofit.moudle.login.view.ILogoutView;
import com.valvivia.zmoofit.util.ErrorCode;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 账号注销
 */

public class AccountLogoutKnowsActivity extends MvpProgressDialogActivity<ILogoutView,
        LogoutPresenter> implements ILogoutView {
    @BindView(R.id.ca)
    protected AutoSizeTextView tvLogoutHint;
    @BindView(R.id.V)
    protected CheckBox cbxAgreeed;
    @BindView(R.id.u)
    protected AutoSizeTextView btnCancel;
    @BindView(R.id.z)
    protected AutoSizeTextView btnConfirm;

    @Override
    public LogoutPresenter createPresenter() {
        return new LogoutPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.c;
    }

    @Override
    public void initTitle() {
        String step1 = getString(R.string.U5);
        String step2 = getString(R.string.V5);
        String step3 = getString(R.string.W5);
        // Each of the three paragraphs is followed by a blank line, the last one included, e.g.
        // "A\n\nB\n\nC\n\n".
        tvLogoutHint.setText(step1 + "\n\n" + step2 + "\n\n" + step3 + "\n\n");
    }

    @Override
    public void showLoading() {
        super.hideProgressDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissProgressDialog();
    }

    @OnClick({R.id.u, R.id.z})
    public void onBindClick(View view) {
        if (view.getId() == R.id.u) {
            finish();
        } else if (view.getId() == R.id.z) {
            // Nothing is sent to the presenter until the box is ticked; an unticked confirm only
            // shows a reminder toast.
            if (cbxAgreeed.isChecked()) {
                presenter.logout();
            } else {
                ToastUtil.showToast(this, getString(R.string.g6));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountSafeMessageEvent event) {
        // Any state other than LOGOUT is ignored here.
        switch (event.getMessage()) {
            case LOGOUT:
                finish();
                break;
        }
    }

    @Override
    public void onFail(int code, String errorMsg) {
        // Code -1 is dropped without any message; every other code is mapped to a string resource
        // and toasted.
        if (code == -1) {
            return;
        }
        int rid = ErrorCode.getErrorMessageRes(code);
        onErrorCode(rid);
    }

    @Override
    public void onErrorCode(int resId) {
        ToastUtil.showToast(this, resId);
    }

    @Override
    public void onLogoutSuccess(String accessToken) {
        // Finishing before starting the result screen keeps this notice out of the back stack.
        finish();
        startTargetActivity(AccountLogoutSuccessActivity.class);
    }
}
