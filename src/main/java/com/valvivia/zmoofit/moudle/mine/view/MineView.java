/*
 * Callbacks MinePresenter uses to show update results, network errors, the nickname, and the
 * avatar with its rotation.
 */
package com.valvivia.zmoofit.moudle.mine.view;

import com.valvivia.zmoofit.bean.AppUpdate;

public interface MineView {
  void showAppUpdate(AppUpdate appUpdate);

  void showNewVersion(String version);

  void showAvatar(String headerUrl, int rotation);

  void showNetworkError();

  void showNoUpdate();

  void showAccount(String nickName);

  void showLoading();
}
