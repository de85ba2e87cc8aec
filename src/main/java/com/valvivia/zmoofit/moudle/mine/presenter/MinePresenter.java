/*
 * Drives the account screen. It asks the model whether a newer app build exists, shows the stored
 * nickname and avatar, and disconnects devices through HBManager. Each method gathers local data
 * or calls the model, then reports to the attached MineView. Every view call is guarded by
 * isViewAttached, so results that arrive while no view is attached are dropped.
 */
package com.valvivia.zmoofit.moudle.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.bean.AppUpdate;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.mine.model.MineModel;
import com.valvivia.zmoofit.moudle.mine.model.MineModelImpl;
import com.valvivia.zmoofit.moudle.mine.view.MineView;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.BitmapUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetUtil;

public class MinePresenter extends BasePresenter<MineView> implements IMinePresenter {
  public MineModel model = new MineModelImpl();

  public void init() {

  }

  public void checkUpdate(Context context) {
    // With no network the view only gets showNetworkError, and no query is sent.
    if (!NetUtil.isNetworkConnected(context)) {
      //无网络
      if (isViewAttached()) {
        getView().showNetworkError();
      }
      return;
    }

    // These values identify the installed build to the model query; the language code comes from
    // HBManager.
    String packageName = AppUtil.getPackageName(context);
    String appName = AppUtil.getAppName(context);
    int versionCode = AppUtil.getVersionCode(context);
    String versionName = AppUtil.getVersionName(context);
    int language = HBManager.getInstance().getSystemLanguageCode();
    model.queryApkVersion(packageName, appName, versionCode, versionName, language, new IRequestCallBack<AppUpdate>() {
      // Any failure, whatever its error code, is shown as no update available.
      @Override public void onFailure(int errorCode, String errorMsg) {
        LogUtil.info("当前是最新版本，errorCode = " + errorCode + ",errorMsg = " + errorMsg);
        if (isViewAttached()) {
          getView().showNoUpdate();
        }
      }

      @Override public void onSuccess(AppUpdate appUpdate) {
        // A null result is only logged, so the view gets neither showAppUpdate nor showNoUpdate.
        if (appUpdate == null) {
          LogUtil.info("没有更新内容");
          return;
        }

        //有新版本
        if (isViewAttached()) {
          getView().showAppUpdate(appUpdate);
        }
      }
    });
  }

  /**
   * The nickname is shown at once. The avatar is shown only when a header path is stored, together
   * with the rotation degree that BitmapUtils reads from that file.
   */
  public void loadUserInfo() {
    String nickName = DataManager.getNickName();

    if (isViewAttached()) {
      getView().showLoading();
      getView().showAccount(nickName);
    }

    String headerUrl = AppLocalData.getInstance().getHeaderUrl();
    if (!TextUtils.isEmpty(headerUrl)) {
      int rotation = BitmapUtils.getRotationDegree(headerUrl);
      LogUtil.debug("图片旋转角度 = " + rotation);
      if (isViewAttached()) {
        getView().showAvatar(headerUrl, rotation);
      }
    }
  }

  public void disconnect() {
    HBManager manager = HBManager.getInstance();
    manager.disconnectAll();
  }

  /**
   * Takes the reply as a plain string. A null or empty reply means no new version and is only
   * logged; any other text goes to showNewVersion. presenter must be set before onSuccess gets
   * text.
   */
  static class ApkUpdateRequestCallback implements IRequestCallBack<String> {
    public MinePresenter presenter;

    @Override
    public void onFailure(int errorCode, String errorMsg) {
      //请求不成功
      LogUtil.info("没有新版本，errorCode = " + errorCode + ",errorMsg = " + errorMsg);
    }

    @Override
    public void onSuccess(String s) {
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
}
