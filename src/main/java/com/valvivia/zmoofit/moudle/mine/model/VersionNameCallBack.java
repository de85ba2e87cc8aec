/*
 * Adapts an ApkBean callback to one receiving only the version name string. The public callback
 * field must be set first, or results are dropped; a null result is passed on as a null success.
 */
package com.valvivia.zmoofit.moudle.mine.model;

import com.valvivia.zmoofit.bean.ApkBean;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;

class VersionNameCallBack implements IRequestCallBack<ApkBean> {

  public IRequestCallBack callback;

  @Override
  public void onFailure(int code, String msg) {
    if (null != callback) {
      callback.onFailure(code, msg);
    }
  }

  @Override
  public void onSuccess(ApkBean result) {
    if (result == null) {
      if (callback != null) {
        callback.onSuccess(null);
      }
    } else {
      if (callback != null) {
        callback.onSuccess(result.getVersionName());
      }
    }
  }
}
