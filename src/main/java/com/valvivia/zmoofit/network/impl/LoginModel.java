package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.account.Token;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.ILoginModel;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account requests of the login screens, each posted as JSON. Only loginByPassword parses its
 * answer (into a Token); the others hand the answer text to the callback as it came.
 */
public class LoginModel implements ILoginModel {

    public final String logTag = "LoginModel--->>>---";

    @Override
    public void loginByPassword(String account, String password, final IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", account);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // the request body holds the password, so only the account is logged
        LogUtil.debug(logTag + "密码登录 = " + account);
        RequestManager.postJson(2, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String data) {
                // An empty answer reaches the caller as a null token.
                Token token = TextUtils.isEmpty(data) ? null : GsonUtils.fromJson(data, Token.class);
                if (callBack != null) {
                    callBack.onSuccess(token);
                }
            }
        });
    }

    /**
     * The register screen passes the app package name third and the verification code fourth.
     */
    @Override
    public void registerAccount(String account, String password, String packageName, String code, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", account);
            jsonObject.put("password", password);
            jsonObject.put("packageName", packageName);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.debug(logTag + "注册 = " + account);
        RequestManager.postJson(1, jsonObject.toString(), callBack);
    }

    /**
     * Cancels the signed-in account; the token header tells the server which one.
     */
    @Override
    public void logout(IRequestCallBack callBack) {
        LogUtil.debug(logTag + "注销账号");
        RequestManager.postJson(6, new JSONObject().toString(), callBack);
    }

    @Override
    public void requestAuthCode(String account, AuthCodeEnum type, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", account);
            jsonObject.put("type", type.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.debug(logTag + "请求验证码 = " + jsonObject);
        RequestManager.postJson(3, jsonObject.toString(), callBack);
    }

    @Override
    public void verifyAuthCode(String account, String authCode, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", account);
            jsonObject.put("code", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.debug(logTag + "校验验证码 = " + account);
        RequestManager.postJson(4, jsonObject.toString(), callBack);
    }

    @Override
    public void resetPassword(String account, String password, String authCode, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", account);
            jsonObject.put("password", password);
            jsonObject.put("code", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // the request body holds the password, so only the account is logged
        LogUtil.debug(logTag + "重置密码 = " + account);
        RequestManager.postJson(5, jsonObject.toString(), callBack);
    }
}
