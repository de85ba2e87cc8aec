/*
 * Broadcasts connection state changes to the getConnectCallbacks listeners. Connected,
 * disconnected and connecting each post a Runnable through CommonUtil.runOnMainThread that reads
 * the list when it runs. No current state is stored, so repeated calls deliver repeated events,
 * and nothing filters out a disconnected that is sent twice.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 手环连接回调
 */

public class ConnectCallback {

    public static void notifyConnected() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getConnectCallbacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onConnected();
                }
            }
        });
    }

    public static void notifyDisconnected() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getConnectCallbacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onDisconnected();
                }
            }
        });
    }

    /**
     * Can be called at any time, even after notifyConnected, so listeners get whatever sequence
     * callers produce, such as connecting, connected, connecting.
     */
    public static void notifyConnecting() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<ICallBack> callBacks = CallBackManager.getInstance().getConnectCallbacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onConnecting();
                }
            }
        });
    }

    /**
     * 手环连接回调接口
     */
    public interface ICallBack {

        void onDisconnected();

        void onConnected();

        void onConnecting();
    }
}
