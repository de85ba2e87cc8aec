/*
 * Single-method callback receiving a heart rate as an int.
 */
package com.veldetra.sdk.callback.biz;

public interface RealHeartRateCallBack
{
    void onData(int heartRate);
}
