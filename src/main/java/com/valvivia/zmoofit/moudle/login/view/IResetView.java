/*
 * Reset view adding one success callback that carries a message string.
 */
package com.valvivia.zmoofit.moudle.login.view;

public interface IResetView extends ILoginBaseView<String> {

    void onSuccess(String message);
}
