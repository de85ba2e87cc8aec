/*
 * Declares the operations an Android app uses to drive a Bluetooth LE wearable: configuration
 * setup and teardown, scanning and connecting, then commands for settings, reminders, health-data
 * sync, firmware and resource upgrades, messaging, calls and audio. Nearly every method returns
 * void, including getters such as getBatteryLevel or getPersonInfo, so read results cannot come
 * back from these calls and must reach the caller through some other path the implementation
 * provides. Only seven methods return a value directly: isConnected, isDebug, getMaxPackageCount,
 * isAllPacketsReceived, getGattServices and the two isSupport checks. The interface itself
 * enforces no call order, for example initConfig before connectDevice; any sequence the device
 * needs must be kept by callers or by the implementing class.
 */
package com.veldetra.sdk.manager.imp;

import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.bean.AssistSupportLocationInfo;
import com.veldetra.sdk.bean.BatteryShowColor;
import com.veldetra.sdk.bean.BloodSugarCustomSetting;
import com.veldetra.sdk.bean.BusinessCardInfo;
import com.veldetra.sdk.bean.Contact;
import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.CustomSportInfo;
import com.veldetra.sdk.bean.DeviceMode;
import com.veldetra.sdk.bean.DeviceTime;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.DrinkReminder;
import com.veldetra.sdk.bean.EcdheConfig;
import com.veldetra.sdk.bean.ExerciseData;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.HandWashingReminder;
import com.veldetra.sdk.bean.HealthData;
import com.veldetra.sdk.bean.HeartRateReminder;
import com.veldetra.sdk.bean.HijriInfo;
import com.veldetra.sdk.bean.LaserTreatmentSetting;
import com.veldetra.sdk.bean.LedCustomSetting;
import com.veldetra.sdk.bean.LedSetting;
import com.veldetra.sdk.bean.LocalDail;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.MeasureParamsGetInfo;
import com.veldetra.sdk.bean.MeasureParamsSetInfo;
import com.veldetra.sdk.bean.MenstrualCycleReminder;
import com.veldetra.sdk.bean.MultiDeviceController;
import com.veldetra.sdk.bean.MultiHealthData;
import com.veldetra.sdk.bean.MultiLedSetting;
import com.veldetra.sdk.bean.MultiMeasureData;
import com.veldetra.sdk.bean.OtaBean;
import com.veldetra.sdk.bean.PersonInfo;
import com.veldetra.sdk.bean.PhoneState;
import com.veldetra.sdk.bean.Physiological;
import com.veldetra.sdk.bean.QiblaLocation;
import com.veldetra.sdk.bean.QuickReplyData;
import com.veldetra.sdk.bean.QuickSmsReply;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.SingleMeasure;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SosContact;
import com.veldetra.sdk.bean.TimeZone;
import com.veldetra.sdk.bean.VibrateCustomSetting;
import com.veldetra.sdk.bean.VibrateParams;
import com.veldetra.sdk.bean.Weather;
import com.veldetra.sdk.bean.WorldClock;
import com.veldetra.sdk.bean.constans.BleRequestPairStatusEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.bean.constans.PlayStateEnum;
import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.ota.OtaUpdateCallBack;

import java.util.List;

/**
 * The constant is implicitly public static final, so code can refer to it as
 * IBLEManager.DEFAULT_MAX_SEND_LENGTH without an instance. All methods are implicitly public and
 * abstract, with no default bodies, so every implementing class must define each one, including
 * the deprecated setAllSet, getAllSet and getAllInfo, which still compile but warn at call sites.
 * Several names are overloaded: syncExerciseData, startUpgrade, sendSmartMsg, start2ReceiveAudio
 * and sendAiTranslate. Java picks the overload at compile time from the argument count and types,
 * so changing a parameter type here can silently redirect existing calls to a different overload.
 */
public interface IBLEManager {
    /**
     * 默认单包最大发送长度
     */
    int DEFAULT_MAX_SEND_LENGTH = 20;

