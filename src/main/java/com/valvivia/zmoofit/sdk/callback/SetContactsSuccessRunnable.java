package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onSuccess on each listener in getStagingCallBacks. It does not post itself.
 */
class SetContactsSuccessRunnable implements Runnable {

    @Override
    public void run() {
        List<SetContactsCallBack.ICallBack> stagingCallBacks = CallBackManager.getInstance().getStagingCallBacks();
        for (SetContactsCallBack.ICallBack stagingCallBack : stagingCallBacks) {
            stagingCallBack.onSuccess();
        }
    }
}
