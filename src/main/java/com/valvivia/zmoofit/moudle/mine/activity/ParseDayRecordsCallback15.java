package com.valvivia.zmoofit.moudle.mine.activity;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

/**
 * Ignores failures and hands successful results to parseDayRecordsWrapper.
 */
class ParseDayRecordsCallback15 implements IRequestCallBack<String> {
    @Override
    public void onFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onSuccess(String result) {
        AboutActivity.parseDayRecordsWrapper(result);
    }
}