    /**
     * 初始化配置-默认配置
     *
     * @param application
     */
    void initConfig(Context application);


    /**
     * 销毁配置
     */
    void destroyConfig();


    /**
     * 开始扫描设备
     */
    void startScanDevice();

    /**
     * 停止扫描设备
     */
    void stopScanDevice();

    /**
     * 自动连接,缓存mac地址连接
     */
    void autoConnectDevice();

    /**
     * 连接设备
     * @param mac 手动传入mac地址链接
     */
    void connectDevice(String mac);

    /**
     * 主动断开
     */
    void disconnectDevice();

    /**
     * 判断是否链接
     *
     * @return
     */
    boolean isConnected();

    /**
     * 清除所有缓存的数据
     */
    void clearAllData();

    /**
     * The UUID arrives as a plain String, so the declaration sets no rule for null, empty or
     * malformed values. Any parsing or validation happens inside the implementation, and callers
     * should not assume a bad string is rejected before use.
     */
    void setUUID(String uuid);

    /**
     * 音频
     * @param opusLenth 单包opus需发送多少opus音频数据
     * @param voiceLenth 单包opus有效数据长度
     */
    void readySendOpusData(int opusLenth, int voiceLenth);

    /**
     * 更新连接优先级
     *
     * @param pollingParam
     */
    void requestConnectionPriority(int pollingParam);


    /**
     * 启用debug模式
     *
     * @param debug
     */
    void enableDebug(boolean debug);

    /**
     * debug
     *
     * @return
     */
    boolean isDebug();

    /**
     * 关机
     */
    void shutDown();

    /**
     * 重启设备
     */
    void reStartDevice();


    /**
     * 绑定
     */
    void bindDevice();

    /**
     * 解绑
     */
    void unBindDevice();

    /**
     * 恢复出厂设置
     */
    void factory();

    /**
     * 将自定义数据使用opus发送到设备
     * @param filePath
     * @param size 单包大小
     */
    void sendOpusFile(String filePath,int size);



    /***************  设备信息  ***************/

    /**
     * 查询电池电量
     */
    void getBatteryLevel();

    /**
     * 查询固件版本号
     */
    void getFirmwareVersion();


    /**
     * 获取设备mac
     */
    void getMacAddress();

    /**
     * 获取设备名
     */
    void getDeviceName();

    /**
     * 获取设备序列号
     */
    void getSerialNumber();

    /***************  个人信息  ***************/

    /**
     * 设置个人信息，以便计算消耗热量等数据
     *
     * @param personInfo
     */
    void setPersonInfo(PersonInfo personInfo);

    /**
     * 获取个人信息
     */
    void getPersonInfo();


    /***************  设备通用设置  ***************/

    /**
     * 设置设备模式
     */
    void setDeviceMode(DeviceMode deviceMode);

    /**
     * 快捷视图
     *
     */
    void setQuickView(boolean open);

    /**
     * 获取快捷视图
     *
     */
    void getQuickView();

    /**
     * 下发天气信息
     *
     */
    void setWeather(List<Weather> weather);
    /**
     * 下发天气信息（主动获取天气时下发），带数据更新时间
     *
     */
    void setWeatherWithUpdateTime(List<Weather> weather);


    /**
     * 长亮设置
     *
     */
    void setAllDayNoScreenSwitch(AllDayNoScreenSwitch allDayNoScreenSwitch);

    /**
     * 设置手机状态
     * @param phoneState
     */
    void setPhoneState(PhoneState phoneState);

    /**
     * 设置自定义表盘
     *
     */
    void setCustomDail(CustomDail customDail);

    /**
     * Like the other getters, this returns void, so the dial data cannot be read from the call
     * itself. It is the read counterpart of setCustomDail above, and a caller that sets then gets
     * must wait for the result through whatever channel the implementation uses.
     */
    void getCustomDail();

    /**
     * Also returns void, so the size is not handed back here. Code needing the size before a
     * transfer has to obtain it asynchronously rather than from this call's return value.
     */
    void getCustomDailSize();


