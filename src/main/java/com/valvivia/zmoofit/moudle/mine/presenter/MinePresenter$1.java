package com.valvivia.zmoofit.moudle.mine.presenter;

import android.text.TextUtils;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.util.LogUtil;

/**
 * presenter must be assigned before a response arrives, because onSuccess uses it without a null
 * check.
 */
class ApkUpdateRequestCallback implements IRequestCallBack<String> {
  public MinePresenter presenter;

  @Override
  public void onFailure(int errorCode, String errorMsg) {
    //请求不成功
    LogUtil.info("没有新版本，errorCode = " + errorCode + ",errorMsg = " + errorMsg);
  }

  @Override
  public void onSuccess(String s) {
    // Null or empty text means no new version, and failures are only logged.
    if (TextUtils.isEmpty(s)) {
      //没有新版本
      LogUtil.info("没有新版本");
      return;
    }

    //有新版本
    if (presenter.isViewAttached()) {
      presenter.getView().showNewVersion(s);
    }
  }
}
