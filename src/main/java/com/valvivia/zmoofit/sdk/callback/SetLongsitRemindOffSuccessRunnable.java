package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onSuccess on each listener in getSetLongsitRemindOffCallBacks. It does not post itself, so the caller
 * picks the thread.
 */
class SetLongsitRemindOffSuccessRunnable implements Runnable {

    @Override
    public void run() {
        List<SetLongsitRemindOffCallBack.ICallBack> callBacks = CallBackManager.getInstance().getSetLongsitRemindOffCallBacks();
        for (SetLongsitRemindOffCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
