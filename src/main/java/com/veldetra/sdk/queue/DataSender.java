/*
 * Serialises the sending of queued commands: the add methods check isCanSendCmd, enqueue into a
 * DataProvider and make sure a PollThread is running. The poll thread pulls one command at a time,
 * optionally sleeps for the configured command wait time, rechecks isCanSendCmd and hands the
 * command to a main-looper Handler, which calls the subclass's execute. The isExecuting flag, set
 * by the poll thread and cleared on the main thread after execute returns, together with
 * waitForResponse, keeps the next pull from starting until the previous command is done. After
 * three empty pulls in a row the thread stops itself, and the next add starts a new one.
 */
package com.veldetra.sdk.queue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.LogUtil;

/**
 * @description: 队列数据发送处理基类
 */
public abstract class DataSender<T> {
  private LogUtil.Logger logger = LogUtil.Logger.getLogger(DataSender.class);
  private DataSender<T>.PollThread thread;//轮询线程
  /**
   * Counts consecutive empty pulls; reset to 0 by each pulled command and each add.
   */
  private int mTimeOutCount = 0; //超时次数
  /**
   * With the two-second default pull, polling stops after about six seconds without commands.
   */
  private final int mMaxTimeOutCount = 3;//连续超时一定次数 停止轮询
  private volatile boolean isExecuting=false;
  private IProvider<T> mProvider;
  /**
   * 线程主要是负责数据队列的轮询监听
   */
  public class PollThread extends Thread {
    private volatile boolean isCanceled=false;

    @Override
    public void run() {
      super.run();
      while (!isCanceled) {
        try {
          if(!isExecuting&&!waitForResponse()) {
            T command = mProvider.pull();
            if (null != command) {
              mTimeOutCount = 0;
              long mCommandWaitTime= BLEProtocolUtil.getInstance().getBLEProtocolConfig().mCommandWaitTime;
              if(mCommandWaitTime>0) {
                Thread.sleep(mCommandWaitTime);
              }
              logger.d("开始发送数据..." + command);
              // A command that fails this second check has already left the queue and is not sent.
              if(isCanSendCmd(command)) {
                // Set before posting, so the loop idles until the main thread has run execute.
                isExecuting = true;
                Message message = mHandler.obtainMessage();
                message.obj = command;
                mHandler.sendMessage(message);
              }
            } else {
              synchronized (DataSender.this) {
                mTimeOutCount++;
                if (mMaxTimeOutCount > mTimeOutCount) {
                  logger.d("获取队列数据超时...");
                } else {
                  // On the third consecutive timeout mTimeOutCount reaches mMaxTimeOutCount and
                  // the loop exits at its next check.
                  cancel();
                }
              }
            }
          }else{
              // The short sleep keeps this wait from spinning while a command runs or a response
              // is awaited.
              Thread.sleep(10);
          }
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }

    private void cancel() {
       isCanceled=true;
    }
  }

  /**
   * 这个HandLer 主要是将数据的发送放在 Handler了，避免一直阻塞
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      execute((T) msg.obj,mProvider);
      // Cleared only after execute returns, so the poll thread cannot pull again while execute is
      // still running.
      isExecuting=false;
    }
  };


  public DataSender() {
    mProvider=new DataProvider<>();
  }

  /**
   * 具体子类实现的发送数据方法
   */
  public abstract void execute(T command,@NonNull IProvider<T> provider);

  /**
   *  是否需要等待响应
   */
  public abstract boolean waitForResponse();

  /**
   * 是否能发送指令
   */
  public abstract boolean isCanSendCmd(T command);


  /**
   * 启动轮询发送数据线程
   */
  private void startPollThread() {
    // Calling start twice on one thread would throw, so a live thread is rejected here; a canceled
    // one is replaced because a Thread cannot be restarted.
    if (this.thread != null && !this.thread.isCanceled) {
      throw new IllegalStateException("thread" + thread.toString() + "  has started");
    }
    if (this.thread == null|| thread.isCanceled) {
      this.thread = new PollThread();
    }
    thread.start();
  }

  public void addCmd(T cmd){
    addCmd(cmd,false);
  }

  public void addCmd(T cmd,boolean isInsertFirst){
    if(isCanSendCmd(cmd)) {
      if(mProvider.addCmd(cmd,isInsertFirst)) {
        keepPolling();
      }
    }
  }
  public void addCmd2Last(T cmd,boolean isInsertLast){
    if(isCanSendCmd(cmd)) {
      if(!mProvider.addCmd2Last(cmd,isInsertLast)){
        logger.d("添加消息失败!");
        return;
      }
      keepPolling();
    }
  }

  /**
   * A command was just queued: the idle count starts again, and a stopped poll thread is restarted.
   */
  private synchronized void keepPolling() {
    mTimeOutCount = 0;
    if (!this.isPolling()) {
      startPollThread();
    }
  }
  public void cancelPoll(){
    if (this.thread != null) {
      this.thread.cancel();
      this.thread = null;
    }
    // Queued commands are discarded along with the thread; a later add starts polling afresh.
    mProvider.clearCmd();
  }

  public boolean isPolling(){
    return this.thread != null && !this.thread.isCanceled;
  }

  public boolean removeCmd(T command){
    return mProvider.removeCmd(command);
  }

  public void setCallBack(CallBack<T> callBack){
    this.mProvider.setCallBack(callBack);
  }

}
