/*
 * Loading and error callbacks shared by all five login view interfaces that extend this one.
 */
package com.valvivia.zmoofit.moudle.login.view;

public interface ILoginBaseView<T> {

    void showLoading();

    void hideLoading();

    void onFail(int errorCode, String errorMessage);

    void onErrorCode(int code);
}
