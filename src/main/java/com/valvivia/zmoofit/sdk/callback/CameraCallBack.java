/*
 * Relays camera control events to the getCameraCallBacks listeners. Enter, exit and take-photo
 * each post their own Runnable through CommonUtil.runOnMainThread, which looks up the list and
 * calls the matching method. The class holds no state, so it does not check that a take-photo
 * falls between an enter and an exit. Listeners must handle events in whatever order callers send
 * them.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 控制手机拍照
 */

public class CameraCallBack {

    /**
     * Camera events go to the getCameraCallBacks list; CameraStopNotifier uses the same list
     * for onCameraFailed.
     */
    public static void notifyEnterCamera() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<CameraCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getCameraCallBacks();
                // A listener registered after notifyEnterCamera but before its Runnable runs still
                // receives onCameraEnter, because the list is read inside run.
                for (ICallBack callBack : callBacks) {
                    callBack.onCameraEnter();
                }
            }
        });
    }

    /**
     * Calls onCameraExit without checking that onCameraEnter was sent first.
     */
    public static void notifyExitCamera() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<CameraCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getCameraCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onCameraExit();
                }
            }
        });
    }

    /**
     * Each call posts its own Runnable, so repeated calls give every listener one onTakePhoto per
     * call.
     */
    public static void notifyTakePhoto() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                List<CameraCallBack.ICallBack> callBacks = CallBackManager.getInstance()
                        .getCameraCallBacks();
                for (ICallBack callBack : callBacks) {
                    callBack.onTakePhoto();
                }
            }
        });
    }

    /**
     * 控制手机拍照回调接口
     */
    public interface ICallBack {

        void onCameraEnter();

        void onCameraExit();

        void onTakePhoto();

        void onCameraFailed();
    }
}
