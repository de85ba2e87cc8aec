/*
 * Singleton front end for a wearable device: it turns app-side values into SDK beans and command
 * objects and sends them to the watch. Most methods go through sendCmd, which drops the command
 * when HBManager reports no connection and otherwise hands it to the pull delegate from
 * DelegateHelper. Others call BLEManager directly and so skip that connection check. Numbered
 * commands come from CmdCaches through sendCommandById. initSdk configures BLEProtocolUtil and
 * starts the delegates that dispatchCmd, stopDelegateTask and clearDelegateTask rely on. A few
 * setters also store results through DataManager.
 */
package com.valvivia.zmoofit.sdk.manager;

import android.app.Application;

import com.veldetra.calendar.custom.CalendarDate;
import com.veldetra.calendar.custom.MenstruationRecord;
import com.veldetra.sdk.bean.AllDayNoScreenSwitch;
import com.veldetra.sdk.bean.DeviceTime;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.LocalDail;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.PersonInfo;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.SingleMeasure;
import com.veldetra.sdk.bean.SosContact;
import com.veldetra.sdk.bean.WorldClock;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.MultiParamEnum;
import com.veldetra.sdk.bean.constans.SingleMeasureEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.bluetooth.DeviceManager;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.manager.impl.BLEManager;
import com.valvivia.zmoofit.bean.AddressBook;
import com.valvivia.zmoofit.bean.AppSportData;
import com.valvivia.zmoofit.bean.Physiological;
import com.valvivia.zmoofit.bean.SmartNewMsg;
import com.valvivia.zmoofit.cmd.base.BaseCmd;
import com.valvivia.zmoofit.cmd.caches.CmdCaches;
import com.valvivia.zmoofit.cmd.caches.CmdLocalInfoPool;
import com.valvivia.zmoofit.cmd.message.SendSmartMsgCmd;
import com.valvivia.zmoofit.cmd.phone.CallPhoneCmd;
import com.valvivia.zmoofit.cmd.read.GetSmartClockCmd;
import com.valvivia.zmoofit.cmd.sync.SyncCmd;
import com.valvivia.zmoofit.cmd.write.SetAppSportDataCmd;
import com.valvivia.zmoofit.cmd.write.SetClassroomModeCmd;
import com.valvivia.zmoofit.cmd.write.SetContactCmd;
import com.valvivia.zmoofit.cmd.write.SetDeviceLanguageCmd;
import com.valvivia.zmoofit.cmd.write.SetDeviceTimeCmd;
import com.valvivia.zmoofit.cmd.write.SetDisplayTimeCmd;
import com.valvivia.zmoofit.cmd.write.SetDndModeCmd;
import com.valvivia.zmoofit.cmd.write.SetDrinkWaterRemindCmd;
import com.valvivia.zmoofit.cmd.write.SetExerciseModeCmd;
import com.valvivia.zmoofit.cmd.write.SetHRSwitchCmd;
import com.valvivia.zmoofit.cmd.write.SetLocalDailCmd;
import com.valvivia.zmoofit.cmd.write.SetLongSitRemindCmd;
import com.valvivia.zmoofit.cmd.write.SetLowBatterRemindCmd;
import com.valvivia.zmoofit.cmd.write.SetMeasureHRVCmd;
import com.valvivia.zmoofit.cmd.write.SetMeasureHeartRateCmd;
import com.valvivia.zmoofit.cmd.write.SetMeasureOxygenCmd;
import com.valvivia.zmoofit.cmd.write.SetMeasurePressureCmd;
import com.valvivia.zmoofit.cmd.write.SetMetricSystemCmd;
import com.valvivia.zmoofit.cmd.write.SetPersonalInfoCmd;
import com.valvivia.zmoofit.cmd.write.SetQuickViewCmd;
import com.valvivia.zmoofit.cmd.write.SetRealReportDataCmd;
import com.valvivia.zmoofit.cmd.write.SetSmartClockCmd;
import com.valvivia.zmoofit.cmd.write.SetSosContactCmd;
import com.valvivia.zmoofit.cmd.write.SetTargetCmd;
import com.valvivia.zmoofit.cmd.write.SetTimeSyCmd;
import com.valvivia.zmoofit.cmd.write.SetWeatherUnitCmd;
import com.valvivia.zmoofit.cmd.write.SetWeathersCmd;
import com.valvivia.zmoofit.constant.AppConstant;
import com.valvivia.zmoofit.db.DataManager;
import com.valvivia.zmoofit.sdk.HBManager;
import com.valvivia.zmoofit.sdk.bean.DndMode;
import com.valvivia.zmoofit.sdk.bean.DrinkWaterRemind;
import com.valvivia.zmoofit.sdk.bean.LongsitRemind;
import com.valvivia.zmoofit.sdk.bean.SmartClock;
import com.valvivia.zmoofit.sdk.callback.BloodPressureCallBack;
import com.valvivia.zmoofit.sdk.callback.BloodSugarCallBack;
import com.valvivia.zmoofit.sdk.callback.BodyTemperatureCallBack;
import com.valvivia.zmoofit.sdk.callback.EcgCallBack;
import com.valvivia.zmoofit.sdk.callback.HeartRateCallBack;
import com.valvivia.zmoofit.sdk.callback.OxygenCallBack;
import com.valvivia.zmoofit.sdk.callback.PressureCallBack;
import com.valvivia.zmoofit.sdk.connect.base.BaseConnector;
import com.valvivia.zmoofit.sdk.manager.delegate.helper.DelegateHelper;
import com.valvivia.zmoofit.util.LanguageUtil;
import com.valvivia.zmoofit.util.LogUtil;
import com.valvivia.zmoofit.util.notification.NotificationType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 安腾功能管理
 */
