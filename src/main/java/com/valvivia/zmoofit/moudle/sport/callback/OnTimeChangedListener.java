/*
 * Argument-free callback that signals a change of time.
 */
package com.valvivia.zmoofit.moudle.sport.callback;

public interface OnTimeChangedListener {
    void onTimeChanged();
}
