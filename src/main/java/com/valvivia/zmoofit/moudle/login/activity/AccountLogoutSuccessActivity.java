/*
 * Final screen of account deletion: it shows which account was deleted and a support contact line.
 * Its one button posts a LOGOUT AccountSafeMessageEvent and closes. That event lets
 * AccountSafeActivity clear credentials and close, and lets AccountLogoutKnowsActivity close if it
 * is still open.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.eventbus.AccountSafeMessageEvent;
import com.valvivia.zmoofit.component.AutoSizeTextView;

/**
 * Description: 账号注销结果
 */

public class AccountLogoutSuccessActivity extends ProgressDialogActivity {

    @BindView(R.id.ca)
    protected TextView tvLogoutHint;
    @BindView(R.id.da)
    protected TextView tvLogoutQueryEmail;
    @BindView(R.id.J)
    protected AutoSizeTextView btnRegister;

    @Override
    public int getLayoutId() {
        return R.layout.W;
    }

    @Override
    public void initTitle() {
        // Joins prefix, account name and suffix with no separators, e.g. "X" + "name" + "Y" gives
        // "XnameY".
        tvLogoutHint.setText(String.format("%s%s%s", getString(R.string.d5),
                AccessToken.getAccount().getName(), getString(R.string.K5)));
        // Appends a fixed contact string directly after the label, with no separator.
        tvLogoutQueryEmail.setText(getString(R.string.L5) + "support@service.example");
    }

    @OnClick({R.id.J})
    public void onBindClick(View view) {
        if (view.getId() == R.id.J) {
            AccountSafeMessageEvent.create(AccountSafeMessageEvent.State.LOGOUT).post2EventBus();
            finish();
        }
    }

}
