/*
 * Runnable that passes its public process field to onProgress on each getContactsCallBacks
 * listener. process is read when run executes, so changes made before then affect a pending run.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class ContactsProgressNotifier implements Runnable {

    public int process;

    @Override
    public void run() {
        List<ContactsCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                .getContactsCallBacks();
        for (ContactsCallBack.ICallBack callBack : callBacks) {
            callBack.onProgress(process);
        }
    }
}
