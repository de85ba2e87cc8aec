package com.valvivia.zmoofit.moudle.mine.activity;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

/**
 * Discards both success and failure results without logging anything.
 */
class NoOpAboutCallback14 implements IRequestCallBack<String> {
    @Override
    public void onFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onSuccess(String result) {

    }
}
