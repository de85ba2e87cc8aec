/*
 * Handles the replies the device SDK reports through CommonCallBack. onResult logs each reply and
 * asks PushDelegate to update its command cache. It then routes the reply by its success code to
 * handleSuccess or handleFailure, and each of those switches on the numeric response type. The
 * handlers pass the payload on in one of four ways: to static app callbacks, to DataManager as
 * stored settings, to SyncManager as sampled health history, or onto the default EventBus. The
 * payload is an untyped Object whose class depends on the type, so many branches cast it directly.
 * A few types form an audio sequence that shares the opusPath and wavPath fields: one type sets
 * the receive path, one feeds packets, one decodes the file, and one sends the file.
 */
package com.valvivia.zmoofit.sdk.manager.delegate.biz;

import com.veldetra.sdk.bean.AesExpand;
import com.veldetra.sdk.bean.AiRecordStatusData;
import com.veldetra.sdk.bean.AiTranslationRecordModeInfo;
import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.bean.AntiLostReminderInterval;
import com.veldetra.sdk.bean.BPData;
import com.veldetra.sdk.bean.BSData;
import com.veldetra.sdk.bean.BTData;
import com.veldetra.sdk.bean.BoData;
import com.veldetra.sdk.bean.BusinessCardInfo;
import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.CustomDialogMessageFunction;
import com.veldetra.sdk.bean.DeviceInfo;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.DrinkReminder;
import com.veldetra.sdk.bean.ECGData;
import com.veldetra.sdk.bean.EcdheConfig;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.FireCountResult;
import com.veldetra.sdk.bean.FuncKeyEvent;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.HRData;
import com.veldetra.sdk.bean.HRVData;
import com.veldetra.sdk.bean.HeartRateReminder;
import com.veldetra.sdk.bean.LaserTreatmentSetting;
import com.veldetra.sdk.bean.PersonInfo;
import com.veldetra.sdk.bean.PressureData;
import com.veldetra.sdk.bean.QuickReplyData;
import com.veldetra.sdk.bean.QuickSmsReply;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.SleepData;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SosMessage;
import com.veldetra.sdk.bean.SportData;
import com.veldetra.sdk.bean.StepData;
import com.veldetra.sdk.bean.WorldClock;
import com.veldetra.sdk.bean.constans.BleRequestPairStatusEnum;
import com.veldetra.sdk.bean.constans.CompressTypeEnum;
import com.veldetra.sdk.bean.constans.DisplayLocationEnum;
import com.veldetra.sdk.bean.constans.DisplayTypeEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.callback.biz.CommonCallBack;
import com.veldetra.sdk.config.AesConfig;
import com.veldetra.sdk.config.ECDHEEncryption;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.PcmToWavConverter;
import com.veldetra.sdk.util.parser.version.v2.MeasureBpParser;
import com.veldetra.sdk.util.parser.version.v2.MeasureBtParser;
import com.veldetra.sdk.util.parser.version.v2.MeasureParamsParser;
import com.veldetra.sdk.util.parser.version.v2.MeasureSingleParser;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.valvivia.zmoofit.App;
import com.valvivia.zmoofit.bean.ANTCustomWatch2;
import com.valvivia.zmoofit.bean.BusinessCard;
import com.valvivia.zmoofit.bean.DialogShowFunctionItem;
import com.valvivia.zmoofit.bean.FaceLayoutParams;
import com.valvivia.zmoofit.bean.HeartRateRemind;
import com.valvivia.zmoofit.bean.eventbus.FireCountResultMessageEvent;
import com.valvivia.zmoofit.component.laser.LocalLaserSetting;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.db.preferences.AppLocalData;
import com.valvivia.zmoofit.keeplive.observer.util.SmsUtils;
import com.valvivia.zmoofit.location.PrayLocation;
import com.valvivia.zmoofit.manager.DownloadCustomSportService;
import com.valvivia.zmoofit.monitor.LogMonitor;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.DndMode;
import com.valvivia.zmoofit.sdk.bean.LongsitRemind;
import com.valvivia.zmoofit.sdk.callback.BPDataCallBack;
import com.valvivia.zmoofit.sdk.callback.BSDataCallBack;
import com.valvivia.zmoofit.sdk.callback.BTDataCallBack;
import com.valvivia.zmoofit.sdk.callback.BatteryCallBack;
import com.valvivia.zmoofit.sdk.callback.BindDeviceCallBack;
import com.valvivia.zmoofit.sdk.callback.BleResponsePairStatusCallBack;
import com.valvivia.zmoofit.sdk.callback.BoDataCallBack;
import com.valvivia.zmoofit.sdk.callback.ClearAllDataCallBack;
import com.valvivia.zmoofit.sdk.callback.ContactsCallBack;
import com.valvivia.zmoofit.sdk.callback.CustomDailCallBack;
import com.valvivia.zmoofit.sdk.callback.DisplayTimeCallBack;
import com.valvivia.zmoofit.sdk.callback.DisplayTypeAndAlphaCallBack;
import com.valvivia.zmoofit.sdk.callback.DrinkWaterPeriodCallBack;
import com.valvivia.zmoofit.sdk.callback.EcgDataCallBack;
import com.valvivia.zmoofit.sdk.callback.FindDeviceCallBack;
import com.valvivia.zmoofit.sdk.callback.FrimwareCallBack;
import com.valvivia.zmoofit.sdk.callback.GetClassroomModeBack;
import com.valvivia.zmoofit.sdk.callback.GetDeviceInfoCallBack;
import com.valvivia.zmoofit.sdk.callback.GetDndModeCallBack;
import com.valvivia.zmoofit.sdk.callback.GetDrinkWaterPeriodCallBack;
import com.valvivia.zmoofit.sdk.callback.GetExerciseModeCallBack;
import com.valvivia.zmoofit.sdk.callback.GetFunctionListCallBack;
import com.valvivia.zmoofit.sdk.callback.GetHeartRateMeasureCallBack;
import com.valvivia.zmoofit.sdk.callback.GetLanguageCallBack;
import com.valvivia.zmoofit.sdk.callback.GetLongsitRemindOffCallBack;
import com.valvivia.zmoofit.sdk.callback.GetLongsitRemindPeriodCallBack;
import com.valvivia.zmoofit.sdk.callback.GetMacAddressCallBack;
import com.valvivia.zmoofit.sdk.callback.GetQuickViewCallBack;
import com.valvivia.zmoofit.sdk.callback.GetSmartClockCallBack;
import com.valvivia.zmoofit.sdk.callback.GetTargetCallBack;
import com.valvivia.zmoofit.sdk.callback.GetTempSyCallBack;
import com.valvivia.zmoofit.sdk.callback.GetTimeSyCallBack;
import com.valvivia.zmoofit.sdk.callback.GetWorldClockCallBack;
import com.valvivia.zmoofit.sdk.callback.HrDataCallBack;
import com.valvivia.zmoofit.sdk.callback.HrvDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MetriceCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiBPDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiBSDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiBTDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiBoDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiEcgDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiHrDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiHrvDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiPressureDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiReplayDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiSetSmartClockCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiSetSosContactCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiSleepDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiSleepExpandDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiSportDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiSportGpsDataCallBack;
import com.valvivia.zmoofit.sdk.callback.MultiStepDataCallBack;
import com.valvivia.zmoofit.sdk.callback.PersonInfoCallBack;
import com.valvivia.zmoofit.sdk.callback.PressureDataCallBack;
import com.valvivia.zmoofit.sdk.callback.ScubaDivingCallBack;
import com.valvivia.zmoofit.sdk.callback.SetClassroomModeCallBack;
import com.valvivia.zmoofit.sdk.callback.SetDndModeCallBack;
import com.valvivia.zmoofit.sdk.callback.SetHeartRateMeasureCallBack;
import com.valvivia.zmoofit.sdk.callback.SetLanguageCallBack;
import com.valvivia.zmoofit.sdk.callback.SetLowBatterRemindCallBack;
import com.valvivia.zmoofit.sdk.callback.SetLocalDailCallBack;
import com.valvivia.zmoofit.sdk.callback.SetLongsitRemindCallBack;
import com.valvivia.zmoofit.sdk.callback.SetQuickViewCallBack;
import com.valvivia.zmoofit.sdk.callback.SetSmartClockCallBack;
import com.valvivia.zmoofit.sdk.callback.SetStepTargetCallBack;
import com.valvivia.zmoofit.sdk.callback.SetTempSyCallBack;
import com.valvivia.zmoofit.sdk.callback.SetTimeSyCallBack;
import com.valvivia.zmoofit.sdk.callback.SleepDataCallBack;
import com.valvivia.zmoofit.sdk.callback.SportDataCallBack;
import com.valvivia.zmoofit.sdk.callback.StepDataCallBack;
import com.valvivia.zmoofit.sdk.callback.SyncTimeCallBack;
import com.valvivia.zmoofit.sdk.callback.UnBindDeviceCallBack;
import com.valvivia.zmoofit.sdk.manager.SyncManager;
import com.valvivia.zmoofit.util.ActivityManager;
import com.valvivia.zmoofit.util.LanguageUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.StringUtil;
import com.valvivia.zmoofit.util.TimeUtil;
import com.valvivia.zmoofit.util.ui.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * PushDelegate creates this callback, passing itself in, and registers it with the SDK listener
 * router in its init. All per-reply state lives in the switch branches, apart from the audio
 * fields below.
 */
