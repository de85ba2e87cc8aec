/*
 * Defines a retryable task with attempt counting, a result callback and a start that takes a
 * context.
 */
package com.valvivia.zmoofit.worker.biz;

import android.content.Context;

public interface IWorker {

    boolean isExhausted();

    void incrementAttempts();

    void setCallBack(ICallBack callBack);

    void start(Context context);

    boolean isStarted();

}