    /**
     * 设置尺码
     */
    void setWearStyle(WearStyleEnum wearStyle);
    /**
     * 获取尺码
     */
    void getWearStyle();

    /**
     * 设置显示风格
     */
    void setShowStyle(ShowStyleEnum wearStyle);
    /**
     * 获取显示风格
     */
    void getShowStyle();

    /**
     * 设置步数目标
     */
    void setTarget(int step);
    /**
     * 获取步数目标
     */
    void getTarget();

    /**
     * 设置屏幕亮度
     */
    void setScreenBrightness(int brightness);

    /**
     * 获取屏幕亮度
     */
    void getScreenBrightness();

    /**
     * 设置亮屏时间
     */
    void setScreenTime(int screenTime);

    /**
     * 获取亮屏时间
     */
    void getScreenTime();

    /**
     * 马达震动
     */
    void setMotorVibration(int legnth);
    /**
     * 验证码
     */
    void groupCheck();

    /**
     * 创建绑定
     */
    void setBind(String mac);

    /**
     * 解除绑定
     */
    void unBind();

    /**
     * 表盘
     */
    void getLocalDail();

    /**
     * 表盘
     */
    void setLocalDail(LocalDail data);


    /**
     * 设置应用匹配设备名称
     * @param macAddress
     */
    void setAppMatchDeviceName(String macAddress);


    /**
     * Taking BleRequestPairStatusEnum limits callers to that enum's constants, so the compiler
     * rejects arbitrary integers. Passing null is still possible at compile time, and how it is
     * handled is up to the implementation.
     */
    void setBleRequestPairStatus(BleRequestPairStatusEnum statusEnum);

    /**
     * Sits beside the pair-status setter above but takes a MAC address as an unchecked String. The
     * signature does not enforce any address format, so a mistyped address compiles without
     * complaint.
     */
    void setBleRequestPairInfo(String macAddress);


    /**
     * 设置健康指标扩展信息
     * @param physiological
     */
    void setPhysiological(Physiological physiological);

    /**
     * 获取健康指标扩展信息
     */
    void getPhysiological();

    /**
     * 设置拍照模式
     * @param open
     */
    void setCameraMode(boolean open);

    /**
     * 查找设备
     */
    void findDevice();

    /**
     * 联系人
     *
     */
    void setContacts(List<Contact> contacts);


    /**
     * 设置闹钟
     */
    void setSmartClock(SmartClock smartClock);


    /**
     * 获取闹钟
     */
    void getSmartClock(int index);

    /**
     * 批量设置闹钟
     */
    void setSmartClocks(List<SmartClock> smartClocks);




    /***************  设备语言  ***************/

    /**
     * 设置设备语言
     */
    void setDeviceLanguage(LanguageEnum languageEnum);
    /**
     * 获取设备语言
     */
    void getDeviceLanguage();


    /***************  设备通用设置  ***************/


    /**
     * 设置公制/英制
     */
    void setMetricSystem(MetricEnum metric);

    /**
     * 获取公制/英制
     */
    void getMetricSystem();


    /**
     * 设置时间
     */
    void setDeviceTime(DeviceTime deviceTime);


    /***************  自定义表盘设置  ***************/

    /**
     * 自定义表盘设置
     */
    void setLedSetting(LedSetting setting);
    /**
     * 自定义表盘设置-扩展设置
     */
    void getLedSetting(LedFunction function);

    /**
     * 设置LED自定义设置
     */
    void setLedCustomSetting(LedCustomSetting ledCustomSetting);

    /**
     * 获取LED自定义设置
     */
    void getLedCustomSetting();

    /**
     * 批量LED设置
     */
    void setMultiLedSetting(List<MultiLedSetting> multiLedSettings);

    /**
     * 设置电池显示颜色设置
     */
    void setBatteryShowColor(BatteryShowColor batteryShowColor);
    /**
     * 获取电池显示颜色设置
     */
    void getBatteryShowColor(LedFunction function);