public class ANTFunctionManager extends BaseConnector {

    /**
     * Prefix for every LogUtil message here: the class's simple name followed by an arrow, which
     * for the singleton reads "ANTFunctionManager--->>>".
     */
    public final String logTag = this.getClass().getSimpleName() + "--->>>";

    /**
     * Private so the only instance is the one the holder creates.
     */
    private ANTFunctionManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when the holder class is first initialized, which is
     * on the first getInstance call, and class initialization makes that creation thread-safe. The
     * holder is public, so INSTANCE can also be read directly.
     */
    public static final class SingletonHolder {
        public static final ANTFunctionManager INSTANCE = new ANTFunctionManager();

        public static ANTFunctionManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Same object as SingletonHolder.INSTANCE.
     */
    public static ANTFunctionManager getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public void connect(String deviceMac) {
        // Base-class bookkeeping runs first, and then BLEManager is asked to connect to the same
        // MAC.
        super.connect(deviceMac);
        BLEManager.getInstance().connectDevice(deviceMac);
    }

    @Override
    public void disconnect(String deviceMac) {
        // The MAC reaches only the base class, because BLEManager's disconnectDevice takes no
        // address and drops whichever device it holds.
        super.disconnect(deviceMac);
        BLEManager.getInstance().disconnectDevice();
    }

    /**
     * 初始化SDK
     *
     * @param application
     */
    public void initSdk(Application application) {
        // Protocol settings: command alive time 60 * 1000L = 60000 ms, command wait time 50 ms,
        // command timeout delay 800 ms, debug off, reply-data callback on, and logs under
        // AppConstant.baseDir. This runs before the delegates are started and before DeviceManager
        // is initialized.
        BLEProtocolUtil.getInstance().init(application, new BLEProtocolUtil.Builder().setCommandAliveTime(60 * 1000L).setDebugEnable(false).setReplyDataCallBack(true).setLogRootPath(AppConstant.baseDir).setCommandWaitTime(50L).setCommandTimeOutDelay(800L).create());
        // Starts the delegates. dispatchCmd, stopDelegateTask and clearDelegateTask all work on
        // the pull delegate taken from this helper.
        DelegateHelper.getInstance().startAll();
        DeviceManager.getInstance().init();
    }

    public void releaseResources() {
        // Only clears the CmdLocalInfoPool cache. It neither disconnects nor stops the delegates.
        CmdLocalInfoPool.getInstance().clearCache();
    }

    /**
     * 停止任务
     */
    public void stopDelegateTask() {
        // Stops the pull delegate that sendCmd and dispatchCmd queue into. Compare
        // clearDelegateTask, which calls clear on the same delegate.
        DelegateHelper.getInstance().getPullDelegate().stop();
    }

    /**
     * 清空任务
     */
    public void clearDelegateTask() {
        // Calls clear on the shared pull delegate, as opposed to stop in stopDelegateTask.
        DelegateHelper.getInstance().getPullDelegate().clear();
    }

    /**
     * 绑定设备
     */
    public void bindDevice() {
        // Direct BLEManager call, so the connection check in sendCmd does not apply.
        BLEManager.getInstance().bindDevice();
    }

    /**
     * 清除设备所有数据
     */
    public void clearAllData() {
        // Also a direct BLEManager call that skips the connection check.
        BLEManager.getInstance().clearAllData();
    }

    /**
     * 按编号发送缓存的指令
     *
     * @param cmdId
     */
    public void sendCommandById(int cmdId) {
        // CmdCaches returns the command cached under this id or creates one. It is then sent
        // through sendCmd, so the connection check applies to cached commands too.
        BaseCmd cmd = CmdCaches.getInstance().getOrCreateCmd(cmdId);
        sendCmd(cmd);
    }

