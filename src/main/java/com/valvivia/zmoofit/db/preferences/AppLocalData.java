/*
 * Holds the app's persisted settings as one process-wide object. Its public fields are typed
 * key/value entries, each bound to a fixed storage key and default, with a get/put pair for most
 * settings. Startup must call initMmkv first. It sets up MMKV, moves any values left in the legacy
 * SharedPreferences file into the MMKV store with the same ID, and routes MMKV logging and error
 * recovery. Only then does it create every entry through initEntries and set initialized. resetAll
 * wipes a chosen subset of entries, such as device, reminder and cache data, while account, login
 * and profile values stay.
 */
package com.valvivia.zmoofit.db.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;
import com.valvivia.zmoofit.db.preferences.base.SpUtils;
import com.valvivia.zmoofit.db.preferences.imp.ISpValueCreator;
import com.valvivia.zmoofit.db.preferences.impl.BooleanSpEntry;
import com.valvivia.zmoofit.db.preferences.impl.IntegerSpEntry;
import com.valvivia.zmoofit.db.preferences.impl.LongSpEntry;
import com.valvivia.zmoofit.db.preferences.impl.StringSpEntry;
import com.valvivia.zmoofit.util.BuildModelUtil;
import com.valvivia.zmoofit.util.LogUtil;

public class AppLocalData {
    /**
     * Set to true only as the last step of initMmkv; calling initEntries on its own leaves it
     * false.
     */
    public boolean initialized = false;

    /**
     * Every entry field is null until initEntries assigns it, so any accessor called before then
     * throws NullPointerException.
     */
    public IntegerSpEntry userId;
    public StringSpEntry firmwareVersion;
    public StringSpEntry hardwareVersion;
    public StringSpEntry tempDeviceName;
    public StringSpEntry token;
    public BooleanSpEntry firstInstallApp;
    public BooleanSpEntry firstLogin;
    public BooleanSpEntry showPermissionDialog;
    public BooleanSpEntry autoLocationEnabled;
    public BooleanSpEntry deviceBindGuide;
    public BooleanSpEntry languageChanged;
    public BooleanSpEntry weatherBackgroundHint;
    public BooleanSpEntry agreed;
    public LongSpEntry todayTimeStamp;
    public StringSpEntry deviceName;
    public IntegerSpEntry wearStyle;
    public IntegerSpEntry showStyle;
    /**
     * Has no accessor in this class; callers read and write the public field directly.
     */
    public StringSpEntry targetConfig;
    public StringSpEntry physiologicalCycle;
    public StringSpEntry washHandRemind;
    public StringSpEntry drinkWaterRemind;
    public StringSpEntry heartRateRemind;
    public StringSpEntry lowBatteryRemind;
    public StringSpEntry smartWatchDevice;
    public StringSpEntry smartMsgOff;
    public StringSpEntry personInfos;
    public StringSpEntry configInfo;
    public StringSpEntry musicPlay;
    public StringSpEntry weather;
    public StringSpEntry headerUrl;
    public StringSpEntry address;
    public StringSpEntry company;
    public StringSpEntry picturePath;
    public StringSpEntry newCardEdit;
    public StringSpEntry oneKeyMeasure;
    public StringSpEntry bloodSugarCustomSetting;
    public BooleanSpEntry showPermissionDescDialog;
    public StringSpEntry allDayNoScreenSwitch;
    public StringSpEntry appInfo;
    public StringSpEntry gpsCacheLocation;
    public StringSpEntry antCustomWatchData;
    public IntegerSpEntry battery;

    public StringSpEntry functionList;
    public StringSpEntry sportItemTypeList;

    public StringSpEntry appLanguage;
    public StringSpEntry weatherCity;
    public StringSpEntry accessToken;
    public StringSpEntry accessAccount;
    public StringSpEntry sosAddressBook;
    public StringSpEntry localAddressBook;
    public StringSpEntry customSportItem;

    public StringSpEntry wxSportDeviceId;
    public StringSpEntry wxSportQrCode;

