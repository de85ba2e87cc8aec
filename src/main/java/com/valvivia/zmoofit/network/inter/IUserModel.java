/*
 * Declares login and register requests; register takes the auth code before the type and password,
 * an order that differs from ILoginModel.registerAccount.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IUserModel {
    void login(String account, String password, IRequestCallBack callBack);
    void register(String account, String authCode, String type, String password, IRequestCallBack callBack);

}
