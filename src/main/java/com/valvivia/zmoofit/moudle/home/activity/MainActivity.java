/*
 * Hosts four bottom tabs, each backed by a fragment held in a list whose index (0 to 3) is the tab
 * number. selectTab styles the tab views, stores the index in the App object and swaps the visible
 * fragment with hide/show. onCreate picks the starting tab from saved state or the intent's
 * "pageType" extra, requests permissions, and registers three callbacks: sport data (may pop a
 * confirm dialog), sport interaction (sends an exit mode), and camera (opens the photo screen).
 * onResume re-installs the sport-data and camera callbacks and onDestroy detaches them.
 * sessionHandled, lastSessionKey and isDialogShowing are shared by the sport callback, the dialog
 * and onResume.
 */
package com.valvivia.zmoofit.moudle.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.NoScreenSportData;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.callback.biz.NoScreenSportDataCallBack;
import com.veldetra.sdk.callback.biz.SportInteractionCallBack;
import com.veldetra.sdk.callback.impl.listener.NoScreenSportDataListener;
import com.veldetra.sdk.callback.impl.listener.SportInteractionListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BaseActivity;
import com.valvivia.zmoofit.bean.sport.SportTypeItem;
import com.valvivia.zmoofit.component.TabLayout;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.activity.PictureControlActivity;
import com.valvivia.zmoofit.moudle.device.fragment.DeviceFragment;
import com.valvivia.zmoofit.moudle.home.fragment.HomeFragment;
import com.valvivia.zmoofit.moudle.mine.fragment.MineFragment;
import com.valvivia.zmoofit.moudle.sport.activity.GaoDeMapsActivity;
import com.valvivia.zmoofit.moudle.sport.activity.GoogleMapsActivity;
import com.valvivia.zmoofit.moudle.sport.activity.NoMapActivity;
import com.valvivia.zmoofit.moudle.sport.fragment.SportFragment;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.CameraCallBack;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.ForegroundServicePoster;
import com.valvivia.zmoofit.util.ForegroundServiceUtil;
import com.valvivia.zmoofit.util.GuideDialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.ShareActionUtil;
import com.valvivia.zmoofit.util.SportItemUtils;
import com.valvivia.zmoofit.util.notification.CheckNotification;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块入口Activity，负责底部Tab切换、运动通知与返回键双击退出。
 */
public class MainActivity extends BaseActivity {

    /**
     * 首页底部切换按钮
     */
    @BindView(R.id.X7)
    TabLayout tabHomePage;

    /**
     * Bound with the other three tabs in MainActivity_ViewBinding; a click on any of them reaches
     * OnClickEvent.
     */
    @BindView(R.id.b8)
    TabLayout tabSport;

    @BindView(R.id.W7)
    TabLayout tabDevicePage;
    @BindView(R.id.Z7)
    TabLayout tabMinePage;

    /**
     * Filled only by initTitle in the order home, sport, device, mine, so a list index equals the
     * tab index that selectTab receives.
     */
    private List fragments = new ArrayList();
    /**
     * Starts as an unattached placeholder, so the first switchFragment call never matches its
     * target and always commits a transaction.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Kept in a field so onResume can install it again and onDestroy can clear the listener slot;
     * built at most once.
     */
    public NoScreenSportDataCallBack noScreenSportCallBack;

    //运动交互
    public SportInteractionCallBack sportInteractionCallBack;

    /**
     * Kept so onResume can add it again and onDestroy can remove the same instance from
     * CallBackManager.
     */
    public CameraCallBack.ICallBack cameraCallBack;

    /**
     * Starts at 0, so the first back press is always more than 3000 ms after it and only shows the
     * hint toast.
     */
    private long lastBackPressTime;

    // 添加防重复处理机制
    private boolean sessionHandled = false;
    /**
     * Holds "type_status" of the prompted packet, for example "7_2" for type 7 and status 2; empty
     * means no session is recorded.
     */
    private String lastSessionKey = "";

    /**
     * True from showNoScreenSportDialog until the dialog is confirmed or cancelled, or a status-0
     * packet resets it.
     */
    private boolean isDialogShowing = false;

    /**
     * Bundle key written by onSaveInstanceState and read by onCreate to restore the selected tab.
     */
    public final String KEY_ITEM_INDEX = "KEY_ITEM_INDEX";

    /**
     * Starts at 0, so the first onResume always refreshes the notification time.
     */
    private long lastServiceStartTime;