    /**
     * 压入指令（仅在条件满足时发送）
     *
     * @param cmd
     */
    public void sendCmd(BaseCmd cmd) {
        // With no connection the command is dropped on the spot, not kept for later, and the
        // caller gets no signal that it was skipped.
        if (!HBManager.getInstance().isDeviceConnected()) {
            return;
        }
        // Every sendCmd path uses needBlock false. Only a direct dispatchCmd call can ask for
        // blocking.
        dispatchCmd(cmd, false);
    }

    /**
     * 交给指令代理发送
     *
     * @param cmd
     * @param needBlock
     */
    public void dispatchCmd(BaseCmd cmd, boolean needBlock) {
        // Skips the connection check that sendCmd does and passes needBlock on to the pull
        // delegate unchanged.
        DelegateHelper.getInstance().getPullDelegate().sendCmd(cmd, needBlock);
    }

    /**
     * Each queryCommandN method forwards its fixed id to sendCommandById. What an id does is
     * decided by the command CmdCaches holds for it.
     */
    public void queryCommand1() {
        sendCommandById(1);
    }

    /**
     * 设置设备绑定成功后的时间
     */
    public void setDeviceTime() {
        DeviceTime deviceTime = new DeviceTime();
        // Calendar.getInstance uses the phone's default time zone and locale, so the watch gets
        // the phone's local wall-clock time.
        Calendar calendar = Calendar.getInstance();
        deviceTime.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so March comes back as 2 and is sent as 3.
        deviceTime.setMonth(calendar.get(Calendar.MONTH) + 1);
        deviceTime.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        // HOUR_OF_DAY runs from 0 to 23, so 3 pm is sent as 15 whatever time format the watch
        // displays.
        deviceTime.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        deviceTime.setMinute(calendar.get(Calendar.MINUTE));
        deviceTime.setSecond(calendar.get(Calendar.SECOND));
        sendCmd(new SetDeviceTimeCmd(deviceTime));
    }

    public void queryCommand4() {
        sendCommandById(4);
    }

    public void queryCommand5() {
        sendCommandById(5);
    }

    public void queryCommand6() {
        sendCommandById(6);
    }

    public void queryCommand8() {
        sendCommandById(8);
    }

    public void queryCommand9() {
        sendCommandById(9);
    }

    public void queryCommand10() {
        sendCommandById(10);
    }

    public void queryCommand11() {
        sendCommandById(11);
    }

    public void queryCommand12() {
        sendCommandById(12);
    }

    public void queryCommand17() {
        sendCommandById(17);
    }

    public void queryCommand14() {
        sendCommandById(14);
    }

    public void queryCommand21() {
        sendCommandById(21);
    }

    public void queryCommand23() {
        sendCommandById(23);
    }

    public void queryCommand24() {
        sendCommandById(24);
    }

    public void queryCommand25() {
        sendCommandById(25);
    }

    public void queryCommand29() {
        sendCommandById(29);
    }

    public void queryCommand30() {
        sendCommandById(30);
    }

    public void queryCommand100() {
        sendCommandById(100);
    }

    public void queryCommand101() {
        sendCommandById(101);
    }

    public void queryCommand102() {
        sendCommandById(102);
    }

    public void queryCommand103() {
        sendCommandById(103);
    }

    public void queryCommand105() {
        sendCommandById(105);
    }

    public void queryCommand106() {
        sendCommandById(106);
    }

    public void queryCommand152() {
        sendCommandById(152);
    }

    // 扩展部分

    /**
     * 打电话
     *
     * @param phoneNumber
     */
    public void callPhone(String phoneNumber) {
        // The number is passed to the command as given, with no check or formatting here.
        sendCmd(new CallPhoneCmd(phoneNumber));
    }

    /**
     * 调整回显时间以及方向
     *
     * @param dir
     */
    public void setDisplayTime(int dir) {
        sendCmd(new SetDisplayTimeCmd(dir));
    }

    /**
     * 后台推送信息到表
     *
     * @param contact 联系人姓名
     * @param msg     信息内容
     */
    public void sendSmartMsg(String contact, String msg) {
        // The contact name is used only to choose a message type through
        // NotificationType.getMessageType. The message text goes into SmartNewMsg unchanged.
        sendCmd(new SendSmartMsgCmd(new SmartNewMsg(NotificationType.getMessageType(contact), msg)));
    }

    /**
     * 上传天气到表
     *
     * @param weatherList
     */
    public void setWeathers(List weatherList) {
        // The raw list goes straight into SetWeathersCmd. Its element type is not checked here.
        sendCmd(new SetWeathersCmd(weatherList));
    }

