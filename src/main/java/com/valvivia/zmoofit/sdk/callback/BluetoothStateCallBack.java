package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 打开蓝牙回调
 */

public class BluetoothStateCallBack {

    /**
     * Bluetooth on and off events go to the list from getBluetoothStateCallBacks; a listener must be
     * registered into that list to receive them.
     */
    public static void notifyOpened() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BluetoothStateCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBluetoothStateCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onBluetoothOn();
                }
            }
        });
    }

    /**
     * Same list and posting as notifyOpened.
     */
    public static void notifyClosed() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BluetoothStateCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getBluetoothStateCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onBluetoothOff();
                }
            }
        });
    }

    /**
     * 监听蓝牙操作回调接口
     */
    public interface ICallBack {

        void onBluetoothOn();

        void onBluetoothOff();

    }
}
