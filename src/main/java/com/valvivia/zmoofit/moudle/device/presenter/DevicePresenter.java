/*
 * Drives the device screen. attachView registers the SDK callbacks and the EventBus subscription,
 * then fills the view from stored device data, and detachView undoes those registrations. A
 * refresh runs a throttled settings sync through the main-thread handler and, on a thread pool,
 * three server requests (OTA check, cover list and preview), each of which needs
 * getValidDeviceInfo to return non-null. The helper callbacks in this package share the
 * coverLoaded, previewRequested and firmwareChecked flags, and clearData resets them so cover and
 * preview are requested again after a disconnect.
 */
package com.valvivia.zmoofit.moudle.device.presenter;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.bluetooth.bt.biz.client.BTUtils;
import com.veldetra.sdk.bluetooth.bt.biz.client.BtClient;
import com.veldetra.sdk.config.AesConfig;
import com.veldetra.sdk.config.ECDHEEncryption;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.base.BasePresenter;
import com.valvivia.zmoofit.bean.DevicePreview;
import com.valvivia.zmoofit.bean.SmartMsgOff;
import com.valvivia.zmoofit.bean.eventbus.DndModeMessageEvent;
import com.valvivia.zmoofit.bean.eventbus.MessageEvent;
import com.valvivia.zmoofit.bean.eventbus.SmartClockMessageEvent;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.moudle.device.activity.FirmwareUpdateActivity;
import com.valvivia.zmoofit.moudle.device.view.IDeviceView;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.CoverModel;
import com.valvivia.zmoofit.network.impl.DevicePreviewModel;
import com.valvivia.zmoofit.network.impl.OtaModel;
import com.valvivia.zmoofit.network.inter.IOtaModel;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.SmartClock;
import com.valvivia.zmoofit.sdk.callback.BatteryCallBack;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ConnectCallback;
import com.valvivia.zmoofit.sdk.callback.FrimwareCallBack;
import com.valvivia.zmoofit.sdk.callback.GetDeviceInfoCallBack;
import com.valvivia.zmoofit.sdk.callback.GetSmartClockCallBack;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.CommonUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetworkUtils;
import com.valvivia.zmoofit.util.notification.CheckNotification;
import com.valvivia.zmoofit.util.thread.GlobalThreadPools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicePresenter extends BasePresenter<IDeviceView> implements IDevicePresenter {
    public Application application;
    public String batteryText = "--";
    //设备数据同步的延迟时间
    public final long loadDelay = 30 * 1000;
    /**
     * Time in ms when the handler last started a settings sync; 0 means never, which lets
     * loadPageData through.
     */
    public long lastLoadTime = 0;

    /**
     * True once a server preview URL has been shown; updateView then stops replacing it with the
     * cached big URL.
     */
    public boolean hasPreview = false;

    public boolean coverLoaded = false;

    public boolean firmwareChecked = false;

    /**
     * Set on any successful preview response, whatever its content, so loadPreview asks only once
     * until clearData.
     */
    public boolean previewRequested = false;
    public CoverModel coverModel;
    public DevicePreviewModel devicePreviewModel;
    public IOtaModel mOtaModel;

    /**
     * Runs on the main looper and ignores the message content. Each delivered message starts one
     * full device-settings sync and stamps lastLoadTime when the sync starts, not when it was
     * requested.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            lastLoadTime = System.currentTimeMillis();
            HBManager.getInstance().syncAllDeviceSettings();
        }
    };

    private void updateConnectionState() {
        // Assigned before the attach check because isNotificationEnabled, reached through
        // updateView, passes application to CheckNotification.
        application = HBManager.getInstance().getApplication();
        if (!isViewAttached()) {
            return;
        }
        if (!HBManager.getInstance().hasBluetoothAddress()) {
            getView().hideLoading();
            return;
        }
        updateView();
    }

    /**
     * Checks in order: the notification listener must be enabled and notifications must be turned
     * on in SmartMsgOff. After that, a non-empty stored string list is enough; otherwise the
     * result is true unless all messages are disabled.
     */
    public final boolean isNotificationEnabled() {
        if (!CheckNotification.isNotificationListenerEnabled(application)) {
            return false;
        }
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        if (!smartMsgOff.isNotificationEnable()) {
            return false;
        }
        if (!DataManager.getStringList().isEmpty()) {
            return true;
        }
        return !smartMsgOff.isAllMessageDisabled();
    }

    /**
     * Returns true at the first enabled clock whose hour and minute both differ from 255; a null
     * or empty list gives false. For example, a disabled clock followed by an enabled 7:30 clock
     * yields true.
     */
    public final boolean hasActiveClock(List<SmartClock> clocks) {
        if (clocks != null && clocks.size() > 0) {
            for (SmartClock clock : clocks) {
                if (clock.isEnable() && clock.getHour() != 255 && clock.getMinute() != 255) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls getView() without an attach check, so callers must make sure a view is attached, as
     * updateView does.
     */
    public final boolean shouldShowPhoneOff() {
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        return getView().isActive() && smartMsgOff.isPhoneOff();
    }

    public final boolean shouldShowSmsOff() {
        SmartMsgOff smartMsgOff = DataManager.getSmartMsgOff();
        return getView().isSmsPermissionGranted() && smartMsgOff.isSmsOff();
    }

    /**
     * Without a bound address, only the loading indicator is cleared and hasPreview is reset, so
     * the next bound device starts from the cached URL. Otherwise the view is filled, a throttled
     * settings sync may be scheduled, and, when connected, the three server requests run on the
     * thread pool.
     */
    public void refreshData() {
        if (!HBManager.getInstance().hasBluetoothAddress()) {
            if (isViewAttached()) {
                getView().hideLoading();
            }
            hasPreview = false;
            return;
        }

        updateView();
        loadPageData();

        if (HBManager.getInstance().isDeviceConnected()) {
            GlobalThreadPools.getInstance().execute2(loadTask);
        }
    }

    /**
     * Runs off the main thread through execute2. Each of the three loads checks getValidDeviceInfo
     * itself, and cover and preview also return early once their flags are set.
     */
    public final Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loadOtaInfo();
            loadCover();
            loadPreview();
        }
    };

    /**
     * Allows at most one sync per loadDelay. With lastLoadTime at 100000, a call at 120000 gives
     * 20000 and is skipped, while a call at 131000 gives 31000 and schedules a sync. Pending
     * messages are cleared first, so rapid calls collapse into a single sync 500 ms after the last
     * one.
     */
    public final void loadPageData() {
        if (!HBManager.getInstance().isDeviceConnected()) {
            return;
        }
        long current = System.currentTimeMillis();
        long diff = current - lastLoadTime;
        if (diff > loadDelay) {
            LogUtil.debug("\u6b63\u5e38\u52a0\u8f7d\u9875\u9762\u6570\u636e");
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 500);
        } else {
            LogUtil.debug("\u5728\u5ef6\u8fdf\u65f6\u95f4\u5185,\u4e0d\u52a0\u8f7d\u6570\u636e");
        }
    }

    public final void loadCover() {
        if (coverLoaded) {
            return;
        }
        DeviceInfo deviceInfo = getValidDeviceInfo();
        if (deviceInfo != null) {
            // The model is created lazily and reused for later requests.
            if (coverModel == null) {
                coverModel = new CoverModel();
            }
            Integer productId = deviceInfo.getProductId();
            Integer itemId = deviceInfo.getProjectId();
            coverModel.getCover(productId, itemId, new CoverLoadCallback(this));
        }
    }

    public final void loadPreview() {
        if (!previewRequested) {
            DeviceInfo deviceInfo = getValidDeviceInfo();
            if (deviceInfo != null) {
                if (devicePreviewModel == null) {
                    devicePreviewModel = new DevicePreviewModel();
                }
                int productId = deviceInfo.getProductId();
                int itemId = deviceInfo.getProjectId();
                // The response updates the view only if it is still attached and a device is still
                // bound, because the request can outlive a disconnect.
                devicePreviewModel.getDevicePreview(App.getInstance().getPackageName(), productId, itemId, new IRequestCallBack<DevicePreview>() {
                    @Override
                    public void onSuccess(DevicePreview devicePreview) {
                        previewRequested = true;
                        if (devicePreview != null && isViewAttached() && HBManager.getInstance().hasBluetoothAddress()) {
                            hasPreview = true;
                            getView().showVersion(devicePreview.getBigUrl());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
            }
        }
    }

    /**
     * Nothing happens without an attached view. When not logged in, it logs and, for the
     * home-setting entry point, dismisses the open dialog instead of navigating.
     */
    public void checkFirmwareUpdate(boolean isHomeSetting) {
        if (isViewAttached()) {
            if (!HBManager.getInstance().isLoggedIn()) {
                LogUtil.error("\u6ca1\u6709\u65b0\u7248\u672c");

                if (isHomeSetting) {
                    getView().dismissDialog();
                }
                return;
            }
            getView().navigateTo(FirmwareUpdateActivity.class);
        }
    }

    /**
     * When BtClient is connected, the classic Bluetooth profiles are disconnected; otherwise its
     * bond is cancelled. Devices that support IRK also have their bond removed. Auto-reconnect is
     * turned off before disconnectAll, and then SDK state is released. Stored data is cleared in
     * both branches, so calling this while disconnected still wipes local state.
     */
    public void disconnectDevice() {
        if (HBManager.getInstance().isDeviceConnected()) {
            if (BtClient.getInstance().isConnected()) {
                BtClient.getInstance().disConnectHeadSet(BtClient.getInstance().getDevice());
                BtClient.getInstance().disConnectA2dp(BtClient.getInstance().getDevice());
            } else {
                if (BtClient.getInstance().getDevice() != null) {
                    BTUtils.cancelBond(HBManager.getInstance().getApplication(), BtClient.getInstance().getDevice());
                }
            }
            FunctionList functionList = DataManager.getFunctionList();
            if (functionList != null && functionList.isSupportIRK()) {
                if (BtClient.getInstance().getDevice() != null) {
                    BTUtils.removeBond(HBManager.getInstance().getApplication(), BtClient.getInstance().getDevice());
                }
            }
            ConnectDelegate.getInstance().disableAutoReconnect();
            HBManager.getInstance().disconnectAll();

            DeviceManager.getInstance().release();
            clearData();
        } else {
            clearData();
        }
    }

    /**
     * Refills every field from local storage and live state. The battery text is the last reported
     * level when connected and "--" otherwise, and the last three setters receive the
     * notification, phone-off and SMS-off checks.
     */
    public final void updateView() {
        if (!isViewAttached()) {
            return;
        }
        String deviceName = AppLocalData.getInstance().getDeviceName();
        String deviceAddress = AppLocalData.getInstance().getAddress();
        String modelName = DataManager.getWatchModelName();
        String url = DataManager.getWatchBigUrl();
        boolean isConnected = HBManager.getInstance().isDeviceConnected();
        getView().showEmpty();
        if (!hasPreview) {
            getView().showVersion(url);
        }
        getView().showDeviceName(deviceName);
        getView().showError(deviceAddress);
        getView().showName(modelName);

        if (isConnected) {
            getView().showStatus(batteryText, true);
        } else {
            getView().showStatus("--", false);
        }
        getView().setBindState(isNotificationEnabled());
        getView().setSyncEnabled(shouldShowPhoneOff());
        getView().setScanning(shouldShowSmsOff());
    }

    @Override
    public void detachView() {
        // Unregisters exactly the callback instances added in attachView; the fields are final, so
        // add and remove see the same objects.
        super.detachView();
        EventBus.getDefault().unregister(this);
        CallBackManager.getInstance().removeBatteryCallBack(batteryCallback);
        CallBackManager.getInstance().removeConnectCallback(connectCallback);
        CallBackManager.getInstance().removeGetSmartClockCallBack(smartClockCallback);
        CallBackManager.getInstance().removeGetDeviceInfoCallBack(deviceInfoCallback);
        CallBackManager.getInstance().removeFrimwareCallBack(firmwareCallback);
    }

    /**
     * Delivered on the main thread. Events are ignored when no view is attached, DND events are
     * skipped, and smart clock events drive setRefreshing through hasActiveClock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtil.debug(logTag+" \u6536\u5230\u6d88\u606f\u4e8b\u4ef6:"+event.toString());
        if(!isViewAttached()){
            return;
        }
        if(event instanceof DndModeMessageEvent){
            return;
        }else if(event instanceof SmartClockMessageEvent){
            List<SmartClock> message = ((SmartClockMessageEvent) event).getMessage();
            boolean has = hasActiveClock(message);
            getView().setRefreshing(has);
        }
    }

    @Override
    public void attachView(IDeviceView view) {
        super.attachView(view);
        // The isRegistered guard matters because greenrobot EventBus throws when the same
        // subscriber is registered twice, which repeated attach calls would otherwise do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        CallBackManager.getInstance().addBatteryCallBack(batteryCallback);
        CallBackManager.getInstance().addConnectCallback(connectCallback);
        CallBackManager.getInstance().addGetSmartClockCallBack(smartClockCallback);
        CallBackManager.getInstance().addGetDeviceInfoCallBack(deviceInfoCallback);
        CallBackManager.getInstance().addFrimwareCallBack(firmwareCallback);
        // Called last, so the view is filled only after the callbacks are in place.
        updateConnectionState();
    }

    /**
     * Drops a scheduled sync without touching lastLoadTime, so the next loadPageData is not
     * throttled by the cancelled request.
     */
    public void cancelPendingLoad() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Resets stored device data, SDK resources and encryption state, and clears the three request
     * flags so cover and preview are fetched again after the next connection.
     */
    public void clearData() {
        LogUtil.info("DeviceFragment--->\u6e05\u9664\u6570\u636e");
        DataManager.resetAllData();
        HBManager.getInstance().releaseResources();
        SyncManager.getInstance().disableLocationFetch();
        if (isViewAttached()) {
            getView().hideLoading();
        }
        firmwareChecked=false;
        previewRequested=false;
        coverLoaded=false;
        AesConfig.initAesExpand(null);
        ECDHEEncryption.getInstance().release();
    }

    public final BatteryCallBack.ICallBack batteryCallback = new BatteryCallBack.ICallBack() {
        @Override
        public void onUpdate() {
        }

        @Override
        public void onBatteryLevel(int batteryLevel) {
            // The level is kept even when no view is attached, so updateView can show it later; it
            // is displayed only while connected.
            batteryText = String.valueOf(batteryLevel);
            if (isViewAttached()) {
                if (HBManager.getInstance().isDeviceConnected()) {
                    getView().showAddress(batteryText);
                }
            }
        }
    };

    public final GetSmartClockCallBack.ICallBack smartClockCallback = new GetSmartClockCallBack.ICallBack() {
        @Override
        public void onFail() {
        }

        @Override
        public void onClocks(List<SmartClock> smartClocks) {
            if (isViewAttached()) {
                boolean active = hasActiveClock(smartClocks);
                getView().setRefreshing(active);
            }
        }
    };

    /**
     * Delegates connection events to ConnectStateCallback, which needs this presenter for its view
     * and for lastLoadTime.
     */
    public final ConnectCallback.ICallBack connectCallback = new ConnectStateCallback(this);

    public final GetDeviceInfoCallBack.ICallBack deviceInfoCallback = new GetDeviceInfoCallBack.ICallBack() {
        @Override
        public void onFail() {

        }

        @Override
        public void onDeviceInfo(DeviceInfo deviceInfo) {
            // Reruns loadTask once device info arrives, giving requests that were skipped for lack
            // of stored info another chance.
            if (HBManager.getInstance().isDeviceConnected()) {

                GlobalThreadPools.getInstance().execute2(loadTask);
            }
        }
    };

    public final FrimwareCallBack.ICallBack firmwareCallback = new FrimwareCallBack.ICallBack() {
        @Override
        public void onFail() {

        }

        @Override
        public void onVersion(String version) {
            if (isViewAttached()) {

                // Shows the firmware version through showName, replacing whatever name updateView
                // or a connect event put there.
                getView().showName(version);
            }
        }
    };

    /**
     * 获取经过验证的设备信息
     *
     * @return null 不满足需求，不能进行请求固件升级
     */
    public final DeviceInfo getValidDeviceInfo() {
        // Returns null when the device is disconnected, the network is unavailable or no device
        // info is stored; loadCover, loadPreview and loadOtaInfo all stop on null.
        if (!HBManager.getInstance().isDeviceConnected()) {
            return null;
        }

        if (!NetworkUtils.getInstance(HBManager.getInstance().getApplication()).isNetworkAvailable()) {
            return null;
        }

        DeviceInfo deviceInfo = DataManager.getDeviceInfo();
        if (deviceInfo == null) {
            return null;
        }

        return deviceInfo;
    }

    /**
     * 固件升级检测
     */
    public final void loadOtaInfo() {

        DeviceInfo deviceInfo = getValidDeviceInfo();
        if (deviceInfo == null) {
            // When the checks fail, the progress view is hidden after a deferred post, so it does
            // not stay visible from an earlier check.
            CommonUtil.postDelayedDefault(() -> {
                if (isViewAttached()) {
                    getView().setProgressVisible(false);
                }
            });
            return;
        }

        if (mOtaModel == null) {
            mOtaModel = new OtaModel();
        }

        Integer productId = deviceInfo.getProductId();
        Integer itemId = deviceInfo.getProjectId();
        String deviceVersion = deviceInfo.getFirmwareId();
        String imageVersion = deviceInfo.getImageId();
        String fontVersion = deviceInfo.getFontId();
        // The locally stored address is sent along with the device's product, project, firmware,
        // image and font identifiers.
        String address = AppLocalData.getInstance().getAddress();
        mOtaModel.checkOtaUpdate(productId, itemId, deviceVersion, imageVersion, fontVersion, address, new OtaCheckCallback(this));
    }
}
