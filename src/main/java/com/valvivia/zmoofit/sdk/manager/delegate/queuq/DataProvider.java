/*
 * Provider backed by a blocking deque: pull waits up to two seconds for the head element and
 * returns null if none arrives in that time.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.queuq;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.TimeUnit;

public class DataProvider<T> implements IProvider<T> {

  public BlockingDeque queue;

  public Object pollTimeout(int timeout)
      throws InterruptedException {
    return queue.poll(timeout, TimeUnit.SECONDS);
  }

  @Override
  public Object pull() throws InterruptedException {
    return pollTimeout(2);
  }
}
