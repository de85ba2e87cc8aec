/*
 * A process-wide singleton that turns app requests into calls on the device SDK managers
 * (ANTFunctionManager, BLEManager, ConnectDelegate and the OTA delegate) and on PlayerManager for
 * music control. Most device commands first read the stored company value from AppLocalData and
 * return silently when it is empty; some also require a feature flag from the cached DataManager
 * function list. init must run before the methods that use application or deviceModel. Connection
 * requests either go straight to ConnectDelegate or, for IRK-capable devices, start a scan whose
 * results MyScanCallBack matches against the IRK key before it connects. Weather flows from
 * scheduleWeatherUpdate to updateWeather, which either starts a one-shot location or starts a
 * city-based updater; syncWeather pushes a seven-entry forecast to the device.
 */
package com.valvivia.zmoofit.sdk;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.bean.Contact;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.HeartRateReminder;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.QuickSmsReply;
import com.veldetra.sdk.bean.SingleMeasure;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.veldetra.sdk.bean.constans.SingleMeasureEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.manager.OneKeyMeasureStateManager;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.account.AccessToken;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.bean.HeartRateRemind;
import com.valvivia.zmoofit.bean.SmsBean;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.keeplive.BackgroundManager;
import com.valvivia.zmoofit.keeplive.WeatherUpdateService;
import com.valvivia.zmoofit.manager.PlayerManager;
import com.valvivia.zmoofit.monitor.LogMonitor;
import com.valvivia.zmoofit.network.bean.City;
import com.valvivia.zmoofit.network.bean.Weather;
import com.valvivia.zmoofit.network.callback.IRequestCallBack;
import com.valvivia.zmoofit.network.impl.DeviceModel;
import com.valvivia.zmoofit.network.inter.IDeviceModel;
import com.valvivia.zmoofit.sdk.bean.BLEDevice;
import com.valvivia.zmoofit.sdk.bean.DrinkWaterRemind;
import com.valvivia.zmoofit.sdk.bean.LongsitRemind;
import com.valvivia.zmoofit.sdk.bean.LongsitRemindParameter;
import com.valvivia.zmoofit.sdk.bean.PhysiologicalCycle;
import com.valvivia.zmoofit.sdk.bean.SmartClock;
import com.valvivia.zmoofit.sdk.bean.WashHandRemind;
import com.valvivia.zmoofit.sdk.callback.CallBackManager;
import com.valvivia.zmoofit.sdk.callback.ContactsCallBack;
import com.valvivia.zmoofit.sdk.callback.ScanCallBack;
import com.valvivia.zmoofit.sdk.callback.SetContactsCallBack;
import com.valvivia.zmoofit.sdk.connect.ConnectDelegate;
import com.valvivia.zmoofit.sdk.connect.ConnectManager;
import com.valvivia.zmoofit.sdk.manager.ANTFunctionManager;
import com.valvivia.zmoofit.sdk.manager.ScanManager;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.sdk.manager.delegate.helper.DelegateHelper;
import com.valvivia.zmoofit.util.AppUtil;
import com.valvivia.zmoofit.util.BluetoothUtil;
import com.valvivia.zmoofit.util.BuildVersionUtil;
import com.valvivia.zmoofit.util.DeviceUtils;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.NetworkUtils;
import com.valvivia.zmoofit.util.ParseDataUtil;
import com.valvivia.zmoofit.util.RxUtil;
import com.valvivia.zmoofit.util.map.LocationUtil;
import com.valvivia.zmoofit.util.permission.AppPermissionsManager;
import com.valvivia.zmoofit.util.test.TestLogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 统一控制
 */

public class HBManager {
    /**
     * Static, so the nested MyScanCallBack can log under this class through getLogger without an
     * outer instance.
     */
    public static final LogUtil.Logger logger = LogUtil.Logger.forClass(HBManager.class);

    /**
     * Assigned only by init and null before it. getSystemLanguageCode and getAppResources
     * dereference it directly, so they throw NullPointerException if called earlier. updateWeather
     * and uploadDeviceInfo also pass it on.
     */
    public Application application;
    /**
     * Created by init. uploadDeviceInfo calls bindDevice on it, so that call has to come after
     * init.
     */
    public IDeviceModel deviceModel;
    /**
     * Holds the last text that sendSmsForward sent. A text equal to the previous one is dropped,
     * so repeats in a row reach the device only once. sendSms neither reads nor updates it.
     */
    public String lastSmsContent = "";

