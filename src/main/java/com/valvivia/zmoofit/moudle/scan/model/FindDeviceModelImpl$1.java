package com.valvivia.zmoofit.moudle.scan.model;

import android.text.TextUtils;

import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.LogUtil;

class FindDeviceModelImpl$1 implements IRequestCallBack<String> {
    public IRequestCallBack callBack;

    FindDeviceModelImpl$1() {
    }

    @Override
    public void onFailure(int i, String str) {
        LogUtil.error("errorCode = " + i + ", errorMsg = " + str);
        if (i == 303) {
            if (!TextUtils.isEmpty(AppLocalData.getInstance().getSmartWatchDevice())) {
                IRequestCallBack iRequestCallBack = this.callBack;
                if (iRequestCallBack != null) {
                    iRequestCallBack.onSuccess("");
                    return;
                }
                return;
            } else if (this.callBack != null) {
                this.callBack.onFailure(i, str);
                return;
            } else {
                return;
            }
        }
        if (this.callBack != null) {
            this.callBack.onFailure(i, str);
        }
    }

    @Override
    public void onSuccess(String str) {
        LogUtil.debug("s = " + str);
        if (!TextUtils.isEmpty(str)) {
            AppLocalData.getInstance().setSmartWatchDevice(str);
        }
        if (this.callBack != null) {
            this.callBack.onSuccess("");
        }
    }
}