    /***************  运动设置  ***************/

    /**
     * 设置运动模式
     */
    void setExerciseMode(ExerciseMode exerciseMode);

    /**
     * 获取运动模式
     */
    void getExerciseMode();

    /**
     * 心率报警
     */
    void setHeartRateReminder(HeartRateReminder heartRateReminder);

    /**
     * 获取心率报警设置
     */
    void getHeartRateReminder();


    /**
     * 设置所有设置
     */
    @Deprecated
    void setAllSet();
    /**
     * 获取所有设置
     */
    @Deprecated
    void getAllSet();


    /***************  进入模式  ***************/

    /**
     * 设置播放状态
     */
    void setPlayState(PlayStateEnum playState);


    /***************  多设备同步  ***************/

    /**
     * 设置多设备名字和状态信息
     */
    void controllerDevice(MultiDeviceController controller);


    /***************  同步相关  ***************/

    /**
     * 单次测量
     *
     * @param singleMeasure
     */
    void setSingleMeasure(SingleMeasure singleMeasure);

    /**
     * 同步运动数据
     *
     * @param exerciseData
     */
    void syncExerciseData(ExerciseData exerciseData);

    /**
     * 同步综合健康数据
     *
     */
    void syncHealthData(HealthData healthData);

    /**
     * 同步多项测量数据
     *
     */
    void syncMultiMeasureData(MultiMeasureData multiMeasureData);

    /**
     * 同步综合健康数据
     *
     */
    void syncMultiHealthData(MultiHealthData multiHealthData);

    /**
     * 获取设备运动状态
     */
    void getDeviceSportStatus();

    /**
     * 同步运动数据
     */
    void syncExerciseData(int timestamp);

    /**
     * 同步运动数据到设备
     */
    void syncSportDataToDevice(int step, int distance, int calorie, int duration);

    /**
     * 同步数据前查询设备是否存在数据
     */
    void queryMultiQueryParams(List<MultiQueryEnum> list);


    /**
     * 同步计步数据-Day
     */
    void syncStep(int day);

    /**
     * 同步计睡眠数据-Day
     */
    void syncSleep(int day);

    /**
     * 同步心率数据-Day
     */
    void syncHR(int day);

    /**
     * 同步血压数据-Day
     */
    void syncBP(int day);

    /**
     * 同步BO数据-Day
     */
    void syncBO(int day);

    /**
     * 同步BS数据-Day
     */
    void syncBS(int day);

    /**
     * 同步BT数据-Day
     */
    void syncBT(int day);

    /**
     * 同步HRV数据-Day
     */
    void syncHRV(int day);


    /**
     * 同步压力数据-Day
     */
    void syncPressure(int day);

    /**
     * 同步ECG数据-Day
     */
    void syncEcg(int day);


    /**
     * 时间同步
     */
    void setTimeSy(TimeSyEnum timeSyEnum);

    /**
     * 时间同步
     */
    void getTimeSy();


    /**
     * 设置测量参数
     */
    void setMeasureParamsInfo(MeasureParamsSetInfo measureParamsSetInfo);
//    获取测量参数
    void getMeasureParamsInfo(MeasureParamsGetInfo measureParamsGetInfo);

    /***************  空中升级  ***************/

    /**
     * 空中升级
     */
    void startUpgrade(OtaBean otaBean);

    /**
     * 启动ota升级
     *
     * @param otaBean
     * @param otaUpdateCallBack
     */
    void startOtaUpgrade(OtaBean otaBean, OtaUpdateCallBack otaUpdateCallBack);

    /**
     * 结束ota升级
     */
    void stopOtaUpgrade();

    /**
     * 停止升级
     */
    void stopUpgrade();

    /**
     * 空中升级-恢复
     */
    void resumeOtaUpgrade();


    /***************  推送  ***************/

    /**
     * 空中升级
     */
    void startUpgrade(int mallId, int version);

    /**
     * 推送信息
     */
    void sendSmartMsg(String content);