    /**
     * 0 means no photo command has been accepted yet.
     */
    private long lastPhotoTime = 0;

    /**
     * Tab页面管理
     *
     */
    private void switchFragment(int index) {
        // Requires fragments to hold the four entries already; the index maps straight to the list
        // position.
        Fragment target = (Fragment) fragments.get(index);
        if (currentFragment == target) {
            // Reselecting the current tab commits nothing.
            return;
        }

        // commitAllowingStateLoss lets a switch triggered after state has been saved go through
        // without throwing, at the risk of the change not being restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet added is added with its simple class name as tag; initTitle looks up
        // that same tag after recreation so restored fragments are reused rather than added twice.
        if (!target.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.Pc, target, target.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(target).commitAllowingStateLoss();
        }

        // Updated only after the commit is queued, so the next call hides the fragment just shown.
        currentFragment = target;
    }

    /**
     * 获取布局ID
     *
     */
    @Override
    public int getLayoutId() {
        return R.layout.Y;
    }

    /**
     * 初始化
     *
     */
    @Override
    public void initTitle() {
        // Each of the four lookups reuses a fragment the FragmentManager restored under its
        // class-name tag, and creates a new one only when none exists.
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getSimpleName());
        if (null == fragment) {
            fragments.add(new HomeFragment());
        } else {
            fragments.add(fragment);
        }

        Fragment fragmentSport = getSupportFragmentManager()
                .findFragmentByTag(SportFragment.class.getSimpleName());
        if (null == fragmentSport) {
            fragments.add(new SportFragment());
        } else {
            fragments.add(fragmentSport);
        }

        Fragment fragmentDevice = getSupportFragmentManager()
                .findFragmentByTag(DeviceFragment.class.getSimpleName());
        if (null == fragmentDevice) {
            fragments.add(new DeviceFragment());
        } else {
            fragments.add(fragmentDevice);
        }

        Fragment fragmentMine = getSupportFragmentManager()
                .findFragmentByTag(MineFragment.class.getSimpleName());
        if (null == fragmentMine) {
            fragments.add(new MineFragment());
        } else {
            fragments.add(fragmentMine);
        }

