/*
 * Runs the forgotten-password flow for an IForgotView. requestAuthCode checks the address and asks
 * LoginModel to send a FORGOT_PWD code, and submitReset checks the address and code and asks the
 * model to verify them. Input errors go to the view at once. Otherwise loading is shown until the
 * asynchronous callback hides it and reports the result.
 */
package com.valvivia.zmoofit.moudle.login.presenter;

import android.text.TextUtils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.login.view.IForgotView;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.LoginModel;
import com.valvivia.zmoofit.network.inter.ILoginModel;
import com.valvivia.zmoofit.util.Utils;

public class ForgotPresenter extends BasePresenter<IForgotView> implements IForgotPresenter {
    public ILoginModel loginModel;

    public ForgotPresenter() {
        this.loginModel = new LoginModel();
    }

    /**
     * Requires an attached view, because input errors are sent straight to getView().
     */
    public void requestAuthCode(String email, int scene) {
        if (TextUtils.isEmpty(email)) {
            getView().onErrorCode(R.string.Q5);
            return;
        }
        // Only input containing @ is format-checked. For example, 'abc' goes through unchecked,
        // while anything with @ must also pass Utils.isEmail.
        if (email.contains("@") && !Utils.isEmail(email)) {
            getView().onErrorCode(R.string.Q5);
            return;
        }
        getView().showLoading();
        loginModel.requestAuthCode(email, ILoginModel.AuthCodeEnum.FORGOT_PWD, new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The reply may arrive after the view has detached, so each callback checks
                // isViewAttached before touching it.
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

    public void submitReset(String email, String code) {
        if (TextUtils.isEmpty(email)) {
            getView().onErrorCode(R.string.Q5);
            return;
        }
        if (email.contains("@") && !Utils.isEmail(email)) {
            getView().onErrorCode(R.string.Q5);
            return;

        }

        if (TextUtils.isEmpty(code)) {
            getView().onErrorCode(R.string.B4);
            return;
        }

        getView().showLoading();
        // On failure the view gets both the code and the message, unlike requestAuthCode, which
        // passes only the code. On success the server's string goes on to onForgotSuccess.
        loginModel.verifyAuthCode(email, code, new IRequestCallBack<String>() {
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
                    getView().onForgotSuccess(bean);
                }
            }
        });
    }
}