class PushCallBack implements CommonCallBack {

    /**
     * Supplies the logger and updatePushState. updatePushState maps a response type to a cache
     * command code and then removes or drops that cache entry.
     */
    private final PushDelegate pushDelegate;
    // Opus data delivered by WavToOpusCallback
    byte[] audioBytes;
    /**
     * Only type 1037 assigns this field. saveMp3 (type 1039) decodes only when it is non-null.
     * Type 1040 reads it as it stands, so the useful order is 1037, then the 1038 packets, then
     * 1039 or 1040.
     */
    private String opusPath;
    /**
     * saveMp3 assigns this before decoding starts, and the decode completion callback reads it as
     * the WAV target.
     */
    private String wavPath;

    /**
     * The delegate must be non-null, because onResult calls it on every reply before any handler
     * runs.
     */
    public PushCallBack(PushDelegate pushDelegate) {
        this.pushDelegate = pushDelegate;
    }

    /**
     * Entry point for each device reply. A code of 1 counts as success and 0 as failure. Any other
     * code is written to both logs but reaches neither the cache update nor a handler. The cache
     * update runs before the handler, so the listeners a handler notifies see the command cache
     * already updated for this type.
     */
    @Override
    public void onResult(int type, byte code, Object obj) {
        // Written before dispatch, so unknown types and codes still leave a record. The middle
        // value logged is the success flag as a boolean, and the payload is logged through its
        // string form.
        LogMonitor.writeLog("收到设备回复指令: 类型:", type
                , " 设备响应结果是否成功:", code == 1
                , " 设备返回的数据信息:", obj);
        pushDelegate.getLogger().d("类型:" + type + "  --result:" + code + "  --obj:" + obj);
        // The byte code widens to int for the case labels, so only the exact values 1 and 0 are
        // handled.
        switch (code) {
            case 1:
                // PushDelegate maps the type to a cache code and, on success, calls
                // notifyItemRemoved for it. For example, type 117 maps to 1010. Types it does not
                // list map to -1 and still pass through the same call.
                pushDelegate.updatePushState(type, true);
                handleSuccess(type, obj);
                break;
            case 0:
                // Failure uses removeFromCache with the same mapping. For example, a failed type
                // 142 removes cache code 1023.
                pushDelegate.updatePushState(type, false);
                handleFailure(type);
                break;
        }
    }

    /**
     * Tells the listener that waits on a request the device rejected, without passing the payload
     * on. Some types call a fail or failure method. Others call notifyComplete, notifyFinish, an
     * event method or notifyTargetListeners, the same kind of call many success paths make. Any
     * type not listed, including every data push, does nothing here.
     */
    private void handleFailure(int type) {
        switch (type) {
            case 4:
                // A failed battery read still calls notifyBatteryChanged, with no level to report.
                BatteryCallBack.notifyBatteryChanged();
                break;
            case 5:
                // On success, type 5 calls notifySuccess instead. Its cache entry maps to code
                // 1001 in PushDelegate.
                SyncTimeCallBack.notifyFailure();
                break;
            // Types 149 and 183 are reads and call a fail method. Their partner setter types 150
            // and 184 call notifyComplete, so setter listeners get the same call whether the
            // device accepted or rejected the request.
            case 149:
                GetHeartRateMeasureCallBack.notifyFail();
                break;
            case 150:
                SetHeartRateMeasureCallBack.notifyComplete();
                break;
            case 183:
                GetClassroomModeBack.notifyFail();
                break;
            case 184:
                SetClassroomModeCallBack.notifyComplete();
                break;
            // Type 1 is the firmware version read. Failure only notifies, so the version saved by
            // an earlier success stays in AppLocalData.
            case 1:
                FrimwareCallBack.notifyFail();
                break;
            case 9:
                GetDeviceInfoCallBack.notifyFail();
                break;
            // Setters 101, 115, 142, 146, 110, 117 and 119 call notifyComplete on failure. On
            // success each calls notifySuccess on the same callback class.
            case 101:
                PersonInfoCallBack.notifyComplete();
                break;
            case 115:
                SetLocalDailCallBack.notifyComplete();
                break;
            case 138:
                DisplayTypeAndAlphaCallBack.notifyFail();
                break;
            // Type 140 calls notifyFinish on failure. On success the same type delivers
            // CustomDailSizeInfo through notifySizeInfo.
            case 140:
                CustomDailCallBack.notifyFinish();
                break;
            case 142:
                SetLongsitRemindCallBack.notifyComplete();
                break;
            case 146:
                SetDndModeCallBack.notifyComplete();
                break;
            case 152:
                ContactsCallBack.notifyFailed();
                break;
            case 156:
                DrinkWaterPeriodCallBack.notifyFail();
                break;
            // Types 1001 and 1008 call an event method on failure and a success method on success,
            // both on the same Multi callback.
            case 1001:
                MultiSetSmartClockCallBack.notifySmartClockEvent();
                break;
            case 1008:
                MultiSetSosContactCallBack.notifySosContactEvent();
                break;
            // Type 1058 has no listener, so its failure is only logged, just as its success is.
            case 1058:
                LogUtil.debug("设置AI翻译录音模式失败");
                break;
            case 108:
                FindDeviceCallBack.notifyFail();
                break;
            case 109:
                GetQuickViewCallBack.notifyFail();
                break;
            case 110:
                SetQuickViewCallBack.notifyComplete();
                break;
            case 117:
                SetSmartClockCallBack.notifyComplete();
                break;
            case 118:
                GetLanguageCallBack.notifyFail();
                break;
            case 119:
                SetLanguageCallBack.notifyComplete();
                break;
            // The target read fails into notifyTargetListeners, a different method from the
            // notifyTargetValue its success uses, with no value passed.
            case 120:
                GetTargetCallBack.notifyTargetListeners();
                break;
            case 121:
                SetStepTargetCallBack.notifyFailure();
                break;
            // Types 159, 160 and 161 pair with notifySuccess in handleSuccess. Each listener group
            // hears exactly one of the two calls per reply.
            case 159:
                ClearAllDataCallBack.notifyFailure();
                break;
            case 160:
                BindDeviceCallBack.notifyFailure();
                break;
            case 161:
                UnBindDeviceCallBack.notifyFailure();
                break;
            default:
                break;
        }
    }

