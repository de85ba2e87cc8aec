package com.veldetra.sdk.bluetooth.connect;

/**
 * Timeout callbacks for the connect, service discovery and disconnect phases. Each phase has its
 * own start and stop pair, and removeAllTimeOutTask clears every phase.
 */
interface ITimeOutTask {
  /**
   * 开始连接超时任务
   *
   * @param runnable 超时任务
   * @param delay    超时时间
   */
  void startConnectTimeOutTask(Runnable runnable, long delay);

  /**
   * 开始扫描服务超时任务
   *
   * @param runnable 超时任务
   * @param delay    超时时间
   */
  void startDiscoverServiceTimeOutTask(Runnable runnable, long delay);

  /**
   * 开始断开连接超时任务
   *
   * @param delay 超时时间
   */
  void startDisconnectTimeOutTask(Runnable runnable, long delay);

  /**
   * 停止连接超时任务
   */
  void stopConnectTimeOutTask();

  /**
   * 停止断开连接超时任务
   */
  void stopDisconnectTimeOutTask();

  /**
   * 停止扫描服务超时任务
   */
  void stopDiscoverServiceTimeOutTask();

  /**
   * 移除所有超时任务
   */
  void removeAllTimeOutTask();
}
