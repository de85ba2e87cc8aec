package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 控制手机拍照
 */

public class CameraCallBack {

    /**
     * Camera events go to the getStepTargetCallBacks2 list; CameraStopNotifier uses the same list
     * for onStop.
     */
    public static void notifyOpen() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<CameraCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getStepTargetCallBacks2();
                for (ICallBack callBack : callBacks) {
                    callBack.onOpen();
                }
            }
        });
    }

    public static void notifyClose() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<CameraCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getStepTargetCallBacks2();
                for (ICallBack callBack : callBacks) {
                    callBack.onClose();
                }
            }
        });
    }

    /**
     * Each call posts its own Runnable, so repeated calls give every listener one onCapture per
     * call.
     */
    public static void notifyCapture() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<CameraCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getStepTargetCallBacks2();
                for (ICallBack callBack : callBacks) {
                    callBack.onCapture();
                }
            }
        });
    }

    /**
     * 控制手机拍照回调接口
     */
    public interface ICallBack {

        void onOpen();

        void onClose();

        void onCapture();

        /**
         * Not sent by this class; see CameraStopNotifier.
         */
        void onStop();
    }
}
