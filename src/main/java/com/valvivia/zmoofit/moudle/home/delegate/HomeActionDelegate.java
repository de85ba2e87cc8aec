/*
 * Drives the home screen's reactions to lifecycle states and hosts its popups. onStateChanged
 * records the state and refreshes cards on Create, where it also offers an app update until the
 * user answers. On Showing it syncs the device after a long pause or a day change, and on Destroy
 * it closes the dialogs. The notice dialog reads stored switches, permissions and the watch's
 * function list, then pushes the chosen measurement and reminder settings to the band and requests
 * the matching permissions. The weather hint dialog asks for missing location permissions. All
 * work goes through the host fragment, whose activity and presenter it borrows.
 */
package com.valvivia.zmoofit.moudle.home.delegate;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.bean.MeasureParamsSetInfo;
import com.veldetra.sdk.bean.constans.MeasureParamsEnum;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.bean.AppUpdate;
import com.valvivia.zmoofit.bean.SmartMsgOff;
import com.valvivia.zmoofit.bean.SmartWatch;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.manager.CommonManager;
import com.valvivia.zmoofit.moudle.home.fragment.HomeFragment;
import com.valvivia.zmoofit.moudle.home.presenter.HomePresenter;
import com.valvivia.zmoofit.moudle.mine.model.MineModelImpl;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.ConfigInfo;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.BaseDialog;
import com.valvivia.zmoofit.util.BluetoothUtil;
import com.valvivia.zmoofit.util.BuildModelUtil;
import com.valvivia.zmoofit.util.DeviceUtils;
import com.valvivia.zmoofit.util.DialogUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.MarketUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.permission.BasePermissions;
import com.valvivia.zmoofit.util.permission.XxPermissionsUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeActionDelegate extends BaseActionDelegate {
    /**
     * Static, so every delegate in the process shares it; it becomes true only when the user
     * confirms or cancels the update dialog, so a null result or a failed query lets the next
     * Create ask again.
     */
    public static boolean updateChecked;
    public HomePresenter presenter;
    public Dialog noticeDialog;
    public Dialog permissionDialog;
    /**
     * Wall-clock millis of the last Pause; zero means no pause is pending, and the Showing branch
     * reads and resets it.
     */
    public long pauseTime = 0;
    /**
     * Last state passed to onStateChanged, read by the asynchronous update callback so it does not
     * show a dialog after Destroy.
     */
    public State state;
    public HomeFragment fragment;

    public HomeActionDelegate(HomeFragment fragment) {
        this.fragment = fragment;
        // The presenter is read once here, so the fragment must already have created it when the
        // delegate is built.
        presenter = fragment.getPresenter();
    }

    /**
     * Pause records the time, Create refreshes cards and may query for an update, Showing
     * refreshes and may sync, Destroy closes dialogs; Resume and Hidden only update the stored
     * state.
     */
    @Override
    public void onStateChanged(State state) {
        super.onStateChanged(state);
        // Stored before the switch so callbacks started below see the current state.
        this.state = state;
        switch (state) {
            case Pause:
                pauseTime = System.currentTimeMillis();
                break;
            case Create:
                presenter.updateCards();
                if (!updateChecked) {
                    FragmentActivity activity = getActivity();
                    String appId = AppUtil.getPackageName(activity);
                    String appName = AppUtil.getAppLabel(activity);
                    int version = AppUtil.getVersionCode(activity);
                    String versionName = AppUtil.getVersionName(activity);
                    int systemLanguageCode = HBManager.getInstance().getSystemLanguageCode();
                    // The query is asynchronous and its callback may run after the fragment has
                    // moved on, hence the Destroy check inside.
                    new MineModelImpl().queryApkVersion(appId, appName, version, versionName, systemLanguageCode, new IRequestCallBack<AppUpdate>() {
                        @Override
                        public void onSuccess(AppUpdate data) {
                            if (data == null) {
                                LogUtil.error("没有更新内容");
                                return;
                            }
                            // Skips the dialog when the screen was destroyed while the request was
                            // in flight.
                            if (HomeActionDelegate.this.state != State.Destroy) {
                                DialogUtil.showCustomDialog(getActivity(), getActivity().getString(R.string.p5), getActivity().getString(R.string.q5, data.getTitle()), new BaseDialog.ICallBack() {

                                    @Override
                                    public void onConfirm() {
                                        updateChecked = true;
                                        // Google Play builds open the store with the URL from the
                                        // response; other builds open a fixed web page.
                                        if (BuildModelUtil.isGooglePlay()) {
                                            MarketUtil.openMarket(getActivity(), data.getUrl());
                                        } else {
                                            MarketUtil.openUrl(getActivity(), "https://www.vendor.example/app.html");
                                        }
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        updateChecked = true;
                                    }
                                });
                            }
                        }

                        // Failures are ignored and leave updateChecked false, so the next Create
                        // retries the query.
                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
                }
                break;
            case Destroy:
                dismissDialogs();
                break;
            case Showing:
                presenter.refreshOnResume();
                // Copy then clear, so a second Showing without a new Pause is not treated as a
                // long absence.
                final long prePauseTime = pauseTime;
                pauseTime = 0;
                // The stored timestamp is multiplied by 1000 to give milliseconds for the Date
                // comparison in isSameDay.
                long mLastStepTime = AppLocalData.getInstance().getTodayTimeStamp() * 1000L;
                //待机超过5分钟, 手动同步数据，根据是否跨天来更新数据
                if (prePauseTime != 0 && System.currentTimeMillis() - prePauseTime > 1000 * 60 * 5) {
                    // Reached when the pause lasted more than 300000 ms: paused at 0 and shown at
                    // 360000 gives 360000 > 300000, so a sync starts unless one is already running
                    // or Bluetooth is off.
                    LogUtil.debug("HomeFragment 后台加载数据");
                    if (!SyncManager.getInstance().isSyncing()
                            && BluetoothUtil.isBluetoothEnabled()) {
                        presenter.startSync();
                    }
                } else {
                    // Reached after a short pause or none; a non-positive stamp or one still on
                    // today returns from onStateChanged without syncing, so only a day change
                    // triggers the sync below.
                    if (mLastStepTime <= 0 || isSameDay(mLastStepTime)) {
                        return;
                    }
                    LogUtil.debug("HomeFragment 开始加载跨天数据");
                    if (!SyncManager.getInstance().isSyncing()
                            && BluetoothUtil.isBluetoothEnabled()) {
                        presenter.startSync();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Negates requestSmsPermissions called with false, so this is true exactly when that call
     * reports false.
     */
    public final boolean isPermissionMissing() {
        return !AppPermissionsManager.requestSmsPermissions(getActivity(), false);
    }

    /**
     * Both fields are nulled so the next show call builds fresh dialogs instead of reusing
     * dismissed ones.
     */
    public void dismissDialogs() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Returns null when the fragment is not attached; only hasSmsPermission guards against that.
     */
    public final FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    /**
     * Xiaomi devices are judged by AppOps through checkSmsOpPermission; other devices return
     * whatever isPermissionMissing returns.
     */
    public boolean hasSmsPermission() {
        if (getActivity() == null) {
            return false;
        }
        if (DeviceUtils.isXiaomi()) {
            return checkSmsOpPermission();
        }
        return isPermissionMissing();
    }


    /**
     * True when TimeUtil.daysBetween counts zero days between the stamp and now.
     */
    public boolean isSameDay(long stamp) {
        Date todayDate = new Date(System.currentTimeMillis());
        Date beforeDate = new Date(stamp);
        int sum = TimeUtil.daysBetween(beforeDate, todayDate);
        return sum == 0;
    }

    /**
     * Sends one measurement type with the given enable flag, an interval of 10 and a window from
     * 00:00 to 23:59 to the band.
     */
    public final void applyMeasureParams(MeasureParamsEnum paramType, boolean enable) {
        MeasureParamsSetInfo measureParamsSetInfo = new MeasureParamsSetInfo();
        measureParamsSetInfo.setType(paramType);
        measureParamsSetInfo.setEnable(enable);
        measureParamsSetInfo.setInterval(10);
        measureParamsSetInfo.setStartHour(0);
        measureParamsSetInfo.setStartMinute(0);
        measureParamsSetInfo.setEndHour(23);
        measureParamsSetInfo.setEndMinute(59);

        BLEManager.getInstance().setMeasureParamsInfo(measureParamsSetInfo);
    }


    public void showNoticeDialog() {
        // The dialog is built once and kept; later calls only show it again until dismissDialogs
        // clears it.
        if (noticeDialog == null) {
            SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
            ConfigInfo configInfo = DataManager.getConfigInfo();
            // SMS starts on only when the stored off flag is set and hasSmsPermission returns
            // true.
            boolean smsSwitch = smartMsgOff.isSmsOff() && hasSmsPermission();
            boolean callSwitch = false;
            // Calls start on only when the stored flag is set and neither the contacts nor the
            // phone group has a denied permission.
            if (smartMsgOff.isPhoneOff() && !AppPermissionsManager.hasDeniedPermissions(fragment.getActivity(), BasePermissions.Group.contacts) && !AppPermissionsManager.hasDeniedPermissions(fragment.getActivity(), BasePermissions.Group.phone)) {
                callSwitch = true;
            }
            String currentDeviceName = AppLocalData.getInstance().getDeviceName();
            SmartWatch.FunctionList functionList = CommonManager.findFunctionList(currentDeviceName);
            // A function list for the connected device name overrides both switches and writes its
            // raise and heart-rate switches into configInfo, which then feeds the dialog.
            if (functionList != null) {
                 smsSwitch = functionList.isSmsSwitch();
                 callSwitch = functionList.isCallSwitch();
                configInfo.setScreenBright(functionList.isRaiseSwitch());
                configInfo.setIs24HourRate(functionList.isHrDetectionSwitch());
            }
            noticeDialog = DialogUtil.showNoticeDialog(getActivity(), smsSwitch, callSwitch, configInfo.isScreenBright(),
                    configInfo.is24HourRate(), new BaseDialog.INoticeCallBack() {
                        @Override
                        public void onMeasureTypesSelected(List<MeasureParamsEnum> selectedTypes, List<Boolean> enable) {
                            // selectedTypes and enable are parallel lists read by the same index.
                            boolean functionSupported = FunctionManager.isFunctionSupported(83);
                            // Without that function each type is sent to the band as its own
                            // measurement setting.
                            if (!functionSupported) {
                                for (int i = 0; i < selectedTypes.size(); i++) {
                                    applyMeasureParams(selectedTypes.get(i), enable.get(i));
                                }
                            } else {
                                // Otherwise the stored switch object, or a new one when none is
                                // stored, is updated per type and sent once after the loop.
                                AllDayNoScreenSwitch allDayNoScreenSwitch = DataManager.getAllDayNoScreenSwitch();
                                if (allDayNoScreenSwitch == null) {
                                    allDayNoScreenSwitch = new AllDayNoScreenSwitch() ;
                                }
                                for (int i = 0; i < selectedTypes.size(); i++) {
                                    MeasureParamsEnum type = selectedTypes.get(i);
                                    // Stays 0 for a disabled type; an enabled HR gets 10 and every
                                    // other enabled type gets 60, so enabling oxygen writes 60 and
                                    // disabling HR writes 0.
                                    int openSwitch = 0;
                                    if (enable.get(i)) {
                                        switch (type) {
                                            case TYPE_HR:
                                                openSwitch = 10;
                                                break;
                                            case TYPE_BODY_TEMPERATURE:
                                            case TYPE_BLOOD_PRESSURE:
                                            case TYPE_HRV:
                                            case TYPE_BLOOD_SUGAR:
                                            case TYPE_OXYGEN:
                                            case TYPE_PRESSURE:
                                            case TYPE_ECG:
                                            default:
                                                openSwitch = 60;
                                                break;
                                        }
                                    }
                                    // Types not listed here get no setter call, so their stored
                                    // state is left as it was.
                                    switch (type) {
                                        case TYPE_HR:
                                            allDayNoScreenSwitch.setHrSwitchState(openSwitch);
                                            break;
                                        case TYPE_BLOOD_PRESSURE:
                                            allDayNoScreenSwitch.setBpSwitchState(openSwitch);
                                            break;
                                        case TYPE_OXYGEN:
                                            allDayNoScreenSwitch.setBoSwitchState(openSwitch);
                                            break;
                                        case TYPE_ECG:
                                            allDayNoScreenSwitch.setEcgSwitchState(openSwitch);
                                            break;
                                        case TYPE_PRESSURE:
                                            allDayNoScreenSwitch.setPressureSwitchState(openSwitch);
                                            break;
                                        case TYPE_BLOOD_SUGAR:
                                            allDayNoScreenSwitch.setBsSwitchState(openSwitch);
                                            break;
                                        case TYPE_BODY_TEMPERATURE:
                                            allDayNoScreenSwitch.setTemperatureSwitchState(openSwitch);
                                            break;
                                        case TYPE_HRV:
                                            allDayNoScreenSwitch.setHrvSwitchState(openSwitch);
                                            break;
                                    }

                                }
                                HBManager.getInstance().setAllDayNoScreenSwitch(allDayNoScreenSwitch);
                            }
                        }

                        @Override
                        public void onFirstItemChecked(boolean isChecked, CompoundButton compoundButton) {
                        }

                        @Override
                        public void onSecondItemChecked(boolean isChecked, CompoundButton compoundButton) {
                        }

                        @Override
                        public void onSettingsConfirmed(boolean sms, boolean phone, boolean bright, boolean hr) {
                            // Passes the four choices with two trailing false flags to the
                            // presenter before any permission request.
                            presenter.applySettings(sms, phone, bright, hr, false, false);
                            List<String[]> groups = new ArrayList<>();
                            if (sms) {
                                groups.add(BasePermissions.Group.sms);
                            }
                            // 电话和通讯录权限属于两个分组
                            if (phone) {
                                groups.add(BasePermissions.Group.contacts);
                                groups.add(BasePermissions.Group.phone);
                            } else {
                                // Turning calls off disables the band's phone reminder at once,
                                // without a permission request.
                                BLEManager.getInstance().setPhoneMessageRemindOn(false);
                            }
                            // With nothing chosen, no permission request is made.
                            if (!groups.isEmpty()) {
                                XXPermissions.with(getActivity())
                                        .permission(groups.toArray(new String[0][]))
                                        .request((permissions, allGranted) -> {
                                            // The result ignores allGranted and rechecks phone
                                            // permissions; when none are denied it broadcasts the
                                            // phone action and sets the reminder to the phone
                                            // choice, otherwise it forces the reminder off. With
                                            // only SMS chosen, phone is false, so the reminder
                                            // ends up off either way.
                                            if (!XxPermissionsUtil.hasDeniedPhonePermissions(getActivity())) {
                                                Intent intent = new Intent();
                                                intent.setAction("com.valvivia.zmoofit.phone");
                                                getActivity().sendBroadcast(intent);
                                                BLEManager.getInstance().setPhoneMessageRemindOn(phone);
                                            } else {
                                                BLEManager.getInstance().setPhoneMessageRemindOn(false);
                                            }
                                        });
                            }
                        }
                    });
        }
        // Also reshows a kept dialog that the user closed earlier.
        if (!noticeDialog.isShowing()) {
            noticeDialog.show();
        }
    }

    /**
     * 显示天气权限提示弹窗
     */
    public void showPermissionDialog() {
        // The hint flag gates the whole method; both dialog buttons clear it, so the prompt stops
        // appearing once the user answers.
        if (AppLocalData.getInstance().getWeatherBackgroundHint()) {
            ArrayList<String> deniedPermissions = AppPermissionsManager.getDeniedLocationPermissions(getActivity(), true);
            // Nothing is shown when no location permission is denied.
            if (deniedPermissions.isEmpty()) {
                return;
            }
            if (permissionDialog == null) {
                // On the first call the dialog comes from showPermissionHintDialog; on later calls
                // the kept dialog is shown again if hidden.
                permissionDialog = DialogUtil.showPermissionHintDialog(getActivity(), new BaseDialog.ICallBack() {
                    @Override
                    public void onConfirm() {
                        AppLocalData.getInstance().setWeatherBackgroundHint(false);
                        XXPermissions permissions = XXPermissions.with(getActivity());
                        // deniedPermissions is the list captured when the dialog was built, so
                        // later taps on the kept dialog reuse that list.
                        permissions.permission(deniedPermissions);
                        permissions.request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> denied, boolean never) {
                                // Only a permanent denial opens the app settings dialog; an
                                // ordinary denial does nothing.
                                if (!never) {
                                    return;
                                }
                                DialogUtil.showAppSettingsDialog(getActivity(), R.string.a9, null, 10001);
                            }

                            @Override
                            public void onGranted(List<String> granted, boolean all) {
                            }
                        });
                    }

                    @Override
                    public void onCancelClick() {
                        AppLocalData.getInstance().setWeatherBackgroundHint(false);
                    }
                });

            } else if (!permissionDialog.isShowing()) {
                permissionDialog.show();
            }
        }
    }

    /**
     * 判断是否支持短信的权限
     */
    public final boolean checkSmsOpPermission() {
        AppOpsManager ao = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        // Both start as MODE_ERRORED, so an exception from AppOps leaves the result false.
        int hasReadPermission = AppOpsManager.MODE_ERRORED;
        int hasReadRecivePermission = AppOpsManager.MODE_ERRORED;
        try {
            hasReadPermission = ao.checkOpNoThrow("android:read_sms", getActivity().getApplicationInfo().uid,
                    getActivity().getPackageName());
            hasReadRecivePermission = ao.checkOpNoThrow("android:receive_sms", getActivity().getApplicationInfo().uid,
                    getActivity().getPackageName());
        } catch (Exception e) {
        }
        boolean isReadPermission = (hasReadPermission == AppOpsManager.MODE_ALLOWED);
        boolean hasReceivePermission = (hasReadRecivePermission == AppOpsManager.MODE_ALLOWED);
        // Both the read and receive ops must be MODE_ALLOWED; read allowed with receive ignored
        // returns false.
        return isReadPermission && hasReceivePermission;
    }
}
