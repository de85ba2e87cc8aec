/*
 * Handles account sign-up for an IRegisterView in two steps. requestRegisterCode asks LoginModel
 * to send a REGISTER code, then register validates every field in a fixed order and submits them.
 * The first failing check reports its own resource string and stops, so only one error shows at a
 * time. Unlike the other presenters here, the address is always format-checked, whether or not it
 * contains @.
 */
package com.valvivia.zmoofit.moudle.login.presenter;

import android.text.TextUtils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.login.view.IRegisterView;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.LoginModel;
import com.valvivia.zmoofit.network.inter.ILoginModel;
import com.valvivia.zmoofit.util.LoginCheckUtil;
import com.valvivia.zmoofit.util.Utils;

public class RegisterPresenter extends BasePresenter<IRegisterView> implements IRegisterPresenter {
    public ILoginModel loginModel;

    public RegisterPresenter() {
        this.loginModel = new LoginModel();
    }
    public void requestRegisterCode(String email) {
        // Empty and malformed addresses share the Q5 message, and the view must be attached for it
        // to be shown.
        if (TextUtils.isEmpty(email) || !Utils.isEmail(email)) {
            getView().onErrorCode(R.string.Q5);
            return;
        }
        getView().showLoading();
        loginModel.requestAuthCode(email, ILoginModel.AuthCodeEnum.REGISTER, new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onFailed(errorCode);
                }
            }

            @Override
            public void onSuccess(String bean) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onCodeSent();
                }
            }
        });
    }

    public void register(String username, String password, String confirmPassword,
                         String rePassword, String code, boolean agree) {
        if (TextUtils.isEmpty(username)) {
            getView().onErrorCode(R.string.Q5);
            return;
        }
        // This check runs even without @, so a plain name such as 'abc' is rejected here.
        if (!Utils.isEmail(username)) {
            getView().onErrorCode(R.string.Q5);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            getView().onErrorCode(R.string.R5);
            return;
        }
        if (!LoginCheckUtil.isValidPassword(password)) {
            getView().onErrorCode(R.string.m6);
            return;
        }
        // confirmPassword must not be null, since equals is called on it, and a mismatch reports
        // S5.
        if (!confirmPassword.equals(password)) {
            getView().onErrorCode(R.string.S5);
            return;
        }

        // Length is checked after LoginCheckUtil, so a password it accepts still fails here when
        // it is under 6 or over 16 characters. For example, 'abc12' (5 characters) and any
        // 17-character password both report m6.
        if(password.length()<6||password.length()>16){
            getView().onErrorCode(R.string.m6);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            getView().onErrorCode(R.string.B4);
            return;
        }

        // Agreement is checked last, so the showPpuaTip prompt appears only once every field is
        // valid.
        if (!agree) {
            getView().showPpuaTip();
            return;
        }

        getView().showLoading();
        loginModel.registerAccount(username, password, rePassword, code, new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String bean) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // Only onRegisterSuccess is called; the returned string is not passed to the
                    // view.
                    getView().onRegisterSuccess();
                }
            }
        });
    }
}
