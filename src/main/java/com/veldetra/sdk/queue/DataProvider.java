/*
 * Holds commands in a bounded LinkedBlockingDeque that producers fill through the addCmd methods
 * and a consumer drains with pull, which waits a bounded number of seconds. Adding to a queue that
 * already holds MAX_SIZE commands first empties it, so the overflow path discards what was waiting
 * instead of rejecting the new command, and both add methods return true whenever they return. An
 * optional CallBack hears each add, each non-null pull and each clear, but removeCmd does not
 * notify it.
 */
package com.veldetra.sdk.queue;

import androidx.annotation.Nullable;

import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * @description: 指令队列类
 */
public class DataProvider<T> implements IProvider<T> {
  private LogUtil.Logger logger = LogUtil.Logger.getLogger(DataProvider.class);
  private BlockingDeque<T> mBlockingQueue;
  /**
   * Seconds, used by the no-argument pull.
   */
  private final int DEFAULT_TIMEOUT = 2;// 默认超时2秒
  private static final int MAX_SIZE = 50;// 最大队列大小
  private CallBack<T> mCallBack;
  /**
   * Capacity of the backing deque, fixed at construction.
   */
  private int size;

  public DataProvider() {
    this(MAX_SIZE);
  }

  public DataProvider(int size) {
    this.size = size;
    mBlockingQueue = new LinkedBlockingDeque<>(this.size);
  }

  @Override
  public boolean addCmd(T command) {
    return addCmd(command, false);
  }

  @Override
  public boolean addCmd(T command, boolean isInsert) {
    if (command == null) {
      throw new NullPointerException("指令不可为空");
    }
    // With the default capacity of 50, the 51st add finds size 50, clears all 50 waiting commands,
    // reports onQueueClear, and the new command becomes the only entry.
    if (mBlockingQueue.size() >= MAX_SIZE) {
      if (null != mCallBack) {
        mCallBack.onQueueClear();
      }
      mBlockingQueue.clear();
    }
    // isInsert puts the command at the head, so the next pull returns it ahead of older commands.
    if (isInsert) {
      mBlockingQueue.addFirst(command);
    } else {
      mBlockingQueue.add(command);
    }
    if (null != mCallBack) {
      mCallBack.onQueueAdded(command);
    }
    logger.d("添加指令:" + command + " 是否插入到第一个:" + isInsert);
    // Only BaseCmd payloads are dumped as hex; other types log just their toString.
    if (command instanceof BaseCmd) {
      logger.d(" data:" + ByteDataConvertUtil.bytesToHexString(((BaseCmd) command).getData()));
    }
    return true;
  }

  @Override
  public boolean addCmd2Last(T command, boolean isInsert) {
    if (command == null) {
      throw new NullPointerException("指令不可为空");
    }
    if (mBlockingQueue.size() >= MAX_SIZE) {
      if (null != mCallBack) {
        mCallBack.onQueueClear();
      }
      mBlockingQueue.clear();// 数据满队列溢出，则清空队列
    }
    // addLast and add both append at the tail, so isInsert does not change the position here.
    if (isInsert) {
      mBlockingQueue.addLast(command);
    } else {
      mBlockingQueue.add(command);
    }
    logger.d("添加指令:" + command + " 是否插入到最后一个:" + isInsert);
    if (null != mCallBack) {
      mCallBack.onQueueAdded(command);
    }
    return true;
  }


  @Override
  public boolean hasCmd(T command) {
    return mBlockingQueue.contains(command);
  }

  @Override
  public T pull() throws InterruptedException {
    return pull(DEFAULT_TIMEOUT);
  }

  @Override
  public boolean removeCmd(T command) {
    return mBlockingQueue.remove(command);
  }

  @Override
  public T pull(int timeoutSecond) throws InterruptedException {
    // poll returns null when nothing arrives within timeoutSecond; the callback is then skipped
    // and the null goes back to the caller.
    T command = mBlockingQueue.poll(timeoutSecond, TimeUnit.SECONDS);
    logger.d("取出数据:" + command);
    if (null != mCallBack && null != command) {
      mCallBack.onQueueRemoved(command);
    }
    return command;
  }


  @Override
  public void clearCmd() {
    logger.d("清除所有指令");
    // The callback runs only after the deque has been emptied.
    mBlockingQueue.clear();
    if (null != mCallBack) {
      mCallBack.onQueueClear();
    }
  }

  @Override
  public int getSize() {
    return mBlockingQueue.size();
  }

  @Override
  public void setCallBack(@Nullable CallBack<T> callBack) {
    this.mCallBack=callBack;
  }

}