    /**
     * 调整温度单位摄氏or华氏
     *
     * @param unitType 0 -> 摄氏
     */
    public void setWeatherUnit(int unitType) {
        // Only 0 selects Celsius. Every other value, including 1 or -1, selects Fahrenheit.
        sendCmd(new SetWeatherUnitCmd(unitType == 0 ? WeatherEnum.CELSIUS : WeatherEnum.FAHRENHEIT));
    }

    /**
     * 调整时间制式
     *
     * @param timeSy 1 -> 24小时制
     */
    public void setTimeSy(int timeSy) {
        // Only 1 selects the 24-hour format. Any other value, such as 0 or 24, selects 12-hour.
        sendCmd(new SetTimeSyCmd(timeSy == 1 ? TimeSyEnum.TIME_SY_24 : TimeSyEnum.TIME_SY_12));
    }

    /**
     * 调整公英制
     *
     * @param metricSystem
     */
    public void setMetricSystem(boolean metricSystem) {
        // true selects metric and false selects imperial.
        sendCmd(new SetMetricSystemCmd(metricSystem ? MetricEnum.METRIC : MetricEnum.IMPERIAL));
    }

    /**
     * -1 表示跟随系统语言
     */
    public final int resolveLanguageType(int languageType) {
        // Only -1 is replaced by the phone's language type from LanguageUtil. Any other value,
        // including other negatives, is returned unchanged.
        return languageType == -1 ? LanguageUtil.getLanguageType() : languageType;
    }

    /**
     * 设置语言
     *
     * @param languageType -1 -> 系统语言
     */
    public void setDeviceLanguage(int languageType) {
        // 默认系统语言
        languageType = resolveLanguageType(languageType);
        // The function list stored for the device is used to check language support. If it is
        // null, no fallback happens.
        FunctionList functionList = DataManager.getFunctionList();
        LanguageEnum enums = LanguageEnum.getLanguageByValue(languageType);
        // English is forced only when the list and the enum are both known and the list rejects
        // the enum. If either one is null, the resolved enum is sent as is.
        if (null != functionList && null != enums && !functionList.isSupportLanguageType(enums)) {
            // 如果预期的语言不在手表支持列表中,设置成强制英语
            enums = LanguageEnum.LANGUAGE_EN;
            // Keeps the stored value in line with the English fallback: 0 is the value saved for
            // LANGUAGE_EN.
            languageType = 0;
        }
        sendCmd(new SetDeviceLanguageCmd(enums));
        // The saved preference is -1 when the result matches the system language, otherwise the
        // explicit type. For example, with system type 3, a request of -1 resolves to 3 and saves
        // -1. The value is saved even when sendCmd dropped the command because the watch was
        // disconnected.
        if (languageType == LanguageUtil.getLanguageType()) {
            // 如果手表语言和系统语言一致
            DataManager.setDeviceLanguage(-1);
        } else {
            DataManager.setDeviceLanguage(languageType);
        }
    }

    /**
     * 设置/取消手表联系人
     */
    public void setContacts(List list) {
        LogUtil.debug(logTag + "设置通讯录");
        sendCmd(new SetContactCmd(list));
    }

    /**
     * 设置个人信息
     */
    public void setUserInfo(int weight, int height, int gender, int age) {
        // Values are copied without unit conversion or range checks, and gender goes into the sex
        // field.
        PersonInfo personInfo = new PersonInfo();
        personInfo.setWeight(weight);
        personInfo.setHeight(height);
        personInfo.setSex(gender);
        personInfo.setAge(age);
        sendCmd(new SetPersonalInfoCmd(personInfo));
    }

    /**
     * 是否开启快速视图
     *
     * @param open
     */
    public void setQuickView(boolean open) {
        sendCmd(new SetQuickViewCmd(open));
    }

    /**
     * 上传运动目标到设备
     *
     * @param target
     */
    public void setStepTarget(int target) {
        sendCmd(new SetTargetCmd(target));
    }

    /**
     * 上传智能闹钟至手表
     *
     * @param clock
     */
    public void setSmartClock(SmartClock clock) {
        // A single clock keeps its own id. setSmartClocks instead renumbers clocks by their list
        // position.
        com.veldetra.sdk.bean.SmartClock harleySmartClock = new com.veldetra.sdk.bean.SmartClock();
        harleySmartClock.setId(clock.getId());
        harleySmartClock.setOpen(clock.isEnable());
        harleySmartClock.setRepeats(clock.getRepeatMode());
        harleySmartClock.setMinute(clock.getMinute());
        harleySmartClock.setHour(clock.getHour());
        sendCmd(new SetSmartClockCmd(harleySmartClock));
    }

