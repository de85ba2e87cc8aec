/*
 * Reports a contacts transfer to the getContactsCallBacks listeners. Start, clear-all, failure and
 * finish each post a Runnable through CommonUtil.runOnMainThread, while progress values go through
 * ContactsProgressNotifier to the same list. Each Runnable fetches the list when it runs, and the
 * class keeps no state between calls.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 联系人操作回调
 */

public class ContactsCallBack {

    /**
     * Cleared, failure, start and finish are each posted separately; nothing here enforces their
     * order. A successful write is reported through notifyFinish.
     */
    public static void notifyContactsCleared() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ContactsCallBack.ICallBack> callBacks = CallBackManager.getInstance().getContactsCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onDelAll();
                }
            }
        });
    }

    /**
     * onFailed carries no reason or count, so a listener cannot tell from it how far the transfer
     * got.
     */
    public static void notifyFailed() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ContactsCallBack.ICallBack> callBacks = CallBackManager.getInstance().getContactsCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onFailed();
                }
            }
        });
    }

    /**
     * Sends only onStart. Progress updates come from ContactsProgressNotifier, whose process field
     * has to be set before it is posted.
     */
    public static void notifyStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ContactsCallBack.ICallBack> callBacks = CallBackManager.getInstance().getContactsCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onStart();
                }
            }
        });
    }

    /**
     * Finish is sent on its own call when the watch accepts the contacts.
     */
    public static void notifyFinish() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ContactsCallBack.ICallBack> callBacks = CallBackManager.getInstance().getContactsCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 联系人回调接口
     */
    public interface ICallBack {

        void onFailed();

        void onDelAll();

        void onFinish();

        /**
         * Receives ContactsProgressNotifier.process as the caller set it; no range such as 0..100
         * is enforced here.
         */
        void onProgress(int process);

        void onStart();
    }
}
