package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

/**
 * Stand-in for JieLi jl_bt_ota's IActionCallback: the answer to one request.
 */
public interface IActionCallback<T> {

    void onSuccess(T result);

    void onError(BaseError error);
}