    /**
     * 上传全部智能闹钟至手表，按列表顺序编号
     *
     * @param clockList
     */
    public void setSmartClocks(List clockList) {
        // A null or empty list does nothing at all: no command is sent, nothing is cleared and
        // nothing is saved.
        if (clockList != null && clockList.size() > 0) {
            // The device's protocol capability picks the path: the whole list in one call, or one
            // command per clock.
            boolean supportNewMultiPackageProtocol = BLEManager.getInstance().isSupportNewMultiPackageProtocol();
            if (supportNewMultiPackageProtocol) {
                List<com.veldetra.sdk.bean.SmartClock> harleySmartClocks = new ArrayList<>();
                for (int i = 0; i < clockList.size(); i++) {
                    SmartClock clock = (SmartClock) clockList.get(i);
                    com.veldetra.sdk.bean.SmartClock harleySmartClock = new com.veldetra.sdk.bean.SmartClock();
                    // The id is the list index, so three clocks become ids 0, 1 and 2, whatever
                    // ids they carried before.
                    harleySmartClock.setId(i);
                    harleySmartClock.setOpen(clock.isEnable());
                    harleySmartClock.setRepeats(clock.getRepeatMode());
                    harleySmartClock.setMinute(clock.getMinute());
                    harleySmartClock.setHour(clock.getHour());
                    harleySmartClocks.add(harleySmartClock);
                }
                // The list goes in one direct BLEManager call, which skips the sendCmd connection
                // check. This path returns before the DataManager save below.
                BLEManager.getInstance().setSmartClocks(harleySmartClocks);
                return;
            }
            // 旧协议逐个发送
            for (int i = 0; i < clockList.size(); i++) {
                // The cast fails with ClassCastException if the raw list holds anything other than
                // the app's SmartClock.
                SmartClock clock = (SmartClock) clockList.get(i);
                com.veldetra.sdk.bean.SmartClock harleySmartClock = new com.veldetra.sdk.bean.SmartClock();
                harleySmartClock.setId(i);
                harleySmartClock.setOpen(clock.isEnable());
                harleySmartClock.setRepeats(clock.getRepeatMode());
                harleySmartClock.setMinute(clock.getMinute());
                harleySmartClock.setHour(clock.getHour());
                // Each clock is queued as its own command through sendCmd, in list order.
                sendCmd(new SetSmartClockCmd(harleySmartClock));
            }
            // The list is saved after queuing, even if sendCmd dropped every command because the
            // watch was disconnected.
            DataManager.saveClockListAuto(clockList);
        }
    }

    /**
     * 获取手表智能闹钟
     */
    public void syncSmartClocks() {
        if (BLEManager.getInstance().isSupportNewMultiPackageProtocol()) {
            // On the newer protocol a single parameter sync fetches all clocks.
            BLEManager.getInstance().syncParam(MultiParamEnum.SMART_CLOCK);
            return;
        }
        // On the older protocol each slot is requested on its own. A count of 5 sends indexes 0 to
        // 4, and a count of 0 sends nothing.
        int count = HBManager.getInstance().getMaxClockCount();
        for (int index = 0; index < count; index++) {
            getSmartClock(index);
        }
    }

    public final void getSmartClock(int index) {
        sendCmd(new GetSmartClockCmd(index));
    }

    /**
     * 设置世界时钟
     */
    public void setWorldClock(WorldClock worldClock) {
        // Direct BLEManager call with no connection check.
        BLEManager.getInstance().setWorldClock(worldClock);
    }

    /**
     * 获取世界时钟
     */
    public void getWorldClock() {
        BLEManager.getInstance().getWorldClock();
    }

    /**
     * 设置运动模式
     *
     * @param exerciseMode
     */
    public void setExerciseMode(ExerciseMode exerciseMode) {
        sendCmd(new SetExerciseModeCmd(exerciseMode));
    }

    /**
     * 设置本地表盘
     *
     * @param localDail
     */
    public void setLocalDail(LocalDail localDail) {
        sendCmd(new SetLocalDailCmd(localDail));
    }

    /**
     * 调整紧急联系人
     *
     * @param addressBook
     */
    public void setSosContact(AddressBook addressBook) {
        // Only the name and phone number are copied from the address book entry.
        SosContact sosContact = new SosContact();
        sosContact.setContactName(addressBook.getName());
        sosContact.setContactPhoneNumber(addressBook.getPhoneNumber());
        sendCmd(new SetSosContactCmd(sosContact));
    }

    /**
     * 同步第三方应用数据
     *
     * @param sportType
     * @param step
     * @param kcal
     * @param distance
     */
    public void syncAppSportData(int sportType, int step, int kcal, int distance) {
        LogUtil.debug(logTag + "同步app数据到设备");
        // The four values are passed to AppSportData in the order given, without conversion.
        AppSportData appSportData = new AppSportData(sportType, step, kcal, distance);
        sendCmd(new SetAppSportDataCmd(appSportData));
    }

