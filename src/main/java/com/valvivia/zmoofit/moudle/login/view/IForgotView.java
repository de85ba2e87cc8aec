/*
 * Callbacks for a recovery screen: code sent, numeric failure, and success with an access token.
 */
package com.valvivia.zmoofit.moudle.login.view;

public interface IForgotView extends ILoginBaseView<String> {
    void onCodeSent();

    void onFailed(int errorCode);

    void onForgotSuccess(String accessToken);
}
