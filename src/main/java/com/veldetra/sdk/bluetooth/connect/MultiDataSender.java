/*
 * Sends a list of byte packets in order, one at a time. run() loops on the thread that runs it,
 * marks the shared Result as awaiting a response, then posts the packet to a main-looper Handler.
 * The Handler calls the subclass's writeBytes and updates the same Result, which clears the
 * waiting flag and either advances the index or flags failure. The loop ends when every packet is
 * sent, the failure count passes mMaxRetryCount, Bluetooth is off, or isConnected returns false.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.veldetra.sdk.util.BluetoothUtil;
import com.veldetra.sdk.util.LogUtil;

import java.util.List;

public abstract class MultiDataSender implements Runnable {

  private static final int MESSAGE_WHAT = 22;
  final int mMaxRetryCount = 10;
  int mRetryCount = 0;
  private LogUtil.Logger logger = LogUtil.Logger.getLogger(BytesDataConnect.class);
  private Result mResult;
  private List<byte[]> values;
  private boolean isResponseing = false;
  private boolean isRunning = false;
  int mSendIndex = 0;
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MESSAGE_WHAT:
          // On success sendIndex advances to the next packet; on failure the index stays, so the
          // same packet is posted again on the next pass.
          byte[] valueOf = (byte[]) msg.obj;
          boolean writeBytes = writeBytes(valueOf);
          logger.d("发送:" + mResult.sendIndex + "组包完成:" + writeBytes);
          if (writeBytes) {
            mResult = createSuccess();
          } else {
            mResult = creaseFail();
          }
          break;
      }
    }
  };

  private Result creaseFail() {
    mResult.success = false;
    mResult.isResponse = false;
    return mResult;
  }

  private Result creaseResponsing() {
    mResult.isResponse = true;
    return mResult;
  }


  private Message create(byte[] values) {
    Message message = Message.obtain();
    message.obj = values;
    message.what = MESSAGE_WHAT;
    return message;
  }

  private Result createDefault() {
    Result result = new Result();
    result.success = true;
    result.sendIndex = 0;
    result.isResponse = false;
    return result;
  }

  private Result createSuccess() {
    mResult.success = true;
    mResult.sendIndex += 1;
    mResult.isResponse = false;
    return mResult;
  }

  public MultiDataSender(List<byte[]> values) {
    this.values = values;
    mResult = createDefault();
    isRunning = true;
  }

  @Override
  public void run() {
    // Pause in milliseconds before each packet: 20, or 40 when the list holds more than 64 packets
    // (for example 100 packets gives 40 ms each).
    long pageSize = 20;
    if (values.size() > 64) {
      pageSize = 40;
    }
    while (isRunning && BluetoothUtil.isBluetoothOpened() && isConnected()) {
      logger.d("是否是主线程？" + (Looper.myLooper() == Looper.getMainLooper()));
      boolean isResponse = mResult.isResponse;
      //正在等待响应
      if (isResponse) {
        // Polls every 10 ms until the handler has finished the pending write; an interrupt is
        // rethrown unchecked and ends run().
        try {
          Thread.sleep(10);
        } catch (InterruptedException e) {
          throw new RuntimeException(e);
        }
        continue;
      }


      try {
        Thread.sleep(pageSize);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }

      // Failures are counted cumulatively and never reset by a later success, so this limit
      // applies to the whole list, not to one packet.
      if (mRetryCount > mMaxRetryCount) {
        break;
      }

      if (!mResult.success) {
        mRetryCount += 1;
      }
      int sendIndex = mResult.sendIndex;
      if (sendIndex >= values.size()) {
        break;
      }

      byte[] bytes = values.get(sendIndex);
      // The waiting flag is set before posting, so the loop cannot post the same packet again
      // before the handler has written it.
      mResult = creaseResponsing();
      logger.d("开始发送:" + mResult.sendIndex + "组包");


      mHandler.sendMessage(create(bytes));
    }
  }

  public abstract boolean isConnected();

  public abstract boolean writeBytes(byte[] bytes);

  /**
   * Written by the handler on the main looper and read by the run loop on another thread; volatile
   * makes those writes visible across threads.
   */
  public class Result {
    volatile int sendIndex;
    volatile boolean isResponse;
    volatile boolean success;
  }
}