    /**
     * 设置久坐提醒
     */
    public void setLongSitRemind(LongsitRemind longsitRemind) {
        // Open flag, start time, end time and interval come from longsitRemind. The last four
        // arguments are always 12, 0, 14, 0 and do not come from the caller.
        SedentaryReminder sedentaryReminder = new SedentaryReminder(longsitRemind.isOpen(), longsitRemind.getStartHour(), longsitRemind.getStartMinute(), longsitRemind.getEndHour(), longsitRemind.getEndMinute(), longsitRemind.getTime(), 12, 0, 14, 0);
        sendCmd(new SetLongSitRemindCmd(sedentaryReminder));
    }

    /**
     * 设置喝水提醒
     */
    public void setDrinkWaterRemind(DrinkWaterRemind drinkWaterRemind) {
        // The conversion to the SDK reminder is left entirely to DrinkWaterRemind.toDrinkReminder.
        sendCmd(new SetDrinkWaterRemindCmd(drinkWaterRemind.toDrinkReminder()));
    }

    /**
     * 实时上报
     * 是否开启设备实时回调
     *
     * @param real
     */
    public void setRealReportData(boolean real) {
        sendCmd(new SetRealReportDataCmd(real));
    }

    /**
     * 设置低电量提醒
     */
    public void setLowBatteryRemind(LowBatteryRemind lowBatteryRemind) {
        LogUtil.debug(logTag + "设置低电量提醒");
        sendCmd(new SetLowBatterRemindCmd(lowBatteryRemind));
    }

    /**
     * 查询免打扰模式
     */
    public void getDndMode() {
        LogUtil.debug(logTag + "获取勿扰模式");
        // The query runs through the cached command with id 26 and so is dropped when
        // disconnected.
        sendCommandById(26);
    }

    /**
     * 获取心率开关状态
     */
    public void getHeartRateSwitch() {
        LogUtil.debug(logTag + "获取心率开关");
        // Uses cached command id 27.
        sendCommandById(27);
    }

    /**
     * 查询设备运动状态
     */
    public void queryDeviceState() {
        // Goes to BLEManager directly, without the connection check.
        BLEManager.getInstance().getDeviceSportStatus();
    }

    /**
     * 获取蓝牙状态
     */
    public void getBluetoothStatus() {
        LogUtil.debug(logTag + "获取蓝牙状态开关");
        // Uses cached command id 28.
        sendCommandById(28);
    }

    /**
     * 心率开关
     *
     * @param open
     */
    public void setHeartRateSwitch(boolean open) {
        LogUtil.debug(logTag + "设置心率开关");
        sendCmd(new SetHRSwitchCmd(open));
    }

    /**
     * 单次测量血压
     */
    public void startBloodPressureMeasure(boolean open) {
        // Each single-measure method follows the same order: build a SingleMeasure with a type and
        // an open flag, log the type's remark, notify the matching callback, then queue the
        // command. The start notice fires even when open is false.
        SingleMeasure singleMeasure = new SingleMeasure();
        SingleMeasureEnum measureType = SingleMeasureEnum.TYPE_BLOOD_PRESSURE;
        singleMeasure.setType(measureType);
        singleMeasure.setOpen(open);
        LogUtil.debug(logTag + "开始测量" + measureType.getRemark());
        // The start notice goes out before the command is queued, so a reply that arrives during sending is
        // not wiped afterwards. It is still sent when sendCmd drops the command.
        BloodPressureCallBack.notifyStart();
        sendCmd(new SetMeasurePressureCmd(singleMeasure));
    }

    /**
     * 单次测量血糖
     */
    public void startBloodSugarMeasure(boolean open) {
        SingleMeasure singleMeasure = new SingleMeasure();
        // The kind of measurement travels in the SingleMeasure type, so SetMeasurePressureCmd
        // carries blood pressure, blood sugar, body temperature, ECG and pressure requests alike.
        SingleMeasureEnum measureType = SingleMeasureEnum.TYPE_BLOOD_SUGAR;
        singleMeasure.setType(measureType);
        singleMeasure.setOpen(open);
        LogUtil.debug(logTag + "开始测量" + measureType.getRemark());
        BloodSugarCallBack.notifyStart();
        sendCmd(new SetMeasurePressureCmd(singleMeasure));
    }

    /**
     * 单次测量体温
     */
    public void startBodyTemperatureMeasure(boolean open) {
        SingleMeasure singleMeasure = new SingleMeasure();
        SingleMeasureEnum measureType = SingleMeasureEnum.TYPE_BODY_TEMPERATURE;
        singleMeasure.setType(measureType);
        singleMeasure.setOpen(open);
        LogUtil.debug(logTag + "开始测量" + measureType.getRemark());
        BodyTemperatureCallBack.notifyStart();
        sendCmd(new SetMeasurePressureCmd(singleMeasure));
    }

