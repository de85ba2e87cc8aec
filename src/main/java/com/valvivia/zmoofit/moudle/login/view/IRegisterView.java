/*
 * Registration view adding success, code-sent, numeric failure and showPpuaTip callbacks.
 */
package com.valvivia.zmoofit.moudle.login.view;

public interface IRegisterView extends ILoginBaseView<String> {

    void onRegisterSuccess();

    void onCodeSent();

    void onFailed(int errorCode);

    void showPpuaTip();
}