    /**
     * 罗盘
     *
     */
    void setQiblaLocation(QiblaLocation qiblaLocation);

    /**
     * 世界钟
     *
     */
    void setWorldClock(WorldClock worldClock);

    /**
     * 获取世界钟
     *
     */
    void getWorldClock();

    /**
     * 设置app消息弹窗
     *
     */
    void setMessageDialogFunctionType(int messageDialogFunctionType);

    /**
     * 获取app消息弹窗
     *
     */
    void getMessageDialogFunctionType();

    /**
     * 设置上报标志
     *
     * @param flag
     */
    void setReportFlag(boolean flag);

//----------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 进入拍照界面
     */
    void enterTakePhoto();
    /**
     * 设置电话状态
     */
    void setPhoneType();
    /**
     * 设置快捷短信
     */
    void setQuickSmsReplyData(QuickSmsReply data);
    /**
     * 获取快捷短信
     */
    void getQuickReplySmsData();

    /**
     * 来电界面
     */
    void setQuickReplyData(QuickReplyData data);
    /**
     * 获取手机快捷回复
     */
    void getQuickReplyPhoneData();
    /**
     * 发送短信
     */
    void sendSmartMsg(String content, MessageEnum messageEnum);
    /**
     * 电话控制标志返回
     */
    void callPhone(String content);

    /**
     * Takes no argument, unlike callPhone(String) above. The call that ends is therefore not
     * selected by anything passed here, so it cannot target one call among several.
     */
    void callOffPhone();
    /**
     * 查询升级状态
     */
    void upgradeStatus();
    /**
     * 开始升级
     */
    void upgradeNotification();
    /**
     * 升级校验
     */
    void upgradeCheck();

    /**
     * Grouped with upgradeStatus, upgradeNotification and upgradeCheck, which take no arguments,
     * while this one carries a byte array under the name typeId. The interface does not tie these
     * four calls together or fix their order, so any sequence the device expects must be kept by
     * the caller.
     */
    void upgradeData(byte[] typeId);

    /**
     * Takes no arguments and returns nothing. Where any audio is written and whether the step
     * succeeded cannot be learned from this call, so it must be judged from the implementation's
     * own reporting.
     */
    void saveToAudio();

    /**
     * 开始接收音频流
     */
    void start2ReceiveAudio();

    /**
     * 设置音频流
     * @param name 音频流名称
     * @param mode   状态
     */
    void start2ReceiveAudio(String name,Object mode);

    /**
     * 获取勿扰设置
     */
    void getDndMode();
    /**
     * 设置勿扰设置
     */
    void setDndMode(DndModeReminder dNDModeReminder);

    /**
     * 获取防跌倒设置
     */
    void getPreventFalls();

    /**
     * 设置防跌倒设置
     */
    void setPreventFalls(boolean flag);


    /**
     * 获取紧急联系人
     */
    void getSosContact();

    /**
     * 设置紧急联系人
     */
    void setSosContact(SosContact sosContact);

    /**
     * 设置紧急求救信息
     */
    void setSosMessage(String name, String phone, String message);


    /**
     * 获取久坐提醒
     */
    void getSedentaryReminder();

    /**
     * 设置久坐提醒
     */
    void setSedentaryReminder(SedentaryReminder sedentaryReminder);

    /**
     * 获取喝水提醒
     */
    void getDrinkReminder();

    /**
     * 设置喝水提醒
     */
    void setDrinkReminder(DrinkReminder drinkReminder);

    /**
     * 获取洗手提醒
     */
    void getHandWashingReminder();

    /**
     * 设置洗手提醒
     */
    void setHandWashingReminder(HandWashingReminder handWashingReminder);


    /**
     * 获取拆包信息
     */
    void subcontractingInfoExchange( );
    /**
     * Selects a single parameter per call through MultiParamEnum, whereas queryMultiQueryParams
     * takes a List of MultiQueryEnum values. Syncing several parameters therefore means one call
     * per enum constant.
     */
    void syncParam(MultiParamEnum param);