    /**
     * Reads obj according to type. Some branches check the class with instanceof and quietly skip
     * a payload of another class. Others cast directly, and a mismatched payload there throws
     * ClassCastException out of onResult. The return statements inside the case blocks leave the
     * method, which here has the same effect as break because nothing follows the switch.
     */
    private void handleSuccess(int type, Object obj) {
        switch (type) {
            case 3:
                // The payload is cast directly, so it must be a String or null. A null payload is
                // passed to listeners as a null address.
                GetMacAddressCallBack.notifyAddress((String) obj);
                break;
            case 4:
                // A non-Integer payload, null included, is skipped without notifying anyone.
                if (obj instanceof Integer) {
                    BatteryCallBack.notifyBatteryLevel((Integer) obj);
                }
                break;
            case 5:
                SyncTimeCallBack.notifySuccess();
                break;
            case 6:
                // The list is saved before listeners run, so a listener reading
                // DataManager.getFunctionList sees the new one. Type 1025 also reads this saved
                // list to find its AES settings.
                if (obj instanceof FunctionList) {
                    DataManager.saveFunctionList((FunctionList) obj);
                    GetFunctionListCallBack.notifyFunctionList((FunctionList) obj);
                }
                break;
            case 134:
                // The enum's int value is stored and passed on, not the enum itself. DataManager
                // and listeners get the same number.
                if (obj instanceof WeatherEnum) {
                    int value = ((WeatherEnum) obj).getValue();
                    DataManager.setTemperatureUnit(value);
                    GetTempSyCallBack.notifyTempSync(value);
                }
                break;
            case 135:
                // Only the setter result is reported here. The stored temperature unit changes
                // only when a read (type 134) arrives.
                SetTempSyCallBack.notifySuccess();
                break;
            case 137:
                {
                    // Merges the dial layout the device reports into the stored ANTCustomWatch2.
                    // The payload must be a non-null CustomDail, because getPosition is called on
                    // it directly.
                    CustomDail customDail = (CustomDail) obj;
                    ANTCustomWatch2 antCustomWatch = DataManager.getAntCustomWatch();
                    // With nothing saved, a new watch is created, and only this new object gets
                    // white text. A saved watch keeps its own text colour.
                    if (antCustomWatch == null) {
                        antCustomWatch = new ANTCustomWatch2();
                        antCustomWatch.getFaceLayoutParams().setTxcolor(FaceLayoutParams.COLOR_WHITE);
                    }
                    // A null position takes the fixed layout: time at LEFT_TOP with top and bottom
                    // content CLOSE. A non-null position also dereferences getTimeBottom and
                    // getTimeTop, so both must then be present.
                    if (customDail.getPosition() == null) {
                        antCustomWatch.getFaceLayoutParams().setTimePosition(DisplayLocationEnum.LEFT_TOP.getValue());
                        antCustomWatch.getFaceLayoutParams().setBottomContent(DisplayTypeEnum.CLOSE.getValue());
                        antCustomWatch.getFaceLayoutParams().setTopContent(DisplayTypeEnum.CLOSE.getValue());
                    } else {
                        antCustomWatch.getFaceLayoutParams().setTimePosition(customDail.getPosition().getValue());
                        antCustomWatch.getFaceLayoutParams().setBottomContent(customDail.getTimeBottom().getValue());
                        antCustomWatch.getFaceLayoutParams().setTopContent(customDail.getTimeTop().getValue());
                    }
                    // The watch is saved in both branches, and no listener is told about this
                    // type.
                    DataManager.saveAntCustomWatch(antCustomWatch);
                }
                break;
            case 138:
                DisplayTypeAndAlphaCallBack.notifySuccess();
                break;
            case 149:
                // Listeners get the flag before it is stored. This is the reverse of the order
                // type 183 uses.
                if (obj instanceof Boolean) {
                    GetHeartRateMeasureCallBack.notifyResult((Boolean) obj);
                    DataManager.setHeartRateMonitorOn((Boolean) obj);
                }
                break;
            case 150:
                SetHeartRateMeasureCallBack.notifySuccess();
                break;
            case 156:
                DrinkWaterPeriodCallBack.notifySuccess();
                break;
            case 158:
                SetLowBatterRemindCallBack.notifySuccess();
                break;
            case 157:
                if (obj instanceof DrinkReminder) {
                    GetDrinkWaterPeriodCallBack.notifyPeriod((DrinkReminder) obj);
                }
                break;
            // The version is written to AppLocalData before FrimwareCallBack listeners run, so
            // they can read it back from there.
            case 1:
                if (obj instanceof String) {
                    LogUtil.debug("version = " + (String) obj);
                    AppLocalData.getInstance().setFirmwareVersion((String) obj);
                    FrimwareCallBack.notifyVersion((String) obj);
                }
                break;
            case 9:
                // After listeners run, the same DeviceInfo goes to
                // DownloadCustomSportService.startDownload. Every successful device-info reply
                // makes that call again.
                if (obj instanceof DeviceInfo) {
                    GetDeviceInfoCallBack.notifyDeviceInfo((DeviceInfo) obj);
                    DownloadCustomSportService.startDownload((DeviceInfo) obj);
                }
                break;
            case 33:
                pushDelegate.getLogger().d("请求辅助定位文件");
                // The payload is unboxed for requestAssistLocationFile, so it must be a non-null
                // Integer.
                PrayLocation.requestAssistLocationFile((Integer) obj);
                break;
            case 115:
                SetLocalDailCallBack.notifySuccess();
                break;
            case 116:
                if (obj instanceof SmartClock) {
                    // Each reply carries one clock. The stored list is padded with createUnset
                    // entries up to getMaxClockCount. The clock then replaces the slot at its id,
                    // and the list is saved after every clock. Listeners hear only when the id is
                    // the last slot, clockCount - 1. Example: with a maximum of 5 and 3 stored
                    // clocks, 2 unset entries are appended; a clock with id 4 fills the last slot,
                    // is saved, and all 5 are sent to listeners.
                    int clockCount = HBManager.getInstance().getMaxClockCount();
                    List<com.valvivia.zmoofit.sdk.bean.SmartClock> clockList =
                            DataManager.getDeviceClockList();
                    // With no stored list, or an empty one, the clock is dropped and nothing is
                    // saved. Padding only grows a list that already has entries.
                    if (clockList == null || clockList.isEmpty()) {
                        return;
                    }
                    int offset = clockList.size();
                    if (offset < clockCount) {
                        for (int i = 0; i < (clockCount - offset); i++) {
                            clockList.add(com.valvivia.zmoofit.sdk.bean.SmartClock.createUnset());
                        }
                    }
                    com.valvivia.zmoofit.sdk.bean.SmartClock smartClock = com.valvivia.zmoofit.sdk.bean.SmartClock.fromSdkClock((SmartClock) obj);
                    int clockId = smartClock.getId();
                    // An id past the padded list, for example 6 when the size is 5, is dropped
                    // without saving. A stored list longer than clockCount is not trimmed, so its
                    // extra slots can be filled, but only id clockCount - 1 triggers the
                    // listeners.
                    if (clockId >= clockList.size()) {
                        return;
                    }

                    clockList.set(clockId, smartClock);
                    DataManager.saveClockListAuto(clockList);
                    if (clockId == clockCount - 1) { // 同步完成
                        GetSmartClockCallBack.notifyClocks(clockList);
                    }
                }
                break;
            case 117:
                SetSmartClockCallBack.notifySuccess();
                break;
            case 118:
                if (obj instanceof LanguageEnum) {
                    // Works in two steps. First the device's numeric language value is mapped to
                    // the callback's LanguageType, and listeners are told of it. Then that
                    // language is compared with the app's own language code to decide what to
                    // store.
                    LanguageEnum languageEnum = (LanguageEnum) obj;
                    // English is the starting value, so any number outside the cases 1 to 41 below
                    // reaches listeners as English.
                    GetLanguageCallBack.LanguageType languageType = GetLanguageCallBack.LanguageType.LANGUAGE_ENGLISH;

                    switch (languageEnum.getValue()) {
                        case 1:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_CHINESE;
                            break;
                        case 2:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_JAPANESE;
                            break;
                        case 3:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_KOREAN;
                            break;
                        case 4:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_GERMAN;
                            break;
                        case 5:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_FRENCH;
                            break;
                        case 6:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_SPANISH;
                            break;
                        case 7:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_ARABIC;
                            break;
                        case 8:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_RUSSIAN;
                            break;
                        case 9:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_TRADITIONAL;
                            break;
                        case 10:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_IT;
                            break;
                        case 11:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_PT;
                            break;
                        case 12:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_UK;
                            break;
                        case 13:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_HI;
                            break;
                        case 14:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_HI;
                            break;
                        case 15:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_GC;
                            break;
                        case 16:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_VT;
                            break;
                        case 17:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_IDE;
                            break;
                        case 18:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_TAI;
                            break;
                        case 19:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_DT;
                            break;
                        case 20:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_TK;
                            break;
                        case 21:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_RIA;
                            break;
                        case 22:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_DM;
                            break;
                        case 23:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_SD;
                            break;
                        case 24:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_BL;
                            break;
                        case 25:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_CZR;
                            break;
                        case 26:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_PS;
                            break;
                        case 27:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_HB;
                            break;
                        case 28:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_MA;
                            break;
                        case 29:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_SKA;
                            break;
                        case 30:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_XHOSA;
                            break;
                        case 31:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_SLA;
                            break;
                        case 32:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_HG;
                            break;
                        case 33:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_LTI;
                            break;
                        case 34:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_URD;
                            break;
                        case 35:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_BLR;
                            break;
                        case 36:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_CT;
                            break;
                        case 37:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_LT;
                            break;
                        case 38:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_ESN;
                            break;
                        case 39:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_KM;
                            break;
                        case 40:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_HK;
                            break;
                        case 41:
                            languageType = GetLanguageCallBack.LanguageType.LANGUAGE_ID;
                            break;
                    }
                    // Listeners get the mapped type before the stored device language changes.
                    GetLanguageCallBack.notifyLanguage(languageType);
                    // true when the device language is the one the app uses
                    boolean isSuccess;
                    // The switch calls hashCode on the code, so getLanguageCode must not return
                    // null. Codes not listed fall to default and count as a mismatch. "zh_ft" is
                    // matched separately from "zh".
                    String languageCode = LanguageUtil.getLanguageCode();
                    switch (languageCode) {
                        case "ar":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_AR);
                            break;
                        case "bg":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_BLR);
                            break;
                        case "bn":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_BL);
                            break;
                        case "cs":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_CZR);
                            break;
                        case "da":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_DM);
                            break;
                        case "de":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_DE);
                            break;
                        case "el":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_GC);
                            break;
                        case "en":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_EN);
                            break;
                        case "es":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_ES);
                            break;
                        case "et":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_ESN);
                            break;
                        case "fa":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_PS);
                            break;
                        case "fr":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_FR);
                            break;
                        case "he":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_HB);
                            break;
                        case "hi":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_HI);
                            break;
                        case "hr":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_CT);
                            break;
                        case "hu":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_HG);
                            break;
                        case "id":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_IDE);
                            break;
                        case "it":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_IT);
                            break;
                        case "ja":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_JA);
                            break;
                        case "km":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_KM);
                            break;
                        case "ko":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_KO);
                            break;
                        case "lt":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_LTI);
                            break;
                        case "lv":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_LT);
                            break;
                        case "ms":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_MA);
                            break;
                        case "nl":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_DT);
                            break;
                        case "pl":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_PL);
                            break;
                        case "pt":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_PY);
                            break;
                        case "ro":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_RIA);
                            break;
                        case "ru":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_RU);
                            break;
                        case "sk":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_SKA);
                            break;
                        case "sl":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_SLA);
                            break;
                        case "sv":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_SD);
                            break;
                        case "th":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_TAI);
                            break;
                        case "tr":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_TK);
                            break;
                        case "uk":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_UK);
                            break;
                        case "ur":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_URD);
                            break;
                        case "vi":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_VT);
                            break;
                        case "xh":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_XHOSA);
                            break;
                        case "zh":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_ZH_CN);
                            break;
                        case "fil":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_ID);
                            break;
                        case "zh_ft":
                            isSuccess = (languageEnum == LanguageEnum.LANGUAGE_ZH_HK);
                            break;
                        default:
                            isSuccess = false;
                            break;
                    }
                    // -1 is stored when the device already uses the app language
                    if (isSuccess) {
                        DataManager.setDeviceLanguage(-1);
                    } else {
                        // On a mismatch the raw enum value is stored. For example, app code "en"
                        // with a device value of 2 stores 2. Listeners have already been told
                        // LANGUAGE_JAPANESE for that value.
                        DataManager.setDeviceLanguage(languageEnum.getValue());
                    }
                }
                break;
            case 119:
                SetLanguageCallBack.notifySuccess();
                break;
            case 120:
                // This success payload is unboxed for listeners, so it must be a non-null Integer.
                GetTargetCallBack.notifyTargetValue((Integer) obj);
                break;
            case 121:
                SetStepTargetCallBack.notifySuccess();
                break;
            case 126:
                // Cast directly, so the payload must be an ExerciseMode or null.
                GetExerciseModeCallBack.notifyMode((ExerciseMode) obj);
                break;
            case 152:
                ContactsCallBack.notifyFinish();
                break;
            case 154:
                {
                    // Cast directly: null is allowed and skipped, but another class throws. Only
                    // the open flag, maximum and minimum are copied into the stored
                    // HeartRateRemind.
                    HeartRateReminder heartRateReminder = (HeartRateReminder) obj;
                    if (heartRateReminder != null) {
                        DataManager.saveHeartRateRemind(new HeartRateRemind(heartRateReminder.isOpen(),
                                heartRateReminder.getMax(), heartRateReminder.getMin()));
                    }
                }
                break;
            case 159:
                ClearAllDataCallBack.notifySuccess();
                break;
            case 160:
                BindDeviceCallBack.notifySuccess();
                break;
            case 161:
                UnBindDeviceCallBack.notifySuccess();
                break;
            case 170:
                // Types 170, 172, 174, 176 and 178 post the payload object itself, so subscribers
                // receive it by its runtime class. Types 171, 173 and 175 ignore obj and post the
                // type number as an Integer.
                EventBus.getDefault().post(obj);
                break;
            case 171:
                EventBus.getDefault().post(171);
                break;
            case 172:
                EventBus.getDefault().post(obj);
                break;
            case 173:
                EventBus.getDefault().post(173);
                break;
            case 174:
            case 176:
            case 178:
                EventBus.getDefault().post(obj);
                break;
            case 175:
                EventBus.getDefault().post(175);
                break;
            case 183:
                if (obj instanceof Boolean) {
                    // The mode is stored before listeners hear it. A non-Boolean payload is
                    // skipped without either step.
                    DataManager.setClassroomMode((Boolean) obj);
                    GetClassroomModeBack.notifyResult((Boolean) obj);
                }
                break;
            case 184:
                SetClassroomModeCallBack.notifySuccess();
                break;
            case 185:
                if (obj instanceof Integer) {
                    // Only the value 0 clears the saved address book, by saving null. Any other
                    // Integer leaves the address book as it is, yet the cleared notification fires
                    // for every Integer payload.
                    if ((Integer) obj == 0) {
                        DataManager.saveAddressBookList(null);
                    }
                    ContactsCallBack.notifyContactsCleared();
                }
                break;
            case 201:  // 步数数据返回
                StepDataCallBack.notifyStepData((StepData) obj);
                break;
            case 202: // 睡眠数据返回
                SleepDataCallBack.notifySleepData((SleepData) obj);
                break;
            case 203: //心率数据返回
                HrDataCallBack.notifyHrData((HRData) obj);
                break;
            case 204:
                // A null payload is the stop signal. Anything else is cast to SportData and passed
                // to listeners.
                if (obj == null) {
                    SportDataCallBack.notifyStop();
                } else {
                    SportDataCallBack.notifySportData((SportData) obj);
                }
                break;
            // Types 205 to 211 each cast one record to its own class and hand it to the matching
            // static callback. A null payload is handed on as null.
            case 205:
                HrvDataCallBack.notifyHrvData((HRVData) obj);
                break;
            case 206:
                BoDataCallBack.notifyBoData((BoData) obj);
                break;
            case 207:
                BPDataCallBack.notifyBpData((BPData) obj);
                break;
            case 208:
                BSDataCallBack.notifyBsData((BSData) obj);
                break;
            case 209:
                BTDataCallBack.notifyBtData((BTData) obj);
                break;
            case 210:
                PressureDataCallBack.notifyData((PressureData) obj);
                break;
            case 211:
                EcgDataCallBack.notifyEcgData((ECGData) obj);
                break;
            case 305:
                // Types 305, 306 and 307 are only logged. A payload of another class is silently
                // skipped where the branch checks it.
                if (obj instanceof AntiLostReminderInterval) {
                    LogUtil.debug("获取防丢提醒间隔" + ((AntiLostReminderInterval) obj).getInterval());
                }
                break;
            case 306:
                LogUtil.debug("设置防丢提醒间隔成功");
                break;
            case 307:
                if (obj instanceof Integer) {
                    LogUtil.debug("解除摔倒求救 = " + ((Integer) obj).intValue());
                }
                break;
            case 400:
                com.veldetra.sdk.util.LogUtil.d("功能按键事件上报");
                // Types 400 and 401 log through both the SDK logger and the app logger. The cast
                // inside the string throws for a payload of another class, while a null payload
                // prints as null.
                LogUtil.debug("功能按键事件上报:" + (FuncKeyEvent) obj);
                break;
            case 401:
                com.veldetra.sdk.util.LogUtil.d("AI录音状态上报");
                LogUtil.debug("AI录音状态上报:" + (AiRecordStatusData) obj);
                break;
            case 1001:
                MultiSetSmartClockCallBack.notifySmartClockSuccess();
                break;
            case 1002:
                {
                    // Replaces the stored clock list with the full list the device sent,
                    // converting each SDK clock. Listeners are told before the list is saved, the
                    // reverse of type 116. The payload must be a non-null list, because it is
                    // iterated directly; an empty list both notifies and saves an empty list.
                    List<SmartClock> sdkClocks = (List<SmartClock>) obj;
                    List<com.valvivia.zmoofit.sdk.bean.SmartClock> smartClocks = new ArrayList<>();
                    for (SmartClock sdkClock : sdkClocks) {
                        smartClocks.add(com.valvivia.zmoofit.sdk.bean.SmartClock.fromSdkClock(sdkClock));
                    }
                    GetSmartClockCallBack.notifyClocks(smartClocks);
                    DataManager.saveClockListAuto(smartClocks);
                }
                break;
            case 1004:
                // Types 1004 to 1007 hand the raw list to the matching Multi callback without
                // looking inside it.
                MultiHrDataCallBack.notifyMultiHrData((List) obj);
                break;
            case 1005:
                MultiSleepDataCallBack.notifySleepData((List) obj);
                break;
            case 1006:
                MultiStepDataCallBack.notifyStepData((List) obj);
                break;
            case 1007:
                MultiSportDataCallBack.notifySportData((List) obj);
                break;
            case 1008:
                MultiSetSosContactCallBack.notifySosContactSuccess();
                break;
            case 1009:
                {
                    // Each result is one day, counted back from today by result.day, with readings
                    // at a given hour and minute. One calendar is reused for a day's readings, so
                    // each reading replaces only hour and minute and keeps the current seconds.
                    // Values from 31 to 254 are saved in epoch seconds, with the single value
                    // passed as all three readings. Example: day 1, 08:30, value 72 saves 72 three
                    // times at yesterday 08:30.
                    List<MeasureSingleParser.MeasureResult> results = (List<MeasureSingleParser.MeasureResult>) obj;
                    if (results != null && !results.isEmpty()) {
                        for (MeasureSingleParser.MeasureResult result : results) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_YEAR, -result.day);
                            for (MeasureSingleParser.MeasureData data : result.data) {
                                calendar.set(Calendar.HOUR_OF_DAY, data.hour);
                                calendar.set(Calendar.MINUTE, data.minute);
                                if (data.value > 30 && data.value < 255) {
                                    SyncManager.getInstance().saveHeartRate(data.value, data.value, data.value,
                                            calendar.getTimeInMillis() / 1000L, "");
                                }
                            }
                        }
                    }
                }
                break;
            case 1010:
                {
                    // Uses the same day and time handling as type 1009. Only values from 1 to 100
                    // are saved as blood oxygen.
                    List<MeasureSingleParser.MeasureResult> results = (List<MeasureSingleParser.MeasureResult>) obj;
                    if (results != null && !results.isEmpty()) {
                        for (MeasureSingleParser.MeasureResult result : results) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_YEAR, -result.day);
                            for (MeasureSingleParser.MeasureData data : result.data) {
                                calendar.set(Calendar.HOUR_OF_DAY, data.hour);
                                calendar.set(Calendar.MINUTE, data.minute);
                                if (data.value <= 100 && data.value > 0) {
                                    SyncManager.getInstance().saveBloodOxygen(data.value,
                                            calendar.getTimeInMillis() / 1000L, "");
                                }
                            }
                        }
                    }
                }
                break;
            case 1011:
                {
                    // Only two tests are made: systolic below 255 and diastolic above 30. Example:
                    // sbp 120 with dbp 80 is saved, while any reading with dbp 30 is dropped.
                    List<MeasureBpParser.MeasureResult> results = (List<MeasureBpParser.MeasureResult>) obj;
                    if (results != null && !results.isEmpty()) {
                        for (MeasureBpParser.MeasureResult result : results) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_YEAR, -result.day);
                            for (MeasureBpParser.MeasureData data : result.data) {
                                calendar.set(Calendar.HOUR_OF_DAY, data.hour);
                                calendar.set(Calendar.MINUTE, data.minute);
                                if (data.sbp < 255 && data.dbp > 30) {
                                    SyncManager.getInstance().saveBloodPressure(data.sbp, data.dbp,
                                            calendar.getTimeInMillis() / 1000L, "");
                                }
                            }
                        }
                    }
                }
                break;
            case 1012:
                {
                    List<MeasureSingleParser.MeasureResult> results = (List<MeasureSingleParser.MeasureResult>) obj;
                    if (results != null && !results.isEmpty()) {
                        for (MeasureSingleParser.MeasureResult result : results) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_YEAR, -result.day);
                            for (MeasureSingleParser.MeasureData data : result.data) {
                                calendar.set(Calendar.HOUR_OF_DAY, data.hour);
                                calendar.set(Calendar.MINUTE, data.minute);
                                // The raw value is in tenths. It is scaled by 0.1, formatted to
                                // one decimal and parsed back, so 56 becomes 5.6. parseFloat
                                // accepts only a dot as the decimal separator, so the formatted
                                // text must use one. Results above 0 and up to 25.5 are saved.
                                float parseFloat = Float.parseFloat(StringUtil.format("%.1f", data.value * 0.1F));
                                if (parseFloat <= 25.5 && parseFloat > 0.0F) {
                                    SyncManager.getInstance().saveBloodSugar(parseFloat,
                                            calendar.getTimeInMillis() / 1000L, "");
                                }
                            }
                        }
                    }
                }
                break;
            case 1013:
                {
                    // Uses the same day and time handling as type 1009. Values from 1 to 100 are
                    // saved through savePressure.
                    List<MeasureSingleParser.MeasureResult> results = (List<MeasureSingleParser.MeasureResult>) obj;
                    if (results != null && !results.isEmpty()) {
                        for (MeasureSingleParser.MeasureResult result : results) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_YEAR, -result.day);
                            for (MeasureSingleParser.MeasureData data : result.data) {
                                calendar.set(Calendar.HOUR_OF_DAY, data.hour);
                                calendar.set(Calendar.MINUTE, data.minute);
                                if (data.value <= 100 && data.value > 0) {
                                    SyncManager.getInstance().savePressure(data.value,
                                            calendar.getTimeInMillis() / 1000L, "");
                                }
                            }
                        }
                    }
                }
                break;
            case 1014:
                {
                    List<MeasureBtParser.MeasureResult> results = (List<MeasureBtParser.MeasureResult>) obj;
                    if (results != null && !results.isEmpty()) {
                        for (MeasureBtParser.MeasureResult result : results) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_YEAR, -result.day);
                            for (MeasureBtParser.MeasureData data : result.data) {
                                calendar.set(Calendar.HOUR_OF_DAY, data.hour);
                                calendar.set(Calendar.MINUTE, data.minute);
                                // The raw temperature is in hundredths and is rounded to one
                                // decimal by the format, so 3656 becomes 36.56 and then 36.6. Only
                                // results from 34.0 to 43.0 inclusive are saved.
                                float parseFloat = Float.parseFloat(StringUtil.format("%.1f", data.temp * 0.01F));
                                if (parseFloat <= 43.0F && parseFloat >= 34.0F) {
                                    SyncManager.getInstance().saveBodyTemperature(parseFloat,
                                            calendar.getTimeInMillis() / 1000L, "");
                                }
                            }
                        }
                    }
                }
                break;
            case 1015:
                {
                    // Values from 1 to 254 are saved, with the one value passed as all three HRV
                    // readings, just as heart rate does in type 1009.
                    List<MeasureSingleParser.MeasureResult> results = (List<MeasureSingleParser.MeasureResult>) obj;
                    if (results != null && !results.isEmpty()) {
                        for (MeasureSingleParser.MeasureResult result : results) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DAY_OF_YEAR, -result.day);
                            for (MeasureSingleParser.MeasureData data : result.data) {
                                calendar.set(Calendar.HOUR_OF_DAY, data.hour);
                                calendar.set(Calendar.MINUTE, data.minute);
                                if (data.value < 255 && data.value > 0) {
                                    SyncManager.getInstance().saveHrv(data.value, data.value, data.value,
                                            calendar.getTimeInMillis() / 1000L, "");
                                }
                            }
                        }
                    }
                }
                break;
            case 1016:
                // The settings list goes to DataManager unchecked and without any listener.
                DataManager.saveBloodSugarSettings((List) obj);
                break;
            case 1018:
                {
                    // Only the first element is kept, cast to MeasureParamsParser.MeasureResult. A
                    // null or empty list saves null instead.
                    List measureParams = (List) obj;
                    if (measureParams != null && !measureParams.isEmpty()) {
                        DataManager.saveMeasureResult((MeasureParamsParser.MeasureResult) measureParams.get(0));
                    } else {
                        DataManager.saveMeasureResult(null);
                    }
                }
                break;
            case 1019:
                {
                    // Only the first element is read, and it must be an Integer code for
                    // ShowType.getShowType. The list must hold at least one element, because
                    // get(0) is called without a check. The item is saved with null as its second
                    // argument.
                    List showList = (List) obj;
                    CustomDialogMessageFunction.ShowType showType = CustomDialogMessageFunction.ShowType.getShowType((Integer) showList.get(0));
                    DataManager.saveDialogShowFunctionItem(new DialogShowFunctionItem(showType, null));
                }
                break;
            case 1020:
                {
                    // The first element is itself a list of BusinessCardInfo. Each entry becomes a
                    // BusinessCard indexed by the card id, and the whole list is saved. An empty
                    // outer list breaks out of the switch without saving, while an empty inner
                    // list saves an empty list.
                    List cardLists = (List) obj;
                    if (cardLists.isEmpty()) {
                        break;
                    }
                    List cardInfos = (List) cardLists.get(0);
                    List<BusinessCard> businessCards = new ArrayList<>();
                    for (int i = 0; i < cardInfos.size(); i++) {
                        BusinessCardInfo cardInfo = (BusinessCardInfo) cardInfos.get(i);
                        BusinessCard businessCard = new BusinessCard();
                        businessCard.setIndex(cardInfo.getId());
                        businessCard.setUrl(cardInfo.getUrl());
                        businessCard.setName(cardInfo.getName());
                        businessCards.add(businessCard);
                    }
                    DataManager.saveBusinessCardList(businessCards);
                }
                break;
            case 1022:
                MultiSportGpsDataCallBack.notifySportGpsData((List) obj);
                break;
            case 1023:
            case 1024:
                {
                    // Both types pass only the first QuickReplyData to listeners. A null or empty
                    // list notifies nothing.
                    List replies = (List) obj;
                    if (replies != null && !replies.isEmpty()) {
                        MultiReplayDataCallBack.notifyReplyData((QuickReplyData) replies.get(0));
                    }
                }
                break;
            case 1025:
                {
                    // Key exchange. It needs a non-empty list from the device and a saved function
                    // list, from type 6, whose AesExpand is set; if any is missing it returns with
                    // nothing changed. The local ECDHE instance is set up if needed and its public
                    // key is handed to BLEManager.setEcdheConfig. The AES key derived from the
                    // device's key is then written into AesExpand and applied through
                    // AesConfig.initAesExpand.
                    pushDelegate.getLogger().d("类型:ECDHE_CONFIG_INFO：1025");
                    List<EcdheConfig> ecdheConfigs = (List<EcdheConfig>) obj;
                    if (ecdheConfigs == null || ecdheConfigs.isEmpty()) {
                        return;
                    }
                    FunctionList functionList = DataManager.getFunctionList();
                    if (functionList == null) {
                        return;
                    }
                    AesExpand aesExpand = functionList.getAesExpand();
                    if (aesExpand == null) {
                        pushDelegate.getLogger().d("类型:aesExpand：null");
                        return;
                    }
                    pushDelegate.getLogger().d("类型:aesExpand：" + aesExpand);
                    ECDHEEncryption ecdheEncryption = ECDHEEncryption.getInstance();
                    try {
                        // init runs only while isInit reports false, so a repeated 1025 reply
                        // reuses whatever the first one set up.
                        if (!ecdheEncryption.isInit()) {
                            ecdheEncryption.init();
                        }
                        EcdheConfig ecdheConfig = new EcdheConfig();
                        ecdheConfig.setCompressTypeEnum(CompressTypeEnum.UN_COMPRESS);
                        ecdheConfig.setKey(ecdheEncryption.getPublicKeyBytes(false));
                        BLEManager.getInstance().setEcdheConfig(ecdheConfig);
                        // The key is derived from the first config only; any later entries are
                        // ignored. An exception at any step is printed, and the steps after it are
                        // skipped.
                        aesExpand.setKey(ecdheEncryption.deriveAESKeyFromBytes(ecdheConfigs.get(0).getKey()).getEncoded());
                        AesConfig.initAesExpand(aesExpand);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case 1026:
                // The payload is ignored, and subscribers receive this fixed string as the event.
                EventBus.getDefault().post("SET_ECDHE_CONFIG_INFO");
                break;
            case 1027:
                {
                    // The payload must be a non-null QuickSmsReply. SEND_SMS and READ_PHONE_STATE
                    // are requested against the current top activity. The message is sent later,
                    // inside the permission callback, and only when every permission is granted; a
                    // partial grant or a denial sends nothing.
                    QuickSmsReply smsReply = (QuickSmsReply) obj;
                    LogUtil.debug(App.getInstance(), smsReply.toString());
                    XXPermissions.with(ActivityManager.getInstance().getTopActivity())
                            .permission("android.permission.SEND_SMS", "android.permission.READ_PHONE_STATE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    if (!allGranted) {
                                        return;
                                    }
                                    SmsUtils.sendSms(smsReply.getPhone(), smsReply.getContent());
                                }
                            });
                }
                break;
            case 1028:
                {
                    List worldClocks = (List) obj;
                    // The first WorldClock is both saved and sent to listeners. A null or empty
                    // list saves one new WorldClock and notifies with a second, separate new one.
                    if (worldClocks != null && !worldClocks.isEmpty()) {
                        DataManager.saveWorldClock((WorldClock) worldClocks.get(0));
                        GetWorldClockCallBack.notifyWorldClock((WorldClock) worldClocks.get(0));
                    } else {
                        DataManager.saveWorldClock(new WorldClock());
                        GetWorldClockCallBack.notifyWorldClock(new WorldClock());
                    }
                }
                break;
            case 1029:
                // A null payload means stop. Otherwise the list is passed on as it is.
                if (obj == null) {
                    ScubaDivingCallBack.notifyStop();
                } else {
                    ScubaDivingCallBack.notifyDataList((List) obj);
                }
                break;
            case 1030:
                {
                    pushDelegate.getLogger().d("激光治疗", obj);
                    // Builds a LocalLaserSetting from the first setting's type value and enable
                    // flag, and takes year, month and day from its first date item when there is
                    // one. The month is 1-based here, hence the minus 1 for Calendar. settingDate
                    // keeps the current time of day, so a setting dated tomorrow is saved
                    // disabled. A null or empty list saves a default LocalLaserSetting.
                    List settings = (List) obj;
                    if (settings != null && !settings.isEmpty()) {
                        LaserTreatmentSetting setting = (LaserTreatmentSetting) settings.get(0);
                        LocalLaserSetting localSetting = new LocalLaserSetting(setting.getType().getValue(),
                                setting.isEnable());
                        if (setting.getDateItemCount() > 0) {
                            LaserTreatmentSetting.DateItem item = setting.getDateItemList()
                                    .get(0);
                            localSetting.setYear(item.year);
                            localSetting.setMonth(item.month);
                            localSetting.setDay(item.day);
                        }
                        Calendar now = Calendar.getInstance();
                        Calendar settingDate = Calendar.getInstance();
                        settingDate.set(localSetting.getYear(), localSetting.getMonth() - 1, localSetting.getDay());
                        // a date still in the future switches the setting off
                        if (now.getTimeInMillis() < settingDate.getTimeInMillis()) {
                            localSetting.setEnable(false);
                        }
                        DataManager.saveLaserSetting(localSetting);
                    } else {
                        DataManager.saveLaserSetting(new LocalLaserSetting());
                    }
                }
                break;
            case 1034:
                {
                    // The payload must be a non-null Integer. Only 0 and 1 change BLEManager's
                    // pair status and notify listeners; any other value is ignored.
                    int pairStatus = (Integer) obj;
                    if (pairStatus == 0) {
                        BLEManager.getInstance().setBleRequestPairStatus(BleRequestPairStatusEnum.PAIR_FAILED);
                        BleResponsePairStatusCallBack.notifyPairStatus(false);
                    } else if (pairStatus == 1) {
                        BLEManager.getInstance().setBleRequestPairStatus(BleRequestPairStatusEnum.PAIR_SUCCESS);
                        BleResponsePairStatusCallBack.notifyPairStatus(true);
                    }
                }
                break;
            case 1035:
                MultiSleepExpandDataCallBack.notifySleepExpandData((List) obj);
                break;
            case 1036:
                {
                    // The list must be non-null. Each day's count is logged against the start of
                    // that day, counted back from today, and then the first FireCountResult is
                    // posted through FireCountResultMessageEvent. An empty list posts nothing.
                    List fireCounts = (List) obj;
                    if (fireCounts.size() > 0) {
                        FireCountResult fireCountResult = (FireCountResult) fireCounts.get(0);
                        for (FireCountResult.Result result : fireCountResult.getResults()) {
                            int day = result.day;
                            int count = result.count;
                            LogUtil.debug("day ", day, " count :", count, " time:",
                                    TimeUtil.formatTime(TimeUtil.getDayStartDaysAgo(day), "yyyy-MM-dd HH:mm:ss"));
                        }
                        FireCountResultMessageEvent.create(fireCountResult).post2EventBus();
                        LogUtil.debug("获取点火次数:" + obj);
                    }
                }
                break;
            case 1037:
                // Reception always targets the same fixed file under AppConstant.baseDir, so a new
                // session reuses the path of the last one. obj is passed to BLEManager without
                // change.
                opusPath = AppConstant.baseDir + File.separator + "test.opus";
                BLEManager.getInstance().start2ReceiveAudio(opusPath, obj);
                break;
            case 1038:
                {
                    // The payload must be a non-null byte array. Each packet is logged in full as
                    // hex before BLEManager processes it.
                    byte[] bytes = (byte[]) obj;
                    com.veldetra.sdk.util.LogUtil.d("音频文件 长度:" + bytes.length + " format str "
                            + ByteDataConvertUtil.bytesToHexString(bytes));
                    BLEManager.getInstance().processAudioPacket(bytes);
                }
                break;
            case 1039:
                saveMp3();
                break;
            case 1040:
                com.veldetra.sdk.util.LogUtil.d("APP下发语音数据");
                // Sends the file at the path set by the last type 1037, split by BLEManager's
                // maximum package count.
                BLEManager.getInstance().sendOpusFile(opusPath, BLEManager.getInstance().getMaxPackageCount());
                break;
            case 1042:
                {
                    com.veldetra.sdk.util.LogUtil.d("收到求救信息");
                    SosMessage sosMessage = (SosMessage) obj;
                    ToastUtil.show(App.getInstance(), "摔倒");
                }
                break;
            case 1043:
                {
                    List switches = (List) obj;
                    // The first AllDayNoScreenSwitch is saved. A null or empty list leaves the
                    // stored value unchanged.
                    if (switches != null && !switches.isEmpty()) {
                        DataManager.saveAllDayNoScreenSwitch((AllDayNoScreenSwitch) switches.get(0));
                    }
                }
                break;
            case 1044:
                // These types hand the raw list to the matching Multi callback without looking
                // inside it.
                MultiHrvDataCallBack.notifyMultiHrvData((List) obj);
                break;
            case 1050:
                MultiBoDataCallBack.notifyBoData((List) obj);
                break;
            case 1051:
                MultiBPDataCallBack.notifyBpData((List) obj);
                break;
            case 1052:
                MultiBSDataCallBack.notifyBsData((List) obj);
                break;
            case 1054:
                MultiBTDataCallBack.notifyBtData((List) obj);
                break;
            case 1055:
                MultiPressureDataCallBack.notifyPressureData((List) obj);
                break;
            case 1056:
                MultiEcgDataCallBack.notifyEcgData((List) obj);
                break;
            case 1057:
                com.veldetra.sdk.util.LogUtil.d("获取AI翻译录音模式");
                // The payload must be a non-null AiTranslationRecordModeInfo, because getMode is
                // called on it. Only the mode is logged.
                LogUtil.debug("获取AI翻译录音模式:" + ((AiTranslationRecordModeInfo) obj).getMode());
                break;
            case 1058:
                LogUtil.debug("设置AI翻译录音模式成功");
                break;
            case 100:
                {
                    com.veldetra.sdk.util.LogUtil.d("获取个人资料");
                    PersonInfo sdkPersonInfo = (PersonInfo) obj;
                    LogUtil.debug("获取个人资料:" + sdkPersonInfo);
                    // Merges the device's fields into the stored app PersonInfo and saves it back.
                    // DataManager.getPersonInfo must return non-null, because update is called on
                    // its result directly.
                    com.valvivia.zmoofit.bean.PersonInfo personInfo = DataManager.getPersonInfo();
                    personInfo.update(sdkPersonInfo);
                    DataManager.savePersonInfo(personInfo);
                }
                break;
            case 101:
                PersonInfoCallBack.notifySuccess();
                break;
            case 102:
                if (obj instanceof TimeSyEnum) {
                    // The 24-hour format is stored as 1 and every other TimeSyEnum as 0. Listeners
                    // get the same int.
                    int timeSy = obj == TimeSyEnum.TIME_SY_24 ? 1 : 0;
                    DataManager.setTimeFormat(timeSy);
                    GetTimeSyCallBack.notifyTimeSync(timeSy);
                }
                break;
            case 103:
                SetTimeSyCallBack.notifySuccess();
                break;
            case 104:
                if (obj instanceof MetricEnum) {
                    int metricValue = ((MetricEnum) obj).getValue();
                    // Storage keeps only whether the unit is METRIC, while listeners get the
                    // enum's raw int value.
                    DataManager.setMetricUnit(obj == MetricEnum.METRIC);
                    MetriceCallBack.notifyMetrice(metricValue);
                }
                break;
            case 108:
                FindDeviceCallBack.notifySuccess();
                break;
            case 109:
                if (obj instanceof Boolean) {
                    // The backlight flag is stored before listeners are told. A non-Boolean
                    // payload skips both steps.
                    DataManager.setBacklightOn((Boolean) obj);
                    GetQuickViewCallBack.notifyResult((Boolean) obj);
                }
                break;
            case 110:
                SetQuickViewCallBack.notifySuccess();
                break;
            case 140:
                if (obj instanceof CustomDailSizeInfo) {
                    // Only a CustomDailSizeInfo payload reaches listeners. A failed 140 reply
                    // calls notifyFinish instead.
                    CustomDailCallBack.notifySizeInfo((CustomDailSizeInfo) obj);
                }
                break;
            case 141:
                if (obj instanceof SedentaryReminder) {
                    SedentaryReminder sedentaryReminder = (SedentaryReminder) obj;
                    // The reminder is stored once as a LongsitRemind and then reported to two
                    // separate listener groups. The period listeners get start hour, start minute
                    // and time; the other group gets the on or off flag.
                    DataManager.saveLongsitRemind(LongsitRemind.fromReminder(sedentaryReminder));
                    GetLongsitRemindPeriodCallBack.notifyPeriod(sedentaryReminder.getStartHour(),
                            sedentaryReminder.getStartMinute(),
                            sedentaryReminder.getTime());
                    GetLongsitRemindOffCallBack.notifyOff(sedentaryReminder.isOpen());
                }
                break;
            case 142:
                SetLongsitRemindCallBack.notifySuccess();
                break;
            case 145:
                if (obj instanceof DndModeReminder) {
                    DndModeReminder dndModeReminder = (DndModeReminder) obj;
                    // The reminder is stored as a DndMode, and listeners get the open flag plus
                    // the start and end hour and minute.
                    DataManager.saveDndMode(DndMode.fromReminder(dndModeReminder));
                    GetDndModeCallBack.notifyMode(dndModeReminder.isOpen(),
                            dndModeReminder.getStartHour(),
                            dndModeReminder.getStartMinute(),
                            dndModeReminder.getEndHour(),
                            dndModeReminder.getEndMinute());
                }
                break;
            case 146:
                SetDndModeCallBack.notifySuccess();
                break;
            case 147:
                if (obj instanceof Integer) {
                    int displayTime = (Integer) obj;
                    // The display time is stored before listeners are told. A non-Integer payload
                    // is skipped.
                    DataManager.setDisplayTime(displayTime);
                    DisplayTimeCallBack.notifyDisplayTime(displayTime);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the received Opus recording into a WAV file. BLEManager.saveToAudio runs first. The
     * file at opusPath is then decoded to test.pcm in AppConstant.baseDir, and only once decoding
     * completes is that PCM converted to test.wav. The start, stream and error callbacks do
     * nothing, so a failed decode leaves no WAV and logs nothing. The catch covers only
     * synchronous exceptions; the completion runs later, outside it.
     */
    private void saveMp3() {
        try {
            BLEManager.getInstance().saveToAudio();
            OpusManager opusManager = new OpusManager();
            String pcmPath = new File(AppConstant.baseDir, "test.pcm").getAbsolutePath();
            wavPath = new File(AppConstant.baseDir, "test.wav").getAbsolutePath();
            // While opusPath is still null, nothing is decoded, but saveToAudio has already run.
            if (opusPath != null) {
                opusManager.decodeFile(opusPath, pcmPath, new OnDecodeStreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDecodeStream(byte[] bytes) {

                    }

                    @Override
                    public void onComplete(String s) {
                        // Runs only after the decoder reports that the PCM file is complete. The
                        // 16000, 1 and 16 are the sample rate, channel count and bit depth written
                        // into the WAV header, so they must match the decoder's PCM output.
                        PcmToWavConverter.pcmToWav(pcmPath, wavPath, 16000, 1, 16);
                        com.veldetra.sdk.util.LogUtil.d("保存mp3完成");
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.veldetra.sdk.util.LogUtil.d("保存mp3失败" + e.getMessage());
        }
    }
}
