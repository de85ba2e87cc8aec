/*
 * Callback for an asynchronous result: onSuccess with the data, or onError with a code and a
 * message.
 */
package com.valvivia.zmoofit.base;

public interface BaseOnListener<T> {
    void onSuccess(T data);

    void onError(int code, String msg);
}
