/*
 * Fetches dial market data from the server through RequestManager and hands the parsed result to
 * an IRequestMoreCallBack. Each fetch puts product and project ids plus paging into a query map,
 * logs it and sends it with a fixed token. The anonymous callback passes failures on unchanged and
 * parses non-blank bodies with GsonUtils. A blank body is reported as a success with null. The
 * nested QcDailCustomRequestCallback parses QcDailCustom replies instead, and it reports success
 * only when the reply's index is zero.
 */
package com.valvivia.zmoofit.network.impl;

import android.text.TextUtils;

import com.valvivia.zmoofit.bean.ANTDailMarket;
import com.valvivia.zmoofit.bean.CustomDail;
import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.callback.IRequestMoreCallBack;
import com.valvivia.zmoofit.network.inter.IMarketModel;
import com.valvivia.zmoofit.sdk.bean.QcDailCustom;
import com.valvivia.zmoofit.util.GsonUtils;
import com.valvivia.zmoofit.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class MarketModel implements IMarketModel {
    /**
     * Built from the runtime class's simple name, so a subclass logs under its own name.
     */
    public final String logTag = getClass().getSimpleName() + "--->>>";

    // Gives the static callback class QcDailCustomRequestCallback access to the log tag.
    public static String getLogTag(MarketModel model) {
        return model.logTag;
    }

    /**
     * The paging values go to the server exactly as given; nothing here checks their range.
     */
    public void fetchMarket(String productTypeId, String hierarchyUnionId, int pageIndex, int
            size, IRequestMoreCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productTypeId);
        params.put("projectId", hierarchyUnionId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", size);
        String log = params.toString();
        if (!TextUtils.isEmpty(log)) {
            LogUtil.debug(logTag + "获取新版本 = " + log);
        }
        // Request id 204 and the token are handed to RequestManager, which calls back exactly one
        // of onFailure or onSuccess with the raw body.
        RequestManager.getWithParams(204, params, "YOUR_MARKET_API_TOKEN", new IRequestCallBack<String>() {
            @Override
            public void onFailure(int code, String desc) {
                LogUtil.debug(logTag + ",errorCode = " + code + ",errorMsg = " + desc);
                // A null callBack is allowed; the result is then only logged and dropped.
                if (callBack != null) {
                    callBack.onFailure(code, desc);
                }
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.debug(logTag + ",s = " + s);
                // A blank body counts as success, so every onSuccess receiver must accept a null
                // market.
                if (!TextUtils.isEmpty(s)) {
                    // The parsed bean is passed on without a null check, so a body that does not
                    // parse still reaches onSuccess.
                    ANTDailMarket antDailMarket = GsonUtils.fromJson(s,
                            ANTDailMarket.class);
                    if (callBack != null) {
                        callBack.onSuccess(antDailMarket);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(null);
                    }
                }
            }

        });
    }

    /**
     * Works like fetchMarket, but the page is fixed at index 1 with size 1, and the reply is
     * parsed as CustomDail.
     */
    public void fetchCustomDial(String productTypeId, String hierarchyUnionId, IRequestMoreCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("productId", productTypeId);
        params.put("projectId", hierarchyUnionId);
        params.put("pageIndex", 1);
        params.put("pageSize", 1);
        String log = params.toString();
        if (!TextUtils.isEmpty(log)) {
            LogUtil.debug(logTag + "获取新版本 = " + log);
        }
        // Uses request id 206, where fetchMarket uses 204.
        RequestManager.getWithParams(206, params, "YOUR_MARKET_API_TOKEN", new IRequestCallBack<String>() {
            @Override
            public void onFailure(int code, String desc) {
                LogUtil.debug(logTag + ",errorCode = " + code + ",errorMsg = " + desc);
                if (callBack != null) {
                    callBack.onFailure(code, desc);
                }
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.debug(logTag + ",s = " + s);
                if (!TextUtils.isEmpty(s)) {
                    LogUtil.debug("开始解析自定义custom:,s = " + s);
                    CustomDail customDail = GsonUtils.fromJson(s,
                            CustomDail.class);
                    if (callBack != null) {
                        callBack.onSuccess(customDail);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onSuccess(null);
                    }
                }
            }

        });
    }

    /**
     * Both public fields must be set after construction. marketModel must be non-null before
     * either callback runs, because getLogTag reads its field.
     */
    static class QcDailCustomRequestCallback implements IRequestCallBack<String> {
        public IRequestMoreCallBack callBack;
        public MarketModel marketModel;

        @Override
        public void onFailure(int code, String desc) {
            LogUtil.debug(MarketModel.getLogTag(marketModel) + ",errorCode = " + code + ",errorMsg = " + desc);
            if (this.callBack != null) {
                this.callBack.onFailure(code, desc);
            }
        }

        @Override
        public void onSuccess(String s) {
            LogUtil.debug(MarketModel.getLogTag(marketModel) + ",s = " + s);
            if (!TextUtils.isEmpty(s)) {
                QcDailCustom response = GsonUtils.fromJson(s,
                        QcDailCustom.class);
                if (response != null) {
                    // Only index 0 forwards getData(). Any other index, a body that does not
                    // parse, or a blank body all go to onFailure with code -1 and the same
                    // message, unlike the outer callbacks, which report a blank body as success
                    // with null.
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
}
