package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

/**
 * Calls onComplete on each listener in getTertiaryCallBacks. It does not post itself, so the
 * caller picks the thread.
 */
class SetLongsitRemindOffCompleteRunnable implements Runnable {

    @Override
    public void run() {
        List<SetLongsitRemindOffCallBack.ICallBack> tertiaryCallBacks = CallBackManager.getInstance().getTertiaryCallBacks();
        for (SetLongsitRemindOffCallBack.ICallBack tertiaryCallBack : tertiaryCallBacks) {
            tertiaryCallBack.onComplete();
        }
    }
}
