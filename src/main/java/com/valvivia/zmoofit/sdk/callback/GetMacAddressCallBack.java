/*
 * Forwards an address string to listeners. notifyAddress hands CommonUtil.runOnMainThread a
 * Runnable that calls onAddress with it on every entry of getMacAddressCallBacks, and there is no
 * failure callback.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetMacAddressCallBack {
    public static void notifyAddress(final String address) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getMacAddressCallBacks()) {
                    callBack.onAddress(address);
                }
            }
        });


    }
    public interface ICallBack {
        void onAddress(String address);

   }

}
