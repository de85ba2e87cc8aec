/*
 * Drives the device "more functions" settings screen: it fills the view from values cached in
 * DataManager, then asks the connected device for its live settings and overwrites the view as the
 * replies come back. attachView registers this presenter with EventBus and with every
 * CallBackManager listener, schedules syncTask 300 ms later through the main-thread handler, and
 * starts the firmware check on a pool thread. detachView undoes each of those registrations and
 * drops pending handler work. Unbinding sets the unbinding flag before disconnecting, and
 * connectCallback reads that flag to decide whether a disconnect must wipe local data.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bluetooth.bt.biz.client.BTUtils;
import com.veldetra.sdk.bluetooth.bt.biz.client.BtClient;
import com.valvivia.zmoofit.R;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.bean.eventbus.CityMessageEvent;
import com.valvivia.zmoofit.bean.eventbus.DndModeMessageEvent;
import com.valvivia.zmoofit.bean.eventbus.LanguageMessageEvent;
import com.valvivia.zmoofit.bean.eventbus.LongSitReminderMessageEvent;
import com.valvivia.zmoofit.bean.eventbus.MessageEvent;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.activity.MoreFunctionActivity;
import com.valvivia.zmoofit.moudle.device.view.IMoreView;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.network.bean.FirmwareUpdateInfo;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.OtaModel;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.DndMode;
import com.valvivia.zmoofit.sdk.bean.LongsitRemind;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.DisplayTimeCallBack;
import com.valvivia.zmoofit.sdk.callback.FindDeviceCallBack;
import com.valvivia.zmoofit.sdk.callback.GetClassroomModeBack;
import com.valvivia.zmoofit.sdk.callback.GetDndModeCallBack;
import com.valvivia.zmoofit.sdk.callback.GetHeartRateMeasureCallBack;
import com.valvivia.zmoofit.sdk.callback.GetLanguageCallBack;
import com.valvivia.zmoofit.sdk.callback.GetLongsitRemindOffCallBack;
import com.valvivia.zmoofit.sdk.callback.GetQuickViewCallBack;
import com.valvivia.zmoofit.sdk.callback.GetTimeSyCallBack;
import com.valvivia.zmoofit.sdk.callback.UnBindDeviceCallBack;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;
import com.valvivia.zmoofit.sdk.manager.FunctionManager;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetworkUtils;
import com.valvivia.zmoofit.util.common.LocalLanguageMap;
import com.valvivia.zmoofit.util.common.LocalString;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each device reply callback below writes to the same view setter that refreshView fills from
 * DataManager, so a live value simply replaces the cached one on the same widget.
 */
public class MorePresenter extends BasePresenter<IMoreView> implements IMorePresenter {

    /**
     * Application context taken from HBManager at construction, used to format the time-system
     * subtitle.
     */
    public final Application app;
    /**
     * Bound to the main looper, so syncTask and the posted view updates run on the UI thread even
     * when they are queued from the firmware-check pool thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message runs the same sync, whatever its what value; attachView and
            // onConnected both send what 0 with a 300 ms delay.
            syncTask.run();
        }
    };
    /**
     * Set only by unbindDevice just before disconnecting, so that onDisconnected can tell an
     * unbind from an ordinary link loss.
     */
    public boolean unbinding;

    public MorePresenter() {
        app = HBManager.getInstance().getApplication();
    }

