package com.valvivia.zmoofit.network.impl;

import com.valvivia.zmoofit.network.RequestManager;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.inter.IFeedbackModel;
import com.valvivia.zmoofit.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts user feedback and start-up error reports. The answer text goes to the callback unchanged.
 */
public class FeedbackModel implements IFeedbackModel {

    public final String logTag = "FeedbackModel--->>>---";

    /**
     * imageUrl is the address of an uploaded photo, or "" without one.
     */
    @Override
    public void submitFeedback(int feedbackType, String question, String content, String imageUrl,
                               String contact, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", feedbackType);
            jsonObject.put("question", question);
            jsonObject.put("content", content);
            jsonObject.put("imageUrl", imageUrl);
            jsonObject.put("contact", contact);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.debug(logTag + "提交反馈 = " + jsonObject);
        RequestManager.postJson(121, jsonObject.toString(), callBack);
    }

    /**
     * Reports an error raised while the app was starting, e.g. the head of its stack trace.
     */
    public void submitInitError(String error, IRequestCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.debug(logTag + "提交初始化错误");
        RequestManager.postJson(122, jsonObject.toString(), callBack);
    }
}
