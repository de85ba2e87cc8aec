package com.valvivia.zmoofit.moudle.mine.activity;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

/**
 * Ignores failures and hands successful results to parseHealthDataWrapper.
 */
class ParseHealthDataCallback17 implements IRequestCallBack<String> {
    @Override
    public void onFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onSuccess(String result) {
        AboutActivity.parseHealthDataWrapper(result);
    }
}
