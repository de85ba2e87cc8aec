/*
 * Fans a one-key measurement's outcome out to two listener lists held by CallBackManager: the
 * pending list and the one-key-measure list. Each notify method posts one task through
 * CommonUtil.runOnMainThread. Inside that task both lists are read at run time and joined into a
 * fresh ArrayList, pending entries first. Each listener then gets onSuccess, onPartialUpdate or
 * onFail. Listeners implement the nested ICallBack.
 */
package com.valvivia.zmoofit.sdk.callback;

import android.util.Log;

import com.valvivia.zmoofit.bean.OneKeyMeasure;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class OnekeyMeasureBack {

    public static void notifySuccess(OneKeyMeasure data) {
        CommonUtil.runOnMainThread(() -> {
            Log.d("OneKeyMeasure", "OnekeyMeasureBack.onSuccess() 被调用");

            // The lists are joined without removing duplicates, so a listener present in both is
            // called twice. For example, 2 pending entries plus 3 one-key entries with one shared
            // listener gives 5 calls.
            List<ICallBack> metaList = new ArrayList<>();

            List<ICallBack> metaPendingCallBacks = CallBackManager.getInstance().getPendingCallBacks();
            metaList.addAll(metaPendingCallBacks);
            Log.d("OneKeyMeasure", "onekeyMeasureBacks 列表大小: " + metaPendingCallBacks.size());

            List<ICallBack> onekeyMeasureCallBacks = CallBackManager.getInstance().getOnekeyMeasureCallBacks();
            metaList.addAll(onekeyMeasureCallBacks);
            Log.d("OneKeyMeasure", "onekeyMeasureCallBacks 列表大小: " + onekeyMeasureCallBacks.size());

            Log.d("OneKeyMeasure", "总共回调数量: " + metaList.size());

            for (ICallBack meta : metaList) {
                // Null entries in either list are skipped rather than dereferenced.
                if (meta != null) {
                    Log.d("OneKeyMeasure", "正在通知回调: " + meta.getClass().getName());
                    meta.onSuccess(data);
                }
            }
        });
    }


    /**
     * Uses the same merge and null skip as notifySuccess, without the logging, and delivers
     * onPartialUpdate for intermediate results.
     */
    public static void notifyPartialUpdate(OneKeyMeasure data) {
        CommonUtil.runOnMainThread(() -> {
            Log.d("OneKeyMeasure", "OnekeyMeasureBack.onPartialUpdate() 被调用");

            List<ICallBack> metaList = new ArrayList<>();

            List<ICallBack> metaPendingCallBacks = CallBackManager.getInstance().getPendingCallBacks();
            metaList.addAll(metaPendingCallBacks);

            List<ICallBack> onekeyMeasureCallBacks = CallBackManager.getInstance().getOnekeyMeasureCallBacks();
            metaList.addAll(onekeyMeasureCallBacks);

            for (ICallBack meta : metaList) {
                if (meta != null) {
                    meta.onPartialUpdate(data);
                }
            }
        });
    }

    public static void notifyComplete() {
        CommonUtil.runOnMainThread(() -> {
            List<ICallBack> metaList = new ArrayList<>();

            List<ICallBack> metaPendingCallBacks = CallBackManager.getInstance().getPendingCallBacks();
            metaList.addAll(metaPendingCallBacks);

            List<ICallBack> onekeyMeasureCallBacks = CallBackManager.getInstance().getOnekeyMeasureCallBacks();
            metaList.addAll(onekeyMeasureCallBacks);

            // The completion path reports through onFail on every merged entry.
            for (ICallBack meta : metaList) {
                meta.onFail();
            }
        });
    }

    public interface ICallBack {
        void onSuccess(OneKeyMeasure oneKeyMeasure);
        void onPartialUpdate(OneKeyMeasure oneKeyMeasure);
        void onFail();
    }
}
