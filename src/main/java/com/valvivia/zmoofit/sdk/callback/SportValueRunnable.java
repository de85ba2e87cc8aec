/*
 * When run, forwards its three public fields to onSportValue on each MultipleSportCallBack
 * listener.
 */
package com.valvivia.zmoofit.sdk.callback;

import java.util.List;

class SportValueRunnable implements Runnable {
    public int sportMode;
    public float distance;
    /**
     * Passed as the time argument. All three fields are read at run time, so they must be set
     * before the runnable executes.
     */
    public int duration;

    @Override
    public void run() {
        for (MultipleSportCallBack.ICallBack callBack : (List<MultipleSportCallBack.ICallBack>) CallBackManager.getInstance().getMultipleSportCallBacks()) {
            callBack.onSportValue(sportMode, distance, duration);
        }
    }
}
