/*
 * Declares the version query that MineModelImpl answers through a callback.
 */
package com.valvivia.zmoofit.moudle.mine.model;

import com.valvivia.zmoofit.network.callback.IRequestCallBack;

public interface MineModel {

  void queryApkVersion(String packageName, String venderModel, int versionCode,
      String genuineApp, int apkType, IRequestCallBack callBack);
}
