/*
 * Adds to CustomLayoutCallBack one method taking four ints and two strings.
 */
package com.valvivia.zmoofit.component;

public interface SleepLayoutCallBack extends CustomLayoutCallBack {
    void onSleepData(int light, int deep, int rem, int awake, String start, String stop);
}
