/*
 * Validates a username and password and signs in through LoginModel, handing the returned Token to
 * an ILoginView. Input errors are reported at once, one at a time, in the order checked. The
 * request runs asynchronously between showLoading and hideLoading.
 */
package com.valvivia.zmoofit.moudle.login.presenter;

import android.text.TextUtils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.bean.account.Token;
import com.valvivia.zmoofit.moudle.login.view.ILoginView;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.LoginModel;
import com.valvivia.zmoofit.network.inter.ILoginModel;
import com.valvivia.zmoofit.util.Utils;

public class LoginPresenter extends BasePresenter<ILoginView> implements ILoginPresenter {
    public ILoginModel loginModel;

    public LoginPresenter() {
        this.loginModel = new LoginModel();
    }

    public void login(String username, String password,boolean agree) {
        if (TextUtils.isEmpty(username)) {
            getView().onErrorCode(R.string.Q5);
            return;
        }
        // A username with @ must pass Utils.isEmail, while one without @, such as 'abc', is
        // accepted with no format check.
        if (username.contains("@") && !Utils.isEmail(username)) {
            getView().onErrorCode(R.string.Q5);
            return;
        }

        // The password is only checked for emptiness here; no length or strength rule is applied
        // before the request.
        if (TextUtils.isEmpty(password)) {
            getView().onErrorCode(R.string.R5);
            return;
        }

        if (!agree) {
            getView().onLoginSuccess();
            return;
        }

        getView().showLoading();
        loginModel.loginByPassword(username, password, new IRequestCallBack<Token>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Guarded because the reply may come after the view has detached.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(Token token) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // A null Token hides the loading state and reports nothing further to the
                    // view.
                    if (null != token) {
                        getView().onLoginSuccess(token);
                    }
                }
            }
        });
    }
}
