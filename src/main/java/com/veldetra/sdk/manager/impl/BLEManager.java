/*
 * Gives an app one entry point to a BLE wearable: most methods build a protocol command from a
 * wrapper builder and pass it to DeviceManager.write. Shared state sits in a lazily built
 * singleton: the Context and connect receiver set by initConfig and released by destroyConfig, one
 * OtaUpdate that gates upgrades and mutes message and call alerts while running, and an
 * AudioPacketProcessor made by start2ReceiveAudio and fed by processAudioPacket. Many calls
 * consult isSupportNewMultiPackageProtocol to choose multi-package or legacy commands, or to send
 * nothing. AI translation text and Opus audio are cut into MTU-sized frames here.
 */
package com.veldetra.sdk.manager.impl;

import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.veldetra.sdk.aiaudio.AudioPacketProcessor;
import com.veldetra.sdk.bean.AITransLate;
import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.bean.AssistSupportLocationInfo;
import com.veldetra.sdk.bean.AudioInfo;
import com.veldetra.sdk.bean.BatteryShowColor;
import com.veldetra.sdk.bean.BloodSugarCustomSetting;
import com.veldetra.sdk.bean.BusinessCardInfo;
import com.veldetra.sdk.bean.ConnectionPriorityCmd;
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
import com.veldetra.sdk.bean.FunctionList;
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
import com.veldetra.sdk.bean.SosMessage;
import com.veldetra.sdk.bean.TimeZone;
import com.veldetra.sdk.bean.VibrateCustomSetting;
import com.veldetra.sdk.bean.VibrateParams;
import com.veldetra.sdk.bean.Weather;
import com.veldetra.sdk.bean.WorldClock;
import com.veldetra.sdk.bean.constans.AiSceneModeEnum;
import com.veldetra.sdk.bean.constans.BleRequestPairStatusEnum;
import com.veldetra.sdk.bean.constans.DeviceControllerEnum;
import com.veldetra.sdk.bean.constans.HealthEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.bean.constans.MultiQueryEnum;
import com.veldetra.sdk.bean.constans.PhoneStateEnum;
import com.veldetra.sdk.bean.constans.PhoneTypeEnum;
import com.veldetra.sdk.bean.constans.PlayStateEnum;
import com.veldetra.sdk.bean.constans.ShowStyleEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.bluetooth.connect.DeviceConnectReceiver;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.config.CmdFailListener;
import com.veldetra.sdk.config.ConfigListener;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.manager.imp.IBLEManager;
import com.veldetra.sdk.ota.OtaUpdate;
import com.veldetra.sdk.ota.OtaUpdateCallBack;
import com.veldetra.sdk.protocol.base.BaseCmd;
import com.veldetra.sdk.protocol.data.ContactCmd;
import com.veldetra.sdk.protocol.data.CustomBigCmd;
import com.veldetra.sdk.protocol.data.CustomCmd;
import com.veldetra.sdk.protocol.data.MessageCmd;
import com.veldetra.sdk.protocol.data.OtaCmd;
import com.veldetra.sdk.protocol.data.PhoneCmd;
import com.veldetra.sdk.protocol.wrapper.DeviceInfoCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.DeviceReminderCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.DeviceSetCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.MultiPackageAppDataResponseCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.MultiPackageDeviceControllerCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.MultiPackageQueryCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.MultiPackageSetCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.OtaCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.SyncCmdWrapper;
import com.veldetra.sdk.protocol.wrapper.SystemControlWrapper;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.ByteUtil;
import com.veldetra.sdk.util.CharsetUtil;
import com.veldetra.sdk.util.CrcUtil;
import com.veldetra.sdk.util.GsonUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.OtaUtil;
import com.veldetra.sdk.util.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The only instance comes from getInstance, since the constructor is private, so every field below
 * is process-wide and shared by all callers; concurrent use from several threads works on the same
 * OTA job and audio processor.
 */
public final class BLEManager implements IBLEManager {
    /**
     * Created anew by each start2ReceiveAudio(path, info) call and null until then, which is why
     * processAudioPacket and isAllPacketsReceived check for null, while saveToAudio expects it to
     * be set.
     */
    private AudioPacketProcessor audioPacketProcessor;
    /**
     * One OtaUpdate serves every upgrade kind; its isUpgrading state both rejects a second
     * startOtaUpgrade and makes sendSmartMsg and callPhone return without sending.
     */
    private OtaUpdate mOtaUpdate = new OtaUpdate();
    /**
     * Set only by initConfig and later handed to unregisterReceiver in destroyConfig, so
     * destroyConfig needs initConfig to have run first.
     */
    private Context mContext;
    /**
     * Starts true, so outLog and outLogArray print until enableDebug(false) is called; it does not
     * affect the LogUtil.e and Log.i calls elsewhere in this class.
     */
    private boolean isDebug = true;
    /**
     * Registered in initConfig and unregistered in destroyConfig using the same stored Context.
     */
    private DeviceConnectReceiver mDeviceConnectReceiver = new DeviceConnectReceiver();
    private String opusPath;

    /**
     * Cast from the Object passed to start2ReceiveAudio and handed to the new AudioPacketProcessor
     * together with the file path.
     */
    private AudioInfo audioInfo;

    /**
     * Holder idiom: INSTANCE is built when the JVM first initialises this nested class, which
     * happens on the first getInstance call, and class initialisation runs only once even when
     * many threads call at the same time.
     */
    public static final class SingletonHolder {
        private static final BLEManager INSTANCE = new BLEManager();

        private SingletonHolder() {
        }
    }

    private BLEManager() {
    }

    public static BLEManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    private void outLog(String con) {
        outLog(con, null);
    }

    /**
     * Every outLog and outLogArray call goes through the isDebug check, so turning debug off stops
     * these messages without changing any command that is sent.
     */
    private void outLog(String con, Object object) {
        if (isDebug) {
            Utils.outLog("BLEManager", con, object);
        }
    }

    private void outLogArray(String msg, Object... params) {
        if (isDebug) {
            Utils.outLogArray("BLEManager", msg, params);
        }
    }

    /**
     * 初始化配置
     */
    @Override
    public void initConfig(Context context) {
        // Order matters: the Context is stored before SDKLocalData.init and receiver registration
        // use it, and SDKLocalData must be initialised before later calls such as
        // autoConnectDevice, the MTU lookup and the function-list checks read from it.
        mContext = context;
        SDKLocalData.getInstance().init(context);
        mDeviceConnectReceiver.registerReceiver(mContext);
        outLog("初始化...");

        //连接状态下OTA指令发送失败时，等待1秒后重发
        ConfigListener.mConfigCmdFailListener = new CmdFailListener() {
            @Override
            public void onCmdSendFailed(BaseCmd baseCmd) {
                // The listener is global, stored in ConfigListener, and acts only while a device
                // is connected; failures reported after a disconnect are dropped.
                if (isConnected()) {
                    LogUtil.e("发送OTA指令失败,重试！" + baseCmd.toString());
                    // Every failure while connected is logged with the OTA text, but only OtaCmd
                    // instances are resent; any other failed command is not retried.
                    if (baseCmd instanceof OtaCmd) {
                        try {
                            // The one-second wait runs on whichever thread reported the failure
                            // and blocks it for that time; an interrupt only prints the stack
                            // trace and the rewrite still follows.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        DeviceManager.getInstance().write(baseCmd);
                    }

                }
            }
        };
    }


    /**
     * 销毁配置
     */
    @Override
    public void destroyConfig() {
        outLog("销毁配置信息");
        // Only the receiver is unregistered; the failure listener installed in initConfig stays in
        // ConfigListener.
        mDeviceConnectReceiver.unregisterReceiver(mContext);
    }

    /**
     * 开始扫描设备
     */
    @Override
    public void startScanDevice() {
        outLog("开始扫描设备..");
        DeviceManager.getInstance().startScanDevicesByName();
    }

    /**
     * 结束扫描设备
     */
    @Override
    public void stopScanDevice() {
        outLog("停止扫描设备");
        DeviceManager.getInstance().stopScanDevices();
    }

    /**
     * 连接设备
     *
     * @param address
     */
    @Override
    public void connectDevice(String address) {
        outLog("开始连接设备:" + address);
        // The address goes straight to DeviceManager.straightConnect with no format check;
        // autoConnectDevice also comes through here with the stored device string.
        DeviceManager.getInstance().straightConnect(address);
    }

    /**
     * 自动连接上次连接的设备
     */
    @Override
    public void autoConnectDevice() {
        // Reads the stored last-connected device string and uses it as the address for
        // connectDevice; when nothing was stored (null or empty), no connection is attempted.
        String deviceInfo = SDKLocalData.getInstance().getLastConnectedDeviceInfo();
        outLog("开始默认连接设备:" + deviceInfo);
        if (!TextUtils.isEmpty(deviceInfo)) {
            connectDevice(deviceInfo);
        }
    }

    /**
     * 断开设备
     */
    @Override
    public void disconnectDevice() {
        outLog("开始断开设备");
        DeviceManager.getInstance().disConnect();
    }

    /**
     * 获取服务
     *
     * @return
     */
    @Override
    public List<BluetoothGattService> getGattServices() {
        return DeviceManager.getInstance().getGattServices();
    }

    /**
     * 获取设备功能列表
     */
    @Override
    public void getDeviceFunctionList() {
        outLog("获取功能列表");
        DeviceManager.getInstance().write(SyncCmdWrapper.getDeviceFunctionList());
    }

    /**
     * 发送自定义指令
     *
     * @param data
     */
    @Override
    public void customCmd(byte[] data) {
        // Wraps the caller's bytes in a CustomCmd without any check, so the caller supplies a
        // complete frame; sendAiTranslate and sendOpusData use it to push frames they have already
        // built.
        DeviceManager.getInstance().write(new CustomCmd(data));
    }

    /**
     * 获取产品信息
     */
    @Override
    public void getAllInfo() {
        outLog("获取产品、固件版本信息");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getAllInfo());
    }