    /**
     * Turns the device's language id into a display name. Example: languageId 3 gives index 2, the
     * third LanguageType constant, which toLanguageEnum maps and findLanguageName resolves to
     * text.
     */
    public GetLanguageCallBack.ICallBack languageCallback = new GetLanguageCallBack.ICallBack() {
        @Override
        public void onLanguage(int languageId) {
            // Device language ids start at 1
            int index = languageId - 1;
            // Ids of 0 or below, or past the number of LanguageType constants, fall outside the
            // array and are ignored without touching the view.
            if (index >= 0 && index < GetLanguageCallBack.LanguageType.values().length) {
                GetLanguageCallBack.LanguageType type = GetLanguageCallBack.LanguageType.values()[index];
                LanguageEnum languageEnum = toLanguageEnum(type);
                // toLanguageEnum starts from LANGUAGE_EN and only reassigns it, so this check does
                // not reject any type it maps.
                if (languageEnum != null) {
                    int languageValue = languageEnum.getValue();
                    String name = findLanguageName(languageValue);
                    // findLanguageName falls back to the selected app language, so the view keeps
                    // its text unless that fallback is empty too.
                    if (!TextUtils.isEmpty(name)) {
                        if (isViewAttached()) {
                            getView().showVersionText(name);
                        }
                    }
                }
            }
        }

        @Override
        public void onFail() {
            LogUtil.error("获取设备语言失败");
        }
    };
    /**
     * Runs on the main thread via handler; each request only sends a query, and the answers arrive
     * later through the callbacks registered in attachView.
     */
    public final Runnable syncTask = () -> {
        // Requests are sent in this order, each only if the device supports the function
        if (FunctionManager.isFunctionSupported(18)) {
            HBManager.getInstance().queryCommand5();
        }
        if (FunctionManager.isFunctionSupported(11)) {
            HBManager.getInstance().queryCommand11();
        }
        if (FunctionManager.isFunctionSupported(12)) {
            HBManager.getInstance().queryCommand14();
        }

        // The heart-rate switch query has no function check, so it is sent on every sync.
        HBManager.getInstance().getHeartRateSwitch();

        if (FunctionManager.isFunctionSupported(29)) {
            HBManager.getInstance().requestAntI();
        }
        if (FunctionManager.isFunctionSupported(23)) {
            HBManager.getInstance().getDndMode();
        }
        if (FunctionManager.isFunctionSupported(85)) {
            HBManager.getInstance().requestAntR();
        }
    };

    /**
     * Reacts to link changes while the screen is attached; onConnecting needs no action.
     */
    public final ConnectCallback.ICallBack connectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onDisconnected() {
            // An ordinary disconnect leaves local data alone; only a disconnect started by
            // unbindDevice goes on to wipe it.
            if (!unbinding) {
                return;
            }
            clearData();
        }

        @Override
        public void onConnected() {
            // A reconnect re-syncs only while MoreFunctionActivity is on top, so a reconnect seen
            // from another screen sends no queries.
            if (!ActivityManager.isTopActivity(MoreFunctionActivity.class)) {
                return;
            }
            // Same 300 ms delayed sync as in attachView; handleMessage ignores the message
            // content.
            handler.sendEmptyMessageDelayed(0, 300);
        }

