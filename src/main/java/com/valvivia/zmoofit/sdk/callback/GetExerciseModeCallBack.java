/*
 * Forwards an ExerciseMode to listeners. notifyMode hands CommonUtil.runOnMainThread a Runnable
 * that calls onMode with the same object on every entry of getExerciseModeCallBacks, and there is
 * no failure path.
 */
package com.valvivia.zmoofit.sdk.callback;

import com.veldetra.sdk.bean.ExerciseMode;
import com.valvivia.zmoofit.util.CommonUtil;

import java.util.List;

public class GetExerciseModeCallBack {
    public static void notifyMode(final ExerciseMode exerciseMode) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : (List<ICallBack>) CallBackManager.getInstance().getExerciseModeCallBacks()) {
                    callBack.onMode(exerciseMode);
                }
            }
        });

    }

    public interface ICallBack {
        void onMode(ExerciseMode exerciseMode);
    }
}