    /**
     * 单次测量心电
     */
    public void startEcgMeasure(boolean open) {
        SingleMeasure singleMeasure = new SingleMeasure();
        SingleMeasureEnum measureType = SingleMeasureEnum.TYPE_ECG;
        singleMeasure.setType(measureType);
        singleMeasure.setOpen(open);
        LogUtil.debug(logTag + "开始测量" + measureType.getRemark());
        EcgCallBack.notifyStart();
        sendCmd(new SetMeasurePressureCmd(singleMeasure));
    }

    /**
     * 单次测量HRV
     */
    public void startHrvMeasure(boolean open) {
        SingleMeasure singleMeasure = new SingleMeasure();
        SingleMeasureEnum measureType = SingleMeasureEnum.TYPE_HRV;
        singleMeasure.setType(measureType);
        singleMeasure.setOpen(open);
        LogUtil.debug(logTag + "开始测量" + measureType.getRemark());
        BodyTemperatureCallBack.notifyStart();
        sendCmd(new SetMeasureHRVCmd(singleMeasure));
    }

    /**
     * 单次测量心率
     */
    public void startHeartRateMeasure(boolean open) {
        SingleMeasure singleMeasure = new SingleMeasure();
        SingleMeasureEnum measureType = SingleMeasureEnum.TYPE_HR;
        singleMeasure.setType(measureType);
        singleMeasure.setOpen(open);
        LogUtil.debug(logTag + "开始测量" + measureType.getRemark());
        // Heart rate uses notifyHeartRateStart rather than the notifyStart used by the other
        // measurements.
        HeartRateCallBack.notifyHeartRateStart();
        sendCmd(new SetMeasureHeartRateCmd(singleMeasure));
    }

    /**
     * 单次测量血氧
     */
    public void startOxygenMeasure(boolean open) {
        SingleMeasure singleMeasure = new SingleMeasure();
        SingleMeasureEnum measureType = SingleMeasureEnum.TYPE_OXYGEN;
        singleMeasure.setType(measureType);
        singleMeasure.setOpen(open);
        LogUtil.debug(logTag + "开始测量" + measureType.getRemark());
        OxygenCallBack.notifyStart();
        sendCmd(new SetMeasureOxygenCmd(singleMeasure));
    }

    /**
     * 单次测量压力
     */
    public void startPressureMeasure(boolean open) {
        SingleMeasure singleMeasure = new SingleMeasure();
        SingleMeasureEnum measureType = SingleMeasureEnum.TYPE_PRESSURE;
        singleMeasure.setType(measureType);
        singleMeasure.setOpen(open);
        LogUtil.debug(logTag + "开始测量" + measureType.getRemark());
        PressureCallBack.notifyStart();
        sendCmd(new SetMeasurePressureCmd(singleMeasure));
    }

    /**
     * 设置手机推送信息
     *
     * @param data 是否打开
     */
    public void setPhoneMessageRemindOn(boolean data) {
        // The flag goes to BLEManager directly, with no connection check.
        BLEManager.getInstance().setPhoneMessageRemindOn(data);
    }

    /**
     * 智能日历部分
     *
     * @param physiological
     */
    public void setPhysiological(Physiological physiological) {
        com.veldetra.sdk.bean.Physiological sdkPhysiological = new com.veldetra.sdk.bean.Physiological();
        // Period length, cycle length, reminder offset and reminder time are copied one to one
        // from the app object.
        sdkPhysiological.setMenstruationDay(physiological.getPeriodDays());
        sdkPhysiological.setCycleDays(physiological.getCycleDays());
        sdkPhysiological.setStartMenstruationDay(physiological.getMenstruationStarReminder());
        sdkPhysiological.setRemindHour(physiological.getRemindHour());
        sdkPhysiological.setRemindMinute(physiological.getRemindMinute());
        List<MenstruationRecord> dates = physiological.getDates();
        // Tracking is enabled only when at least one record exists. The last element of the list
        // is taken as the most recent period, and its range start fills the year, month and day.
        if (null != dates && !dates.isEmpty()) {
            sdkPhysiological.setEnable(true);
            MenstruationRecord menstruationRecord = dates.get(dates.size() - 1);
            CalendarDate calendarDate = menstruationRecord.range.start;
            sdkPhysiological.setLastDay(calendarDate.day);
            sdkPhysiological.setLastYear(calendarDate.year);
            sdkPhysiological.setLastMonth(calendarDate.month);
        } else {
            // With no records, tracking is disabled and the last-period year, month and day are
            // all sent as 0.
            sdkPhysiological.setEnable(false);
            sdkPhysiological.setLastDay(0);
            sdkPhysiological.setLastYear(0);
            sdkPhysiological.setLastMonth(0);
        }

        // Runs after the earlier copy on purpose: with the bracelet reminder off, the reminder
        // field set above is overwritten with 0.
        if (!physiological.isBraceletReminder()) {
            sdkPhysiological.setStartMenstruationDay(0);
        }

        // Sent directly through BLEManager, so it skips the sendCmd connection check.
        BLEManager.getInstance().setPhysiological(sdkPhysiological);
    }

