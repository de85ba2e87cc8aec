package com.veldetra.sdk.queue;

import androidx.annotation.Nullable;

/**
 * @description: 队列操作类接口
 */
public interface IProvider<T> {
  /**
   * 添加指令
   *
   * @param command 指令
   * @return 是否添加队列
   */
  boolean addCmd(T command);

  /**
   * 是否增加指令到队列
   *
   * @param command 指令
   * @param isInsert 是否插入到第一个
   * @return 是否添加成功
   */
  boolean addCmd(T command, boolean isInsert);

  /**
   * 增加指令到队尾
   */
  boolean addCmd2Last(T command, boolean isInsert);

  /**
   * 队列里面是否存在此命令
   *
   * @param command 指令
   * @return 是否存在
   */
  boolean hasCmd(T command);

  /**
   * 在默认2秒内拿出数据
   */
  T pull() throws InterruptedException;

  /**
   * 移除指令
   *
   * @param command 指令
   * @return 是否移除成功
   */
  boolean removeCmd(T command);

  /**
   * @param timeoutSecond 在多少秒内拿出数据
   * @return 拿出数据
   */
  T pull(int timeoutSecond) throws InterruptedException;

  /**
   * 清除所有指令
   */
  void clearCmd();

  /**
   * 获取当前队列大小
   */
  int getSize();


  /**
   * Passing null removes the listener; implementations check for null before every notification.
   */
  void setCallBack(@Nullable CallBack<T> callBack);

}
