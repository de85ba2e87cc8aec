/*
 * Login screen in the MVP style. A tap on the login button passes the typed username, the password
 * and the checkbox state to LoginPresenter.login. The presenter reports back through the
 * ILoginView callbacks. On a token result the activity stores the token and the username, then
 * either opens PersonInfoActivity on first install or simply finishes. initTitle uses the same
 * first-install flag to choose between a skip control and a close control.
 */
package com.valvivia.zmoofit.moudle.login.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.account.Account;
import com.valvivia.zmoofit.base.MvpProgressDialogActivity;
import com.valvivia.zmoofit.bean.account.Token;
import com.valvivia.zmoofit.component.AutoSizeTextView;
import com.valvivia.zmoofit.component.LoginClearEditText;
import com.valvivia.zmoofit.component.PPUACheckBox;
import com.valvivia.zmoofit.component.PassWordEditText;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.login.presenter.LoginPresenter;
import com.valvivia.zmoofit.moudle.login.view.ILoginView;
import com.valvivia.zmoofit.moudle.mine.activity.PersonInfoActivity;
import com.valvivia.zmoofit.util.ErrorCode;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends MvpProgressDialogActivity<ILoginView, LoginPresenter> implements ILoginView {
    @BindView(R.id.Rc)
    protected LinearLayout viewFinish;
    @BindView(R.id.pb)
    protected AutoSizeTextView tvSkip;
    @BindView(R.id.t0)
    protected LoginClearEditText edtUsername;
    @BindView(R.id.r0)
    protected PassWordEditText edtPwd;
    @BindView(R.id.W)
    protected PPUACheckBox cbxPpua;
    @BindView(R.id.F)
    protected AutoSizeTextView btnLogin;
    @BindView(R.id.Ua)
    protected AutoSizeTextView tvRegister;

    @Override
    public int getLayoutId() {
        return R.layout.V;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showLoading() {
        super.hideProgressDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissProgressDialog();
    }

    /**
     * Token-less success callback: shows one toast built from three string resources, with "&"
     * between the second and third.
     */
    @Override
    public void onLoginSuccess() {
        ToastUtil.showToast(this, getString(R.string.D4) + getString(R.string.J4) + "&" + getString(R.string.K4));
    }

    /**
     * Saves the token before building the account, then picks the next screen from the
     * first-install flag.
     */
    @Override
    public void onLoginSuccess(Token token) {
        AccessToken.saveToken(token);
        Account account = new Account();
        // The username is read from the edit box when this callback runs, not kept from the moment
        // login was requested.
        account.setUsername(edtUsername.getText().toString());
        AccessToken.saveAccount(account);
        ToastUtil.showToast(this, getString(R.string.P5));
        if (AppLocalData.getInstance().isFirstInstallApp()) {
            // pageType 0 is the only extra passed; the skip button in onBindClick sends the same
            // map.
            Map map = new HashMap();
            map.put("pageType", 0);
            startAndFinishWithExtras(map, PersonInfoActivity.class);
        } else {
            finish();
        }

    }

    @Override
    public void initTitle() {
        // On first install the skip link replaces the close control, so a new user moves on to
        // PersonInfoActivity instead of just leaving.
        if (AppLocalData.getInstance().isFirstInstallApp()) {
            tvSkip.setVisibility(View.VISIBLE);
            viewFinish.setVisibility(View.GONE);
        } else {
            tvSkip.setVisibility(View.GONE);
            viewFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The five ids are matched one by one below; the last id has no field and only opens the
     * forgot-password screen.
     */
    @OnClick({R.id.pb, R.id.Rc, R.id.F, R.id.Ua, R.id.B9})
    public void onBindClick(View v) {
        int id = v.getId();
        if (id == R.id.pb) {
            Map map = new HashMap();
            map.put("pageType", 0);
            startAndFinishWithExtras(map, PersonInfoActivity.class);
        } else if (id == R.id.Rc) {
            closeActivity();
        } else if (id == R.id.F) {
            // Reads the text at tap time and passes whether the checkbox is ticked as the third
            // argument.
            presenter.login(edtUsername.getText().toString(), edtPwd.getText().toString(), cbxPpua.isChecked());
        } else if (id == R.id.Ua) {
            openRegister();
        } else if (id == R.id.B9) {
            openForgotPwd();
        }
    }

    public void closeActivity() {
        finish();
    }

    public void openRegister() {
        startTargetActivity(RegisterActivity.class);
    }

    public void openForgotPwd() {
        // The second argument passed to ForgotPwdActivity.launch is 1.
        ForgotPwdActivity.launch(this, 1);
    }

    @Override
    public void onFail(int code, String msg) {
        // Maps the numeric error code to a string resource through ErrorCode; the msg argument is
        // not used.
        onErrorCode(ErrorCode.getErrorMessageRes(code));
    }

    @Override
    public void onErrorCode(int resId) {
        ToastUtil.showToast(this, resId);
    }
}