    public String cachedText = "";
    public long lastActionTime = 0;
    /**
     * volatile so that a thread seeing a non-null value also sees a fully constructed object under
     * double-checked locking.
     */
    public static volatile HBManager instance;

    /**
     * The instance is created lazily on the first call. Its application field stays null until
     * init is called.
     */
    public static HBManager getInstance() {
        if (instance == null) {
            synchronized (HBManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (instance == null) {
                    instance = new HBManager();
                }
            }
        }
        return instance;
    }

    public static LogUtil.Logger getLogger() {
        return logger;
    }

    /**
     * This is the guard pattern most methods below share. With no stored company the method
     * returns before anything reaches the device, and the caller gets no signal that the request
     * was skipped.
     */
    public void getDndMode() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().getDndMode();
    }

    public void setHeartRateMonitor(boolean enabled) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setHeartRateSwitch(enabled);
    }

    public void getDrinkWaterPeriod() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand29();
    }

    /**
     * Copies the open flag and the min and max bounds into the SDK's HeartRateReminder and sends
     * it through BLEManager. heartRateRemind must be non-null once the company check passes.
     */
    public void setHeartRateRemind(HeartRateRemind heartRateRemind) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        HeartRateReminder heartRateReminder = new HeartRateReminder();
        heartRateReminder.setOpen(heartRateRemind.isOpen());
        heartRateReminder.setMin(heartRateRemind.getMin());
        heartRateReminder.setMax(heartRateRemind.getMax());
        BLEManager.getInstance().setHeartRateReminder(heartRateReminder);
    }

    public void queryCommand1() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand1();
    }

    /**
     * Forwards to sendDeviceLanguage, which applies the same company check before calling
     * setDeviceLanguage with i.
     */
    public void setLanguage(int i) {
        sendDeviceLanguage(i, true);
    }

    public void queryCommand6() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand6();
    }

    public final void sendDeviceLanguage(int i, boolean flag) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            return;
        }
        ANTFunctionManager.getInstance().setDeviceLanguage(i);
    }

    public void getHeartRateRemindSetting() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        BLEManager.getInstance().getHeartRateReminder();
    }

    public void setLongsitRemind(LongsitRemind longsitRemind) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setLongSitRemind(longsitRemind);
    }

    public void getHeartRateSwitch() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().getHeartRateSwitch();
    }

    public void setLowBatteryRemind(LowBatteryRemind lowBatteryRemind){
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setLowBatteryRemind(lowBatteryRemind);
    }

    /**
     * Maps 0 to true for setMetricSystem and every other value to false. For example, 1 gives
     * false and so does 2.
     */
    public void setAntFlagFromInt(int i) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            return;
        }
        boolean flag = i == 0;
        ANTFunctionManager.getInstance().setMetricSystem(flag);
    }

    /**
     * Reads the first locale of the application configuration (Configuration.getLocales, available
     * from API 24) and maps its language code to a device language number. Languages not listed,
     * such as "nl", give 0.
     */
    public int getSystemLanguageCode() {
        Locale locale = application.getResources().getConfiguration().getLocales().get(0);
        logger.info("mLocale.getDisplayLanguage() = " + locale.getLanguage());
        switch (locale.getLanguage()) {
            case "zh":
                // The country is upper-cased before comparing, so zh_CN gives 1 and any other
                // Chinese variant, such as zh_TW, falls through to 9.
                if (locale.getCountry().toUpperCase().equals("CN")) {
                    return 1;
                }
                return 9;
            case "ko":
                return 3;
            case "ja":
                return 2;
            case "it":
                return 10;
            case "de":
                return 4;
            case "fr":
                return 5;
            case "es":
                return 6;
            case "ar":
                return 7;
            case "pt":
                return 11;
            case "ru":
                return 8;
            case "hi":
                return 12;
            case "uk":
                return 31;
        }
        return 0;
    }

    /**
     * Runs only when a function list is cached and reports isSupportAppHRV. In that case the
     * switch is saved locally first and then sent. With a null list nothing is saved or sent.
     */
    public void setAllDayNoScreenSwitch(AllDayNoScreenSwitch allDayNoScreenSwitch) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && functionList.isSupportAppHRV()) {
            DataManager.saveAllDayNoScreenSwitch(allDayNoScreenSwitch);
            ANTFunctionManager.getInstance().setAllDayNoScreenSwitch(allDayNoScreenSwitch);
        }

    }

    public void queryDeviceState() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryDeviceState();
    }

    public void checkPhysiologicalCycle(PhysiologicalCycle physiologicalCycle) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
    }

    public int getMaxVolume() {
        return PlayerManager.getInstance().getMaxVolume();
    }

    public void setWristBright(boolean flag) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setQuickView(flag);
    }

    public int getVolumePercent() {
        return PlayerManager.getInstance().getVolumePercent();
    }

    public void checkCompanyForOption(int i) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
    }

    /**
     * Uses the same HRV feature flag as setAllDayNoScreenSwitch, so devices without it get no sync
     * request.
     */
    public void syncHrv() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && functionList.isSupportAppHRV()) {
            ANTFunctionManager.getInstance().syncAllDayNoSerenessParam();
        }

    }

    public void setSmartClock(SmartClock smartClock) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setSmartClock(smartClock);
    }

    /**
     * The connection check comes before the company check and logs an error when it fails. The
     * five requests are then issued in this order. Each inner call repeats the company check, and
     * the blood sugar and HRV steps skip themselves when their feature flags are missing.
     */
    public void syncAllDeviceSettings() {
        if (!isDeviceConnected()) {
            logger.error("设备未连接");
            return;
        }
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany()))return;
        queryCommand4();
        syncBloodSugarParams();
        syncSmartClocks();
        queryCommand1();
        syncHrv();
    }

    public void setSmartClocks(List list) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setSmartClocks(list);
    }

    public void queryCommand14() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand14();
    }

    public void setAddressBook(AddressBook addressBook) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setSosContact(addressBook);
    }

    public Resources getAppResources() {
        return application.getResources();
    }

    public void setTarget(int pos, int target) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setStepTarget(pos);
    }

    public void syncSmartClocks() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().syncSmartClocks();
    }

    public void setTemperatureUnit(int i) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            return;
        }
        ANTFunctionManager.getInstance().setWeatherUnit(i);
    }

    /**
     * Returns fixed values (30, 90, 30) when a company is stored, and null otherwise, so callers
     * must handle null.
     */
    public LongsitRemindParameter getLongsitRemindParameter() {
        if (!TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            return new LongsitRemindParameter(30, 90, 30);
        }
        return null;
    }

    /**
     * Unlike most setters here, this one also needs a live connection. It logs an error and
     * returns when isDeviceConnected is false.
     */
    public void setTimeSystem(int i) {
        if (!isDeviceConnected()) {
            logger.error("设备未连接");
            return;
        }
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setTimeSy(i);
    }

    /**
     * Uses the device-reported clock count when a function list is cached and falls back to 3 when
     * none is.
     */
    public int getMaxClockCount() {
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null) {
            return functionList.getClockNumber();
        }
        return 3;
    }

    public void checkWashHandRemind(WashHandRemind washHandRemind) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
    }

    public void queryCommand11() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand11();
    }

    public void queryCommand5() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand5();
    }

    /**
     * Returns on a null weather object, no stored company, no connection, or a null or empty
     * forecast list. It then always builds exactly seven entries (indexes 0 to 6), whatever the
     * list size. Because setWeathers sits after the loop inside the try, an exception at any index
     * is logged and nothing is sent.
     */
    public void syncWeather(Weather weather) {
        if (weather == null) {
            return;
        }
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            return;
        }
        if (isDeviceConnected()) {
            if (weather.getList() != null && !weather.getList().isEmpty()) {
                List list = new ArrayList<>();
                try {
                    for (int index = 0; index < 7; index++) {
                        list.add(weather.buildSdkWeather(index));
                    }
                    ANTFunctionManager.getInstance().setWeathers(list);
                } catch (Exception e) {
                    LogMonitor.writeLog("同步天气信息出错:", e.getMessage());
                }
            }
        }
    }

    /**
     * The permission check runs only when BackgroundManager reports the app in the foreground; in
     * the background hasPermission stays true. With auto location and permission, a one-shot
     * location starts. With auto location but no permission, the saved city is used, or only a log
     * is written. In manual mode the saved city is used, and a one-shot location starts only when
     * no city is saved.
     */
    public void updateWeather() {
        boolean autoLocation = AppLocalData.getInstance().isAutoLocationEnabled();
        boolean hasPermission = true;
        if (BackgroundManager.getForeground()) {
            ArrayList<String> perms = AppPermissionsManager.getDeniedLocationPermissions(application, true);
            for (String perm : perms) {
                LogMonitor.writeLog("检查后台定位权限:该权限未给予:" + perm);
            }
            // Permission counts as granted only when the denied list is empty. Each denied
            // permission is logged one by one above.
            hasPermission = perms.isEmpty();
        }

        if (autoLocation) {//自动定位
            if (hasPermission) {//有权限
                LogMonitor.writeLog("当前设备更新天气模式:自动定位", "更新方式:后台定位自动更新");
                LocationUtil.getInstance().startOnceLocation();
            } else {
                City city = DataManager.getCity();
                if (city != null) {
                    LogMonitor.writeLog("当前设备更新天气模式:自动定位", "后台定位未开启,同步本地城市信息:", city);
                    WeatherUpdateService.createImmediateUpdater(application, city);
                } else {
                    LogMonitor.writeLog("当前设备更新天气模式:自动定位", "后台定位未开启,没有本地城市信息");
                }
            }
        } else {
            City city = DataManager.getCity();
            if (city != null) {
                LogMonitor.writeLog("当前设备更新天气模式:手动定位", "同步本地城市信息:", city);
                WeatherUpdateService.createImmediateUpdater(application, city);

            } else {
                LogMonitor.writeLog("当前设备更新天气模式:手动定位", "没有城市信息,开启前台定位 尝试更新天气");
                LocationUtil.getInstance().startOnceLocation();
            }
        }
    }

    public void shutdownDevice() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand102();
    }

    /**
     * Must be called once before any method that uses application or deviceModel. Calling it again
     * replaces both.
     */
    public void init(Application application) {
        this.application = application;
        deviceModel = new DeviceModel();
    }

    /**
     * Sends the one-click measurement switch straight through BLEManager with open set to true.
     * Unlike most commands here, it has no company check.
     */
    public void startOneKeyMeasure() {
        String account = AppLocalData.getInstance().getCompany();
        SingleMeasure singleMeasure = new SingleMeasure();
        singleMeasure.setType(SingleMeasureEnum.TYPE_ONE_CLICK_MEASUREMENT);      //测量类型
        singleMeasure.setOpen(true);           //开关  true为打开
        BLEManager.getInstance().setSingleMeasure(singleMeasure);
    }

    /**
     * True when a device address is stored. This does not say whether that device is connected.
     */
    public boolean hasBluetoothAddress() {
        return !TextUtils.isEmpty(AppLocalData.getInstance().getAddress());
    }

    /**
     * Starts an upgrade through the OTA delegate held by DelegateHelper. cancelUpgrade below uses
     * the same delegate and the same company guard.
     */
    public void startUpgrade() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        DelegateHelper.getInstance().getOtaDelegate().startUpgrade();
    }

    public boolean checkClickInterval() {
        return PlayerManager.getInstance().checkClickInterval();
    }

    public void cancelUpgrade() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        DelegateHelper.getInstance().getOtaDelegate().cancelUpgrade();
    }

    /**
     * With Bluetooth off this returns false even if a connection manager still reports connected.
     * Otherwise either ConnectManager or ConnectDelegate reporting connected is enough.
     */
    public boolean isDeviceConnected() {
        if (!BluetoothUtil.isBluetoothEnabled()) {
            return false;
        }
        if (ConnectManager.getInstance().isConnected()) {
            return true;
        }
        return ConnectDelegate.getInstance().isConnected();
    }

    public void syncTimeNow() {
        logger.debug("同步时间");
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setDeviceTime();
    }

    /**
     * A stored battery level below 40 counts as low: 39 gives true, 40 gives false. In test builds
     * the result is always false.
     */
    public boolean isBatteryLow() {
        int battery = AppLocalData.getInstance().getBattery();
        if (BuildVersionUtil.isInTest()) {
            return false;
        }
        return battery < 40;
    }

    /**
     * Acts only when the current minute is a multiple of 30. At 10:30 it passes 5000L to
     * RxUtil.timer, whose second callback runs updateWeather. At 10:31 nothing happens.
     */
    public void scheduleWeatherUpdate() {
        Calendar instance = Calendar.getInstance();
        int minute = instance.get(Calendar.MINUTE);
        if (minute % 30 == 0) {
            LogMonitor.writeLog("满足30分钟更新一次天气策略,开始获取天气信息");
            RxUtil.timer(5000L, aLong -> {

            }, () -> updateWeather());
        }
    }

    /**
     * True exactly when the same stored company value that gates the device commands is non-empty.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppLocalData.getInstance().getCompany());
    }

    public void volumeDown() {
        PlayerManager.getInstance().volumeDown();
    }

    public boolean isSyncing() {
        return SyncManager.getInstance().isSyncing();
    }

    public void volumeUp() {
        PlayerManager.getInstance().volumeUp();
    }

    /**
     * Here and in the measurement methods below, the check is written as a positive condition, but
     * the effect is the usual guard: no stored company means no command.
     */
    public void measureBloodPressure(boolean flag) {
        if (!TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            ANTFunctionManager.getInstance().startBloodPressureMeasure(flag);
        }
    }

    public void setBloodSugarMeasuring(boolean flag) {
        if (!TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            ANTFunctionManager.getInstance().startBloodSugarMeasure(flag);
        }
    }

    public void sendCallEnd(String phone) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            return;
        }
        ANTFunctionManager.getInstance().queryCommand152();
    }

    public void setHrvMeasuring(boolean flag) {
        if (!TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            ANTFunctionManager.getInstance().startHrvMeasure(flag);
        }
    }

    /**
     * Passes a null name, so sendIncomingCall sends the number alone, or a single-space content
     * when quick reply is supported.
     */
    public void sendCallMessage(String phone) {
        sendIncomingCall(null, phone);
    }

    public void setBodyTemperatureMeasuring(boolean flag) {
        if (!TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            ANTFunctionManager.getInstance().startBodyTemperatureMeasure(flag);
        }
    }

    /**
     * The name and number are logged before the company check, so they are logged even when
     * nothing is sent. When the device supports quick reply, a phone-type QuickSmsReply carries
     * the number, with the name as content, or a single space when the name is empty. That path
     * returns early.
     */
    public void sendIncomingCall(String name, String number) {
        LogUtil.error("callPhone:name:" + name);
        LogUtil.error("callPhone:phoneNumber:" + number);
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            return;
        }

        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && functionList.isSupportQuickReply()) {
            QuickSmsReply quickSmsReply = new QuickSmsReply();
            quickSmsReply.setPhone(number);
            quickSmsReply.setContent(TextUtils.isEmpty(name) ? " " : name);
            quickSmsReply.setType(MessageEnum.TYPE_PHONE.getValue());
            BLEManager.getInstance().setQuickSmsReplyData(quickSmsReply);
            return;
        }

        if (TextUtils.isEmpty(name)) {
            TestLogUtil.writeTestLog("打电话[ANT] = " + number);
            ANTFunctionManager.getInstance().callPhone(number);
        } else {
            // With name "Mum" and number "123", the test log records "Mum:123", while callPhone
            // receives only "Mum".
            String nameNumber = String.format("%s:%s", name, number);
            TestLogUtil.writeTestLog("打电话[ANT] = " + nameNumber);
            ANTFunctionManager.getInstance().callPhone(name);
        }

    }

    public void measureEcg(boolean flag) {
        if (!TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            ANTFunctionManager.getInstance().startEcgMeasure(flag);
        }
    }

    public void releaseResources() {
        ANTFunctionManager.getInstance().releaseResources();
    }

    public void setHeartRateMeasuring(boolean flag) {
        if (!TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            ANTFunctionManager.getInstance().startHeartRateMeasure(flag);
        }
    }

    public void doNothing() {
    }

    public void setBloodOxygenMeasure(boolean flag) {
        if (!TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            ANTFunctionManager.getInstance().startOxygenMeasure(flag);
        }
    }

    /**
     * Bluetooth state changes are forwarded to ConnectDelegate without a company check.
     * onBluetoothOpened below does the same for the on state.
     */
    public void onBluetoothClosed() {
        ConnectDelegate.getInstance().onBluetoothOff();
    }

    public void setPressureMeasuring(boolean flag) {
        if (!TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            ANTFunctionManager.getInstance().startPressureMeasure(flag);
        }
    }

    /**
     * Goes through connectOrScan with check set to false. reconnectLast uses the stored address
     * and company with true.
     */
    public void connectDevice(String address,String company) {
        connectOrScan(address, company, false);
    }

    public void playNext() {
        PlayerManager.getInstance().playNext();
    }

    /**
     * An empty address or company is logged and the method returns. The scan path runs only when
     * the cached function list supports IRK and App.networkReady is false. Otherwise the device is
     * connected directly, so an IRK device with networkReady true also connects straight to the
     * given address.
     */
    public final void connectOrScan(String address, String company, boolean check) {
        if (TextUtils.isEmpty(address)) {
            LogUtil.error("蓝牙地址为空");
            return;
        }

        if (TextUtils.isEmpty(company)) {
            LogUtil.error("设备厂商不支持");
            return;
        }

        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && functionList.isSupportIRK() && !App.networkReady) {
            logger.debug("irk设备回连");
            // On the scan path, nothing happens if no address is stored or a device is already
            // connected. This avoids starting a second scan over a live connection.
            if (TextUtils.isEmpty(AppLocalData.getInstance().getAddress())) {
                return;
            }
            if (isDeviceConnected()) {
                return;
            }
            byte[] irk = functionList.getIrkKey();
            // The key is set before registering the callback, so the first scan result is already
            // matched against it.
            MyScanCallBack.getInstance().setIrkKey(irk);
            CallBackManager.getInstance().addScanCallBack(MyScanCallBack.getInstance());
            logger.debug("开始扫描...");
            final boolean foreground = BackgroundManager.getForeground();
            // In the foreground the scan is requested by posting "scan" on the default EventBus,
            // to be handled by a subscriber. In the background ScanManager starts it directly.
            if (foreground) {
                logger.debug("前台服务扫描");
                EventBus.getDefault().post("scan");
            } else {
                ScanManager.getInstance().startScan();
            }
        } else {
            ConnectDelegate.getInstance().connect(address, company);
        }

    }

    public void onBluetoothOpened() {
        ConnectDelegate.getInstance().onBluetoothOn();
    }

    /**
     * Reports the bound device only when an access token exists, the network is available and both
     * a device name and address are stored. It sends package name, app label, device name,
     * address, phone model and SDK_INT as a string. Success and failure are only logged.
     */
    public void uploadDeviceInfo() {
        if (AccessToken.getToken() == null) {
            return;
        }
        // 仅仅在登陆状态下上报
        NetworkUtils networkUtils = NetworkUtils.getInstance(application);
        boolean networkAvailable = networkUtils.isNetworkAvailable();
        if (networkAvailable) {
            final String deviceName = AppLocalData.getInstance().getDeviceName();
            final String deviceAddress = AppLocalData.getInstance().getAddress();
            if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceAddress)) {
                return;
            }
            deviceModel.bindDevice(AppUtil.getPackageName(application), AppUtil.getAppLabel(application),
                    deviceName,
                    deviceAddress,
                    DeviceUtils.getDeviceModel(),
                    String.valueOf(Build.VERSION.SDK_INT), new IRequestCallBack<String>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            logger.info("上报失败");
                        }

                        @Override
                        public void onSuccess(String s) {
                            logger.info("上报成功");
                        }
                    });
        }
    }

    /**
     * true sends queryCommand100, false sends queryCommand106, both behind the company guard.
     */
    public void sendQueryCommand(boolean flag) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            return;
        }
        if (flag) {
            ANTFunctionManager.getInstance().queryCommand100();
        } else {
            ANTFunctionManager.getInstance().queryCommand106();
        }
    }

    /**
     * The IRK key held by the scan callback is cleared before the current connection is dropped.
     */
    public void disconnectAll() {
        MyScanCallBack.getInstance().setIrkKey(null);
        ConnectDelegate.getInstance().disconnectCurrent();
    }

    public void togglePlayPause() {
        PlayerManager.getInstance().togglePlayPause();
    }

    /**
     * Validates address and company the same way connectOrScan does, clears the scan callback's
     * IRK key, then calls ConnectDelegate.disconnect with the given address and company.
     */
    public void connectToDevice(String address,String company) {
        if (TextUtils.isEmpty(address)) {
            LogUtil.error("蓝牙地址为空");
            return;
        }

        if (TextUtils.isEmpty(company)) {
            LogUtil.error("设备厂商不支持");
            return;
        }
        MyScanCallBack.getInstance().setIrkKey(null);
        ConnectDelegate.getInstance().disconnect(address, company);
    }

    public void playPrevious() {
        PlayerManager.getInstance().playPrevious();
    }

    /**
     * Mirrors startOneKeyMeasure with open set to false, then also tells OneKeyMeasureStateManager
     * to stop. There is no company check here either.
     */
    public void stopOneKeyMeasure() {
        String account = AppLocalData.getInstance().getCompany();
        SingleMeasure singleMeasure = new SingleMeasure();
        singleMeasure.setType(SingleMeasureEnum.TYPE_ONE_CLICK_MEASUREMENT);      //测量类型
        singleMeasure.setOpen(false);           //开关  true为打开
        BLEManager.getInstance().setSingleMeasure(singleMeasure);
        OneKeyMeasureStateManager.getInstance().stopMeasure();
    }

    public void restartDevice() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand105();
    }

    /**
     * Sends queryCommand103 and then clears the local database cache. Both steps are skipped when
     * no company is stored.
     */
    public void resetAntDevice() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand103();
        DataManager.clearDbCache();
    }

    public void reconnectLast() {
        connectOrScan(AppLocalData.getInstance().getAddress(),AppLocalData.getInstance().getCompany(), true);
    }

    public void findBracelet() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand101();
    }

    /**
     * Sends the current volume percentage along with a fixed 9 through BLEManager. There is no
     * company check.
     */
    public void distributeCurrentMusic() {
        int percent = getVolumePercent();
        BLEManager.getInstance().distributeMusicInfo(9, percent);
    }

    /**
     * Forwards the start/stop flag to BLEManager with no company or connection check.
     */
    public void findPhone(boolean start) {
        //开始寻找手机和结束寻找手机
        BLEManager.getInstance().findPhoneControl(start);
    }

    public void sendSmsForward(String packageName,String text) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        TestLogUtil.writeTestLog("短信推送[示例厂商] = "+ text);
        if (!lastSmsContent.equals(text)) {
            lastSmsContent = text;
            ANTFunctionManager.getInstance().sendSmartMsg(packageName,text);
        }
    }

    public Application getApplication() {
        return application;
    }

    /**
     * On the quick-reply path the content is "title:content", for example "Bank:Code 1234", sent
     * as a message-type reply with the phone number. Otherwise the same joined text goes through
     * sendSmartMsg with the package name. Unlike sendSmsForward, repeats are not filtered.
     */
    public void sendSms(SmsBean smsBean) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        TestLogUtil.writeTestLog("短信推送[示例厂商] = "+ smsBean.getContent());
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && functionList.isSupportQuickReply()) {
            QuickSmsReply quickSmsReply = new QuickSmsReply();
            quickSmsReply.setPhone(smsBean.getPhoneNumber());
            String content = String.format("%s:%s",smsBean.getTitle(),smsBean.getContent());
            quickSmsReply.setContent(content);
            quickSmsReply.setType(MessageEnum.TYPE_MESSAGE.getValue());
            BLEManager.getInstance().setQuickSmsReplyData(quickSmsReply);
            return;
        }
        ANTFunctionManager.getInstance().sendSmartMsg(smsBean.getPackageName(),String.format("%s:%s",smsBean.getTitle(),smsBean.getContent()));
    }

    public void queryCommand4() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand4();
    }

    public void setBloodSugarCustomSettings(List list) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setBloodSugarCustom(list);
    }

    /**
     * Syncs only when the cached function list supports blood sugar parameters; a null list skips
     * it.
     */
    public void syncBloodSugarParams() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        FunctionList functionList = DataManager.getFunctionList();
        if (functionList != null && functionList.isSupportSetBloodSugarParams()) {
            ANTFunctionManager.getInstance().syncBloodSugarInfo();
        }
    }

    public void setClassroomMode(boolean flag) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setClassroomMode(flag);
    }

    public void setCameraMode(boolean flag) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        BLEManager.getInstance().setCameraMode(flag);
    }

    /**
     * 0 is the left hand and 1 the right hand.
     */
    public void sendWearStyle(int i) {
        // Any value other than 0, such as 2, also selects the right hand.
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        BLEManager.getInstance().setWearStyle(i == 0 ? WearStyleEnum.HAND_LEFT : WearStyleEnum.HAND_RIGHT);
    }

    /**
     * 0 is horizontal and 1 vertical.
     */
    public void setShowStyle(int i) {
        // Any value other than 0 also selects vertical.
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        BLEManager.getInstance().setShowStyle(i == 0 ? ShowStyleEnum.HORIZONTAL : ShowStyleEnum.VERTICAL);
    }

    public void requestAntR() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand30();
    }

    /**
     * SetContactsCallBack is notified before the list is read, so a null list throws after that
     * notification. Each AddressBook becomes a Contact holding only name and phone number.
     * ContactsCallBack is notified just before the whole list is sent in one call. An empty list
     * is still sent after both notifications.
     */
    public void syncContacts(List<AddressBook> list) {
        final String company = AppLocalData.getInstance().getCompany();
        if (TextUtils.isEmpty(company)) {
            return;
        }
        SetContactsCallBack.notifyStart();
        List<Contact> contacts = new ArrayList<>();
        for (AddressBook addressBook : list) {
            Contact contact = new Contact();
            contact.setName(addressBook.getName());
            contact.setPhoneNumber(addressBook.getPhoneNumber());
            contacts.add(contact);
        }
        ContactsCallBack.notifyStart();
        ANTFunctionManager.getInstance().setContacts(contacts);
    }

    /**
     * Returns -1 when no company is stored and 3 otherwise.
     */
    public int getDefaultCount() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) {
            return -1;
        }
        return 3;
    }

    public void setDisplayTime(int i) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setDisplayTime(i);

    }

    public String getSavedAccount(){
        return AppLocalData.getInstance().getCompany();
    }

    /**
     * Forwards the on flag and the start and end hour and minute unchanged to setDndMode.
     */
    public void setAntTimeSettings(boolean b, int from_h, int from_m, int end_h, int end_m) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setDndMode(b, from_h, from_m, end_h, end_m);
    }

    public int getPlayerVolume() {
        return PlayerManager.getInstance().getVolume();
    }

    public void setDrinkWaterPeriod(DrinkWaterRemind drinkWaterRemind) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().setDrinkWaterRemind(drinkWaterRemind);
    }

    public void requestAntI() {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
        ANTFunctionManager.getInstance().queryCommand10();
    }

    public void checkCompanyForSetting(int i) {
        if (TextUtils.isEmpty(AppLocalData.getInstance().getCompany())) return;
    }

    /**
     * A single shared scan listener for IRK reconnection. connectOrScan gives it the key and
     * registers it. onDeviceFound matches each scanned address against the key and connects on the
     * first match. onScanStarted either unregisters it or starts another scan, depending on
     * waitingConnect. All state lives in the two fields below and in App's static flags.
     */
    public static class MyScanCallBack implements ScanCallBack.ICallBack {
        /**
         * Created eagerly when the class loads, so getInstance needs no locking.
         */
        public static final MyScanCallBack instance = new MyScanCallBack();

        public static MyScanCallBack getInstance() {
            return instance;
        }

        /**
         * Set by connectOrScan. Cleared by disconnectAll, by connectToDevice and by onScanStarted
         * once waitingConnect is set.
         */
        public byte[] irkKey;
        /**
         * Set to true by onDeviceFound whenever it stops the scan. Reset to false by
         * onScanStopped. Read by onScanStarted to choose between unregistering and scanning again.
         */
        public boolean waitingConnect = false;

        @Override
        public void onScanStarted() {
            // When a connect is pending, the listener removes itself and drops the key, so later
            // scans do not trigger further connects.
            if (waitingConnect) {
                CallBackManager.getInstance().removeScanCallBack(this);
                irkKey = null;
                getLogger().debug("onScan Stop unregister");
            } else {
                // Clearing networkReady keeps connectOrScan on the IRK scan path until a match
                // sets it true again.
                App.networkReady = false;
                getLogger().debug("onScan Stop startScanDevice");
                boolean foreground = BackgroundManager.getForeground();
                if (foreground) {
                    EventBus.getDefault().post("scan");
                } else {
                    ScanManager.getInstance().startScan();
                }
            }
        }

        @Override
        public void onScanStopped() {
            getLogger().debug("开始扫描");
            waitingConnect = false;
        }

        @Override
        public void onDeviceFound(BLEDevice bleDevice) {
            getLogger().debug("onScanDevice...");
            // If the stored address has been cleared, scanning stops without matching and the
            // listener is marked so that onScanStarted unregisters it.
            if (TextUtils.isEmpty(AppLocalData.getInstance().getAddress())) {
                waitingConnect = true;
                ScanManager.getInstance().stopScan();
            } else {
                getLogger().error("onScanDevice：2...");
                String address = bleDevice.getAddress();
                // The scanned address is checked against the key set by connectOrScan. Addresses
                // that do not match are ignored and the scan continues.
                boolean matches = ParseDataUtil.matchesIrk(address, irkKey);
                getLogger().error("address ", address, " rpa check result:", matches);
                if (matches) {
                    // The device name and address are saved before connecting, so the stored
                    // address is the matched one by the time ConnectDelegate.connect runs.
                    DeviceManager.getInstance().init();
                    //获取蓝牙，保存蓝牙名称，保存蓝牙地址
                    AppLocalData.getInstance().setTempDeviceName(bleDevice.getDeviceName());
                    AppLocalData.getInstance().setAddress(address);
                    waitingConnect = true;
                    ScanManager.getInstance().stopScan();
                    // Resets the retry counter and sets networkReady to true, so a later
                    // connectOrScan call connects directly instead of scanning again.
                    App.retryCount = 0;
                    App.networkReady = true;
                    ConnectDelegate.getInstance().connect(address, bleDevice.getCompany());
                    getLogger().debug("address ", address, " 开始连接:");
                }
            }
        }

        public void setIrkKey(byte[] irkKey) {
            this.irkKey = irkKey;
        }
    }
}
