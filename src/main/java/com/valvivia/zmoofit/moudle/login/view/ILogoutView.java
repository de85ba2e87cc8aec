/*
 * Logout view adding one success callback that carries an access token string.
 */
package com.valvivia.zmoofit.moudle.login.view;

public interface ILogoutView extends ILoginBaseView<String> {

    void onLogoutSuccess(String accessToken);
}