    /**
     * 获取离线地图轨迹
     *
     * @param type
     */
    void getOfflineMapTrack(byte type);


    /**
     * 获取设备支持功能列表
     */
    void getDeviceFunctionList();

    /**
     * 开始传输地图轨迹
     */
    void startMapTrajectory(byte[] censusbuff, OtaUpdateCallBack otaUpdateCallBack);

    /**
     * 获取最大包数量
     * @return
     */
    int getMaxPackageCount();

    /**
     * 自定义命令
     * @param data
     */
    void customCmd(byte[] data);

    /**
     * 自定义命令
     * @param data
     */
    void customCmdBig(byte[] data);

    /**
     * Starts a group of startUpgrade variants that each pair a payload with an OtaUpdateCallBack,
     * unlike startUpgrade(OtaBean) and startUpgrade(int, int), which take no callback. This one
     * passes raw firmware bytes, so the caller must already hold the whole image in memory before
     * calling.
     */
    void startUpgradeFirmware(byte[] data, OtaUpdateCallBack otaUpdateCallBack);

    /**
     * Same shape as startUpgradeFirmware: a byte array plus a callback, so the font data must be
     * fully loaded by the caller before the call is made.
     */
    void startUpgradeFont(byte[] data, OtaUpdateCallBack otaUpdateCallBack);

    /**
     * Same byte-array-plus-callback shape as the firmware and font variants, with the image data
     * supplied in memory by the caller.
     */
    void startUpgradeImage(byte[] data, OtaUpdateCallBack otaUpdateCallBack);

    /**
     * Same byte-array-plus-callback shape as the variants above it; the signature gives no further
     * rule on the content of the bytes.
     */
    void startUpgradeYun(byte[] data, OtaUpdateCallBack otaUpdateCallBack);

    /**
     * Unlike its neighbours, this variant takes a structured CustomSportInfo object rather than
     * raw bytes. Turning that object into transferable data is left to the implementation, not the
     * caller.
     */
    void startUpgradeCustomSport(CustomSportInfo customSportInfo, OtaUpdateCallBack otaUpdateCallBack);

    /**
     * Back to the raw byte-array-plus-callback form, so the caller prepares the full payload
     * before the call.
     */
    void startUpgradeMusicInfo(byte[] data, OtaUpdateCallBack otaUpdateCallBack);

    /**
     * Takes a structured AssistSupportLocationInfo object instead of bytes, so building the
     * payload is left to the implementation.
     */
    void startUpgradeAssistLocation(AssistSupportLocationInfo assistSupportLocationInfo, OtaUpdateCallBack otaUpdateCallBack);
    /**
     * The only variant in this group that takes a file path as a String. Reading the file is left
     * to the implementation, and nothing in the signature covers a missing or unreadable path.
     */
    void startUpgradeAssistLocationPgl(String pglPath, OtaUpdateCallBack otaUpdateCallBack);
    /**
     * Takes arbitrary bytes with a callback. The signature places no limit on content or length,
     * so the caller owns building a payload the device accepts.
     */
    void startUpgradeCustom(byte[] customBytes, OtaUpdateCallBack otaUpdateCallBack);

    /**
     * Takes a structured HijriInfo object plus a callback. Like the CustomSportInfo and
     * AssistSupportLocationInfo variants, turning the object into transferable data is left to the
     * implementation.
     */
    void startUpgradePrayClock(HijriInfo hijriInfo, OtaUpdateCallBack otaUpdateCallBack);

    /**
     * 激光疗法
     */
    void setLaserTreatment(LaserTreatmentSetting laserTreatmentSetting);

    /**
     * 控制端获取低电量提醒
     */
    void getLowBatteryRemind();

    /**
     * 控制端设置低电量提醒
     */
    void setLowBatteryRemind(LowBatteryRemind lowBatteryRemind);


    /**
     * 日出日沉设置
     */
    void setTimeZoneExpand(int sunriseAndSunsetFunction);

