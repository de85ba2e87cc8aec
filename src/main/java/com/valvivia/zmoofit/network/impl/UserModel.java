/*
 * Sends login and registration requests as JSON bodies through RequestManager.postJson, with
 * request code 2 for login and 1 for registration. A successful login is parsed into RespLogin,
 * and its token, user id, first-login flag and any person info are written to AppLocalData and
 * DataManager before the caller is notified; registration hands the raw response straight to the
 * caller.
 */
package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.bean.PersonInfo;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IUserModel;
import com.valvivia.zmoofit.network.resp.RespLogin;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModel implements IUserModel {

    /**
     * Prefix put in front of every LogUtil line this class writes.
     */
    public final String logTag = "UserModel--->>>---";

    /**
     * The caller's onSuccess receives a Boolean first-login flag, not the response string, and the
     * local state is saved even when callBack is null.
     */
    @Override
    public void login(String account, String pwd, final IRequestCallBack callBack) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", account);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // the request body holds the password, so only the account is logged
        LogUtil.log(logTag + "登录 = " + account);
        RequestManager.postJson(2, jsonObject.toString(), new IRequestCallBack<String>() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (callBack != null) {
                    callBack.onFailure(errorCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(String data) {
                // Token and user id are stored before the callback fires, so code run from the
                // caller's onSuccess can already read them from AppLocalData.
                RespLogin login = GsonUtils.fromJson(data, RespLogin.class);
                AppLocalData.getInstance().setToken(login.getToken());
                AppLocalData.getInstance().setUserId(login.getUserId());
                PersonInfo info = login.getPersoninfo();
                // A response without personinfo counts as a first login: info null gives
                // isFirstLogin true and nothing is saved to DataManager, while a present
                // personinfo is saved and gives false.
                boolean isFirstLogin = info == null;
                if (info != null) {
                    DataManager.savePersonInfo(info);
                }

                AppLocalData.getInstance().setFirstLogin(isFirstLogin);

                if (callBack != null) {
                    callBack.onSuccess(isFirstLogin);
                }

            }
        });

    }

    /**
     * packageName and code are sent exactly as given, and the callback is passed through
     * unwrapped, so it receives whatever RequestManager delivers for request code 1.
     */
    @Override
    public void register(String account, String pwd, String packageName, String code, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", account);
            jsonObject.put("password", pwd);
            jsonObject.put("packageName", packageName);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // the request body holds the password, so only the account is logged
        LogUtil.log(logTag + "注册 = " + account);
        RequestManager.postJson(1, jsonObject.toString(), callBack);
    }
}
