/*
 * Base for a sender whose PollThread keeps pulling items from provider and hands each item that
 * shouldSend accepts to sendData. While isPaused returns true, the thread sleeps 100 ms per check
 * instead of pulling. Three null pulls in a row stop the thread, and any item resets that count.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.queuq;

import com.valvivia.zmoofit.util.LogUtil;

public abstract class DataSender<T> {
  public LogUtil.Logger logger;

  public IProvider provider;
  public int retryCount;

  public abstract void sendData(Object data, IProvider provider);

  public abstract boolean shouldSend(Object data);

  public abstract boolean isPaused();

  public class PollThread extends Thread {
    public boolean stopped;

    @Override
    public void run() {
      super.run();
      while(!this.stopped) {
        try {
          if(isPaused()) {
            Thread.sleep(100);
            continue;
          }
          logger.debug("准备发送数据");
          Object data = DataSender.this.provider.pull();
          if(data == null) {
            // retryCount belongs to the outer sender. With DataProvider each null pull costs a 2 s
            // wait, so about 6 s without data ends polling.
            DataSender.this.retryCount += 1;
            if(DataSender.this.retryCount >= 3) {
              logger.debug("获取队列数据超时次数,超出最大次数");
              this.stopped = true;
            } else {
              logger.debug("获取队列数据超时...");
            }
          } else {
            retryCount = 0;
            logger.debug("开始发送数据..." + data);
            if(DataSender.this.shouldSend(data)) {
              DataSender.this.sendData(data, DataSender.this.provider);
            }
          }

        } catch (InterruptedException e) {
          // An interrupt is only printed, and the loop goes on unless stopped has been set.
          e.printStackTrace();
        }
      }
    }
  }
}
