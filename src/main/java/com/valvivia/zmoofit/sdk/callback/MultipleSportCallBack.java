/*
 * Listener contract. SportEventRunnable and SportValueRunnable each invoke one of its methods.
 */
package com.valvivia.zmoofit.sdk.callback;

public class MultipleSportCallBack {

    public interface ICallBack {
        void onSportEvent();

        void onSportValue(int sportMode, float distance, int time);
    }
}
