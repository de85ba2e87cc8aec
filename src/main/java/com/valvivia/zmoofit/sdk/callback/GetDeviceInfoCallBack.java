/*
 * Delivers device information or a failure signal. notifyDeviceInfo and notifyFail each hand
 * CommonUtil.runOnMainThread a Runnable that calls onDeviceInfo or onFail on every listener from
 * getDeviceInfoCallBacks.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.DeviceInfo;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetDeviceInfoCallBack {
    public static void notifyFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getDeviceInfoCallBacks()) {
                    callBack.onFail();
                }

            }
        });
    }

    public static void notifyDeviceInfo(final DeviceInfo deviceInfo) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getDeviceInfoCallBacks()) {
                    // Every listener receives the same DeviceInfo reference, and a null is passed
                    // on without a check.
                    callBack.onDeviceInfo(deviceInfo);
                }
            }
        });

    }


    public interface ICallBack {
        void onFail();

        void onDeviceInfo(DeviceInfo deviceInfo);
    }
}
