package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.callback.IRequestMoreCallBack;
import com.valvivia.zmoofit.sdk.bean.QcDailCustom;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * An empty body, a null parse and a nonzero index all end in onFailure(-1, ...) with the same
 * message, so callers cannot tell them apart.
 */
class MarketModel$1 implements IRequestCallBack<String> {
    public IRequestMoreCallBack callBack;
    public MarketModel marketModel;

    @Override
    public void onFailure(int code, String desc) {
        // marketModel must be set before any response arrives, because getLogTag reads its field
        // and would throw on null.
        LogUtil.debug(MarketModel.getLogTag(marketModel) + ",errorCode = " + code + ",errorMsg = " + desc);
        if (this.callBack != null) {
            this.callBack.onFailure(code, desc);
        }
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.debug(MarketModel.getLogTag(marketModel) + ",s = " + s);
        if (!TextUtils.isEmpty(s)) {
            QcDailCustom response = (QcDailCustom) GsonUtils.fromJson(s,
                    QcDailCustom.class);
            if (response != null) {
                if (response.getIndex() == 0) {
                    if (this.callBack != null) {
                        this.callBack.onSuccess(response.getData());
                    }
                } else if (this.callBack != null) {
                    this.callBack.onFailure(-1, "没有数据");
                }
            } else if (this.callBack != null) {
                this.callBack.onFailure(-1, "没有数据");
            }
        } else if (this.callBack != null) {
            this.callBack.onFailure(-1, "没有数据");
        }
    }
}
