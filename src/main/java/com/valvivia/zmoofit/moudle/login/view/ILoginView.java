/*
 * Login view adding two success callbacks, one bare and one carrying a Token.
 */
package com.valvivia.zmoofit.moudle.login.view;

import com.valvivia.zmoofit.bean.account.Token;

public interface ILoginView extends ILoginBaseView<Token> {
    void onLoginSuccess();

    void onLoginSuccess(Token token);
}
