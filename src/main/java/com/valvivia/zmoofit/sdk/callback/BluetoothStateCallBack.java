package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 打开蓝牙回调
 */

public class BluetoothStateCallBack {

    /**
     * Bluetooth on and off events go to the list from getWorldClockCallBacks2; a listener must be
     * registered into that list to receive them.
     */
    public static void notifyBluetoothOn() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BluetoothStateCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getWorldClockCallBacks2();
                for (ICallBack callBack : callBacks) {
                    callBack.onBluetoothOn();
                }
            }
        });
    }

    /**
     * Same list and posting as notifyBluetoothOn.
     */
    public static void notifyBluetoothOff() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<BluetoothStateCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getWorldClockCallBacks2();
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