    public StringSpEntry measureResult;
    public StringSpEntry dialogShowFunction;
    public StringSpEntry worldClock;
    public StringSpEntry localLaserSetting;

    public StringSpEntry bleBindKey;

    public StringSpEntry businessCardInfos;


    /**
     * Delegates to the holder, whose static field is created when the holder class is first
     * initialized. The instance is therefore built lazily and only once, under the JVM's
     * class-initialization locking.
     */
    public static AppLocalData getInstance() {
        return AppLocalData.SingletonHolder.getInstance();
    }

    /**
     * Private, so outside classes cannot construct it; the holder creates the shared instance.
     */
    private AppLocalData() {
    }

    public static final class SingletonHolder {
        public static final com.valvivia.zmoofit.db.preferences.AppLocalData INSTANCE = new com.valvivia.zmoofit.db.preferences.AppLocalData();

        public static com.valvivia.zmoofit.db.preferences.AppLocalData getInstance() {
            return com.valvivia.zmoofit.db.preferences.AppLocalData.SingletonHolder.INSTANCE;
        }
    }

    /**
     * Used as both the legacy SharedPreferences file name and the MMKV ID in initMmkv. Changing it
     * would point both at different stores and leave the migrated data behind.
     */
    public String getAppName() {
        return "Zmoofit";
    }

