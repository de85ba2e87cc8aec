/*
 * Reports to listeners that a language setting succeeded or completed; neither event carries the
 * chosen language.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * Success and completion go to the getLanguageSetCallBacks list, each through its own
 * CommonUtil.runOnMainThread task.
 */
public class SetLanguageCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }

    /**
     * Fetching getLanguageSetCallBacks inside run means the listeners notified are those current
     * when the task executes.
     */
    public static void notifyComplete() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> languageSetCallBacks = CallBackManager.getInstance().getLanguageSetCallBacks();
                for (ICallBack languageCallBack : languageSetCallBacks) {
                    languageCallBack.onComplete();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }

    /**
     * Two notifySuccess calls post two tasks, so each listener's onSuccess runs twice; nothing
     * removes duplicates.
     */
    public static void notifySuccess() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                List<ICallBack> languageSetCallBacks = CallBackManager.getInstance().getLanguageSetCallBacks();
                for (ICallBack languageCallBack : languageSetCallBacks) {
                    languageCallBack.onSuccess();
                }
            }
        };
        CommonUtil.runOnMainThread(runnable);
    }
}
