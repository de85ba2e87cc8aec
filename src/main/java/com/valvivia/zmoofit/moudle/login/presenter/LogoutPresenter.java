/*
 * Sends a logout request through LoginModel for an ILogoutView. Loading is shown at once and
 * hidden when the callback returns, either with the error code and message or with the server's
 * string result.
 */
package com.valvivia.zmoofit.moudle.login.presenter;

import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.moudle.login.view.ILogoutView;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.LoginModel;
import com.valvivia.zmoofit.network.inter.ILoginModel;

public class LogoutPresenter extends BasePresenter<ILogoutView> implements ILogoutPresenter {
    public ILoginModel loginModel;

    public LogoutPresenter() {
        this.loginModel = new LoginModel();
    }

    public void logout() {
        // No check precedes this call, so the view must be attached when logout is called.
        getView().showLoading();

        loginModel.logout(new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The reply may come after the view detaches, hence the guard in both callbacks.
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String bean) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().onLogoutSuccess(bean);
                }
            }
        });
    }
}
