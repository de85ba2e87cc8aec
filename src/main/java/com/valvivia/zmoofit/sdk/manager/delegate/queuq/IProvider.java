/*
 * Source of items that a DataSender poll thread pulls, possibly blocking.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.queuq;

public interface IProvider<T> {
  Object pull() throws InterruptedException;
}
