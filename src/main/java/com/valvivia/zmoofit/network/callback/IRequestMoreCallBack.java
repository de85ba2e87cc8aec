package com.valvivia.zmoofit.network.callback;

/**
 * Like IRequestCallBack, with onUnknownError for code -1. A failure goes to onError unless the
 * implementer takes onFailure itself.
 */
public interface IRequestMoreCallBack<T> {

    void onSuccess(T data);

    default void onFailure(int code, String msg) {
        onError(code, msg);
    }

    default void onError(int code, String msg) {
    }

    void onUnknownError();
}
