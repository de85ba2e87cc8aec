package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

/**
 * Forwards both outcomes to callBack without parsing or remapping. Nothing happens while callBack
 * is null.
 */
class ScanModel$3 implements IRequestCallBack<String> {
    public IRequestCallBack callBack;

    @Override
    public void onFailure(int code, String desc) {
        if (this.callBack != null) {
            this.callBack.onFailure(code, desc);
        }
    }

    @Override
    public void onSuccess(String response) {
        if (this.callBack != null) {
            this.callBack.onSuccess(response);
        }
    }
}
