/*
 * Process-wide flag marking that a command response is being handled: performResponse sets it and
 * schedules performFinished on the main looper after mDelayTime, so the flag clears by itself if
 * nobody calls performFinished sooner.
 */
package com.veldetra.sdk.queue;

import android.os.Handler;
import android.os.Looper;

import com.veldetra.sdk.util.LogUtil;

/**
 * @description: 指令响应消息控制类
 */
public class ResponseControl {
  private static volatile ResponseControl instance = null;
  protected final LogUtil.Logger logger = LogUtil.Logger.getLogger(getClass());
  private long mDelayTime=3000;// 毫秒超时
  private boolean isResponse =false;
  private final Handler mHandler = new Handler(Looper.getMainLooper());

  private final Runnable mWakeUpRunnable=new Runnable() {
    @Override
    public void run() {
      performFinished();
    }
  };
  private ResponseControl() {

  }
  public static ResponseControl getInstance() {
    if (instance == null) {
      synchronized (ResponseControl.class) {
        if (instance == null) {
          instance = new ResponseControl();
        }
      }
    }
    return instance;
  }
  private void removeDelayWake(){

    mHandler.removeCallbacks(mWakeUpRunnable);
  }
  private void wakeUp(){
    // Cancelling first means repeated responses push the deadline out instead of stacking several
    // runnables.
    removeDelayWake();
    mHandler.postDelayed(mWakeUpRunnable, mDelayTime);
  }

  public boolean isResponse(){
    return isResponse;
  }

  public void performFinished(){
    removeDelayWake();
    isResponse =false;
  }

  public void performResponse(){
    isResponse =true;
    wakeUp();
  }

  /**
   * Applies only to timers scheduled by later performResponse calls.
   */
  public void setDelayTime(long delayTime) {
    this.mDelayTime=delayTime;
  }
}
