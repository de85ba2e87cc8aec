/*
 * Delivers the result of a firmware version query. notifyVersion passes the fsVersion string and
 * notifyFail signals failure. Each hands CommonUtil.runOnMainThread a Runnable that walks
 * getFirmwareCallBacks and calls onVersion or onFail on every listener.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class FrimwareCallBack {
    public static void notifyFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFirmwareCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }


    public static void notifyVersion(String fsVersion) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getFirmwareCallBacks()) {
                    // The same String reference goes to every listener, and a null passes through
                    // unchecked.
                    callBack.onVersion(fsVersion);
                }
            }
        });

    }

    public interface ICallBack {
        void onFail();

        void onVersion(String fsVersion);
    }
}
