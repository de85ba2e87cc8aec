/*
 * Account and security screen: it shows the account name, a row that starts account deletion, a
 * sign-out control and a password-reset entry. Sign-out and the LOGOUT event both clear stored
 * credentials and close the screen, while RESET_PWD only closes it.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.base.ProgressDialogActivity;
import com.valvivia.zmoofit.bean.eventbus.AccountSafeMessageEvent;
import com.valvivia.zmoofit.component.ItemLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 账户与安全
 */

public class AccountSafeActivity extends ProgressDialogActivity {

    @BindView(R.id.U0)
    protected ItemLayout ilAccount;
    @BindView(R.id.V0)
    protected ItemLayout ilAccountLogout;

    @Override
    public int getLayoutId() {
        return R.layout.d;
    }

    @Override
    public void initTitle() {
        ilAccount.setRightText(AccessToken.getAccount().getName());
        ilAccountLogout.resetWidths();
        ilAccountLogout.setRightText(R.string.e5);
        ilAccountLogout.setRightGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // INVISIBLE, not GONE, keeps the hidden part's space in the account row's layout.
        ilAccount.setVisibleVRight(View.INVISIBLE);
    }

    @OnClick({R.id.V0, R.id.G, R.id.W0})
    public void onBindClick(View view) {
        if (view.getId() == R.id.V0) {
            startTargetActivity(AccountLogoutActivity.class);
        } else if (view.getId() == R.id.G) {
            AccessToken.clearCredentials();
            finish();
        } else if (view.getId() == R.id.W0) {
            // Flag 2 makes ForgotPwdActivity fill in this account's name, lock the field and
            // change its title.
            ForgotPwdActivity.launch(this, 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountSafeMessageEvent event) {
        switch (event.getMessage()) {
            case LOGOUT:
                // Deletion was completed on another screen, so credentials are cleared here as
                // well as by the direct sign-out click.
                AccessToken.clearCredentials();
                finish();
                break;
            case RESET_PWD:
                finish();
                break;
        }
    }
}
