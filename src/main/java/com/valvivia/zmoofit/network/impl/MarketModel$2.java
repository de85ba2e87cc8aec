package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.ANTDailMarket;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.callback.IRequestMoreCallBack;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * Parses the body as ANTDailMarket, and turns an empty body into onSuccess(null) rather than a
 * failure.
 */
class MarketModel$2 implements IRequestCallBack<String> {
    public IRequestMoreCallBack callBack;
    public MarketModel marketModel;

    @Override
    public void onFailure(int code, String desc) {
        // marketModel must be non-null here, because getLogTag dereferences it.
        LogUtil.debug(MarketModel.getLogTag(marketModel) + ",errorCode = " + code + ",errorMsg = " + desc);
        if (this.callBack != null) {
            this.callBack.onFailure(code, desc);
        }
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.debug(MarketModel.getLogTag(marketModel) + ",s = " + s);
        if (!TextUtils.isEmpty(s)) {
            ANTDailMarket cloudProductResponse = (ANTDailMarket) GsonUtils.fromJson(s,
                    ANTDailMarket.class);
            if (this.callBack != null) {
                this.callBack.onSuccess(cloudProductResponse);
            }
        } else if (this.callBack != null) {
            this.callBack.onSuccess(null);
        }
    }
}
