/*
 * Declares the success and completion contract that the LongsitRemindOff runnables call.
 */
package com.valvivia.zmoofit.sdk.callback;

public class SetLongsitRemindOffCallBack {
    public interface ICallBack {
        void onSuccess();
        void onComplete();
    }
}
