package com.valvivia.zmoofit.moudle.mine.activity;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * Only logs: the message and code on failure, and the raw result on success.
 */
class LoggingAboutCallback18 implements IRequestCallBack<String> {
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogUtil.debug("errorMsg ", errorMsg, " errorCode,", errorCode);

    }

    @Override
    public void onSuccess(String result) {
        LogUtil.debug("onSuccess ", result);
    }
}
