/*
 * Declares one request that submits feedback with its type, user, content, tel info and version
 * code, answered through a callback.
 */
package com.valvivia.zmoofit.network.inter;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface IFeedbackModel {
    void submitFeedback(int feedbackType, String userId, String content, String telInfo
                            , String versionCode, IRequestCallBack callBack);

}
