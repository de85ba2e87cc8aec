/*
 * Broadcasts exercise state changes to listeners. Each static notify method hands
 * CommonUtil.runOnMainThread a Runnable. When that Runnable runs, it reads the list from
 * CallBackManager.getExerciseStateCallBacks and calls the matching ICallBack method on every
 * entry, in list order. All four methods share that one list, so a listener receives start, pause,
 * resume and stop events alike.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

/**
 * 运动状态变更回调(运动暂停、开始、结束、恢复)
 */
public class ExerciseStateCallBack {


    public static void notifyStop() {
        // The list is read inside run, not when notifyStop is called, so any listener present when
        // the Runnable executes is included.
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                // The cast is unchecked, so an element that is not an ICallBack throws
                // ClassCastException here. An exception from any listener ends the loop before
                // later listeners are called.
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getExerciseStateCallBacks()) {
                    callBack.onStop();
                }

            }
        });
    }

    public static void notifyPause() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getExerciseStateCallBacks()) {
                    callBack.onPause();
                }

            }
        });
    }

    public static void notifyResume() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getExerciseStateCallBacks()) {
                    callBack.onResume();
                }
            }
        });
    }

    public static void notifyStart() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getExerciseStateCallBacks()) {
                    callBack.onStart();
                }
            }
        });
    }

    public interface ICallBack {
        /**
         * 停止运动
         */
        void onStop();

        /**
         * 暂停运动
         */
        void onPause();

        /**
         * 恢复运动
         */
        void onResume();

        /**
         * 开始运动
         */
        void onStart();
    }
}