        // Runs after the list is complete, because the guide's tap handler calls selectTab(2),
        // which indexes into fragments.
        showDeviceGuide();
    }

    /**
     * 未绑定设备时显示设备页引导
     */
    public void showDeviceGuide() {
        // A stored Bluetooth address turns the guide flag off permanently; without one, the guide
        // appears only while the stored flag is still set.
        if (HBManager.getInstance().hasBluetoothAddress()) {
            AppLocalData.getInstance().setDeviceBindGuide(false);
        } else {
            //更新引导
            if (AppLocalData.getInstance().isDeviceBindGuide()) {
                // Shown 400 ms later above the device tab; tapping it switches to tab 2.
                CommonUtil.postDelayed(() -> {
                    GuideDialogUtil guideDialogUtil = new GuideDialogUtil(this);
                    guideDialogUtil.showAboveView(tabDevicePage, v -> {
                        selectTab(2);
                    });
                }, 400L);
            }
        }
    }

    /**
     * Adds the inset handling after the base listeners are set up.
     */
    @Override
    public void initTitleListeners() {
        super.initTitleListeners();
        applyWindowInsets();
    }

    /**
     * Pads the bottom tab bar by the system bottom inset so it sits above the navigation bar.
     */
    private void applyWindowInsets() {
        // 延迟执行，确保Activity的视图树已完全初始化
        final MainActivity activity = this;
        findViewById(android.R.id.content).post(() -> {
            View decorView = findViewById(android.R.id.content);
            if (decorView != null) {
                // The listener may fire many times; both branches only raise padding up to the
                // inset and return the insets unconsumed, so repeats don't stack padding.
                ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
                    // 获取底部inset
                    int bottomInset = insets.getSystemWindowInsetBottom();

                    // 查找包含所有tab的底部容器
                    View tabContainer = activity.findTabContainer();
                    // With a container found, padding becomes max(current, inset): current 8 and
                    // inset 48 give 48, current 60 and inset 48 keep 60. A zero inset changes
                    // nothing.
                    if (tabContainer != null && bottomInset > 0) {
                        // 给底部Tab容器添加底部内边距，避免被导航栏遮挡
                        int currentBottomPadding = tabContainer.getPaddingBottom();
                        int newBottomPadding = Math.max(currentBottomPadding, bottomInset);

                        tabContainer.setPadding(
                                tabContainer.getPaddingLeft(),
                                tabContainer.getPaddingTop(),
                                tabContainer.getPaddingRight(),
                                newBottomPadding
                        );

                        // No container found: each tab's own parent gets the inset as bottom
                        // padding, but only when its padding is smaller.
                        return insets; // 已处理底部，直接返回
                    } else if (tabContainer == null && bottomInset > 0) {
                        // 如果找不到底部容器，尝试给直接父容器添加padding
                        // 给每个tab的父容器添加底部padding
                        if (activity.tabHomePage != null && activity.tabHomePage.getParent() instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) activity.tabHomePage.getParent();
                            if (parent.getPaddingBottom() < bottomInset) {
                                parent.setPadding(
                                        parent.getPaddingLeft(),
                                        parent.getPaddingTop(),
                                        parent.getPaddingRight(),
                                        bottomInset
                                );
                            }
                        }
                        if (activity.tabSport != null && activity.tabSport.getParent() instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) activity.tabSport.getParent();
                            if (parent.getPaddingBottom() < bottomInset) {
                                parent.setPadding(
                                        parent.getPaddingLeft(),
                                        parent.getPaddingTop(),
                                        parent.getPaddingRight(),
                                        bottomInset
                                );
                            }
                        }
                        if (activity.tabDevicePage != null && activity.tabDevicePage.getParent() instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) activity.tabDevicePage.getParent();
                            if (parent.getPaddingBottom() < bottomInset) {
                                parent.setPadding(
                                        parent.getPaddingLeft(),
                                        parent.getPaddingTop(),
                                        parent.getPaddingRight(),
                                        bottomInset
                                );
                            }
                        }
                        if (activity.tabMinePage != null && activity.tabMinePage.getParent() instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) activity.tabMinePage.getParent();
                            if (parent.getPaddingBottom() < bottomInset) {
                                parent.setPadding(
                                        parent.getPaddingLeft(),
                                        parent.getPaddingTop(),
                                        parent.getPaddingRight(),
                                        bottomInset
                                );
                            }
                        }
                    }

                    return insets;
                });
            }
        });
    }

    /**
     * Returns the nearest ViewGroup holding all four tabs, or null. A tab field that is null is
     * skipped by the checks.
     */
    private View findTabContainer() {
        // 尝试通过 tabHomePage 找到它的父容器（应该是底部导航栏容器）
        if (tabHomePage != null && tabHomePage.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) tabHomePage.getParent();
            // 检查这个父容器是否包含所有的 tab 按钮
            boolean hasAllTabs = true;
            if (tabSport != null && parent.indexOfChild(tabSport) < 0) hasAllTabs = false;
            if (tabDevicePage != null && parent.indexOfChild(tabDevicePage) < 0) hasAllTabs = false;
            if (tabMinePage != null && parent.indexOfChild(tabMinePage) < 0) hasAllTabs = false;

            if (hasAllTabs) {
                // First pass: the home tab's parent qualifies only if the other tabs are its
                // direct children.
                return parent;
            }
        }

        // 如果上面的方法不行，递归向上查找包含所有 tab 按钮的容器
        ViewGroup parent = (tabHomePage != null && tabHomePage.getParent() instanceof ViewGroup)
                ? (ViewGroup) tabHomePage.getParent() : null;

        // Second pass starts from that same parent but accepts tabs nested at any depth, then
        // climbs until the parent is no longer a ViewGroup.
        while (parent != null) {
            boolean containsAllTabs = true;
            if (tabSport != null && !isViewInParent(parent, tabSport)) containsAllTabs = false;
            if (tabDevicePage != null && !isViewInParent(parent, tabDevicePage)) containsAllTabs = false;
            if (tabMinePage != null && !isViewInParent(parent, tabMinePage)) containsAllTabs = false;

            if (containsAllTabs) {
                return parent;
            }

            // 继续向上查找
            if (parent.getParent() instanceof ViewGroup) {
                parent = (ViewGroup) parent.getParent();
            } else {
                break;
            }
        }

        // Null sends applyWindowInsets to its fallback of padding each tab's parent.
        return null;
    }

    /**
     * Used by the sport-data callback and onResume to hold back prompts and callback changes while
     * the no-map sport screen is active.
     */
    private boolean isNoMapSportRunning() {
        return ActivityManager.isActivityRunning(NoMapSportModelActivity.class);
    }

    /**
     * Depth-first search of the subtree: a direct child is found by indexOfChild, deeper views by
     * recursing into child ViewGroups. Cost grows with the subtree size.
     */
    private boolean isViewInParent(ViewGroup parent, View targetView) {
        if (parent.indexOfChild(targetView) >= 0) {
            return true;
        }
        // 递归检查子视图
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == targetView) {
                return true;
            }
            if (child instanceof ViewGroup) {
                if (isViewInParent((ViewGroup) child, targetView)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 创建页面
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate must fill fragments before the selectTab calls below, since selectTab
        // indexes into that list.
        super.onCreate(savedInstanceState);

        // A fresh start (no bundle, or a bundle without the tab key) rebinds the notification
        // service and requests Bluetooth permissions; a restore reselects the saved tab instead.
        if (savedInstanceState == null || !savedInstanceState.keySet().contains(KEY_ITEM_INDEX)) {
            CheckNotification.rebindNotifyService(this);
            // 首次初始化时请求权限
            requestSportPermissions();
        } else {
            // 从恢复状态中恢复tab选择
            int savedTabIndex = savedInstanceState.getInt(KEY_ITEM_INDEX);
            selectTab(savedTabIndex);
        }

        // 选中intent指定的page
        int pageType = getIntent().getIntExtra("pageType", 0);
        // Runs after the restore branch; a restored tab is kept unless the intent carries a page
        // extra.
        if (savedInstanceState == null || !savedInstanceState.keySet().contains(KEY_ITEM_INDEX)
                || getIntent().hasExtra("pageType")) {
            // Default 0 opens the home tab. Example: a restore with tab 2 and no extra stays on 2;
            // an intent with pageType 3 overrides it. The notification permission request and the
            // three callback registrations follow on every create.
            selectTab(pageType);
        }

        //通知权限
        XXPermissions.with(getCurrentActivity())
                .unchecked()
                .permission("android.permission.POST_NOTIFICATIONS")
                .request((permissions, allGranted) -> {

                });

        // 注册运动数据回调
        registerNoScreenSportListener();

        // 注册运动交互回调
        registerSportInteractionListener();

        // 注册拍照回调
        registerCameraCallBack();
    }

    /**
     * 请求运动项目所需权限
     */
    public void requestSportPermissions() {
        // 检查蓝牙相关权限
        ArrayList<String> permission = AppPermissionsManager.getDeniedBluetoothPermissions(this);
        // No denied Bluetooth permissions means reconnecting at once.
        if (permission.isEmpty()) {
            HBManager.getInstance().reconnectLast();
        } else {
            // Denial shows a toast; a grant reconnects only when every requested permission was
            // granted, otherwise it only logs.
            OnPermissionCallback onPermissionCallback = new OnPermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    LogUtil.debug(TAG + "权限onDenied完成");
                    ToastUtil.show(getCurrentActivity(), R.string.X8);
                }

                @Override
                public void onGranted(List<String> permissions, boolean allGranted) {
                    if (allGranted) {
                        // 权限已全部授予，重新连接
                        HBManager.getInstance().reconnectLast();
                    } else {
                        LogUtil.debug(TAG + "权限部分申请完成");
                    }
                }
            };
            // 只有在已绑定设备时才请求蓝牙权限
            if (HBManager.getInstance().hasBluetoothAddress()) {
                // Reached only when a device address is stored, so without a bound device nothing
                // is requested or reconnected.
                if (!permission.isEmpty()) {
                    XXPermissions.with(getCurrentActivity())
                            .permission(permission)
                            .request(onPermissionCallback);
                }
            }
        }
    }

    /**
     * 页面恢复
     *
     */
    @Override
    public void onResume() {
        // Runs on every return to this screen.
        super.onResume();

        // 应用前台唤醒
        if (System.currentTimeMillis() - lastServiceStartTime > 3600000) {
            // 3600000 ms is one hour, so the notification time is refreshed at most once an hour
            // across resumes; the first resume always runs.
            ForegroundServicePoster.updateNotificationTime(this, ForegroundServiceUtil.keepAliveParams);
            lastServiceStartTime = System.currentTimeMillis();
        }


        // 页面出现，重新设置运动回调
        boolean isNoMapSportRunning = isNoMapSportRunning();
        // Installs this activity's callback on the sport-data listener again on each resume,
        // except while the no-map sport screen is running.
        if (!isNoMapSportRunning && noScreenSportCallBack != null) {
            NoScreenSportDataListener listener = ListenerRouter.from(NoScreenSportDataListener.class);
            listener.setCallBack(noScreenSportCallBack);
        }

        // While that screen runs and no dialog is open, the session flags are cleared so a later
        // session can prompt again.
        if (!isDialogShowing && isNoMapSportRunning) {
            sessionHandled = false;
            lastSessionKey = "";
        }

        // 页面出现，重新设置拍照回调
        if (cameraCallBack != null) {
            // Added again on each resume; whether a repeated add is ignored depends on
            // CallBackManager.
            CallBackManager.getInstance().addCameraCallBack(cameraCallBack);
        }
    }

    /**
     * 销毁页面,解除组件绑定
     *
     */
    @Override
    public void onDestroy() {
        // Emptying the list drops this activity's references to the tab fragments.
        fragments.clear();

        ShareActionUtil.dismissDialog();

        // 取消注册运动监听
        if (noScreenSportCallBack != null) {
            // Clears the listener slot to null regardless of which callback it currently holds.
            ListenerRouter.from(NoScreenSportDataListener.class).setCallBack(null);
        }

        if (sportInteractionCallBack != null) {
            ListenerRouter.from(SportInteractionListener.class).setCallBack(null);
        }

        // 取消拍照回调监听
        if (cameraCallBack != null) {
            CallBackManager.getInstance().removeCameraCallBack(cameraCallBack);
        }

        // The base teardown runs last, after every callback is detached.
        super.onDestroy();
    }

    /**
     * 注册无屏运动数据回调
     *
     */
    private void registerNoScreenSportListener() {
        // The lambda is built once and reused; setCallBack runs on every call.
        if (noScreenSportCallBack == null) {
            noScreenSportCallBack = sportData -> {
                // Null packets are ignored.
                if (sportData != null) {
                    byte status = sportData.getStatus();
                    // Combines the packet's type and status, for example type 7 with status 1
                    // gives "7_1".
                    String sessionKey = sportData.getType() + "_" + status;

                    // 运动状态，且当前无运动界面，且未处理过该会话，更新会话状态和sessionKey，弹窗提示用户是否开始相应的运动
                    if ((status == 1 ||
                            status == 2 ||
                            status == 3) &&
                            !isNoMapSportRunning() && !sessionHandled &&
                            !isDialogShowing) {
                        // Only statuses 1, 2 and 3 prompt, and only when no sport screen, session
                        // or dialog is active; the session is then marked handled so later packets
                        // don't prompt again.
                        showNoScreenSportDialog(sportData);
                        sessionHandled = true;
                        lastSessionKey = sessionKey;

                        // 状态为0时，若是同一会话或没有记录的会话，重置会话状态
                    } else if (status == 0) {
                        // Status 0 clears all three flags when the stored key matches or none is
                        // stored; any other status is ignored.
                        if (lastSessionKey.equals(sessionKey) || lastSessionKey.isEmpty()) {
                            sessionHandled = false;
                            lastSessionKey = "";
                            isDialogShowing = false;
                        }
                    }
                }
            };
        }
        NoScreenSportDataListener listener = ListenerRouter.from(NoScreenSportDataListener.class);
        listener.setCallBack(noScreenSportCallBack);
    }

    /**
     * 注册运动交互回调
     *
     */
    private void registerSportInteractionListener() {
        // Replaced on every call, unlike the sport-data callback, which is reused.
        sportInteractionCallBack = sportInteraction -> {
            if (sportInteraction == null) {
                return;
            }
            LogUtil.debug("运动数据交互上报：时间戳=" + sportInteraction.getTime() + ", 步数=" + sportInteraction.getStep() + ", 心率=" + sportInteraction.getHr());

            int time = sportInteraction.getTime();
            // Every non-null report sends an exit mode carrying the reported time.
            stopExerciseAt(time);
        };
        SportInteractionListener listener = ListenerRouter.from(SportInteractionListener.class);
        listener.setCallBack(sportInteractionCallBack);
    }

    /**
     * 注册拍照回调
     */
    private void registerCameraCallBack() {
        // Only onTakePhoto acts; the enter, failed and exit hooks only log or do nothing.
        cameraCallBack = new CameraCallBack.ICallBack() {
            @Override
            public void onCameraEnter() {
                LogUtil.debug("MainActivity进入拍照模式");
            }

            @Override
            public void onTakePhoto() {
                LogUtil.debug("MainActivity收到拍照指令");
                // Commands less than 1 second apart are dropped: accepted at 1000 ms, dropped at
                // 1500, accepted at 2000. The time is stored before the later checks, so an
                // attempt blocked by them still starts the 1 s window.
                long now = System.currentTimeMillis();
                // 1秒防误触机制
                if (lastPhotoTime == 0 || now - lastPhotoTime >= 1000) {
                    lastPhotoTime = now;
                } else {
                    LogUtil.debug("拍照指令触发过于频繁，忽略本次请求");
                    return;
                }
                // Each guard returns early: photo screen already open, any sport or map screen
                // open, or a sync in progress.
                if (ActivityManager.isActivityRunning(PictureControlActivity.class)) {
                    LogUtil.debug("已经在拍照页面，不重复跳转");
                    return;
                }
                if (ActivityManager.isAnyActivityRunning(PictureControlActivity.class, GaoDeMapsActivity.class
                        , GoogleMapsActivity.class, NoMapActivity.class, NoMapSportModelActivity.class)) {
                    LogUtil.debug("运动中 不进入拍照模式");
                    return;
                }
                if (SyncManager.getInstance().isSyncing()) {
                    LogUtil.debug("同步中 不进入拍照模式");
                    return;
                }
                // 当前前台Activity
                Activity context = ActivityManager.getInstance().getCurrentActivity();
                // The foreground activity is compared by simple class name; with no foreground
                // activity nothing happens.
                if (context != null
                        && !context.getClass().getSimpleName().equals(PictureControlActivity.class.getSimpleName())) {
                    // Devices without a camera feature get only an error log.
                    if (!context.getApplicationContext().getPackageManager()
                            .hasSystemFeature("android.hardware.camera")) {
                        LogUtil.error("不支持拍照");
                        return;
                    }
                    // Asks for the camera permission plus the whole storage group together.
                    List<String> permissions = new ArrayList<>();
                    permissions.add("android.permission.CAMERA");
                    for (String storagePermission : BasePermissions.Group.storage) {
                        permissions.add(storagePermission);
                    }
                    XXPermissions.with(context)
                            .unchecked()
                            // 申请权限
                            .permission(permissions)
                            .request((grantedPermissions, allGranted) -> {
                                // Runs when the permission callback reports a grant and opens the
                                // photo screen whether or not every permission was granted.
                                PictureControlActivity.start(context);
                            });
                    // Logged as soon as the request is sent, before any result.
                    LogUtil.debug("进入拍照模式");
                }
            }

            @Override
            public void onCameraFailed() {
                LogUtil.debug("MainActivity拍照失败");
            }

            @Override
            public void onCameraExit() {
            }
        };
        // Registered once here; onResume adds it again and onDestroy removes it.
        CallBackManager.getInstance().addCameraCallBack(cameraCallBack);
    }

    /**
     * 显示无屏运动对话框
     */
    // 运动弹框展示
    private void showNoScreenSportDialog(NoScreenSportData bean) {
        // 如果对话框已经在显示中，则不再显示
        if (isDialogShowing) {
            // A second packet cannot open a second dialog.
            return;
        }
        LogUtil.debug("无屏运动详情" + bean.toString());
        // Set before the dialog shows, so packets arriving while it is open fail the caller's
        // check.
        isDialogShowing = true;

        // Confirm opens the sport screen and cancel sends an exit mode for this type; both clear
        // all three flags so the next session can prompt.
        DialogUtil.showSportConfirmDialog(getCurrentActivity(), new BaseDialog.ICallBack() {
            @Override
            public void onConfirm() {
                startNoMapSport(bean);
                sessionHandled = false;
                lastSessionKey = "";
                isDialogShowing = false;
            }

            @Override
            public void onCancelClick() {
                stopExerciseByType(bean);
                sessionHandled = false;
                lastSessionKey = "";
                isDialogShowing = false;
            }
        });
    }

    /**
     * 开启运动模式
     */
    private void startNoMapSport(NoScreenSportData bean) {
        // The packet's type is looked up as a sport item; an unknown type shows a toast and opens
        // nothing.
        SportTypeItem item = SportItemUtils.findSportItem(this, bean.getType());

        if (item == null) {
            ToastUtil.show(this, R.string.Z7);
            return;
        }
        Intent intent = new Intent(this, NoMapSportModelActivity.class);
        intent.putExtra("bean", item);
        intent.putExtra("duration", bean.getDuration());
        intent.putExtra("isExerciseAlreadyStarted", true);
        // The byte status is widened to int, keeping its sign.
        intent.putExtra("deviceStatus", (int) bean.getStatus());
        startActivity(intent);
    }

    /**
     * 底部按钮切换布局
     *
     */
    @OnClick({R.id.X7, R.id.b8, R.id.W7, R.id.Z7})
    public void OnClickEvent(View view) {
        // Maps each bound tab id to index 0 to 3.
        if (view.getId() == R.id.X7) {
            selectTab(0);
        }
        if (view.getId() == R.id.b8) {
            selectTab(1);
            return;
        }

        if (view.getId() == R.id.W7) {
            selectTab(2);
            return;
        }

        if (view.getId() == R.id.Z7) {
            selectTab(3);
            return;
        }
    }

    /**
     * 选中项目
     *
     */
    private void selectTab(int selectIndex) {
        // If the application is not App, the call does nothing: no style change and no fragment
        // switch.
        if (!(getApplication() instanceof App)) {
            return;
        }

        ((App)getApplication()).setState(selectIndex);

        // Exactly one tab gets the selected style; an index outside 0 to 3 matches no case, and
        // switchFragment then fails on the list lookup.
        switch (selectIndex) {
            case 0:
                tabHomePage.applySelectedStyle();
                tabSport.applyUnselectedStyle();
                tabDevicePage.applyUnselectedStyle();
                tabMinePage.applyUnselectedStyle();
                break;
            case 1:
                tabHomePage.applyUnselectedStyle();
                tabSport.applySelectedStyle();
                tabDevicePage.applyUnselectedStyle();
                tabMinePage.applyUnselectedStyle();
                break;
            case 2:
                tabHomePage.applyUnselectedStyle();
                tabSport.applyUnselectedStyle();
                tabDevicePage.applySelectedStyle();
                tabMinePage.applyUnselectedStyle();
                break;
            case 3:
                tabHomePage.applyUnselectedStyle();
                tabSport.applyUnselectedStyle();
                tabDevicePage.applyUnselectedStyle();
                tabMinePage.applySelectedStyle();
                break;
        }
        switchFragment(selectIndex);
    }

    /**
     * A type with no matching enum sends nothing; otherwise an exit mode is sent with 0 as its
     * last argument.
     */
    private void stopExerciseByType(NoScreenSportData data) {
        // 不要运动
        ExerciseTypeEnum exerciseTypeEnum = ExerciseTypeEnum.getExerciseTypeByValue(data.getType());
        if (exerciseTypeEnum != null) {
            ExerciseMode exerciseMode = new ExerciseMode(exerciseTypeEnum, ExerciseStateEnum.STATE_EXIT, 0);
            ANTFunctionManager.getInstance().setExerciseMode(exerciseMode);
        }
    }

    /**
     * Uses the enum for value 1 and the time from the interaction report.
     */
    private void stopExerciseAt(int time) {
        // 通知手环退出运动
        ExerciseMode exerciseMode = new ExerciseMode(ExerciseTypeEnum.getExerciseTypeByValue(1), ExerciseStateEnum.STATE_EXIT, time);
        ANTFunctionManager.getInstance().setExerciseMode(exerciseMode);

    }

    /**
     * onActivityResult方法,处理请求码、结果码和返回的意图
     *
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only delegates to the base class.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 重写系统自带的返回按钮
     *
     */
    @Override
    public void onBackPressed() {
        // Two presses within 3000 ms send the task to the background without finishing: press at
        // 10000 shows the toast, press at 11500 moves back. A press at 14000 after 10000 is 4000
        // ms later, so it shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 3000) {
            moveTaskToBack(true);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.show(getApplicationContext(), R.string.f6);
        }
    }

    /**
     * 保存实例状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Reads the index that selectTab last stored in the App object, so the tab in use when
        // state was saved is restored by onCreate.
        super.onSaveInstanceState(outState);
        // 保存当前选中的tab索引
        int currentTabIndex = ((App) getApplication()).getState();
        outState.putInt(KEY_ITEM_INDEX, currentTabIndex);
    }

}