    public void initMmkv(Context context) {
        // Store files live in an mmkv subfolder under the app's private files directory.
        String rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        // Native libraries are loaded through ReLinker, and MMKV logs at debug level only in debug
        // builds.
        String initializedRootDir = MMKV.initialize(context, rootDir, new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                ReLinker.loadLibrary(context, libName);
            }
        }, BuildModelUtil.isDebugMode() ? MMKVLogLevel.LevelDebug : MMKVLogLevel.LevelNone);
        MMKV.disableProcessModeChecker();
        LogUtil.debug("mmkv初始化:" + initializedRootDir);
        // 将旧的 SharedPreferences 数据迁移到 MMKV 后清空
        SharedPreferences sharedPreferences = context.getSharedPreferences(getAppName(), Context.MODE_PRIVATE);
        MMKV kv = MMKV.mmkvWithID(getAppName());
        kv.importFromSharedPreferences(sharedPreferences);
        // commit writes synchronously, so the legacy file is empty before startup continues.
        sharedPreferences.edit().clear().commit();
        MMKV.registerHandler(new MMKVHandler() {
            @Override
            public boolean wantLogRedirecting() {
                // Returning true sends MMKV's log lines to mmkvLog below instead of MMKV's own
                // output.
                return true;
            }

            @Override
            public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
                LogUtil.debug("MMKV 信息: "
                        + "file " + file + "--"
                        + "line " + line + "--"
                        + "function  " + function + "--"
                        + "message  " + message
                );
            }

            @Override
            public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
                // On a CRC mismatch, MMKV is asked to recover what it can rather than discard the
                // file.
                return MMKVRecoverStrategic.OnErrorRecover;
            }

            @Override
            public MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
                // A file whose length is wrong gets the same recover choice.
                return MMKVRecoverStrategic.OnErrorRecover;
            }
        });
        // Entries are created only after the store and handler are set up, and the flag is raised
        // last.
        initEntries();
        initialized = true;
    }


    /**
     * Suppresses raw-type warnings caused by the untyped ISpValueCreator.
     */
    @SuppressWarnings("rawtypes")
    public final void initEntries() {
        // The single creator from SpUtils backs every entry created below.
        ISpValueCreator creator = SpUtils.getInstance().getCreator();
        // The key strings are what is stored. Renaming a field is harmless, but changing a key
        // string loses access to values saved under the old key. Keys are not uniform (for example
        // PERSON_INFOs and the camelCase bloodSugarCustomSetting), so they must stay exactly as
        // written.
        firstInstallApp = new BooleanSpEntry(creator, "FIRST_INSTALL_APP", Boolean.TRUE);
        personInfos = new StringSpEntry(creator, "PERSON_INFOs", "");
        address = new StringSpEntry(creator, "ADDRESS", "");
        company = new StringSpEntry(creator, "COMPANY", "");
        deviceName = new StringSpEntry(creator, "DEVICE_NAME", "");
        todayTimeStamp = new LongSpEntry(creator, "TODAY_TIME_STAMP", 0L);
        firmwareVersion = new StringSpEntry(creator, "FIRMWARE_VERSION", "");
        smartMsgOff = new StringSpEntry(creator, "SMART_MSG_OFF", "");
        targetConfig = new StringSpEntry(creator, "TARGET_CONFIG", "");
        headerUrl = new StringSpEntry(creator, "HEADER_URL", "");
        picturePath = new StringSpEntry(creator, "PICTURE_PATH", "");
        configInfo = new StringSpEntry(creator, "CONFIG_INFO", "");
        token = new StringSpEntry(creator, "TOKEN", "");
        // Defaults to -1, so an unset id differs from a stored 0.
        userId = new IntegerSpEntry(creator, "USER_ID", -1);
        firstLogin = new BooleanSpEntry(creator, "FIRST_LOGIN", Boolean.TRUE);
        physiologicalCycle = new StringSpEntry(creator, "PHYSIOLOGICAL_CYCLE", "");
        washHandRemind = new StringSpEntry(creator, "WASH_HAND_REMIND", "");
        drinkWaterRemind = new StringSpEntry(creator, "DRINK_WATER_REMIND", "");
        heartRateRemind = new StringSpEntry(creator, "HEART_RATE_REMIND", "");
        wearStyle = new IntegerSpEntry(creator, "WEAR_STYLE", 0);
        showStyle = new IntegerSpEntry(creator, "SHOW_STYLE", 0);
        musicPlay = new StringSpEntry(creator, "MUSIC_PLAY", "");
        weather = new StringSpEntry(creator, "WEATHER", "");
        smartWatchDevice = new StringSpEntry(creator, "SMART_WATCH_DEVICE", "");
        hardwareVersion = new StringSpEntry(creator, "HARDWARE_VERSION", "");
        // Defaults to false, as IS_LANGUAGE_CHANGED does; the other seven boolean entries default
        // to true.
        agreed = new BooleanSpEntry(creator, "AGREED", Boolean.FALSE);
        oneKeyMeasure = new StringSpEntry(creator, "ONE_KEY_MEASURE", "");
        showPermissionDialog = new BooleanSpEntry(creator, "SHOW_PERMISSION_DIALOG", true);
        newCardEdit = new StringSpEntry(creator, "NEW_CARD_EDIT", "");
        battery = new IntegerSpEntry(creator, "BATTERY", 0);
        appInfo = new StringSpEntry(creator, "APP_INFO", "");
        showPermissionDescDialog = new BooleanSpEntry(creator, "SHOW_PERMISSION_DESC_DIALOG", true);
        tempDeviceName = new StringSpEntry(creator, "TEMP_DEVICE_NAME", "");
        // The key differs from the field name: it is IS_AUTO_LOCATION_ENABLE.
        autoLocationEnabled = new BooleanSpEntry(creator, "IS_AUTO_LOCATION_ENABLE", true);
        weatherCity = new StringSpEntry(creator, "WEATHER_CITY", "");
        antCustomWatchData = new StringSpEntry(creator, "ANT_CUSTOM_WATCH_DATA", "");
        languageChanged = new BooleanSpEntry(creator, "IS_LANGUAGE_CHANGED", false);
        functionList = new StringSpEntry(creator, "FUNCTION_LIST", "");
        sportItemTypeList = new StringSpEntry(creator, "SPORT_ITEM_TYPE_LIST", "");
        lowBatteryRemind = new StringSpEntry(creator, "LOW_BATTERY_REMIND", "");
        weatherBackgroundHint = new BooleanSpEntry(creator, "WEATHER_BACKGROUND_HINT", true);
        appLanguage = new StringSpEntry(creator, "APP_LANGUAGE", "");
        accessToken = new StringSpEntry(creator, "ACCESS_TOKEN", "");
        accessAccount = new StringSpEntry(creator, "ACCESS_ACCOUNT", "");
        sosAddressBook = new StringSpEntry(creator, "SOS_ADDRESS_BOOK", "");
        localAddressBook = new StringSpEntry(creator, "LOCAL_ADDRESS_BOOK", "");
        customSportItem = new StringSpEntry(creator, "CUSTOM_SPORT_ITEM", "");
        // The key spellings WX_SPORT_DEVICEID and WX_SPORT_QRCODE have no underscore before ID and
        // CODE, and they must match what is already stored.
        wxSportDeviceId = new StringSpEntry(creator, "WX_SPORT_DEVICEID", "");
        wxSportQrCode = new StringSpEntry(creator, "WX_SPORT_QRCODE", "");
        bloodSugarCustomSetting = new StringSpEntry(creator, "bloodSugarCustomSetting", "");
        allDayNoScreenSwitch = new StringSpEntry(creator, "allDayNoScreenSwitch", "");
        measureResult = new StringSpEntry(creator, "MEASURE_RESULT", "");
        dialogShowFunction = new StringSpEntry(creator, "DIALOG_SHOW_FUNCTION", "");
        businessCardInfos = new StringSpEntry(creator, "BUSINESS_CARD_INFOS", "");
        deviceBindGuide = new BooleanSpEntry(creator, "DEVICE_BIND_GUIDE", true);
        gpsCacheLocation = new StringSpEntry(creator, "GPS_CACHE_LOCATION", "");
        worldClock = new StringSpEntry(creator, "WORLD_CLOCK", "");
        localLaserSetting = new StringSpEntry(creator, "LOCAL_LASER_SETTING", "");
        bleBindKey = new StringSpEntry(creator, "BLE_BIND_KEY", "");
    }

    /**
     * Backed by GPS_CACHE_LOCATION with an empty default; resetAll leaves it in place.
     */
    public String getGpsCacheLocation() {
        return gpsCacheLocation.get();
    }

    public void setGpsCacheLocation(String gpsCacheLocation) {
        this.gpsCacheLocation.put(gpsCacheLocation);
    }

    /**
     * Reads true until something stores false; resetAll does not touch it.
     */
    public boolean isFirstInstallApp() {
        return firstInstallApp.get();
    }

    public void setFirstInstallApp(boolean firstInstall) {
        this.firstInstallApp.put(firstInstall);
    }

    /**
     * Stored under PERSON_INFOs with a lowercase s; resetAll keeps it.
     */
    public String getPersonInfos() {
        return personInfos.get();
    }

    public void setPersonInfos(String personInfo) {
        this.personInfos.put(personInfo);
    }

    /**
     * Address and company below are both removed by resetAll.
     */
    public String getAddress() {
        return address.get();
    }

    public void setAddress(String value) {
        this.address.put(value);
    }

    public String getCompany() {
        return company.get();
    }

    public void setCompany(String value) {
        this.company.put(value);
    }

    /**
     * Removed by resetAll together with the firmware and hardware versions.
     */
    public String getDeviceName() {
        return deviceName.get();
    }

    public void setDeviceName(String value) {
        this.deviceName.put(value);
    }

    /**
     * Long entry defaulting to 0 and the first entry removed by resetAll.
     */
    public long getTodayTimeStamp() {
        return todayTimeStamp.get();
    }

    public void setTodayTimeStamp(long value) {
        this.todayTimeStamp.put(value);
    }

    /**
     * hardwareVersion, stored beside this entry, has no accessor in this class.
     */
    public String getFirmwareVersion() {
        return firmwareVersion.get();
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion.put(firmwareVersion);
    }

    /**
     * Kept by resetAll, as are headerUrl, picturePath and configInfo below.
     */
    public String getSmartMsgOff() {
        return smartMsgOff.get();
    }

    public void setSmartMsgOff(String smartMsgOff) {
        this.smartMsgOff.put(smartMsgOff);
    }

    public String getHeaderUrl() {
        return headerUrl.get();
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl.put(headerUrl);
    }

    public String getPicturePath() {
        return picturePath.get();
    }

    public void setPicturePath(String picturePath) {
        this.picturePath.put(picturePath);
    }

    public String getConfigInfo() {
        return configInfo.get();
    }

    public void setConfigInfo(String configInfo) {
        this.configInfo.put(configInfo);
    }

    /**
     * Defaults to false and survives resetAll.
     */
    public boolean isLanguageChanged() {
        return languageChanged.get();
    }

    public void setLanguageChanged(boolean value) {
        this.languageChanged.put(value);
    }

    /**
     * Token and userId both survive resetAll.
     */
    public String getToken() {
        return token.get();
    }

    public void setToken(String token) {
        this.token.put(token);
    }

    /**
     * Boxed Integer on both getter and setter, with -1 as the default.
     */
    public Integer getUserId() {
        return userId.get();
    }

    public void setUserId(Integer userId) {
        this.userId.put(userId);
    }

    /**
     * Only a setter exists here; the stored flag is read through the public field.
     */
    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin.put(firstLogin);
    }


    /**
     * Cycle data and the wash-hand, drink-water and heart-rate reminders below are all removed by
     * resetAll.
     */
    public String getPhysiologicalCycle() {
        return physiologicalCycle.get();
    }

    public void setPhysiologicalCycle(String physiologicalCycle) {
        this.physiologicalCycle.put(physiologicalCycle);
    }

    public String getWashHandRemind() {
        return washHandRemind.get();
    }

    public void setWashHandRemind(String washHandRemind) {
        this.washHandRemind.put(washHandRemind);
    }

    public String getDrinkWaterRemind() {
        return drinkWaterRemind.get();
    }

    public void setDrinkWaterRemind(String drinkWaterRemind) {
        this.drinkWaterRemind.put(drinkWaterRemind);
    }

    public String getHeartRateRemind() {
        return heartRateRemind.get();
    }

    public void setHeartRateRemind(String heartRateRemind) {
        this.heartRateRemind.put(heartRateRemind);
    }

    /**
     * Wear and show styles are integers defaulting to 0 and survive resetAll.
     */
    public int getWearStyle() {
        return wearStyle.get();
    }

    public void setWearStyle(int wearStyle) {
        this.wearStyle.put(wearStyle);
    }

    public int getShowStyle() {
        return showStyle.get();
    }

    public void setShowStyle(int showStyle) {
        this.showStyle.put(showStyle);
    }

    /**
     * Integer defaulting to 0; resetAll keeps the last stored value.
     */
    public int getBattery() {
        return battery.get();
    }

    public void setBattery(int battery) {
        this.battery.put(battery);
    }

    /**
     * Kept by resetAll, unlike the device name and firmware version.
     */
    public String getSmartWatchDevice() {
        return smartWatchDevice.get();
    }

    public void setSmartWatchDevice(String smartWatchDevice) {
        this.smartWatchDevice.put(smartWatchDevice);
    }

    /**
     * The function list and sport item type list are both removed by resetAll.
     */
    public String getFunctionList() {
        return functionList.get();
    }

    public void setFunctionList(String functionList) {
        this.functionList.put(functionList);
    }

    public String getSportItemTypeList() {
        return sportItemTypeList.get();
    }

    public void setSportItemTypeList(String sportItemTypeList) {
        this.sportItemTypeList.put(sportItemTypeList);
    }

    /**
     * Removed by resetAll along with the other reminder strings.
     */
    public String getLowBatteryRemind() {
        return lowBatteryRemind.get();
    }

    public void setLowBatteryRemind(String lowBatteryRemind) {
        this.lowBatteryRemind.put(lowBatteryRemind);
    }

    /**
     * Removed by resetAll.
     */
    public String getAppInfo() {
        return appInfo.get();
    }

    public void setAppInfo(String appInfo) {
        this.appInfo.put(appInfo);
    }

    /**
     * Music play and weather strings survive resetAll.
     */
    public String getMusicPlay() {
        return musicPlay.get();
    }

    public void setMusicPlay(String musicPlay) {
        this.musicPlay.put(musicPlay);
    }

    public String getWeather() {
        return weather.get();
    }

    public void setWeather(String weather) {
        this.weather.put(weather);
    }

    /**
     * Stored under the camelCase key bloodSugarCustomSetting; removed by resetAll, as is
     * allDayNoScreenSwitch below.
     */
    public String getBloodSugarCustomSetting() {
        return bloodSugarCustomSetting.get();
    }

    public void setBloodSugarCustomSetting(String bloodSugarCustomSetting) {
        this.bloodSugarCustomSetting.put(bloodSugarCustomSetting);
    }

    public String getAllDayNoScreenSwitch() {
        return allDayNoScreenSwitch.get();
    }

    public void setAllDayNoScreenSwitch(String allDayNoScreenSwitch) {
        this.allDayNoScreenSwitch.put(allDayNoScreenSwitch);
    }

    /**
     * Defaults to false and survives resetAll.
     */
    public boolean isAgreed() {
        return agreed.get();
    }

    public void setAgreed(boolean agreed) {
        this.agreed.put(agreed);
    }

    /**
     * Removed by resetAll.
     */
    public String getOneKeyMeasure() {
        return oneKeyMeasure.get();
    }

    public void setOneKeyMeasure(String oneKeyMeasure) {
        this.oneKeyMeasure.put(oneKeyMeasure);
    }

    /**
     * Defaults to true; resetAll removes the stored value.
     */
    public boolean isShowPermissionDialog() {
        return showPermissionDialog.get();
    }

    public void setShowPermissionDialog(boolean showPermissionDialog) {
        this.showPermissionDialog.put(showPermissionDialog);
    }

    /**
     * Removed by resetAll.
     */
    public String getNewCardEdit() {
        return newCardEdit.get();
    }

    public void setNewCardEdit(String newCardEdit) {
        this.newCardEdit.put(newCardEdit);
    }

    /**
     * The setter is declared before its getter further down; both use TEMP_DEVICE_NAME, which
     * resetAll removes.
     */
    public void setTempDeviceName(String tempDeviceName) {
        this.tempDeviceName.put(tempDeviceName);
    }

    /**
     * Defaults to true; removed by resetAll.
     */
    public boolean isAutoLocationEnabled() {
        return this.autoLocationEnabled.get();
    }

    public void setAutoLocationEnabled(boolean autoLocationEnabled) {
        this.autoLocationEnabled.put(autoLocationEnabled);
    }

    public String getTempDeviceName() {
        return tempDeviceName.get();
    }

    /**
     * Survives resetAll, unlike the weather background hint.
     */
    public String getWeatherCity() {
        return this.weatherCity.get();
    }

    public void setWeatherCity(String weatherCity) {
        this.weatherCity.put(weatherCity);
    }

    /**
     * Removed by resetAll.
     */
    public String getAntCustomWatchData() {
        return this.antCustomWatchData.get();
    }

    public void setAntCustomWatchData(String antCustomWatchData) {
        this.antCustomWatchData.put(antCustomWatchData);
    }

    /**
     * The getter returns a boxed Boolean while the setter takes a primitive; the value defaults to
     * true and is removed by resetAll.
     */
    public Boolean getWeatherBackgroundHint() {
        return weatherBackgroundHint.get();
    }

    public void setWeatherBackgroundHint(boolean weatherBackgroundHint) {
        this.weatherBackgroundHint.put(weatherBackgroundHint);
    }

    /**
     * Kept by resetAll.
     */
    public String getAppLanguage() {
        return this.appLanguage.get();
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage.put(appLanguage);
    }

    /**
     * The access token and account both survive resetAll.
     */
    public String getAccessToken() {
        return accessToken.get();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken.put(accessToken);
    }

    public String getAccessAccount() {
        return accessAccount.get();
    }

    public void setAccessAccount(String accessAccount) {
        this.accessAccount.put(accessAccount);
    }

    /**
     * The SOS and local address books are both removed by resetAll.
     */
    public String getSosAddressBook() {
        return sosAddressBook.get();
    }

    public void setSosAddressBook(String sosAddressBook) {
        this.sosAddressBook.put(sosAddressBook);
    }

    public String getLocalAddressBook() {
        return localAddressBook.get();
    }

    public void setLocalAddressBook(String localAddressBook) {
        this.localAddressBook.put(localAddressBook);
    }

    /**
     * Setter only; resetAll removes the stored value.
     */
    public void setCustomSportItem(String customSportItem) {
        this.customSportItem.put(customSportItem);
    }

    /**
     * Both identifiers are removed by resetAll.
     */
    public String getWxSportDeviceId() {
        return wxSportDeviceId.get();
    }

    public void setWxSportDeviceId(String wxSportDeviceId) {
        this.wxSportDeviceId.put(wxSportDeviceId);
    }

    public String getWxSportQrCode() {
        return wxSportQrCode.get();
    }

    public void setWxSportQrCode(String wxSportQrCode) {
        this.wxSportQrCode.put(wxSportQrCode);
    }

    /**
     * The measure result and dialog function strings survive resetAll.
     */
    public String getMeasureResult() {
        return measureResult.get();
    }

    public void setMeasureResult(String measureResult) {
        this.measureResult.put(measureResult);
    }

    public String getDialogShowFunction() {
        return this.dialogShowFunction.get();
    }

    public void setDialogShowFunction(String dialogShowFunction) {
        this.dialogShowFunction.put(dialogShowFunction);
    }

    /**
     * Kept by resetAll.
     */
    public String getBusinessCardInfos() {
        return businessCardInfos.get();
    }

    public void setBusinessCardInfos(String businessCardInfos) {
        this.businessCardInfos.put(businessCardInfos);
    }

    /**
     * Defaults to true and survives resetAll.
     */
    public boolean isDeviceBindGuide() {
        return this.deviceBindGuide.get();
    }

    public void setDeviceBindGuide(boolean deviceBindGuide) {
        this.deviceBindGuide.put(deviceBindGuide);
    }

    /**
     * The world clock and laser setting strings survive resetAll.
     */
    public String getWorldClock() {
        return this.worldClock.get();
    }

    public void setWorldClock(String worldClock) {
        this.worldClock.put(worldClock);
    }

    public String getLocalLaserSetting() {
        return localLaserSetting.get();
    }

    public void setLocalLaserSetting(String localLaserSetting) {
        this.localLaserSetting.put(localLaserSetting);
    }

    /**
     * Backed by BLE_BIND_KEY, the last entry removed by resetAll.
     */
    public String getBleBindKey() {
        return bleBindKey.get();
    }

    public void setBleBindKey(String bleBindKey) {
        this.bleBindKey.put(bleBindKey);
    }

    /**
     * Removes 30 entries covering device details, reminders, permission dialogs, address books,
     * function lists and the bind key. Entries not named here keep their values, for example
     * token, userId, accessToken, personInfos, targetConfig, firstInstallApp and agreed.
     */
    public void resetAll() {
        LogUtil.debug("AppLocalData --->>>重置数据--->>>>");
        todayTimeStamp.remove();
        deviceName.remove();
        address.remove();
        company.remove();
        firmwareVersion.remove();
        hardwareVersion.remove();
        tempDeviceName.remove();
        newCardEdit.remove();
        oneKeyMeasure.remove();
        showPermissionDialog.remove();
        showPermissionDescDialog.remove();
        autoLocationEnabled.remove();
        functionList.remove();
        sportItemTypeList.remove();
        lowBatteryRemind.remove();
        drinkWaterRemind.remove();
        weatherBackgroundHint.remove();
        sosAddressBook.remove();
        appInfo.remove();
        antCustomWatchData.remove();
        customSportItem.remove();
        washHandRemind.remove();
        physiologicalCycle.remove();
        localAddressBook.remove();
        wxSportDeviceId.remove();
        wxSportQrCode.remove();
        bloodSugarCustomSetting.remove();
        allDayNoScreenSwitch.remove();
        heartRateRemind.remove();
        bleBindKey.remove();
    }

    /**
     * Callers can check this before touching entries, which stay null until initialization
     * finishes.
     */
    public boolean isInitialized() {
        return initialized;
    }
}
