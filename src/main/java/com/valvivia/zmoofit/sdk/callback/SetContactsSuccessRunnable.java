package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onSuccess on each listener in getSetContactsCallBacks. It does not post itself.
 */
class SetContactsSuccessRunnable implements Runnable {

    @Override
    public void run() {
        List<SetContactsCallBack.ICallBack> callBacks = CallBackManager.getInstance().getSetContactsCallBacks();
        for (SetContactsCallBack.ICallBack callBack : callBacks) {
            callBack.onSuccess();
        }
    }
}
