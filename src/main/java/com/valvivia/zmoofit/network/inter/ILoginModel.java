package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

/**
 * Every call is void and reports its outcome only through the callback it takes.
 */
public interface ILoginModel {
    /**
     * 密码登陆
     * @param account 用户账号
     * @param password 密码
     * **/
    void loginByPassword(String account, String password, IRequestCallBack callBack);

    /**
     * 注册用户
     * @param account 用户账号
     * @param password 密码
     * @param authCode 验证码
     * @param type 账号类型
     * **/
    void registerAccount(String account, String password, String authCode, String type, IRequestCallBack callBack);

    /**
     * 退出登陆
     * **/
    void logout(IRequestCallBack callBack);

    /**
     * 请求验证码
     * @param account 用户账号
     * **/
    void requestAuthCode(String account, AuthCodeEnum type, IRequestCallBack callBack);

    /**
     * 校验验证码
     * @param account 用户账号
     * @param authCode 验证码
     * **/
    void verifyAuthCode(String account, String authCode, IRequestCallBack callBack);

    /**
     * 重置密码
     * @param account 用户账号
     * @param password 密码
     * @param authCode 验证码
     * **/
    void resetPassword(String account, String password, String authCode, IRequestCallBack callBack);

    /**
     * Chooses the flow requestAuthCode asks a code for: registration or password reset.
     */
    enum AuthCodeEnum {
        REGISTER,
        FORGOT_PWD
    }
}