        @Override
        public void onConnecting() {

        }
    };

    /**
     * The long-sit reminder state is shown on the vibrate setter, the same one refreshView fills
     * from DataManager.getLongsitRemind().
     */
    public final GetLongsitRemindOffCallBack.ICallBack longSitCallback = new GetLongsitRemindOffCallBack.ICallBack() {
        @Override
        public void onOff(boolean status) {
            LogUtil.debug(logTag + " 获取久坐提醒开关回调:" + status);
            if (isViewAttached()) {
                getView().setVibrateEnabled(status);
            }
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * onTimeSyncEvent needs no action; only the value reply refreshes the view.
     */
    public final GetTimeSyCallBack.ICallBack timeSyCallback = new GetTimeSyCallBack.ICallBack() {
        @Override
        public void onTimeSyncEvent() {

        }

        @Override
        public void onTimeSyncValue(int value) {
            LogUtil.debug(logTag + " 获取时间制式回调:" + value);
            if (isViewAttached()) {
                // The reported value itself is not used; the subtitle is rebuilt from
                // LocalString.getTimeFormat(app), exactly as refreshView does.
                getView().setSubtitle(LocalString.getTimeFormat(app));
            }
        }
    };

    /**
     * The raise-wrist screen reply drives the auto-sync setter, matching
     * DataManager.isRaiseWristOn() in refreshView.
     */
    public final GetQuickViewCallBack.ICallBack quickViewCallback = new GetQuickViewCallBack.ICallBack() {
        @Override
        public void onResult(boolean enabled) {
            LogUtil.debug(logTag + " 获取翻腕亮屏回调:" + enabled);
            if (isViewAttached()) {
                getView().setAutoSync(enabled);
            }
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Classroom mode reply goes straight to the view; failures are ignored and the cached value
     * stays shown.
     */
    public final GetClassroomModeBack.ICallBack classroomCallback = new GetClassroomModeBack.ICallBack() {
        @Override
        public void onResult(boolean enabled) {
            LogUtil.debug(logTag + " 课堂模式回调监听:" + enabled);
            if (isViewAttached()) {
                getView().setClassroomMode(enabled);
            }
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * The 24-hour heart-rate reply is shown through the notification setter, matching
     * DataManager.isHeartRateMonitorOn() in refreshView.
     */
    public final GetHeartRateMeasureCallBack.ICallBack heartRateCallback = new GetHeartRateMeasureCallBack.ICallBack() {

        @Override
        public void onResult(boolean enabled) {
            LogUtil.debug(logTag + " 获取24小时心率回调:" + enabled);
            if (isViewAttached()) {
                getView().setNotificationEnabled(enabled);
            }
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * The screen-on interval is passed on unchanged as the unit index, the same setter refreshView
     * fills from DataManager.getDisplayTime().
     */
    public final DisplayTimeCallBack.ICallBack displayTimeCallback = new DisplayTimeCallBack.ICallBack() {
        @Override
        public void onDisplayTime(int interval) {
            LogUtil.debug(logTag + " 获取亮屏时间回调:" + interval);
            if (isViewAttached()) {
                getView().setUnitIndex(interval);
            }
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Only the on/off flag of do-not-disturb reaches the view; the start and end hour and minute
     * are not used here.
     */
    public final GetDndModeCallBack.ICallBack dndCallback = new GetDndModeCallBack.ICallBack() {
        @Override
        public void onMode(boolean enabled, int startHour, int startMinute, int endHour, int endMinute) {
            if (isViewAttached()) {
                getView().setSwitchChecked(enabled);
            }
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * A successful find-device command shows a toast through the application context, so it does
     * not depend on the view being attached.
     */
    public FindDeviceCallBack.ICallBack findDeviceCallback = new FindDeviceCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            ToastUtil.show(HBManager.getInstance().getApplication(), R.string.w6);
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Success and failure do the same thing, so the device is always dropped and kept from
     * reconnecting whatever the unbind reply was.
     */
    public UnBindDeviceCallBack.ICallBack unBindCallback = new UnBindDeviceCallBack.ICallBack() {

        @Override
        public void onSuccess() {
            ConnectDelegate.getInstance().disableAutoReconnect();
            HBManager.getInstance().disconnectAll();
        }

        @Override
        public void onFailure() {
            ConnectDelegate.getInstance().disableAutoReconnect();
            HBManager.getInstance().disconnectAll();
        }
    };

    /**
     * Maps the device's LanguageType to the SDK LanguageEnum, one case per type; any type with no
     * case keeps the LANGUAGE_EN start value, so the result is never null.
     */
    public final LanguageEnum toLanguageEnum(GetLanguageCallBack.LanguageType languageType) {
        LanguageEnum languageEnum = LanguageEnum.LANGUAGE_EN;
        switch (languageType) {
            case LANGUAGE_ARABIC:
                languageEnum = LanguageEnum.LANGUAGE_AR;
                break;
            case LANGUAGE_CHINESE:
                languageEnum = LanguageEnum.LANGUAGE_ZH_CN;
                break;
            case LANGUAGE_ENGLISH:
                languageEnum = LanguageEnum.LANGUAGE_EN;
                break;
            case LANGUAGE_TRADITIONAL:
                languageEnum = LanguageEnum.LANGUAGE_ZH_HK;
                break;
            case LANGUAGE_FRENCH:
                languageEnum = LanguageEnum.LANGUAGE_FR;
                break;
            case LANGUAGE_GERMAN:
                languageEnum = LanguageEnum.LANGUAGE_DE;
                break;
            case LANGUAGE_HI:
                languageEnum = LanguageEnum.LANGUAGE_HI;
                break;
            case LANGUAGE_IT:
                languageEnum = LanguageEnum.LANGUAGE_IT;
                break;
            case LANGUAGE_JAPANESE:
                languageEnum = LanguageEnum.LANGUAGE_JA;
                break;
            case LANGUAGE_KOREAN:
                languageEnum = LanguageEnum.LANGUAGE_KO;
                break;
            case LANGUAGE_PL:
                languageEnum = LanguageEnum.LANGUAGE_PL;
                break;
            case LANGUAGE_PT:
                languageEnum = LanguageEnum.LANGUAGE_PY;
                break;
            case LANGUAGE_RUSSIAN:
                languageEnum = LanguageEnum.LANGUAGE_RU;
                break;
            case LANGUAGE_SPANISH:
                languageEnum = LanguageEnum.LANGUAGE_ES;
                break;
            case LANGUAGE_UK:
                languageEnum = LanguageEnum.LANGUAGE_UK;
                break;
            case LANGUAGE_GC:
                languageEnum = LanguageEnum.LANGUAGE_GC;
                break;
            case LANGUAGE_VT:
                languageEnum = LanguageEnum.LANGUAGE_VT;
                break;
            case LANGUAGE_IDE:
                languageEnum = LanguageEnum.LANGUAGE_IDE;
                break;
            case LANGUAGE_TAI:
                languageEnum = LanguageEnum.LANGUAGE_TAI;
                break;
            case LANGUAGE_DT:
                languageEnum = LanguageEnum.LANGUAGE_DT;
                break;
            case LANGUAGE_TK:
                languageEnum = LanguageEnum.LANGUAGE_TK;
                break;
            case LANGUAGE_RIA:
                languageEnum = LanguageEnum.LANGUAGE_RIA;
                break;
            case LANGUAGE_DM:
                languageEnum = LanguageEnum.LANGUAGE_DM;
                break;
            case LANGUAGE_SD:
                languageEnum = LanguageEnum.LANGUAGE_SD;
                break;
            case LANGUAGE_CZR:
                languageEnum = LanguageEnum.LANGUAGE_CZR;
                break;
            case LANGUAGE_BL:
                languageEnum = LanguageEnum.LANGUAGE_BL;
                break;
            case LANGUAGE_PS:
                languageEnum = LanguageEnum.LANGUAGE_PS;
                break;
            case LANGUAGE_HB:
                languageEnum = LanguageEnum.LANGUAGE_HB;
                break;
            case LANGUAGE_MA:
                languageEnum = LanguageEnum.LANGUAGE_MA;
                break;
            case LANGUAGE_SKA:
                languageEnum = LanguageEnum.LANGUAGE_SKA;
                break;
            case LANGUAGE_XHOSA:
                languageEnum = LanguageEnum.LANGUAGE_XHOSA;
                break;
            case LANGUAGE_SLA:
                languageEnum = LanguageEnum.LANGUAGE_SLA;
                break;
            case LANGUAGE_HG:
                languageEnum = LanguageEnum.LANGUAGE_HG;
                break;
            case LANGUAGE_LTI:
                languageEnum = LanguageEnum.LANGUAGE_LTI;
                break;
            case LANGUAGE_URD:
                languageEnum = LanguageEnum.LANGUAGE_URD;
                break;
            case LANGUAGE_BLR:
                languageEnum = LanguageEnum.LANGUAGE_BLR;
                break;
            case LANGUAGE_CT:
                languageEnum = LanguageEnum.LANGUAGE_CT;
                break;
            case LANGUAGE_LT:
                languageEnum = LanguageEnum.LANGUAGE_LT;
                break;
            case LANGUAGE_ESN:
                languageEnum = LanguageEnum.LANGUAGE_ESN;
                break;
            case LANGUAGE_KM:
                languageEnum = LanguageEnum.LANGUAGE_KM;
                break;
            case LANGUAGE_HK:
                languageEnum = LanguageEnum.LANGUAGE_HK;
                break;
            case LANGUAGE_ID:
                languageEnum = LanguageEnum.LANGUAGE_ID;
                break;
            default:
                break;
        }
        return languageEnum;
    }

    /**
     * Scans the supported languages for the first entry whose deviceId equals value and returns
     * its content; with no match it returns the app's selected language. Example: a value shared
     * by two entries returns the earlier one in list order.
     */
    public final String findLanguageName(int value) {
        ArrayList<LocalLanguageMap.LocalLanguage> languages =
                (ArrayList<LocalLanguageMap.LocalLanguage>) LocalLanguageMap.getSupportedLanguages();
        for (LocalLanguageMap.LocalLanguage language : languages) {
            if (language.deviceId == value) {
                return language.content;
            }
        }
        // Reached when the device reports a language the local table does not list.
        return LocalLanguageMap.getSelectedLanguage();
    }

    /**
     * Gives the stored DeviceInfo only when both the device is connected and the network is
     * available, and null otherwise, so the firmware check stops early in either case.
     */
    private DeviceInfo loadDeviceInfo() {
        if (!HBManager.getInstance().isDeviceConnected()) {
            return null;
        }
        if (!NetworkUtils.getInstance(HBManager.getInstance().getApplication()).isNetworkAvailable()) {
            return null;
        }
        return DataManager.getDeviceInfo();
    }

    /**
     * Runs on a pool thread from attachView; every view change is posted back to the main thread.
     * The loading flag ends true only when the server returns at least one firmware entry.
     */
    private void checkFirmwareUpdate() {
        DeviceInfo deviceInfo = loadDeviceInfo();
        // With no device info there is nothing to query, so the loading state is cleared at once.
        if (deviceInfo == null) {
            handler.post(() -> {
                if (isViewAttached()) {
                    this.getView().setLoading(false);
                }
            });
            return;
        }
        // Devices without function 44 skip the server request and also just clear loading.
        if (!FunctionManager.isFunctionSupported(44)) {
            handler.post(() -> {
                if (isViewAttached()) {
                    this.getView().setLoading(false);
                }
            });
            return;
        }
        // Sends the product, project, firmware, image and font ids plus the stored device address;
        // the result comes back through the callback below.
        OtaModel otaModel = new OtaModel();
        otaModel.checkOtaUpdate(deviceInfo.getProductId(),
                deviceInfo.getProjectId(),
                deviceInfo.getFirmwareId(),
                deviceInfo.getImageId(),
                deviceInfo.getFontId(),
                AppLocalData.getInstance().getAddress(), new IRequestCallBack<List<FirmwareUpdateInfo>>() {
                    @Override
                    public void onSuccess(final List<FirmwareUpdateInfo> data) {
                        CommonUtil.postDelayedDefault(() -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            // A null or empty list means no update, so loading goes false; one or
                            // more entries sets it true.
                            if (data != null && data.size() > 0) {
                                getView().setLoading(true);
                            } else {
                                getView().setLoading(false);
                            }
                        });
                    }

                    // A failed request leaves the loading state as it was.
                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }

    /**
     * Fills every setting widget from DataManager without talking to the device; called first in
     * attachView so the screen shows something before replies arrive.
     */
    public final void refreshView() {
        if (!isViewAttached()) {
            return;
        }
        // The nickname is left as it was when no city is stored.
        City city = DataManager.getCity();
        if (city != null) {
            getView().setNickname(city.getName());
        }

        // The time format and language name are recomputed here, in the same way the device
        // callbacks compute them.
        getView().setSubtitle(LocalString.getTimeFormat(app));
        getView().setUnitIndex(DataManager.getDisplayTime());
        int languageValue = DataManager.getDeviceLanguage();
        String name = findLanguageName(languageValue);
        getView().showVersionText(name);

        getView().setAutoSync(DataManager.isRaiseWristOn());
        getView().setClassroomMode(DataManager.isClassroomMode());
        getView().setNotificationEnabled(DataManager.isHeartRateMonitorOn());
        getView().setVibrateEnabled(DataManager.getLongsitRemind().isOpen());
        getView().setSwitchChecked(DataManager.getDndMode().isEnabled());
    }

    /**
     * Order matters: the view is attached before refreshView, which returns early without a view,
     * and listeners are registered before the delayed sync sends queries that will answer into
     * them.
     */
    @Override
    public void attachView(IMoreView view) {
        super.attachView(view);
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshView();
        CallBackManager.getInstance().addGetClassroomModeBack(classroomCallback);
        CallBackManager.getInstance().addGetQuickViewCallBack(quickViewCallback);
        CallBackManager.getInstance().addGetTimeSyCallBack(timeSyCallback);
        CallBackManager.getInstance().addGetHeartRateMeasureCallBack(heartRateCallback);
        CallBackManager.getInstance().addDisplayTimeCallBack(displayTimeCallback);
        CallBackManager.getInstance().addGetLongsitRemindOffCallBack(longSitCallback);
        CallBackManager.getInstance().addConnectCallback(connectCallback);
        CallBackManager.getInstance().addGetDndModeCallBack(dndCallback);
        CallBackManager.getInstance().addFindDeviceCallBack(findDeviceCallback);
        CallBackManager.getInstance().addUnBindDeviceCallBack(unBindCallback);
        CallBackManager.getInstance().addGetLanguageCallBack(languageCallback);
        // The 300 ms delay lets the registrations above finish before syncTask sends its queries.
        handler.sendEmptyMessageDelayed(0, 300);
        // The firmware check waits on network state and a server call, so it runs off the main
        // thread.
        GlobalThreadPools.getInstance().execute2(this::checkFirmwareUpdate);
    }

    /**
     * Removes each listener added in attachView so replies stop reaching this presenter once the
     * screen is gone.
     */
    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
        CallBackManager.getInstance().removeGetClassroomModeBack(classroomCallback);
        CallBackManager.getInstance().removeGetQuickViewCallBack(quickViewCallback);
        CallBackManager.getInstance().removeGetTimeSyCallBack(timeSyCallback);
        CallBackManager.getInstance().removeGetHeartRateMeasureCallBack(heartRateCallback);
        CallBackManager.getInstance().removeDisplayTimeCallBack(displayTimeCallback);
        CallBackManager.getInstance().removeGetLongsitRemindOffCallBack(longSitCallback);
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        CallBackManager.getInstance().removeGetDndModeCallBack(dndCallback);
        CallBackManager.getInstance().removeFindDeviceCallBack(findDeviceCallback);
        CallBackManager.getInstance().removeUnBindDeviceCallBack(unBindCallback);
        CallBackManager.getInstance().removeGetLanguageCallBack(languageCallback);
        // Passing null clears every pending sync message and posted loading update on this
        // handler, so none of them runs after detach.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // Reached from unbindDevice directly when no device is connected, or from onDisconnected
        // after an unbind-driven disconnect.
        LogUtil.info("DeviceFragment--->清除数据");
        // Stored data is reset before HBManager.releaseResources runs and before the logout screen is shown.
        DataManager.resetAllData();
        HBManager.getInstance().releaseResources();
        if (isViewAttached()) {
            getView().showLogout();
        }
    }

    /**
     * Delivered on the main thread, so the view can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtil.debug(logTag + " 收到消息事件:" + event.toString());
        // Events that arrive while no view is attached are dropped; refreshView reads the stored
        // values again on the next attach.
        if (isViewAttached()) {
            // Each event type updates the same setter its device callback or refreshView uses;
            // MessageEvent subclasses not listed here are ignored.
            if (event instanceof CityMessageEvent) {
                City city = ((CityMessageEvent) event).getMessage();
                getView().setNickname(city.getName());
            } else if (event instanceof LanguageMessageEvent) {
                String name = ((LanguageMessageEvent) event).getMessage();
                getView().showVersionText(name);
            } else if (event instanceof LongSitReminderMessageEvent) {
                LongsitRemind remind = ((LongSitReminderMessageEvent) event).getMessage();
                getView().setVibrateEnabled(remind.isOpen());
            } else if (event instanceof DndModeMessageEvent) {
                DndMode mode = ((DndModeMessageEvent) event).getMessage();
                getView().setSwitchChecked(mode.isEnabled());
            }
        }
    }

    /**
     * Connected: the classic Bluetooth audio link is closed or its bond cancelled, then the device
     * is disconnected and the wipe waits for onDisconnected. Not connected: data is cleared at
     * once, since there is no connection whose loss would trigger it.
     */
    public void unbindDevice() {
        if (HBManager.getInstance().isDeviceConnected()) {
            // While the classic client is connected, its headset and A2DP profiles are both
            // disconnected for the same device; otherwise any remembered device only has its bond
            // cancelled.
            if (BtClient.getInstance().isConnected()) {
                BtClient.getInstance().disConnectHeadSet(BtClient.getInstance().getDevice());
                BtClient.getInstance().disConnectA2dp(BtClient.getInstance().getDevice());
            } else {
                // The null check prevents cancelling a bond when the classic client has no device
                // recorded.
                if (BtClient.getInstance().getDevice() != null) {
                    BTUtils.cancelBond(HBManager.getInstance().getApplication(), BtClient.getInstance().getDevice());
                }
            }
            // The flag must be set before disconnectAll so that the resulting onDisconnected sees
            // it and calls clearData.
            unbinding = true;
            ConnectDelegate.getInstance().disableAutoReconnect();
            HBManager.getInstance().disconnectAll();
        } else {
            // No connection exists, so the reset and logout happen immediately rather than through
            // connectCallback.
            clearData();
        }
    }
}
