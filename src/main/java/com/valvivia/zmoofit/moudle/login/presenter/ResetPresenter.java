/*
 * Validates the fields of a password reset and sends the address, new password and code through
 * LoginModel.resetPassword, passing the outcome to an IResetView. Checks run in a fixed order and
 * stop at the first failure, each reporting one resource string. A valid request shows loading
 * until the callback hides it.
 */
package com.valvivia.zmoofit.moudle.login.presenter;

import android.text.TextUtils;

import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.login.view.IResetView;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.LoginModel;
import com.valvivia.zmoofit.network.inter.ILoginModel;
import com.valvivia.zmoofit.util.LoginCheckUtil;
import com.valvivia.zmoofit.util.Utils;

public class ResetPresenter extends BasePresenter<IResetView> implements IResetPresenter {
    public ILoginModel loginModel;

    public ResetPresenter() {
        this.loginModel = new LoginModel();
    }

    public void resetPassword(String email, String newPsd, String conPsd, String code) {
        if (TextUtils.isEmpty(email)) {
            getView().onErrorCode(R.string.Q5);
            return;
        }

        // As in the other flows here, only input containing @ is checked with Utils.isEmail.
        if (email.contains("@") && !Utils.isEmail(email)) {
            getView().onErrorCode(R.string.Q5);
            return;
        }
        // An empty new password reports m6, the same string as an invalid or out-of-range one.
        if (TextUtils.isEmpty(newPsd)) {
            getView().onErrorCode(R.string.m6);
            return;
        }
        if (!LoginCheckUtil.isValidPassword(newPsd)) {
            getView().onErrorCode(R.string.m6);
            return;
        }
        // 校验登录输入密码是否一致
        if (!conPsd.equals(newPsd)) {
            // Reached when conPsd differs from newPsd; conPsd must be non-null, or the equals call
            // throws.
            getView().onErrorCode(R.string.S5);
            return;
        }
        // The 6 to 16 character range is applied after LoginCheckUtil, so a 5-character password
        // it accepts still fails here.
        if(newPsd.length()<6||newPsd.length()>16){
            getView().onErrorCode(R.string.m6);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            getView().onErrorCode(R.string.B4);
            return;
        }
        getView().showLoading();
        loginModel.resetPassword(email, newPsd, code, new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Guarded because the reply may arrive after the view has detached.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String bean) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onSuccess(bean);
                }
            }
        });

    }
}