    /**
     * 开启全部消息提醒
     */
    void setMessageAllOn();

    /**
     * 手机消息提醒开关
     */
    void setPhoneMessageRemindOn(boolean flag);

    /**
     * 获取防丢提醒设置
     */
    void getAntiLostReminder();

    /**
     * 设置防丢提醒设置
     */
    void setAntiLostReminder(boolean open);

    /**
     * 获取防丢提醒设置时间
     */
    void getAntiLostReminderInterval();

    /**
     * 设置防丢提醒设置时间
     */
    void setAntiLostReminderInterval(int interval);

    /**
     * 取消跌倒求救状态
     */
    void cancelFallRescue(int open);
    /**
     * 查询名片列表
     */
    void getBusinessCards();

    /**
     * 设置名片列表
     */
    void setBusinessCards(List<BusinessCardInfo> list);
    /**
     * 获取课堂模式
     */
    void getClassroomMode();

    /**
     * 设置课堂模式
     */
    void setClassroomMode(boolean flag);

    /**
     * 处理音频数据包
     * @param data
     */
    void processAudioPacket(byte[] data);

    /**
     * 获取当前设备蓝牙连接状态
     */
    void getBTStatus();

    /**
     * AI翻译支持设备
     * 获取翻译记录开关
     */
    void getAiTranslationRecordMode();
    /**
     * AI翻译支持设备
     * 设置翻译记录开关
     */
    void setAiTranslationRecordModeSwitch(boolean flag);

    /**
     * 获取全部信息
     */
    @Deprecated
    void getAllInfo();

    /**
     * 获取时区设置
     */
    void getTimeZone();

    /**
     * 设置时区
     */
    void setTimeZone(TimeZone timeZone);

    /**
     * 获取24小时心率监测
     */
    void get24HourHrMonitor();

    /**
     * 设置24小时心率监测
     */
    void set24HourHrMonitor(boolean hour24HrMonitor);

    /**
     * 获取生理周期提醒
     */
    void getMenstrualCycle();

    /**
     * 设置生理周期提醒
     */
    void setMenstrualCycle(MenstrualCycleReminder menstrualCycleReminder);
    /**
     * 获取天气单位设置
     */
    void getWeatherUnit();

    /**
     * 设置天气单位
     */
    void setWeatherUnit(WeatherEnum weatherEnum);

    /**
     * 设置震动模式参数
     */
    void setVibrateModeParams(VibrateParams vibrateParams);

    /**
     * 获取自定义震动参数
     */
    void getVibrateModeCustomParams();

    /**
     * 获取震动模式参数
     */
    void getVibrateModeParams(LedFunction ledFunction);

    /**
     * 设置自定义震动参数
     */
    void setVibrateModeCustomParams(VibrateCustomSetting customVibration);

    /**
     * 设置ECDHE配置
     */
    void setEcdheConfig(EcdheConfig ecdheConfig);


    /**
     * One of the few methods that answers synchronously with a boolean instead of a void command.
     * It can therefore be polled directly, while most other results here arrive outside the method
     * call.
     */
    boolean isAllPacketsReceived();

    /**
     * 获取GATT服务
     */
    List<BluetoothGattService> getGattServices();


    /**
     * 是否支持新的多包协议
     */
    boolean isSupportNewMultiPackageProtocol();

    /**
     * Returns its answer synchronously, like isSupportNewMultiPackageProtocol just above. Callers
     * can branch on it immediately without waiting for a device reply.
     */
    boolean isSupportNewMessageType();

    /**
     * 发送AI翻译内容
     */
    void sendAiTranslate(String content);
    /**
     * Adds an int type to the one-argument sendAiTranslate. Because the type is a bare int rather
     * than an enum, the compiler accepts any value, and which values are meaningful is decided by
     * the implementation.
     */
    void sendAiTranslate(int type, String content);

    /**
     * 血糖个性化
     */
    void setBloodSugarCustomSetting(List<BloodSugarCustomSetting> bloodSugarCustomSettings);
}
