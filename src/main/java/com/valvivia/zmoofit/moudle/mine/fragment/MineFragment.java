/*
 * Runs the profile and settings screen. ButterKnife binds the item views, initViews and
 * lazyLoadData choose which items are visible, and OnClickEvent routes each tapped id to an
 * activity, a MinePresenter call, or the health-data sync and upload managers. MinePresenter,
 * built by createPresenter, answers through the MineView methods here, which fill in the nickname,
 * avatar, version text, update dialog and toasts. A null AccessToken.getToken() hides the upload
 * and update items and sends the account item to LoginActivity. deinitPresenter stops the download
 * manager's polling along with the presenter.
 */
package com.valvivia.zmoofit.moudle.mine.fragment;

import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.teldarix.stravazpot.authenticaton.ui.StravaLoginActivity;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.account.sync.SyncHealthDataManager;
import com.valvivia.zmoofit.account.upload.UploadHealthDataManager;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.base.MvpProgressDialogFragment;
import com.valvivia.zmoofit.bean.AppUpdate;
import com.valvivia.zmoofit.component.ItemLayout;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.moudle.device.activity.ChangeAppLanguageActivity;
import com.valvivia.zmoofit.moudle.login.activity.AccountSafeActivity;
import com.valvivia.zmoofit.moudle.login.activity.LoginActivity;
import com.valvivia.zmoofit.moudle.mine.activity.AboutActivity;
import com.valvivia.zmoofit.moudle.mine.activity.BackgroundRunTextActivity;
import com.valvivia.zmoofit.moudle.mine.activity.FeedbackActivity;
import com.valvivia.zmoofit.moudle.mine.activity.H5ProtocolActivity;
import com.valvivia.zmoofit.moudle.mine.activity.MyGoalsActivity;
import com.valvivia.zmoofit.moudle.mine.activity.PersonInfoActivity;
import com.valvivia.zmoofit.moudle.mine.activity.RankActivity;
import com.valvivia.zmoofit.moudle.mine.activity.ThirdShareListActivity;
import com.valvivia.zmoofit.moudle.mine.activity.UnitSetActivity;
import com.valvivia.zmoofit.moudle.mine.presenter.MinePresenter;
import com.valvivia.zmoofit.moudle.mine.view.MineView;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.BuildModelUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.DownloadManagerUtil;
import com.valvivia.zmoofit.util.ImageUriUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.MarketUtil;
import com.valvivia.zmoofit.util.PicassoUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.ui.ToastUtil;
import com.valvivia.zmoofit.util.ui.UiUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends MvpProgressDialogFragment<MineView, MinePresenter> implements MineView {
    public static BasePresenter getPresenter(MineFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Returns getAppContext() rather than the fragment's own context; showNoUpdate uses it for its
     * toast.
     */
    public static Context getContext(MineFragment fragment) {
        return fragment.getAppContext();
    }

    @BindView(4742)
    ImageView ivHeader;
    @BindView(5403)
    TextView tvNickname;
    @BindView(R.id.v3)
    ItemLayout itemRank;
    @BindView(R.id.Q3)
    ItemLayout itemSyncData;
    @BindView(R.id.a4)
    ItemLayout itemUpLoadData;
    @BindView(4686)
    ItemLayout itemSystemSet;
    @BindView(R.id.e3)
    ItemLayout itemMyGoals;
    @BindView(R.id.Y1)
    ItemLayout itemCheckUpdate;
    @BindView(R.id.X1)
    ItemLayout itemChangeLanguage;
    @BindView(R.id.E3)
    ItemLayout itemShareThirdApplication;
    @BindView(R.id.b2)
    protected ItemLayout itemConnectStrava;
    @BindView(R.id.Z3)
    ItemLayout itemUpdateData;

    @Override
    public int getLayoutId() {
        return R.layout.r2;
    }

    @Override
    public void initViews() {
        // Hidden at start, and nothing in this class makes it visible again.
        itemChangeLanguage.setVisibility(View.GONE);
        List<BluetoothGattService> services = BLEManager.getInstance().getGattServices();

        // 查找 UUID 前缀为 0xFEE7 的服务
        for (BluetoothGattService service : services) {

            String uuidStr = service.getUuid().toString();
            if (null != uuidStr && uuidStr.matches("^\\{?[0-9a-fA-F]{8}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{4}-?[0-9a-fA-F]{12}\\}?$")) {
            } else {
                continue;
            }
            String[] strings = uuidStr.split("-");
            if (Long.parseLong(strings[0], 16) == 0xFEE7) {
                break;
            }
        }
        // The third-party share item is always hidden. The Strava item shows only in debug mode,
        // matching the debug-only sleep sync in its click branch.
        UiUtil.setVisible(itemShareThirdApplication, false);
        UiUtil.setVisible(itemConnectStrava, BuildModelUtil.isDebugMode());
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    /**
     * Eighteen ids share one handler. Each maps to one branch of the if chain below, and m3 and Uc
     * share the profile branch.
     */
    @OnClick({
            R.id.Y3, R.id.e3, R.id.kd, R.id.Uc, R.id.m3, R.id.v3, R.id.Q3, R.id.a4, R.id.K1,
            R.id.E1, R.id.Z3, R.id.b2, R.id.W3, R.id.s2, R.id.Y1, R.id.C1, R.id.E3, R.id.X1
    })
    public void OnClickEvent(View view) {
        // In debug mode, tapping the Strava item first asks BLEManager to sync TYPE_SLEEP_EXPAND
        // health data with a count of 7. Strava login opens in either case.
        if (view.getId() == R.id.b2) {
            if (BuildModelUtil.isDebugMode()) {
                MultiHealthData data = new MultiHealthData();
                data.setType(HealthEnum.TYPE_SLEEP_EXPAND);
                data.setCount(7);
                BLEManager.getInstance().syncMultiHealthData(data);
            }
            startTargetActivity(StravaLoginActivity.class);
        } else if (view.getId() == R.id.Y3) {
            startTargetActivity(UnitSetActivity.class);
        } else if (view.getId() == R.id.e3) {
            startTargetActivity(MyGoalsActivity.class);
        } else if (view.getId() == R.id.kd) {
            // kd only asks the presenter to disconnect; nothing on screen changes here.
            presenter.disconnect();
        } else if (view.getId() == R.id.m3 || view.getId() == R.id.Uc) {//个人中心
            // PersonInfoActivity receives pageType 1 as an extra; m3 and Uc both open it the same
            // way.
            Map<String, Object> map = new HashMap<>();
            map.put("pageType", 1);
            startTargetActivityWithExtras(map, PersonInfoActivity.class);
        } else if (view.getId() == R.id.v3) {//排行榜
            startTargetActivity(RankActivity.class);
        } else if (view.getId() == R.id.a4) {//上传数据
            // Upload and sync go to manager singletons, and nothing here waits for or reports
            // their result.
            UploadHealthDataManager.getInstance().startUpload();
        } else if (view.getId() == R.id.Q3) {//同步数据
            SyncHealthDataManager.getInstance().startSync();
        } else if (view.getId() == R.id.K1) {//背景app列表
            startTargetActivity(BackgroundRunTextActivity.class);
        } else if (view.getId() == R.id.W3) {
            Map<String, Object> param = new HashMap<>();
            param.put("pageIndex", 0);
            startTargetActivityWithExtras(param, H5ProtocolActivity.class);
        } else if (view.getId() == R.id.s2) {//反馈意见
            startTargetActivity(FeedbackActivity.class);
        } else if (view.getId() == R.id.Y1) {//检查版本
            presenter.checkUpdate(getAppContext());
        } else if (view.getId() == R.id.C1) {//关于
            startTargetActivity(AboutActivity.class);
        } else if (view.getId() == R.id.E3) {
            startTargetActivity(ThirdShareListActivity.class);
        } else if (view.getId() == R.id.X1) {//切换语言
            startTargetActivity(ChangeAppLanguageActivity.class);
        } else if (view.getId() == R.id.E1) {
            // A null token means no login, so the account item opens LoginActivity; otherwise it
            // opens AccountSafeActivity.
            if (AccessToken.getToken() == null) {
                startTargetActivity(LoginActivity.class);
            } else {
                startTargetActivity(AccountSafeActivity.class);
            }
        } else if (view.getId() == R.id.Z3) {
            // Z3 starts the same sync as Q3. Its item is visible only while a token exists, as set
            // in lazyLoadData.
            SyncHealthDataManager.getInstance().startSync();
        }
    }

    //检查到最新版本
    @Override
    public void showAppUpdate(AppUpdate appUpdate) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                // The dialog is built inside runOnUiThreadSafe, and its title formats the update's
                // title into string z0.
                DialogUtil.showCustomDialog(getActivity(), getString(R.string.z0, appUpdate.getTitle()),
                        appUpdate.getContent(),
                        new BaseDialog.ICallBack() {
                            @Override
                            public void onConfirm() {
                                // On Google Play builds, Confirm opens the market at appUpdate's
                                // URL; other builds open a fixed download page through
                                // MarketUtil.openUrl.
                                if (BuildModelUtil.isGooglePlay()) {
                                    MarketUtil.openMarket(getActivity(), appUpdate.getUrl());
                                } else {
                                    MarketUtil.openUrl(getActivity(), "https://www.app-vendor.example/download.html");
                                }
                            }

                            @Override
                            public void onCancelClick() {
                                // Declining the update calls presenter.init() again.
                                presenter.init();
                            }
                        });
            }
        });

    }

    @Override
    public void deinitPresenter() {
        super.deinitPresenter();
        // The null check covers the case where no download manager was set. Clearing the field
        // after cancelling its polling makes a second call do nothing.
        if (downloadManager != null) {
            downloadManager.cancelPolling();
            downloadManager = null;
        }
    }


    /**
     * Public and null by default; deinitPresenter is where its polling is stopped and the
     * reference dropped.
     */
    public DownloadManagerUtil downloadManager;

    //新版本
    @Override
    public void showNewVersion(String version) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                // Puts the version into the check-update row's right-hand text, using the same z0
                // format as the update dialog title.
                itemCheckUpdate.setRightText(getString(R.string.z0, version));
            }
        });
    }

    @Override
    public void lazyLoadData(boolean isFragmentVisible) {
        LogUtil.debug(logTag + " hidden = " + isFragmentVisible);
        // The work below runs only when isFragmentVisible is false; true returns right after
        // logging.
        if (isFragmentVisible) return;
        // Each load refreshes user info and re-evaluates the two login-only items from the current
        // token, so a login or logout done elsewhere shows on the next load.
        presenter.loadUserInfo();
        UiUtil.setVisible(itemUpLoadData, AccessToken.getToken() != null);
        UiUtil.setVisible(itemUpdateData, AccessToken.getToken() != null);
        AppUtil.getPackageName(getAppContext());
        AppUtil.getAppLabel(getAppContext());
        AppUtil.getVersionCode(getAppContext());
        AppUtil.getVersionName(getAppContext());
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    public void displayAvatar(final Uri uri, final int rotateDegree) {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                // Loads the avatar as a circular image rotated by rotateDegree.
                PicassoUtil.getInstance().loadCircleImage(uri, ivHeader, rotateDegree);
            }
        });
    }

    @Override
    public void showAvatar(String avatarUrl, int rotateDegree) {
        Uri uri;
        // Paths inside the temp picture directory load as file URIs. Other paths go through
        // ImageUriUtil.
        if (avatarUrl.contains(AppConstant.getTempPicDir())) {
            uri = Uri.fromFile(new File(avatarUrl));
        } else {
            // A denied storage-images permission is only logged; the URI is still built and the
            // avatar still loads.
            if (AppPermissionsManager.hasDeniedPermissions(getActivity(), BasePermissions.Group.storageImages)) {
                LogUtil.warn("缺少读取图片权限，尝试直接加载头像");
            }
            uri = ImageUriUtil.getImageUri(getActivity(), avatarUrl);
        }
        displayAvatar(uri, rotateDegree);
    }

    @Override
    public void showNetworkError() {
        ToastUtil.showToast(getAppContext(), R.string.C4);
    }

    @Override
    public void showNoUpdate() {
        runOnUiThreadSafe(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getContext(MineFragment.this), R.string.F1);
            }
        });
    }

    @Override
    public void showAccount(String nickName) {
        UiUtil.setTextIfNonNull(tvNickname, nickName);
    }

    @Override
    public void showLoading() {
        // In this class only itemUpLoadData is shown again, by lazyLoadData when a token exists.
        UiUtil.setVisible(itemRank, false);
        UiUtil.setVisible(itemSyncData, false);
        UiUtil.setVisible(itemUpLoadData, false);
        UiUtil.setVisible(itemSystemSet, false);
    }
}
