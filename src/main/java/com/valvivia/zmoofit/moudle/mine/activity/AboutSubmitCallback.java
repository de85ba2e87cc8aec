/*
 * Chains two requests: when the first succeeds, its result string becomes the fourth argument of
 * submitFeedback on a new FeedbackModel, with fixed values for the other arguments. Both levels
 * only log their outcome. A failure of the first request logs and sends nothing.
 */
package com.valvivia.zmoofit.moudle.mine.activity;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.FeedbackModel;
import com.valvivia.zmoofit.util.LogUtil;

import org.json.JSONObject;

class AboutSubmitCallback implements IRequestCallBack<String> {
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        LogUtil.debug("onFail", errorMsg);

    }

    @Override
    public void onSuccess(String result) {
        LogUtil.debug("onSuccess", result);

        JSONObject jsonObject = new JSONObject();

        // A new FeedbackModel is created for each success; the inner callback's result parameter
        // shadows the outer one.
        new FeedbackModel().submitFeedback(
                1,
                "测试一下",
                "测试内容",
                result,
                "tester@mail.example",
                new IRequestCallBack<String>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        LogUtil.debug("FeedbackModel onFail", errorMsg);

                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.debug("FeedbackModel onSuccess", result);
                    }
                });
    }
}
