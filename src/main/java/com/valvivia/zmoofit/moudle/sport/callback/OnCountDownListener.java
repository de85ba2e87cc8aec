/*
 * Single callback that receives one int second value per countdown tick.
 */
package com.valvivia.zmoofit.moudle.sport.callback;

public interface OnCountDownListener {
    void onCountDownTick(int second);
}
