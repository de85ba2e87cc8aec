package com.valvivia.zmoofit.moudle.mine.activity;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * Hands successful results to parseHealthDataWrapper, and also logs the failure message and code.
 */
class ParseHealthDataCallback19 implements IRequestCallBack<String> {
    @Override
    public void onFailure(int errorCode, String errorMsg) {

        LogUtil.debug("errorMsg ", errorMsg, " errorCode,", errorCode);
    }

    @Override
    public void onSuccess(String result) {
        AboutActivity.parseHealthDataWrapper(result);
    }
}