    /**
     * Each syncDataN method wraps its fixed id and the caller's value in a SyncCmd and sends it
     * through sendCmd.
     */
    public void syncData203(int data) {
        sendCmd(new SyncCmd(203, data));
    }

    public void syncData204(int data) {
        sendCmd(new SyncCmd(204, data));
    }

    public void syncData205(int data) {
        sendCmd(new SyncCmd(205, data));
    }

    public void syncData206(int data) {
        sendCmd(new SyncCmd(206, data));
    }

    public void syncData207(int data) {
        sendCmd(new SyncCmd(207, data));
    }

    public void syncData208(int data) {
        sendCmd(new SyncCmd(208, data));
    }

    public void syncData209(int data) {
        sendCmd(new SyncCmd(209, data));
    }

    public void syncData210(int data) {
        sendCmd(new SyncCmd(210, data));
    }

    public void syncData211(int data) {
        sendCmd(new SyncCmd(211, data));
    }

    public void syncData212(int data) {
        sendCmd(new SyncCmd(212, data));
    }

    public void syncData213(int data) {
        sendCmd(new SyncCmd(213, data));
    }

    /**
     * 设置免打扰模式
     *
     * @param openMode
     * @param startTimeHour
     * @param startTimeMin
     * @param endTimeHour
     * @param endTimeMin
     */
    public void setDndMode(boolean openMode, int startTimeHour, int startTimeMin, int endTimeHour, int endTimeMin) {
        // The reminder carries the start and end times exactly as given, even when openMode is
        // false.
        DndModeReminder dndModeReminder = new DndModeReminder();
        dndModeReminder.setOpen(openMode);
        dndModeReminder.setStartHour(startTimeHour);
        dndModeReminder.setStartMinute(startTimeMin);
        dndModeReminder.setEndHour(endTimeHour);
        dndModeReminder.setEndMinute(endTimeMin);
        DndMode dndMode = new DndMode();
        dndMode.setEnabled(openMode);
        if (openMode) {
            dndMode.setStartHour(startTimeHour);
            dndMode.setStartMinute(startTimeMin);
            dndMode.setEndHour(endTimeHour);
            dndMode.setEndMinute(endTimeMin);
        } else {
            dndMode.setStartHour(10);
            dndMode.setStartMinute(0);
            dndMode.setEndHour(10);
            dndMode.setEndMinute(0);
        }
        sendCmd(new SetDndModeCmd(dndModeReminder));
    }

    /**
     * 是否开启课堂模式
     *
     * @param open
     */
    public void setClassroomMode(boolean open) {
        // Queued through sendCmd, so it is dropped when disconnected.
        sendCmd(new SetClassroomModeCmd(open));
    }

    // 安腾

    /**
     * 设置通知推送全部开启
     */
    public void setMessageAllOn() {
        // Like the other methods in this last group, this calls BLEManager directly and is not
        // gated by the HBManager connection check.
        BLEManager.getInstance().setMessageAllOn();
    }

    /**
     * 所有时间免打扰开关
     *
     * @param allDayNoScreenSwitch
     */
    public void setAllDayNoScreenSwitch(AllDayNoScreenSwitch allDayNoScreenSwitch) {
        BLEManager.getInstance().setAllDayNoScreenSwitch(allDayNoScreenSwitch);
    }

    /**
     * 获取所有时间免打扰开关
     */
    public void syncAllDayNoSerenessParam() {
        // Asks for the all-day no-disturb parameter through the same syncParam call that
        // syncSmartClocks uses on the newer protocol.
        BLEManager.getInstance().syncParam(MultiParamEnum.ALL_DAY_RANG_NO_SERENENESS);
    }

    /**
     * 获取血糖信息
     */
    public void syncBloodSugarInfo() {
        // Reads the blood-sugar settings with a syncParam request.
        BLEManager.getInstance().syncParam(MultiParamEnum.BLOOD_SUGAR_INFO);
    }

    /**
     * 设置血糖自定义参数
     */
    public void setBloodSugarCustom(List settings) {
        // The untyped list goes to BLEManager unchanged.
        BLEManager.getInstance().setBloodSugarCustomSetting(settings);
    }

}
