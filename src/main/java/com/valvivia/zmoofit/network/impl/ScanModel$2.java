package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

/**
 * Pure pass-through: failures and raw responses reach callBack unchanged, and a null callBack
 * silently drops them.
 */
class ScanModel$2 implements IRequestCallBack<String> {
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
