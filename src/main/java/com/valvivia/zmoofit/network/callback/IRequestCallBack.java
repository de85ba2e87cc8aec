package com.valvivia.zmoofit.network.callback;

/**
 * Result of one request made through RequestManager: onSuccess with the data, or onFailure with the
 * server's code or a local one (1 no url, 301 parse, 302 http, 303 i/o).
 */
public interface IRequestCallBack<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);
}
