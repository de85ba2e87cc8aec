/*
 * First step of the account-deletion flow: it shows the signed-in account name and, on confirm,
 * moves on to the deletion notice screen.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.component.AutoSizeTextView;

/**
 * Description: 账号注销
 */

public class AccountLogoutActivity extends ProgressDialogActivity {

    @BindView(R.id.n8)
    protected AutoSizeTextView tvAccountName;
    @BindView(R.id.z)
    protected AutoSizeTextView btnConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.b;
    }

    @Override
    public void initTitle() {
        tvAccountName.setText(AccessToken.getAccount().getName());
    }

    @OnClick({R.id.z})
    public void onBindClick(View view) {
        if (view.getId() == R.id.z) {
            startTargetActivity(AccountLogoutKnowsActivity.class);
            finish();
        }
    }

}
