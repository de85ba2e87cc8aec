/*
 * Requests version information through an IApkModel and reshapes it for the caller.
 * requestApkVersion relays the raw ApkBean, and queryApkVersion turns that into an AppUpdate with
 * cleaned release notes.
 */
package com.valvivia.zmoofit.moudle.mine.model;

import com.valvivia.zmoofit.bean.ApkBean;
import com.valvivia.zmoofit.bean.AppUpdate;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.ApkModel;
import com.valvivia.zmoofit.network.inter.IApkModel;

public class MineModelImpl implements MineModel {

  /**
   * A public field read at call time, so replacing it before a query changes which IApkModel
   * handles it.
   */
  public IApkModel apkModel = new ApkModel();


  @Override
  public void queryApkVersion(String packageName, String venderModel, int versionCode,
      String genuineApp, int apkType, IRequestCallBack callBack) {
    requestApkVersion(packageName, venderModel, versionCode, genuineApp, apkType,
        new IRequestCallBack<ApkBean>() {

          @Override
          public void onSuccess(ApkBean result) {
            // A success with no result becomes failure code 217, so the caller's onSuccess only
            // ever receives a filled AppUpdate.
            if (result == null) {
              if (callBack != null) {
                callBack.onFailure(217, "没有新版本");
              }
            } else {
              StringBuilder sb = new StringBuilder("");
              // Example: "[\r\nFix A\r\nFix B\r\n]" splits into [, Fix A, Fix B, ], and only the
              // middle two lines are kept. Bracket lines must match exactly.
              String[] lines = result.getContent().split("\r\n");

              // drop the bracket lines surrounding the release notes
              if (lines != null && lines.length > 0) {
                for (String line : lines) {
                  if (!line.equals("[") && !line.equals("]")) {
                    sb.append(line + (System.getProperty("line.separator")));
                  }
                }
              }

              // Trimming drops the separator left after the last kept line, giving Fix A and Fix B
              // on two lines.
              String content = sb.toString().trim();

              AppUpdate appUpdate = new AppUpdate();
              appUpdate.setContent(content);
              appUpdate.setTitle(result.getVersionName());
              appUpdate.setUrl(result.getUrl());
              if (callBack != null) {
                callBack.onSuccess(appUpdate);
              }
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            if (callBack != null) {
              callBack.onFailure(code, msg);
            }
          }
        });
  }

  /**
   * Relays apkModel's outcome unchanged, including a null result, adding only a null check on the
   * caller's callback.
   */
  public void requestApkVersion(String packageName, String venderModel, int versionCode,
      String genuineApp, int apkType, IRequestCallBack callBack) {
    apkModel.queryApkVersion(packageName, venderModel, versionCode, genuineApp, apkType,
        new IRequestCallBack<ApkBean>() {

          @Override
          public void onSuccess(ApkBean result) {
            if (callBack != null) {
              callBack.onSuccess(result);
            }
          }

          @Override
          public void onFailure(int code, String msg) {
            if (callBack != null) {
              callBack.onFailure(code, msg);
            }
          }
        });
  }
}
