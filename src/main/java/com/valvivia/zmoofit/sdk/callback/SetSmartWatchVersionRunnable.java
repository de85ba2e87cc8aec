/*
 * Delivers the int held in version to every listener in CallBackManager's smart watch version list
 * when run.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SetSmartWatchVersionRunnable implements Runnable {

    /**
     * Assign before running; as an int field it defaults to 0, so listeners receive 0 if never
     * set.
     */
    public int version;

    @Override
    public void run() {
        List<SetSmartWatchVersionCallBack.ICallBack> callBacks = (List<SetSmartWatchVersionCallBack.ICallBack>) CallBackManager.getInstance().getSetSmartWatchVersionCallBacks();
        for (SetSmartWatchVersionCallBack.ICallBack callBack : callBacks) {
            callBack.onVersion(version);
        }
    }
}
