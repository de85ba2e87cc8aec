/*
 * Requests the current user's profile, using the stored login token, and hands the raw reply to
 * the caller's callback.
 */
package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IPersonInfoModel;
import com.valvivia.zmoofit.util.LogUtil;

public class PersonInfoModel implements IPersonInfoModel {
    public final String logTag = "PersonInfoModel--->>>---";

    @Override
    public void fetchPersonInfo(IRequestCallBack callBack) {
        LogUtil.debug(logTag + "获取个人信息");
        // The token is read from AppLocalData on each call, so a token saved later is used by the
        // next call.
        RequestManager.getRequest(11, AppLocalData.getInstance().getToken(), callBack);
    }
}