    /**
     * 获取设备名称
     */
    @Override
    public void getDeviceName() {
        outLog("获取设备名称");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getDeviceName());
    }

    /**
     * 获取电量
     */
    @Override
    public void getBatteryLevel() {
        outLog("获取电量");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getBatteryLevel());
    }

    /**
     * 获取mac地址
     */
    @Override
    public void getMacAddress() {
        outLog("获取MAC地址");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getMacAddress());
    }

    /**
     * 获取固件版本信息
     */
    @Override
    public void getFirmwareVersion() {
        outLog("获取固件版本信息");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getFirmwareVersion());
    }

    /**
     * 获取序列号
     */
    @Override
    public void getSerialNumber() {
        outLog("获取序列号");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getSerialNumber());
    }

    /**
     * 设置设备时间
     *
     * @param deviceTime 设备时间
     */
    @Override
    public void setDeviceTime(DeviceTime deviceTime) {
        outLog("设置设备时间:" + deviceTime.toString());
        // Fields are passed in year, month, day, hour, minute, second order; the log line calls
        // toString first, so a null deviceTime throws before anything is written.
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.setDeviceTime(
                deviceTime.getYear(), deviceTime.getMonth(),
                deviceTime.getDay(), deviceTime.getHour(), deviceTime.getMinute(),
                deviceTime.getSecond()));
    }


    /**
     * 同步计步
     */
    @Override
    public void syncStep(int day) {
        outLog("同步步数:", day);
        // Each syncXxx(day) method builds a HealthData with one HealthEnum type and the day and
        // routes it through syncHealthData, so all of them share one command builder.
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_STEP);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    /**
     * 同步HR
     */
    @Override
    public void syncHR(int day) {
        outLog("同步心率:", day);
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_HR);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    /**
     * 同步睡眠
     */
    @Override
    public void syncSleep(int day) {
        outLog("同步睡眠:", day);
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_SLEEP);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    /***
     * 同步心电数据
     * @param day
     */
    @Override
    public void syncEcg(int day) {
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_ECG_EXPAND);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    /***
     * 同步血压数据
     * @param day
     */
    @Override
    public void syncBP(int day) {
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_BLOOD_PRESSURE_EXPAND);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    /***
     * 同步血氧数据
     * @param day
     */
    @Override
    public void syncBO(int day) {
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_BLOOD_OXYGEN_EXPAND);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    /***
     * 同步压力数据
     * @param day
     */
    @Override
    public void syncPressure(int day) {
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_PRESSURE_EXPAND);
        healthData.setDay(day);
        syncHealthData(healthData);
    }


    /***
     * 同步血糖数据
     * @param day
     */
    @Override
    public void syncBS(int day) {
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_BLOOD_GLUCOSE_EXPAND);
        healthData.setDay(day);
        syncHealthData(healthData);
    }


    /***
     * 体温
     * @param day
     */
    @Override
    public void syncBT(int day) {
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_TEMPERATURE_EXPAND);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    /***
     * 同步HRV
     */
    @Override
    public void syncHRV(int day) {
        outLog("同步HRV:", day);
        HealthData healthData = new HealthData();
        healthData.setType(HealthEnum.TYPE_HRV_EXPAND);
        healthData.setDay(day);
        syncHealthData(healthData);
    }

    @Override
    public void syncHealthData(HealthData healthData) {
        outLog("同步健康数据:", healthData);
        // The command carries just two values, the type's getValue() and getDay(), built by
        // SyncCmdWrapper.syncHealthData.
        DeviceManager.getInstance().write(SyncCmdWrapper.syncHealthData(healthData.getType().getValue(), healthData.getDay()));
    }

    /**
     * 同步锻炼数据
     */
    @Override
    public void syncExerciseData(int count) {
        outLog("同步锻炼数据:", count);
        // The count goes through Utils.formatIntervalValue with bounds 0 and 9 before use, and
        // this overload always sends exercise type 4 through the ExerciseData overload below.
        int validCount = Utils.formatIntervalValue(count, 0, 9);
        ExerciseData exerciseData = new ExerciseData();
        exerciseData.setCount(validCount);
        exerciseData.setType(4);
        syncExerciseData(exerciseData);
    }

    @Override
    public void syncExerciseData(ExerciseData exerciseData) {
        outLog("同步锻炼数据:", exerciseData);
        DeviceManager.getInstance().write(SyncCmdWrapper.syncExerciseData(exerciseData.getType(), exerciseData.getCount()));
    }

    @Override
    public void syncMultiHealthData(MultiHealthData multiHealthData) {
        // Sent only when the cached function list reports the new multi-package protocol;
        // otherwise the call does nothing, and the same gate applies to syncMultiMeasureData and
        // syncParam.
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageQueryCmdWrapper.syncHealthData(multiHealthData));
        }
    }

    @Override
    public void syncMultiMeasureData(MultiMeasureData multiMeasureData) {
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageQueryCmdWrapper.syncMeasure(multiMeasureData));
        }
    }

    @Override
    public void syncParam(MultiParamEnum multiParamEnum) {
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageQueryCmdWrapper.syncParam(multiParamEnum));
        }
    }

    @Override
    public void queryMultiQueryParams(List<MultiQueryEnum> queryList) {
        // Unlike the sync methods above, this query is written without the protocol check; the
        // getXxx helpers further down each build a one-element list and call it.
        DeviceManager.getInstance().write(MultiPackageQueryCmdWrapper.queryParam(queryList));
    }

    /**
     * 设置目标步数
     *
     * @param target
     */
    @Override
    public void setTarget(int target) {
        outLog("设置目标步数:", target);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setTarget(target));
    }

    /**
     * 获取目标步数
     */
    @Override
    public void getTarget() {
        outLog("获取目标步数");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getTarget());
    }

    /**
     * 设置设备模式
     */
    @Override
    public void setDeviceMode(DeviceMode deviceMode) {
        outLog("设置设备模式:", deviceMode);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setDeviceMode(deviceMode.getType(),
                deviceMode.isOpen()));
    }

    /**
     * 设置设备语言
     */
    @Override
    public void setDeviceLanguage(LanguageEnum languageEnum) {
        outLog("设置设备语言");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setDeviceLanguage(languageEnum.getValue()));
    }

    /**
     * 获取设备语言
     */
    @Override
    public void getDeviceLanguage() {
        outLog("获取设备语言");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getDeviceLanguage());
    }

    /**
     * 获取24小时心率监测
     */
    @Override
    public void get24HourHrMonitor() {
        outLog("获取24小时心率监测");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.get24HourHrMonitor());
    }

    /**
     * 设置24小时心率监测
     */
    @Override
    public void set24HourHrMonitor(boolean isOpen) {
        outLog("设置24小时心率监测:", isOpen);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.set24HourHrMonitor(isOpen));
    }

    /**
     * 设置单次测量
     */
    @Override
    public void setSingleMeasure(SingleMeasure singleMeasure) {
        outLog("设置单次测量:", singleMeasure);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setSingleMeasure(singleMeasure.getType().getValue(),
                singleMeasure.isOpen()));
    }

    /**
     * 消息提醒
     *
     * @param msg
     */
    @Override
    public void sendSmartMsg(String msg) {
        // Alerts are dropped, not queued, while an OTA job is running, so a notification that
        // arrives mid-upgrade never reaches the device.
        if (mOtaUpdate.isUpgrading()) {
            return;
        }
        outLog("消息提醒:", msg);
        DeviceManager.getInstance().write(new MessageCmd(msg));
    }

    /**
     * 消息提醒
     *
     * @param msg
     * @param type
     */
    @Override
    public void sendSmartMsg(String msg, MessageEnum type) {
        if (mOtaUpdate.isUpgrading()) {
            return;
        }
        // When the function list lacks the message-expand flag, any type whose value is above
        // TYPE_MESSAGE is replaced by TYPE_MESSAGE; lower values pass unchanged.
        if (!isSupportNewMessageType()) {
            if (type.getValue() > MessageEnum.TYPE_MESSAGE.getValue()) {
                type = MessageEnum.TYPE_MESSAGE;
            }
        }
        outLogArray("消息提醒:", msg, "类型:", type.getRemark());
        DeviceManager.getInstance().write(new MessageCmd(msg, type));
    }

    /**
     * 来电提醒
     */
    @Override
    public void callPhone(String phoneNumber) {
        if (mOtaUpdate.isUpgrading()) {
            return;
        }
        outLog("接电话:", phoneNumber);
        DeviceManager.getInstance().write(new PhoneCmd(phoneNumber));
    }

    /**
     * 挂电话
     */
    @Override
    public void callOffPhone() {
        outLog("挂电话:");
        // Hanging up is not a separate command: it builds a PhoneState set to FINISHED and reuses
        // setPhoneState.
        PhoneState phoneState = new PhoneState();
        phoneState.setState(PhoneStateEnum.FINISHED);
        setPhoneState(phoneState);
    }

    @Override
    public void sendAiTranslate(String content) {
        // Shorthand for the two-argument form with 0 as the index.
        sendAiTranslate(0, content);
    }

    @Override
    public void sendAiTranslate(int type, String content) {

        // Translate type is fixed at 0 and answer type at 1, while the caller's type argument is
        // stored as the index; the whole text goes in one frame from setAiTranslate regardless of
        // length, unlike the four-argument overload below.
        AITransLate aiTransLate = new AITransLate();
        aiTransLate.setTranslateType(0);
        aiTransLate.setAnswerType(1);
        aiTransLate.setIndex(type);
        aiTransLate.setContent(content);
        // The wrapper's frame bytes are wrapped again in a CustomCmd by customCmd, so they reach
        // DeviceManager as raw custom data.
        BaseCmd baseCmd = MultiPackageAppDataResponseCmdWrapper.getInstance().setAiTranslate(aiTransLate);
        customCmd(baseCmd.getData());
    }

    public void sendAiTranslate(int math, int type, int index, String content) {
        // Null or empty content sends nothing.
        if (content == null || "".equals(content)) {
            return;
        }
        AITransLate aiTransLate = new AITransLate();
        aiTransLate.setAnswerType(type);
        aiTransLate.setContent(content);
        aiTransLate.setTranslateType(math);
        // In this overload the index is always 0, math sets the translate type and type sets the
        // answer type.
        aiTransLate.setIndex(0);


        // This anonymous command supplies only getData, the UTF-8 bytes of the content; it serves
        // as the size test and as the source for splitting, and its command id comes from BaseCmd.
        BaseCmd baseCmd = new BaseCmd() {
            @Override
            public byte[] getData() {
                return aiTransLate.getContent().getBytes(StandardCharsets.UTF_8);
            }
        };


        // The MTU is read from SDKLocalData, so it reflects whatever value was last stored there.
        int mtu = SDKLocalData.getInstance().getMtu();
        // The test adds 12 to the content length: with an MTU of 100, 88 content bytes give 100
        // and go out as one frame, while 89 give 101 and take the split path.
        if (baseCmd.getData().length + 12 > mtu) {
            LogUtil.e(" baseCmd.getData().length ," + baseCmd.getData().length);
            int len = baseCmd.getData().length ;

            // 内容超过MTU时分包发送
            List<BaseCmd> list = formatMultiCmd(baseCmd,len);
            // The split path needs at least mtu - 11 content bytes and the first split frame holds
            // mtu - 16, so formatMultiCmd returns two or more frames here, sent in order; they
            // carry only the content bytes, so math and type reach the device only in the
            // single-frame branch.
            for (BaseCmd cmd : list) {
                customCmd(cmd.getData());
            }
        } else {
            // Small payloads reuse the wrapper's own frame built from aiTransLate, carrying
            // translate type, answer type, index 0 and the content.
            baseCmd = MultiPackageAppDataResponseCmdWrapper.getInstance().setAiTranslate(aiTransLate);
            customCmd(baseCmd.getData());
        }


    }

    /**
     * Returns a zero-filled array of len bytes and throws IllegalArgumentException for zero or
     * negative len; getCrc always asks for at least two bytes, so it never reaches that throw.
     */
    public static byte[] createNullCmd(int len) {
        if (len <= 0) {
            throw new IllegalArgumentException("len必须大于0");
        }
        byte[] crc = new byte[len];
        for (int i = 0; i < len; i++) {
            crc[i] = 0;
        }
        return crc;
    }
    /**
     * 格式化数组长度,最高位置为1,代表支持分包.并将长度信息转为byte数组
     *
     * @param len
     * @return
     */
    public static byte[] formatLength(int len) {
        // 第一步将最高位设为1,
        len = (len & 0x7fff) | 0x8000;
        // Bit 15 is forced on and the value keeps only its low 15 bits: 90 (0x005A) becomes
        // 0x805A, and 32769 keeps only 1 before the flag is added, giving 0x8001.
        return ByteDataConvertUtil.intToBytes(len, 2);
    }

    /**
     * 仅用于长度格式化,不改变最高位的值
     *
     * @param len
     * @return
     */
    public static byte[] formatLengthNoFlag(int len) {
        // The same two-byte conversion without masking or flagging, so any value up to 0xFFFF
        // passes through unchanged.
        return ByteDataConvertUtil.intToBytes(len, 2);
    }
    /**
     * Cuts one payload into CRC-terminated frames no longer than the stored MTU. The first frame
     * has a 14-byte header (two constant bytes, flagged length, frame count, sequence 1, two fixed
     * pairs, unflagged total length) and up to mtu - 16 data bytes; later frames have an 8-byte
     * header and up to mtu - 10 data bytes. length must not exceed the payload size, or arraycopy
     * throws; each frame keeps the source command's id.
     */
    private static List<BaseCmd> formatMultiCmd(BaseCmd baseCmd, int length) {
        List<BaseCmd> cmds = new ArrayList<>();
        byte[] msgBytes = baseCmd.getData();
        int mtu = SDKLocalData.getInstance().getMtu();
        // 首包长度(不含crc)
        int firstPacketLen = mtu - 2;
        // 首包可携带的数据长度
        int firstDataLen = mtu - 16;
        // 后续每包可携带的数据长度
        int maxDataLen = mtu - 10;

        // number is the frame count: one when everything fits in the first frame, otherwise the
        // first frame plus enough later frames to cover the rest, rounded up.
        int number;
        int remainLen = length - firstDataLen;
        if (remainLen <= 0) {
            number = 1;
        } else {
            // Ceiling division, with mtu 100 (first frame 84 data bytes, later ones 90) and length
            // 300: remainLen is 216, (216 + 89) / 90 = 3, plus the first gives 4 frames holding
            // 84, 90, 90 and 36 bytes.
            number = (remainLen + maxDataLen - 1) / maxDataLen + 1;
        }

        // The count and the two fixed pairs are encoded once and copied into every header; each
        // frame's own 1-based sequence number is encoded inside the loop.
        byte[] shuliang_byte = ByteDataConvertUtil.intToBytes(number, 2);
        byte[] one_byte = ByteDataConvertUtil.intToBytes(1, 2);
        byte[] zero_byte = ByteDataConvertUtil.intToBytes(0, 2);

        // 遍历每个分包，将数据添加到分包数组中
        for (int i = 0; i < number; i++) {
            byte[] xuhao_byte = ByteDataConvertUtil.intToBytes(i + 1, 2);
            byte[] bj_byte;
            if (i == 0) {
                int dataLen = Math.min(firstDataLen, length);
                // A 14-byte header plus mtu - 16 data bytes fills exactly mtu - 2, which leaves
                // room for the two CRC bytes added by getCrc, so a full first frame is exactly mtu
                // bytes.
                bj_byte = new byte[firstPacketLen];
                bj_byte[0] = (byte) 0xAA;
                bj_byte[1] = (byte) 0x8E;
                byte[] lc_byte = formatLength(maxDataLen);
                bj_byte[2] = lc_byte[0];
                bj_byte[3] = lc_byte[1];
                bj_byte[4] = shuliang_byte[0];
                bj_byte[5] = shuliang_byte[1];
                bj_byte[6] = xuhao_byte[0];
                bj_byte[7] = xuhao_byte[1];
                bj_byte[8] = one_byte[0];
                bj_byte[9] = one_byte[1];
                bj_byte[10] = zero_byte[0];
                bj_byte[11] = zero_byte[1];
                // 总数据长度
                byte[] lc2_byte = formatLengthNoFlag(length);
                // The total content length goes in without the top bit, through formatLengthNoFlag, so
                // the receiver can tell it apart from the per-frame length.
                bj_byte[12] = lc2_byte[0];
                bj_byte[13] = lc2_byte[1];
                // When length is below firstDataLen only length bytes are copied, and the rest of
                // the mtu - 2 buffer stays zero.
                System.arraycopy(msgBytes, 0, bj_byte, 14, dataLen);
            } else {
                // Later frames start after the first frame's share: with mtu 100, frame i = 3
                // begins at (3 - 1) * 90 + 84 = 264, and the last one takes what remains, here 300
                // - 264 = 36 bytes.
                int offset = (i - 1) * maxDataLen + firstDataLen;
                int dataLen = Math.min(maxDataLen, length - offset);
                // Eight header bytes plus the data, with the flagged length set to this frame's
                // dataLen; the 36-byte last frame from the example is 44 bytes before the CRC, and
                // a full one is mtu - 2.
                bj_byte = new byte[dataLen + 8];
                bj_byte[0] = (byte) 0xAA;
                bj_byte[1] = (byte) 0x8E;
                byte[] lc_byte = formatLength(dataLen);
                bj_byte[2] = lc_byte[0];
                bj_byte[3] = lc_byte[1];
                bj_byte[4] = shuliang_byte[0];
                bj_byte[5] = shuliang_byte[1];
                bj_byte[6] = xuhao_byte[0];
                bj_byte[7] = xuhao_byte[1];
                System.arraycopy(msgBytes, offset, bj_byte, 8, dataLen);
            }

            // The CRC16 covers the whole frame including its header and is appended, so the
            // 44-byte last frame from the example becomes 46 bytes.
            byte [] bj_crc = getCrc(bj_byte);
            //进行分包发送
            BaseCmd cmd = new BaseCmd() {
                // Each frame keeps the source command's id while getData returns the finished
                // frame bytes with CRC.
                @Override
                public byte getCmdId() {
                    return baseCmd.getCmdId();
                }

                @Override
                public byte[] getData() {
                    return bj_crc;
                }
            };
            cmds.add(cmd);
        }
        return cmds;
    }
    /**
     * Returns a new array of data.length + 2 bytes: the input copied unchanged followed by the two
     * bytes CrcUtil.getCrc16 computed over that input alone, so a 12-byte frame comes back as 14
     * bytes.
     */
    public static byte[] getCrc(byte[] data) {
        byte[] tmp = createNullCmd(data.length + 2);
        System.arraycopy(data, 0, tmp, 0, data.length);
        byte[] crc = CrcUtil.getCrc16(data);
        System.arraycopy(crc, 0, tmp, data.length, 2);
        return tmp;
    }
    /**
     * 发送ota文件数据指令
     *
     * @param data
     */
    @Override
    public void upgradeData(byte[] data) {
        // The bytes are wrapped whole by OtaCmdWrapper.upgradeData, so chunk sizing is left to the
        // caller; the length is logged first, so a null array throws before anything is written.
        outLog("升级数据长度:", data.length);
        DeviceManager.getInstance().write(OtaCmdWrapper.upgradeData(data));
    }

    /**
     * 绑定设备
     */
    @Override
    public void bindDevice() {
        outLog("绑定设备");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.bindDevice());
    }

    @Override
    public void setBind(String macAddress) {
        // Only records the MAC address in DeviceManager; unlike bindDevice, nothing is written to
        // the device.
        DeviceManager.getInstance().setBindMacAddress(macAddress);
    }

    @Override
    public void unBind() {
        setBind("");
    }

    /**
     * 解除绑定设备
     */
    @Override
    public void unBindDevice() {
        outLog("解除绑定设备");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.unbindDevice());
    }

    /**
     * 恢复出厂设置
     */
    @Override
    public void factory() {
        outLog("恢复出厂设置");
        DeviceManager.getInstance().write(SystemControlWrapper.getInstance().factory());
    }

    /**
     * 清除所有数据
     */
    @Override
    public void clearAllData() {
        outLog("清除所有数据");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.clearAllData());
    }

    /**
     * 获取所有设置
     */
    @Override
    @Deprecated
    public void getAllSet() {
        outLog("获取所有设置");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.getAllSet());
    }

    /**
     * 设置所有设置
     */
    @Override
    @Deprecated
    public void setAllSet() {
        outLog("设置所有设置");
        DeviceManager.getInstance().write(DeviceInfoCmdWrapper.setAllSet());
    }

    /**
     * 查询BT状态
     */
    @Override
    public void getBTStatus() {
        outLog("查询BT状态:");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getBTStatus());
    }

    /**
     * 设置防丢提醒
     *
     * @param isOpen
     */
    @Override
    public void setAntiLostReminder(boolean isOpen) {
        outLog("设置防丢提醒:", isOpen);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setAntiLostReminder(isOpen));
    }

    /**
     * 获取防丢提醒
     */
    @Override
    public void getAntiLostReminder() {
        outLog("获取防丢提醒");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getAntiLostReminder());
    }

    /**
     * 设置防丢提醒间隔
     *
     * @param time
     */
    @Override
    public void setAntiLostReminderInterval(int time) {
        outLog("设置防丢提醒间隔:", time);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setAntiLostReminderInterval(time));
    }

    /**
     * 获取防丢提醒间隔
     */
    @Override
    public void getAntiLostReminderInterval() {
        outLog("获取防丢提醒间隔");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getAntiLostReminderInterval());
    }

    /**
     * 停止升级
     */
    @Override
    public void stopUpgrade() {
        outLog("停止升级");
        DeviceManager.getInstance().write(OtaCmdWrapper.stopUpgrade());
    }

    /**
     * 升级前的校验
     */
    @Override
    public void upgradeCheck() {
        outLog("更新前的校验");
        DeviceManager.getInstance().write(OtaCmdWrapper.upgradeCheck());
    }

    /**
     * 升级通知
     */
    @Override
    public void upgradeNotification() {
        outLog("升级通知");
        DeviceManager.getInstance().write(OtaCmdWrapper.upgradeNotification());
    }

    /**
     * 开始升级
     *
     * @param type   文件类型
     * @param length 文件长度
     */
    @Override
    public void startUpgrade(int type, int length) {
        outLog("开始升级,文件类型:" + type, length);
        // The current getSupportMaxByteLen value is read at call time and sent along with the file
        // type and length.
        int maxByteLen = DeviceManager.getInstance().getSupportMaxByteLen();
        DeviceManager.getInstance().write(OtaCmdWrapper.startUpgrade(type, length, maxByteLen));
    }

    /**
     * 重启设备
     */
    @Override
    public void reStartDevice() {
        outLog("重启");
        DeviceManager.getInstance().write(SystemControlWrapper.getInstance().reStartDevice());
    }

    /**
     * 关机
     */
    @Override
    public void shutDown() {
        outLog("关机");
        DeviceManager.getInstance().write(SystemControlWrapper.getInstance().shutDown());
    }

    /**
     * 是否是连接状态
     *
     * @return
     */
    @Override
    public boolean isConnected() {
        return DeviceManager.getInstance().isConnected();
    }

    /**
     * 获取天气单位
     */
    @Override
    public void getWeatherUnit() {
        outLog("获取天气单位");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getWeatherUnit());
    }

    /**
     * 设置天气单位
     */
    @Override
    public void setWeatherUnit(WeatherEnum weatherEnum) {
        outLog("设置天气单位:", weatherEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setWeatherUnit(weatherEnum.getValue()));
    }

    /**
     * 是否是debug
     */
    @Override
    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public void enableDebug(boolean isEnable) {
        isDebug = isEnable;
    }

    /**
     * 设置公英制
     */
    @Override
    public void setMetricSystem(MetricEnum metricEnum) {
        outLog("设置公英制:", metricEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setMetricSystem(metricEnum.getValue()));
    }

    /**
     * 获取公英制
     */
    @Override
    public void getMetricSystem() {
        outLog("获取公英制");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getMetricSystem());
    }

    /**
     * 设置uuid
     */
    @Override
    public void setUUID(String uuid) {
        outLog("设置UUID:", uuid);
        // UUID.fromString throws IllegalArgumentException for a string not in the 8-4-4-4-12 hex
        // form, and the exception escapes before anything is written.
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setUUID(UUID.fromString(uuid)));
    }

    /**
     * 设置时区
     *
     * @param timeZone
     */
    @Override
    public void setTimeZone(TimeZone timeZone) {
        outLog("设置时区:", timeZone);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setTimeZone(timeZone.getType()));
    }


    /**
     * 获取时区
     */
    @Override
    public void getTimeZone() {
        outLog("获取时区");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getTimeZone());
    }

    /**
     * 设置电话状态
     */
    @Override
    public void setPhoneState(PhoneState phoneState) {
        outLog("设置电话状态:", phoneState);
        // Only the state enum's value is sent; callOffPhone relies on this path to send FINISHED.
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setPhoneState(phoneState.getState().getValue()));
    }

    /**
     * 设置设备进入或退出拍照模式
     */
    @Override
    public void setCameraMode(boolean isCamera) {
        outLog("设置设备进入或退出拍照模式:", isCamera);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setCameraMode(isCamera));
    }

    /**
     * 设置课堂模式
     *
     * @param isClassroomMode
     */
    @Override
    public void setClassroomMode(boolean isClassroomMode) {
        outLog("设置课堂模式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setClassroomMode(isClassroomMode));
    }

    /**
     * 获取课堂模式
     */
    @Override
    public void getClassroomMode() {
        outLog("获取课堂模式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getClassroomMode());
    }

    /**
     * 设置防摔倒开关状态
     */
    @Override
    public void setPreventFalls(boolean isPreventFalls) {
        outLog("设置防摔倒开关状态");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setPreventFalls(isPreventFalls));
    }

    /**
     * 获取防摔倒开关状态
     */
    @Override
    public void getPreventFalls() {
        outLog("获取防摔倒开关状态");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getPreventFalls());
    }

    /**
     * 设置屏幕亮度
     *
     * @param level
     */
    @Override
    public void setScreenBrightness(int level) {
        outLog("设置屏幕亮度:", level);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setScreenBrightness(level, 0));
    }

    /**
     * 获取屏幕亮度
     */
    @Override
    public void getScreenBrightness() {
        outLog("获取屏幕亮度");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getScreenBrightness());
    }

    /**
     * 设置亮屏时间
     */
    @Override
    public void setScreenTime(int time) {
        outLog("设置亮屏时间:", time);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setScreenTime(time));
    }

    /**
     * 获取亮屏时间
     */
    @Override
    public void getScreenTime() {
        outLog("获取亮屏时间");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getScreenTime());
    }

    /**
     * 设置心率预警
     *
     * @param heartRateReminder
     */
    @Override
    public void setHeartRateReminder(HeartRateReminder heartRateReminder) {
        outLog("设置心率预警", heartRateReminder);
        // Arguments go in the order open flag, max, then min.
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setHeartRateReminder(heartRateReminder.isOpen(), heartRateReminder.getMax(), heartRateReminder.getMin()));
    }

    /**
     * 获取心率预警
     */
    @Override
    public void getHeartRateReminder() {
        outLog("获取心率预警");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getHeartRateReminder());
    }

    /**
     * 设置久坐提醒
     */
    @Override
    public void setSedentaryReminder(SedentaryReminder sedentaryReminder) {
        outLog("设置久坐提醒:", sedentaryReminder);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setSedentaryReminder(sedentaryReminder.isOpen(), sedentaryReminder.getStartHour(),
                sedentaryReminder.getStartMinute(), sedentaryReminder.getEndHour(), sedentaryReminder.getEndMinute(), sedentaryReminder.getTime(), sedentaryReminder.getNum(),
                sedentaryReminder.getStartDndHour(), sedentaryReminder.getStartDndMinute(), sedentaryReminder.getEndDndHour(), sedentaryReminder.getEndDndMinute()));
    }

    /**
     * 获取久坐提醒
     */
    @Override
    public void getSedentaryReminder() {
        outLog("获取久坐提醒");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getSedentaryReminder());
    }

    /**
     * 设置勿扰
     *
     * @param dndModeReminder
     */
    @Override
    public void setDndMode(DndModeReminder dndModeReminder) {
        outLog("设置勿扰");
        DeviceManager.getInstance().write((DeviceReminderCmdWrapper.setDndMode(dndModeReminder.isOpen(), dndModeReminder.getStartHour(),
                dndModeReminder.getStartMinute(), dndModeReminder.getEndHour(), dndModeReminder.getEndMinute())));
    }

    /**
     * 获取勿扰
     */
    @Override
    public void getDndMode() {
        outLog("获取勿扰");
        DeviceManager.getInstance().write((DeviceReminderCmdWrapper.getDndMode()));
    }

    /**
     * 解除摔倒求救
     */
    @Override
    public void cancelFallRescue(int flag) {
        outLog("解除摔倒求救:", flag);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.cancelFallRescue(flag));
    }

    /**
     * 设置生理周期
     */
    @Override
    public void setMenstrualCycle(MenstrualCycleReminder menstrualCycleReminder) {
        outLog("设置生理周期:" + menstrualCycleReminder);
        DeviceManager.getInstance().write((DeviceReminderCmdWrapper.setMenstrualCycle(menstrualCycleReminder.getReminderMode(), menstrualCycleReminder.getCycleDay(),
                menstrualCycleReminder.getMenstruationDay(), menstrualCycleReminder.getLastMonth(), menstrualCycleReminder.getLastDay(), menstrualCycleReminder.getHour(),
                menstrualCycleReminder.getMinute())));
    }

    /**
     * 获取生理周期
     */
    @Override
    public void getMenstrualCycle() {
        outLog("获取生理周期");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getMenstrualCycle());
    }

    /**
     * 设置无屏手环全天监测时间间隔
     */
    @Override
    public void setAllDayNoScreenSwitch(AllDayNoScreenSwitch allDayNoScreenSwitch) {
        outLog("设置无屏手环全天监测时间间隔");
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setAllDayNoScreenSwitch(allDayNoScreenSwitch));
    }

    /**
     * 设置运动模式
     */
    @Override
    public void setExerciseMode(ExerciseMode exerciseMode) {
        outLog("设置锻炼模式:", exerciseMode);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setExerciseMode(exerciseMode.getType().getValue(),
                exerciseMode.getState().getValue(), exerciseMode.getTime()));
    }

    /**
     * 获取运动模式
     */
    @Override
    public void getExerciseMode() {
        outLog("获取锻炼模式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getExerciseMode());
    }

    /**
     * 获取运动状态
     */
    @Override
    public void getDeviceSportStatus() {
        outLog("获取设备运动状态");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getDeviceSportStatus());
    }

    /**
     * 详细设置自定义表盘
     *
     * @param customDail
     */
    @Override
    public void setCustomDail(CustomDail customDail) {
        outLog("设置自定义表盘信息:", customDail);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setCustomDail(customDail.getFontColor(),
                customDail.getPosition().getValue(), customDail.getTimeTop().getValue(),
                customDail.getTimeBottom().getValue()));
    }

    /**
     * 获取自定义表盘
     */
    @Override
    public void getCustomDail() {
        outLog("获取自定义表盘信息");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getCustomDail());
    }

    /**
     * 设置本地表盘
     *
     * @param localDail
     */
    @Override
    public void setLocalDail(LocalDail localDail) {
        outLog("设置本地表盘:", localDail);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setLocalDail(localDail.getSerial()));
    }

    /**
     * 获取本地表盘
     */
    @Override
    public void getLocalDail() {
        outLog("获取本地表盘");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getLocalDail());
    }

    /**
     * 获取表盘尺寸
     */
    @Override
    public void getCustomDailSize() {
        outLog("获取表盘尺寸");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getCustomDailSize());
    }

    /**
     * 设置抬腕亮屏
     *
     * @param isOpen
     */
    @Override
    public void setQuickView(boolean isOpen) {
        outLog("设置抬腕亮屏", isOpen);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setQuickView(isOpen));
    }

    /**
     * 获取抬腕亮屏
     */
    @Override
    public void getQuickView() {
        outLog("获取抬腕亮屏");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getQuickView());
    }

    /**
     * 查询离线地图轨迹
     */
    @Override
    public void getOfflineMapTrack(byte state) {
        outLog("设置摇一摇切换表盘功能开关:" + (state == 1 ? "开启" : "关闭"));
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.getOfflineMapTrack(state));
    }

    /**
     * 进入拍照模式
     */
    @Override
    public void enterTakePhoto() {
        outLog("进入拍照模式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.enterTakePhoto());
    }

    /**
     * 寻找手环
     */
    @Override
    public void findDevice() {
        outLog("寻找手环");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.findDevice());
    }

    /**
     * 控制设备声音开关
     */
    public void aiDeviceSoundControl(boolean isOpen) {
        MultiDeviceController multiDeviceController = new MultiDeviceController();
        multiDeviceController.setControllerId(DeviceControllerEnum.DEVICE_SOUND_CONTROL);
        // The sound switch sends parameter 1 for open and 0 for closed.
        multiDeviceController.setControllerParam(isOpen ? new int[]{1} : new int[]{0});
        controllerDevice(multiDeviceController);
    }

    /**
     * 查找手机控制
     */
    public void findPhoneControl(boolean isOpen) {
        MultiDeviceController multiDeviceController = new MultiDeviceController();
        multiDeviceController.setControllerId(DeviceControllerEnum.FIND_PHONE);
        // The mapping is the reverse of aiDeviceSoundControl: true sends 0 and false sends 1.
        multiDeviceController.setControllerParam(isOpen ? new int[]{0} : new int[]{1});
        controllerDevice(multiDeviceController);
    }

    /**
     * 下发音乐播放状态
     */
    public void issueMusicStatus(int status) {
        MultiDeviceController multiDeviceController = new MultiDeviceController();
        multiDeviceController.setControllerId(DeviceControllerEnum.ISSUE_MUSIC_STATUS);
        // status is narrowed to a signed byte before being stored as an int, so 200 is sent as -56
        // and 256 as 0.
        multiDeviceController.setControllerParam(new int[]{(byte) status});
        controllerDevice(multiDeviceController);
    }

    /**
     * 下发音乐信息
     */
    public void distributeMusicInfo(int controlby, Object musicInfo) {
        // Nothing is sent when musicInfo is null or controlby lies outside -128..127; inside that
        // range the byte cast below keeps the value.
        if (musicInfo == null || controlby > Byte.MAX_VALUE || controlby < Byte.MIN_VALUE) {
            return;
        }
        MultiDeviceController multiDeviceController = new MultiDeviceController();
        multiDeviceController.setControllerId(DeviceControllerEnum.DISTRIBUTE_MUSIC_INFORMATION);
        multiDeviceController.setControllerParam(new int[]{(byte) controlby});
        byte[] data = null;
        try {
            // Strings are sent as UTF-8, Integers through a one-byte intToBytes conversion and
            // byte arrays as given; any other type leaves data null and the controller still goes
            // to controllerDevice.
            if (musicInfo instanceof String) {
                data = CharsetUtil.utf8((String) musicInfo);
            } else if (musicInfo instanceof Integer) {
                data = ByteDataConvertUtil.intToBytes((int) musicInfo, 1);
            } else if (musicInfo instanceof byte[]) {
                data = (byte[]) musicInfo;
            }
        } catch (Exception e) {
            // A failure while converting drops the whole command rather than sending it without
            // data.
            return;
        }
        multiDeviceController.setData(data);
        controllerDevice(multiDeviceController);
    }

    @Override
    public void controllerDevice(MultiDeviceController mc) {
        // Every MultiDeviceController helper above ends here, so all of them do nothing on devices
        // without the new multi-package protocol.
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageDeviceControllerCmdWrapper.getInstance().deviceController(mc));
        }
    }

    /**
     * 获取生理周期
     */
    @Override
    public void getPhysiological() {
        outLog("获取生理周期:");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getPhysiological());
    }

    /**
     * 设置生理周期
     */
    @Override
    public void setPhysiological(Physiological physiological) {
        outLog("设置生理周期:", physiological);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setPhysiological(physiological.isEnable(),
                physiological.getCycleDays(), physiological.getMenstruationDay(), physiological.getLastYear(), physiological.getLastMonth(),
                physiological.getLastDay(), physiological.getStartMenstruationDay(),
                physiological.getRemindHour(), physiological.getRemindMinute()));
    }

    /**
     * 获取喝水提醒
     */
    @Override
    public void getDrinkReminder() {
        outLog("获取洗手提醒");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getDrinkReminder());
    }

    /**
     * 设置喝水提醒
     */
    @Override
    public void setDrinkReminder(DrinkReminder drinkReminder) {
        outLog("设置洗手提醒:", drinkReminder);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setDrinkReminder(drinkReminder.isOpen(), drinkReminder.getStartHour(),
                drinkReminder.getStartMinute(), drinkReminder.getEndHour(), drinkReminder.getEndMinute(), drinkReminder.getCycle()));
    }

    /**
     * 获取洗手提醒
     */
    @Override
    public void getHandWashingReminder() {
        outLog("获取生理周期");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getHandWashingReminder());
    }

    /**
     * 设置洗手提醒
     */
    @Override
    public void setHandWashingReminder(HandWashingReminder handWashingReminder) {
        outLog("设置洗手提醒");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setHandWashingReminder(handWashingReminder.getStatus(),
                handWashingReminder.isOpen(), handWashingReminder.getHour(), handWashingReminder.getMinute(),
                handWashingReminder.getTarget(), handWashingReminder.getCycle()));
    }


    /**
     * 读取低电量提醒
     */
    @Override
    public void getLowBatteryRemind() {
        outLog("读取低电量提醒:");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getLowBatterRemind());
    }

    /**
     * 设置低电量提醒
     */
    @Override
    public void setLowBatteryRemind(LowBatteryRemind lowBatteryRemind) {
        outLog("开始设置低电量提醒:", lowBatteryRemind);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setLowBatterRemind(lowBatteryRemind.isOpen(),
                lowBatteryRemind.getBattery(), lowBatteryRemind.getCount(), lowBatteryRemind.getCycle()));
    }

    /**
     * 发送大数据自定义指令
     *
     * @param data
     */
    @Override
    public void customCmdBig(byte[] data) {
        DeviceManager.getInstance().write(new CustomBigCmd(data));
    }

    /**
     * 设置连接优先级
     *
     * @param priority
     */
    @Override
    public void requestConnectionPriority(int priority) {
        DeviceManager.getInstance().write(new ConnectionPriorityCmd(priority));
    }


    public void setAiSceneMode(AiSceneModeEnum aiSceneModeEnum) {
        outLog("设置Ai场景模式");
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setAiSceneMode(aiSceneModeEnum));
    }

    /**
     * 设置电量显示颜色
     *
     * @param batteryShowColor
     */
    @Override
    public void setBatteryShowColor(BatteryShowColor batteryShowColor) {
        outLog("设置电量显示颜色", batteryShowColor);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setBatteryShowColor(batteryShowColor));
    }

    /**
     * 查询电量显示颜色
     *
     * @param ledFunction
     */
    @Override
    public void getBatteryShowColor(LedFunction ledFunction) {
        outLog("获取电量显示颜色");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getBatteryShowColor(ledFunction));
    }

    /**
     * 设置LED自定义参数
     *
     * @param ledCustomSetting
     */
    @Override
    public void setLedCustomSetting(LedCustomSetting ledCustomSetting) {
        outLog("设置震动参数", ledCustomSetting);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setLedCustomSetting(ledCustomSetting));
    }

    /**
     * 获取LED自定义参数
     */
    @Override
    public void getLedCustomSetting() {
        outLog("获取LED自定义设置");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getLedCustomSetting());
    }

    /**
     * 设置全部消息提醒打开
     */
    @Override
    public void setMessageAllOn() {
        outLog("设置全部消息打开");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setMessageReminderOn());
    }

    /**
     * 电话提醒
     *
     * @param isOpen
     */
    @Override
    public void setPhoneMessageRemindOn(boolean isOpen) {
        outLog("设置电话打开");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setPhoneMessageReminderOn(isOpen));
    }

    /**
     * 设置配对请求状态
     *
     * @param bleRequestPairStatusEnum
     */
    @Override
    public void setBleRequestPairStatus(BleRequestPairStatusEnum bleRequestPairStatusEnum) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setBleRequestPairStatus(bleRequestPairStatusEnum));
    }


    /**
     * 设置配对请求信息
     *
     * @param data
     */
    @Override
    public void setBleRequestPairInfo(String data) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setBleRequestPairInfo(data));
    }


    /**
     * 设置带更新时间的天气信息
     *
     * @param weatherList
     */
    @Override
    public void setWeatherWithUpdateTime(List<Weather> weatherList) {
        // New-protocol devices get the whole list in one command; older ones get one command per
        // entry, each with its own timestamp fields.
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write((MultiPackageSetCmdWrapper.setWeatherWithUpdateTime(weatherList)));
        } else {
            for (Weather weather : weatherList) {
                outLog("设置天气信息:", weather);
                DeviceManager.getInstance().write(DeviceSetCmdWrapper.setWeatherWithUpdateTime(weather.getYear(), weather.getMonth(),
                        weather.getDay(), weather.getHour(), weather.getMinute(), weather.getSecond(), weather.getFuture(), weather.getCode(),
                        weather.getTemperature(), weather.getQuality(), weather.getLow(), weather.getMax(), weather.getTmrLow(), weather.getTmrMax()));
            }
        }
    }

    /**
     * 设置天气信息
     *
     * @param weatherList
     */
    @Override
    public void setWeather(List<Weather> weatherList) {
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setWeather(weatherList));
            return;
        }
        // Legacy path: one DeviceSetCmdWrapper.setWeather command per list entry, without the
        // timestamp fields that setWeatherWithUpdateTime sends; the return above keeps the two
        // paths exclusive.
        for (Weather weather : weatherList) {
            outLog("设置天气信息:", weather);
            DeviceManager.getInstance().write(DeviceSetCmdWrapper.setWeather(weather.getFuture(), weather.getCode(), weather.getTemperature(),
                    weather.getQuality(), weather.getLow(), weather.getMax(), weather.getTmrLow(), weather.getTmrMax()));
        }
    }

    /**
     * 开始地图轨迹升级
     *
     * @param opDataByte
     * @param startOtaCallback
     */
    @Override
    public void startMapTrajectory(byte[] opDataByte, OtaUpdateCallBack startOtaCallback) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(opDataByte);
        // Map trajectory data goes through the regular OTA flow with type 10; the typed
        // startUpgradeXxx wrappers further down differ only in this number and how the payload is
        // built.
        otaBean.setType(10);
        startOtaUpgrade(otaBean, startOtaCallback);
    }

    @Override
    public void startOtaUpgrade(OtaBean otaBean, OtaUpdateCallBack startOtaCallback) {
        // A request made while another upgrade runs is ignored and its callback is never attached,
        // so the caller receives no events for it.
        if (mOtaUpdate.isUpgrading()) {
            return;
        }
        outLog("开始升级固件:", otaBean);
        // The callback is attached before startOtaUpgrade runs, so the job has its listener from
        // the start.
        mOtaUpdate.setOtaUpdateCallBack(startOtaCallback);
        mOtaUpdate.startOtaUpgrade(otaBean);
    }

    /**
     * 停止OTA升级
     */
    @Override
    public void stopOtaUpgrade() {
        mOtaUpdate.setOtaUpdateCallBack(null);
        mOtaUpdate.stopOtaUpgrade();
    }

    /**
     * 恢复OTA升级
     */
    @Override
    public void resumeOtaUpgrade() {
        // Resuming has an effect only while OtaUpdate still reports an upgrade in progress;
        // otherwise the call does nothing.
        if (mOtaUpdate.isUpgrading()) {
            mOtaUpdate.resume();
        }
    }

    @Override
    public void setMotorVibration(int duration) {
        outLog("马达震动");
        DeviceManager.getInstance().write(SystemControlWrapper.getInstance().setMotorVibration(duration));
    }

    /**
     * 设置震动参数
     *
     * @param vibrateParams
     */
    @Override
    public void setVibrateModeParams(VibrateParams vibrateParams) {
        outLog("设置震动参数", vibrateParams);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setVibrateParams(vibrateParams));
    }

    /**
     * 查询震动参数
     *
     * @param ledFunction
     */
    @Override
    public void getVibrateModeParams(LedFunction ledFunction) {
        outLog("获取震动参数");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getVibrateParams(ledFunction));
    }

    @Override
    public void setVibrateModeCustomParams(VibrateCustomSetting vibrateCustomSetting) {
        outLog("设置震动参数", vibrateCustomSetting);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setVibrateModeCustomParams(vibrateCustomSetting));
    }

    /**
     * 获取自定义震动参数
     */
    @Override
    public void getVibrateModeCustomParams() {
        outLog("设置震动参数");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getVibrateModeCustomParams());
    }

    /**
     * 设置LED参数
     *
     * @param ledSetting
     */
    @Override
    public void setLedSetting(LedSetting ledSetting) {
        outLog("设置led参数", ledSetting);
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.setLedSetting(ledSetting));
    }


    /**
     * 设置多组LED参数
     *
     * @param multiLedSettingList
     */
    @Override
    public void setMultiLedSetting(List<MultiLedSetting> multiLedSettingList) {
        outLog("设置led参数:" + multiLedSettingList.toString());
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setLedSetting(multiLedSettingList));
    }


    /**
     * 查询LED设置参数
     *
     * @param ledFunction
     */
    @Override
    public void getLedSetting(final LedFunction ledFunction) {
        outLog("获取Led设置参数");
        DeviceManager.getInstance().write(DeviceReminderCmdWrapper.getLedSetting(ledFunction));
    }


    @Override
    public void getSmartClock(int id) {
        outLog("获取闹钟:", id);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getSmartClock(id));
    }

    @Override
    public void setSmartClock(SmartClock clock) {
        outLog("设置闹钟:", clock);
        // weeks[0] carries the on/off state and the repeat days fill weeks[7] down to weeks[1], so
        // repeats[0] lands in weeks[7] and repeats[6] in weeks[1].
        boolean[] weeks = new boolean[8];
        if (clock.isOpen()) {
            weeks[0] = true;
        }
        boolean[] times = clock.getRepeats();
        int len = times.length;
        int repeatsValue;
        for (repeatsValue = 0; repeatsValue < len; repeatsValue++) {
            // repeats may hold at most seven entries: an eighth lands in weeks[0] and replaces the
            // on/off flag, and a ninth throws ArrayIndexOutOfBoundsException.
            weeks[7 - repeatsValue] = times[repeatsValue];
        }
        // The loop variable is reused to hold the packed result of ByteUtil.booleansToInt, which
        // becomes the repeat argument of the command.
        repeatsValue = ByteUtil.booleansToInt(weeks);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setSmartClock(clock.getId(), repeatsValue, clock.getHour(),
                clock.getMinute()));
    }

    /**
     * 设置多个闹钟
     *
     * @param clocks
     */
    @Override
    public void setSmartClocks(List<SmartClock> clocks) {
        // The list form is sent only on new-protocol devices and skipped without notice otherwise;
        // setSmartClock is the per-clock command.
        if (isSupportNewMultiPackageProtocol()) {
            DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setSmartClock(clocks));
        }
    }

    /**
     * 设置手机类型为安卓
     */
    @Override
    public void setPhoneType() {
        outLog("设置手机类型");
        // The phone type is always reported as Android.
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setPhoneType(PhoneTypeEnum.PHONE_ANDROID.getValue()));
    }

    /**
     * 设置自定义联系人
     *
     * @param contacts
     */
    @Override
    public void setContacts(List<Contact> contacts) {
        outLog("开始设置通讯录:", contacts.size());
        // The whole contact list goes into one ContactCmd; its size is logged first, so a null
        // list throws before sending.
        DeviceManager.getInstance().write(new ContactCmd(contacts));
    }

    @Override
    public void setQuickSmsReplyData(QuickSmsReply data) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setQuickSmsReplyData(data));
    }

    /**
     * 查询快捷回复短信
     */
    @Override
    public void getQuickReplySmsData() {
        // Each getter of this kind sends a one-element MultiQueryEnum list through
        // queryMultiQueryParams, reached via getInstance(), which is this same object.
        List<MultiQueryEnum> list = new ArrayList<>();
        list.add(MultiQueryEnum.QUICK_REPLY_SMS);
        getInstance().queryMultiQueryParams(list);
    }

    @Override
    public void setQuickReplyData(QuickReplyData data) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setQuickReplyData(data));
    }

    @Override
    public void getQuickReplyPhoneData() {
        List<MultiQueryEnum> list = new ArrayList<>();
        list.add(MultiQueryEnum.QUICK_REPLY_PHONE);
        getInstance().queryMultiQueryParams(list);
    }


    /**
     * 设置名片内容
     *
     * @param data
     */
    @Override
    public void setBusinessCards(List<BusinessCardInfo> data) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setBusinessCard(data));
    }

    /**
     * 查询名片内容
     */
    @Override
    public void getBusinessCards() {
        List<MultiQueryEnum> list = new ArrayList<>();
        list.add(MultiQueryEnum.BUSINESS_CARD);
        getInstance().queryMultiQueryParams(list);
    }

    /**
     * 设置消息弹窗功能类型
     *
     * @param data
     */
    @Override
    public void setMessageDialogFunctionType(int data) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setMessageDialogFunctionType(data));
    }

    /**
     * 获取消息弹窗功能类型
     */
    @Override
    public void getMessageDialogFunctionType() {
        List<MultiQueryEnum> list = new ArrayList<>();
        list.add(MultiQueryEnum.MESSAGE_DIALOG_FUNCTION);
        getInstance().queryMultiQueryParams(list);
    }

    /**
     * 设置App匹配的设备名称
     */
    @Override
    public void setAppMatchDeviceName(String data) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setAppMatchDeviceName(data));
    }

    /**
     * 分包信息交互
     */
    @Override
    public void subcontractingInfoExchange() {
        outLog("查询分包信息");
        // The same getSupportMaxByteLen value is passed for both arguments of the exchange.
        int maxByteLen = DeviceManager.getInstance().getSupportMaxByteLen();
        DeviceManager.getInstance().write(OtaCmdWrapper.subcontractingInfoExchange(maxByteLen, maxByteLen));
    }

    /**
     * 组校验
     */
    @Override
    public void groupCheck() {
        outLog("组校验");
        DeviceManager.getInstance().write(OtaCmdWrapper.groupCheck());
    }

    /**
     * 查询升级状态
     */
    @Override
    public void upgradeStatus() {
        outLog("查询升级状态");
        DeviceManager.getInstance().write(OtaCmdWrapper.upgradeStatus());
    }

    @Override
    public void setWorldClock(WorldClock worldClock) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setWorldClock(worldClock));
    }

    @Override
    public void getWorldClock() {
        List<MultiQueryEnum> list = new ArrayList<>();
        list.add(MultiQueryEnum.WORLD_CLOCK);
        getInstance().queryMultiQueryParams(list);

    }

    /**
     * 设置朝拜方向
     *
     * @param qiblaLocation
     */
    @Override
    public void setQiblaLocation(QiblaLocation qiblaLocation) {
        outLog("设置朝拜方向:" + qiblaLocation.toString());
        DeviceManager.getInstance().write(MultiPackageAppDataResponseCmdWrapper.getInstance().setQiblaLocation(qiblaLocation));
    }

    @Override
    public void setSosContact(SosContact data) {
        // Skipped without notice on devices lacking the new multi-package protocol.
        if (isSupportNewMultiPackageProtocol()) {
            outLog("设置紧急联系人");
            DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setSosContact(data));
        }
    }

    @Override
    public void getSosContact() {
        if (isSupportNewMultiPackageProtocol()) {
            outLog("获取紧急联系人");
        }
    }


    /**
     * 设置防摔倒求救传输参数
     *
     * @param number
     * @param name
     * @param sosMessage
     */
    @Override
    public void setSosMessage(String number, String name, String sosMessage) {
        outLog("设置防摔倒求救信息");
        SosMessage sos = new SosMessage();
        sos.setNumber(number);
        sos.setName(name);
        sos.setMessage(sosMessage);
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setSosMessage(sos));
    }

    /**
     * 设置个人信息
     *
     * @param personInfo
     */
    @Override
    public void setPersonInfo(PersonInfo personInfo) {
        outLog("设置用户个人信息:", personInfo);
        // Height and weight are multiplied by 10 before sending, so 175 and 68 go out as 1750 and
        // 680.
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setPersonInfo(
                personInfo.getSex(), personInfo.getAge(), personInfo.getHeight() * 10, personInfo.getWeight() * 10));
    }

    /**
     * 获取个人信息
     */
    @Override
    public void getPersonInfo() {
        outLog("获取用户个人信息");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getPersonInfo());
    }

    /**
     * 同步运动数据到设备
     *
     * @param type
     * @param duration
     * @param calorie
     * @param distance
     */
    @Override
    public void syncSportDataToDevice(int type, int duration, int calorie, int distance) {
        outLogArray("app同步数据到设备:", " 运动类型:", type, " 运动时长:", duration, " 卡路里:", calorie, " 距离:", distance);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.syncSportDataToDevice(type, duration, calorie, distance));
    }


    /**
     * 设置实时上报标志
     */
    @Override
    public void setReportFlag(boolean isOpen) {
        outLog("设置实时上报标志:", isOpen);
        // true is sent as 1 and false as 0.
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setReportFlag(isOpen ? 1 : 0));
    }

    @Override
    public void setTimeZoneExpand(int utc) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setTimeZoneExpand(utc));
    }

    @Override
    public void setEcdheConfig(EcdheConfig ecdheConfig) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setEcdheConfig(ecdheConfig));
    }

    @Override
    public void setLaserTreatment(LaserTreatmentSetting laserTreatmentSetting) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setLaserTreatmentSetting(laserTreatmentSetting));
    }

    @Override
    public void setBloodSugarCustomSetting(List<BloodSugarCustomSetting> bloodSugarCustomSettings) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setBloodSugarCustomSetting(bloodSugarCustomSettings));
    }

    @Override
    public void setMeasureParamsInfo(MeasureParamsSetInfo measureParamsSetInfo) {
        outLog("设置周期测量参数:" + measureParamsSetInfo.toString());
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setMeasureParamsInfo(measureParamsSetInfo));
    }

    @Override
    public void getMeasureParamsInfo(MeasureParamsGetInfo measureParamsGetInfo) {
        outLog("获取周期测量参数:" + measureParamsGetInfo.toString());
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.getSingleMeasureParams(measureParamsGetInfo));
    }

    @Override
    public void setTimeSy(TimeSyEnum timeSyEnum) {
        outLog("设置24小时制式:", timeSyEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setTimeSy(timeSyEnum.getValue()));
    }

    @Override
    public void getTimeSy() {
        outLog("获取24小时制式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getTimeSy());
    }

    @Override
    public void setWearStyle(WearStyleEnum wearStyleEnum) {
        outLog("设置佩戴方式:", wearStyleEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setWearStyle(wearStyleEnum.getValue()));
    }

    @Override
    public void getWearStyle() {
        outLog("获取佩戴方式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getWearStyle());
    }

    @Override
    public void setShowStyle(ShowStyleEnum showStyleEnum) {
        outLog("设置显示方式:", showStyleEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setShowStyle(showStyleEnum.getValue()));
    }

    @Override
    public void getShowStyle() {
        outLog("获取显示方式");
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.getShowStyle());
    }

    @Override
    public void setPlayState(PlayStateEnum playStateEnum) {
        outLog("设置播放状态:", playStateEnum);
        DeviceManager.getInstance().write(DeviceSetCmdWrapper.setPlayState(playStateEnum.getValue()));
    }


    /**
     * 设置分包传输参数
     *
     * @param mtu
     * @param packetCount
     */
    @Override
    public void readySendOpusData(int mtu, int packetCount) {
        DeviceManager.getInstance().write(MultiPackageAppDataResponseCmdWrapper.getInstance().readySendOpusData(mtu, packetCount));
    }


    /**
     * 设置AI翻译录音模式开关
     *
     * @param bo
     */
    @Override
    public void setAiTranslationRecordModeSwitch(boolean bo) {
        DeviceManager.getInstance().write(MultiPackageSetCmdWrapper.setAITranslationRecordeModeSwitch(bo));
    }

    @Override
    public void getAiTranslationRecordMode() {
        // Goes through syncParam, so it is skipped on devices without the new multi-package
        // protocol, while the matching setter above writes without that check.
        syncParam(MultiParamEnum.AI_TRANSLATION_RECORD_MODE);
    }

    /**
     * 发送自定义命令
     */
    public void sendCustomCommand(byte command, byte manual_trigger_command, byte[] data) {
        DeviceManager.getInstance().write(MultiPackageAppDataResponseCmdWrapper.getInstance().sendCustomCommand(command, manual_trigger_command, data));
    }

    @Override
    public void start2ReceiveAudio(String path, Object audioInfo) {
        // audioInfo must be an AudioInfo, or the cast throws ClassCastException before any field
        // changes.
        this.audioInfo = (AudioInfo) audioInfo;
        File audioFile = new File(path);
        String audioPath = audioFile.getAbsolutePath();
        // A new processor replaces any earlier one, so packets arriving from now on are handed to
        // the new processor and path.
        audioPacketProcessor = new AudioPacketProcessor(audioPath, this.audioInfo);
        // The processor is created before the ready command is written, so packets that follow the
        // command already have a target.
        DeviceManager.getInstance().write(MultiPackageAppDataResponseCmdWrapper.getInstance().ready2ReceiveAudioData());
    }

    @Override
    public void processAudioPacket(byte[] data) {
        // Packets received before start2ReceiveAudio(path, info) has created a processor are
        // dropped.
        if (audioPacketProcessor != null) {
            audioPacketProcessor.processPacket(data);
        }

    }

    public void ready2ReceiveOpusData() {
        DeviceManager.getInstance().write(MultiPackageAppDataResponseCmdWrapper.getInstance().ready2ReceiveOpusData());
    }


    @Override
    public boolean isSupportNewMultiPackageProtocol() {
        boolean isSupport = false;
        // The function list is stored as JSON in SDKLocalData and parsed on every call; when
        // nothing is stored or parsing yields null, the answer is false and callers take the
        // legacy or no-send path.
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        if (functionList != null) {
            isSupport = functionList.isSupportNewProtocol();
        }
        return isSupport;
    }

    @Override
    public boolean isSupportNewMessageType() {
        boolean isSupport = false;
        // Same lookup as above, reading the message-expand flag that sendSmartMsg uses to decide
        // whether to downgrade message types.
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        if (functionList != null) {
            isSupport = functionList.isSupportMessageExpand();
        }
        return isSupport;
    }

    @Override
    public int getMaxPackageCount() {
        int count;
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        if (functionList != null) {
            // Never below 20: a stored maxSendLength of 244 gives 244, a value of 0 or 12 gives
            // 20, and no parsed list also gives 20.
            count = Math.max(20, functionList.getMaxSendLength());
        } else {
            count = 20;
        }
        return count;
    }

    @Override
    public boolean isAllPacketsReceived() {
        // Returns false, not an error, when no receive has been started.
        boolean allReceived = false;
        if (audioPacketProcessor != null) {
            allReceived = audioPacketProcessor.isAllPacketsReceived();
        }
        return allReceived;

    }

    @Override
    public void saveToAudio() {
        try {
            // Needs start2ReceiveAudio(path, info) to have run first; an IOException from the
            // processor is rethrown unchecked as RuntimeException.
            audioPacketProcessor.saveToAudio();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Reads the whole file, cuts it into chunks of packageCount - 9 bytes rounded down to a
     * multiple of 40, and sends each through customCmdBig with its index, pausing between chunks;
     * when readFile returns null or empty, nothing is sent, not even the finish command.
     */
    public void sendOpusFile(String path, int packageCount, boolean isIdCard) {
        byte[] opusByte = OtaUtil.readFile(path); // 读取语音数据
        Log.i("", "语音数据：" + ByteDataConvertUtil.bytesToHexString(opusByte));
        if (opusByte != null && opusByte.length != 0) {
            // Nine bytes are reserved per chunk: with packageCount 247, 238 is available and
            // splitByteArray40 lowers it to 200.
            int maxPackageCount = packageCount - 9;
            List<byte[]> split = splitByteArray40(opusByte, maxPackageCount);

            for (int i = 0; i < split.size(); i++) {
                byte[] bytes = split.get(i);
                // The loop index is passed along with each chunk, counting from 0.
                BaseCmd baseCmd = MultiPackageAppDataResponseCmdWrapper.getInstance().sendOpusDataWithOffset(bytes, i);
                customCmdBig(baseCmd.getData());

                try {
                    // The pause length comes from mCommandSendIntervalNoResponse in the shared
                    // protocol config; an interrupt ends only the current pause and sending
                    // continues.
                    Thread.sleep(BLEProtocolUtil.getInstance().getBLEProtocolConfig().mCommandSendIntervalNoResponse);
                } catch (InterruptedException e) {
                }
            }
            //发送结束指令
            BaseCmd baseCmd = MultiPackageAppDataResponseCmdWrapper.getInstance().opusSendFinished(true);
            // A single finish command follows the last chunk, sent through customCmdBig like the
            // data.
            customCmdBig(baseCmd.getData());

        }

    }

    @Override
    public void sendOpusFile(String path, int packageCount) {
        byte[] opusByte = OtaUtil.readFile(path); // 读取语音数据
        Log.i("", "语音数据：" + ByteDataConvertUtil.bytesToHexString(opusByte));
        if (opusByte != null && opusByte.length != 0) {
            // This overload reserves seven bytes instead of nine and sends chunks without an
            // index: with packageCount 247, 240 is available and stays 240 because it is already a
            // multiple of 40.
            int maxPackageCount = packageCount - 7;
            List<byte[]> split = splitByteArray40(opusByte, maxPackageCount);

            for (int i = 0; i < split.size(); i++) {
                byte[] bytes = split.get(i);
                BaseCmd baseCmd = MultiPackageAppDataResponseCmdWrapper.getInstance().sendOpusData(bytes);
                customCmdBig(baseCmd.getData());
                try {
                    Thread.sleep(BLEProtocolUtil.getInstance().getBLEProtocolConfig().mCommandSendIntervalNoResponse);
                } catch (InterruptedException e) {
                }

            }
            //发送结束指令
            BaseCmd baseCmd = MultiPackageAppDataResponseCmdWrapper.getInstance().opusSendFinished(true);
            customCmdBig(baseCmd.getData());
        }

    }

    @Override
    public void start2ReceiveAudio() {
        // Only tells the device the app is ready; the current processor, if any, is kept and
        // receives the new packets.
        DeviceManager.getInstance().write(MultiPackageAppDataResponseCmdWrapper.getInstance().ready2ReceiveAudioData());
    }


    @Override
    public void startUpgrade(OtaBean otaBean) {
        outLog("开始升级");
        // The file length sent is the size of the OtaBean's payload array.
        startUpgrade(otaBean.getType(), otaBean.getValues().length);
    }


    @Override
    public void startUpgradeFirmware(byte[] opDataByte, OtaUpdateCallBack startOtaCallback) {
        // The typed wrappers use these OTA types: firmware 1, image 2, font 3, Yun 4, custom 5,
        // pray clock 6, music info 7, both assist-location forms 8, custom sport 9, map trajectory
        // 10; all go through startOtaUpgrade, so all are ignored while an upgrade runs.
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(opDataByte);
        otaBean.setType(1);
        startOtaUpgrade(otaBean, startOtaCallback);
    }

    @Override
    public void startUpgradeYun(byte[] opDataByte, OtaUpdateCallBack startOtaCallback) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(opDataByte);
        otaBean.setType(4);
        startOtaUpgrade(otaBean, startOtaCallback);
    }

    @Override
    public void startUpgradeImage(byte[] opDataByte, OtaUpdateCallBack startOtaCallback) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(opDataByte);
        otaBean.setType(2);
        startOtaUpgrade(otaBean, startOtaCallback);
    }

    @Override
    public void startUpgradeFont(byte[] opDataByte, OtaUpdateCallBack startOtaCallback) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(opDataByte);
        otaBean.setType(3);
        startOtaUpgrade(otaBean, startOtaCallback);
    }

    @Override
    public void startUpgradePrayClock(HijriInfo info, OtaUpdateCallBack startOtaCallback) {
        OtaBean otaBean = new OtaBean();
        // The payload is built from HijriInfo by OtaUtil.packPrayClock rather than passed in as
        // raw bytes; the two assist-location and custom-sport wrappers likewise pack theirs
        // through OtaUtil.
        otaBean.setValues(OtaUtil.packPrayClock(info));
        otaBean.setType(6);
        startOtaUpgrade(otaBean, startOtaCallback);
    }

    @Override
    public void startUpgradeCustom(byte[] opDataByte, OtaUpdateCallBack startOtaCallback) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(opDataByte);
        otaBean.setType(5);
        startOtaUpgrade(otaBean, startOtaCallback);
    }

    @Override
    public void startUpgradeCustomSport(CustomSportInfo sportInfo, OtaUpdateCallBack startOtaCallback) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(OtaUtil.packCustomSportRk(sportInfo));
        otaBean.setType(9);
        startOtaUpgrade(otaBean, startOtaCallback);
    }

    @Override
    public void startUpgradeAssistLocation(AssistSupportLocationInfo info, OtaUpdateCallBack startOtaCallback) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(OtaUtil.packAssistSupportLocation(info));
        otaBean.setType(8);
        startOtaUpgrade(otaBean, startOtaCallback);
    }


    @Override
    public void startUpgradeAssistLocationPgl(String info, OtaUpdateCallBack startOtaCallback) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(OtaUtil.packAssistSupportLocationPgl(info));
        otaBean.setType(8);
        startOtaUpgrade(otaBean, startOtaCallback);
    }

    @Override
    public void startUpgradeMusicInfo(byte[] opDataByte, OtaUpdateCallBack startOtaCallback) {
        OtaBean otaBean = new OtaBean();
        otaBean.setValues(opDataByte);
        otaBean.setType(7);
        startOtaUpgrade(otaBean, startOtaCallback);
    }


    /**
     * Sends an in-memory Opus buffer in chunks of mtu - 7 bytes through customCmd, then writes the
     * finish command straight to DeviceManager without a CustomCmd wrapper; mtu must exceed 7,
     * since 7 leaves the split position stuck and smaller values fail on a negative array size.
     */
    public void sendOpusData(byte[] data, int mtu) {
        List<byte[]> split = splitByteArray(data, mtu - 7, false);
        for (int i = 0; i < split.size(); i++) {
            byte[] bytes = split.get(i);
            BaseCmd baseCmd = MultiPackageAppDataResponseCmdWrapper.getInstance().sendOpusData(bytes);
            customCmd(baseCmd.getData());
            // Pauses 10 ms after frames 0, 5, 10 and so on, so the first pause follows the very
            // first frame; a 12-chunk buffer pauses three times.
            if (i % 5 == 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
            }
        }
        //发送结束指令
        BaseCmd baseCmd = MultiPackageAppDataResponseCmdWrapper.getInstance().opusSendFinished(true);
        DeviceManager.getInstance().write(baseCmd);
    }

    /**
     * 对buff的数据进行拆分
     *
     * @param data          目的数据
     * @param maxPacketSize 拆包长度
     * @param isFillWhole   最后一包数据不足是否补零
     * @return
     */
    public List<byte[]> splitByteArray(byte[] data, int maxPacketSize, boolean isFillWhole) {
        // Cuts data into consecutive chunks of maxPacketSize bytes, only the last one possibly
        // shorter; maxPacketSize must be positive, since 0 never advances the position. For
        // example, 100 bytes at 40 give 40, 40 and 20, or 40, 40 and 40 when isFillWhole is set.
        List<byte[]> set = new ArrayList<>();

        // Null or empty input yields an empty list, so sendOpusData then sends only the finish
        // command.
        if (data == null || data.length == 0) {
            return set;
        }
        int position = 0;    //当前要截取的位置，每次截取长度为maxPacketSize

        //每次截取数据，一直到 position 等于 totalLen 数据全部截取完毕为止
        for (int totalLen = data.length; position < totalLen; position += maxPacketSize) {
            int sizeTmp = Math.min(maxPacketSize, totalLen - position);
            byte[] packet;
            // Padding applies only to a short last chunk: the buffer is allocated at full size and
            // the unused tail stays zero, e.g. 20 data bytes followed by 20 zero bytes.
            if (isFillWhole && sizeTmp < maxPacketSize) {
                packet = new byte[maxPacketSize];
                System.arraycopy(data, position, packet, 0, sizeTmp);
            } else {
                packet = new byte[sizeTmp];
                System.arraycopy(data, position, packet, 0, sizeTmp);
            }

            set.add(packet);
        }
        return set;
    }

    /**
     * 对buff的数据按固定长度进行拆分
     *
     * @param data          目的数据
     * @param maxPacketSize 拆包长度
     * @return
     */
    private List<byte[]> splitByteArray(byte[] data, int maxPacketSize) {
        List<byte[]> set = new ArrayList<>();
        int totalLen = data.length;
        int next;
        for (int position = 0; position < totalLen; position = next) {
            next = position + maxPacketSize;
            int sizeTmp = Math.min(next, totalLen) - position;
            byte[] packet = new byte[sizeTmp];
            System.arraycopy(data, position, packet, 0, sizeTmp);
            set.add(packet);
        }
        return set;
    }


    /**
     * 对buff的数据进行拆分，拆包长度不小于40时向下取整为40的倍数
     *
     * @param data          目的数据
     * @param maxPacketSize 拆包长度
     * @return
     */
    private  List<byte[]> splitByteArray40(byte[] data, int maxPacketSize) {

        // Same cutting as splitByteArray without padding, but a size of 40 or more is first
        // rounded down to a multiple of 40 (238 becomes 200, 79 becomes 40), while sizes under 40
        // are used as they are; data must not be null.
        List<byte[]> set = new ArrayList<>();

        if (maxPacketSize / 40 > 0) {
            maxPacketSize = (maxPacketSize / 40) * 40;
        }
        int position = 0;    //当前要截取的位置，每次截取长度为maxPacketSize

        //每次截取数据，一直到 position 等于 totalLen 数据全部截取完毕为止
        for (int totalLen = data.length; position < totalLen; position += maxPacketSize) {
            // With 450 bytes at size 200, chunks of 200, 200 and 50 result.
            int sizeTmp = Math.min(maxPacketSize, totalLen - position);
            byte[] packet = new byte[sizeTmp];
            System.arraycopy(data, position, packet, 0, sizeTmp);
            set.add(packet);
        }
        return set;
    }
}
