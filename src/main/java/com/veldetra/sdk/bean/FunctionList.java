/*
 * Holds the capability profile of one connected watch. It covers boolean feature flags, integer
 * limits and settings, enum lists of supported sports, languages, reminder messages and music
 * transfer modes, one MeasureMode per measurement kind, and several expansion objects built
 * together with the instance. Plain values are written only through the setters and are stored
 * exactly as passed, with no range checks and no consistency checks between related fields. The
 * expansion objects have getters only, so callers fill in the instances created here. Readers use
 * the getters or the four list membership checks, and each of those checks returns false when its
 * list or its argument is null.
 */
package com.veldetra.sdk.bean;

import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.bean.constans.MusicTypeEnum;
import com.veldetra.sdk.bean.constans.PlatformTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 手表功能列表，所有成员参数不允许随意更改数值类型，需要修改用对应的set方法
 */
public class FunctionList {
    /**
     * 手表样式
     */
    private int watchStyle;
    /**
     * 是否为N97设备
     */
    private boolean isN97Device;
    /**
     * 手表方案平台类型
     */
    private PlatformTypeEnum platform;
    /**
     * 手表是否支持训练模块
     */
    private boolean isSupportExercise;
    /**
     * 手表支持的运动类型集合
     */
    private List<ExerciseTypeEnum> exerciseTypeEnums;
    /**
     * 手表是否支持计步模块
     */
    private boolean isSupportStep;
    /**
     * 手表是否支持睡眠模块
     */
    private boolean isSupportSleep;
    /**
     * 手表睡眠数据版本
     */
    private int sleepDataVersionInfo;
    /**
     * 手表是否支持心率模块
     */
    private boolean isSupportHr;
    /**
     * 手表是否支持血压模块
     */
    private boolean isSupportBp;
    /**
     * 手表是否支持血氧模块
     */
    private boolean isSupportBo;
    /**
     * 手表是否支持消息模块
     */
    private boolean isSupportMsg;
    /**
     * 手表设置公英制
     */
    private boolean isSupportMetric;
    /**
     * 手表是否支持闹钟备忘模块
     */
    private boolean isSupportClock;
    /**
     * 手表是否支持久坐模块
     */
    private boolean isSupportLongSit;
    /**
     * 手表是否支持目标模块
     */
    private boolean isSupportTarget;
    /**
     * 手表是否支持震动强度器调节
     */
    private boolean isSupportVibration;
    /**
     * 手表是否支持免打扰模式
     */
    private boolean isSupportDndMode;
    /**
     * 手表是否支持防丢模块
     */
    private boolean isSupportAnti;
    /**
     * 手表是否支持天气模块
     */
    private boolean isSupportWeather;
    /**
     * 手表是否支持多语言切换
     */
    private boolean isSupportMultiLanguage;
    /**
     * 手表是否支持背光控制
     */
    private boolean isSupportBacklightControl;
    /**
     * 手表是否支持通讯录
     */
    private boolean isSupportAddressBook;
    /**
     * 手表是否支持在线表盘模块
     */
    private boolean isSupportOnlineWatch;
    /**
     * 手表是否支持自定义表盘模块
     */
    private boolean isSupportCustomWatch;
    /**
     * 手表是否支持本地表盘模块
     */
    private boolean isSupportLocalWatch;
    /**
     * 手表是否支持心率预警模块
     */
    private boolean isSupportHrWarning;
    /**
     * 手表是否支持女生经期模块
     */
    private boolean isSupportMenstrualCycle;
    /**
     * 手表是否支持喝水模块
     */
    private boolean isSupportDrinkWater;
    /**
     * 手表是否支持抬手亮屏功能
     */
    private boolean isSupportRaise;
    /**
     * 手表是否支持全天心率模块
     */
    private boolean isSupportHrAllDay;
    /**
     * 手表是否支持相机控制模块
     */
    private boolean isSupportCameraControl;
    /**
     * 手表是否支持音乐控制模块
     */
    private boolean isSupportMusicControl;
    /**
     * 手表是否支持找手环功能
     */
    private boolean isSupportFindBracelet;
    /**
     * 手表是否支持设备远程关机功能
     */
    private boolean isSupportShutdown;
    /**
     * 手表是否支持设备重启功能
     */
    private boolean isSupportRestart;
    /**
     * 手表是否支持设备恢复出厂设置功能
     */
    private boolean isSupportFactory;
    /**
     * 手表是否支持设备挂断电话功能
     */
    private boolean isSupportHangupPhone;
    /**
     * 手表是否支持设备接电话功能
     */
    private boolean isSupportAnswerPhone;
    /**
     * 手表是否支持设置时间格式
     */
    private boolean isSupportTimeFormat;
    /**
     * 手表是否支持处理扩展信息
     */
    private boolean isSupportMessageExpand;
    /**
     * 手表最大的闹钟数量
     */
    private int clockNumber;
    /**
     * 手表是否支持闹钟编辑
     */
    private boolean isSupportClockEdit;
    /**
     * 手表最大的屏幕亮度等级
     */
    private int brightnessLevel;
    /**
     * 手表最大的屏幕亮度点灭时长
     */
    private int brightnessDurationMax;
    /**
     * 手表最小的屏幕亮度点灭时长
     */
    private int brightnessDurationMin;
    /**
     * 手表当前屏幕亮度点灭时长
     */
    private int brightnessDuration;
    /**
     * 手表最大的本地表盘数量
     */
    private int localWatchNumber;
    /**
     * 手表心率预警最大值
     */
    private int hrWarningMax;
    /**
     * 手表心率预警最小值
     */
    private int hrWarningMin;
    /**
     * 手表是否支持计步目标
     */
    private boolean isSupportTargetStep;
    /**
     * 手表是否支持睡眠目标
     */
    private boolean isSupportTargetSleep;
    /**
     * 手表是否支持热量目标
     */
    private boolean isSupportTargetCalories;
    /**
     * 手表是否支持时长目标
     */
    private boolean isSupportTargetDuration;
    /**
     * 手表是否支持距离目标
     */
    private boolean isSupportTargetDistance;
    /**
     * 手表是否支持新协议
     */
    private boolean isSupportNewProtocol;
    /**
     * 手表是否处于课堂模式
     */
    private boolean isClassroomMode;
    /**
     * 是否支持消息对话框功能
     */
    private boolean isSupportMessageDialogFunction;
    /**
     *  自定义的对话框功能
     */
    private CustomDialogMessageFunction customDialogMessageFunction = new CustomDialogMessageFunction();
    /**
     * 手表最大发送长度
     */
    private int maxSendLength;
    /**
     * HR 是否采用新协议
     */
    private boolean isHrNewProtocol;
    /**
     * APP 匹配标识
     */
    private boolean appMatching = false;
    /**
     * 设备是否支持 BT
     */
    private boolean isSupportBt;
    /**
     * 手表最大的运动准备秒数
     */
    private int sportCountDownSeconds;
    /**
     * 手表最大的 SOS 联系人数量
     */
    private int contactNumber;
    /**
     * 设备是否支持低电量提醒的功能
     */
    private boolean isSupportLowBatteryRemind;
    /**
     * 设备是否支持多运动交互的功能
     */
    private boolean isSupportSportInteraction;
    /**
     * 手表绑定时是否清除数据
     */
    private boolean isClearDataWhenBind;
    /**
     * 是否支持绑定或解绑
     */
    private boolean isSupportBindOrUnbind;
    /**
     * 手表是否支持设置天气刷新时间间隔
     */
    private boolean isSupportSetWeatherUpdateTime;
    /**
     * 手表自定义表盘设置
     */
    private CustomDailSetting customDailSetting = new CustomDailSetting();
    /**
     * 手表是否支持BLE绑定输入key功能
     */
    private boolean isSupportBleBindInputKey;
    /**
     * BLE绑定输入key的存储key
     */
    private String bleBindSaveInputKey;
    /**
     * 是否支持IRK
     */
    private boolean isSupportIRK;
    /**
     *  IRK 数据
     */
    private byte[] irkKey;
    /**
     *  是否支持APP端HRV
     */
    private boolean isSupportAppHRV;
    /**
     *  是否支持APP匹配
     */
    private boolean isSupportAppMatch;
    /**
     * 手表是否支持 AES 加密
     */
    private boolean isSupportAes;
    /**
     *  自定义aes控制参数
     */
    private AesExpand aesExpand = new AesExpand();
    /**
     * 手表是否支持快速回复功能
     */
    private boolean isSupportQuickReply;
    /**
     *  自定义快速回复能力
     */
    private QuickReplyExpand quickReplyExpand = new QuickReplyExpand();
    /**
     * 是否支持设置时区功能
     */
    private boolean isSupportSetTimeZone;
    /**
     * 是否支持时区扩展
     */
    private boolean isSupportTimeZoneExpand;
    /**
     * 是否支持世界时钟模块
     */
    private boolean isSupportWorldClock;
    /**
     *  世界时钟扩展能力
     */
    private WorldClockExpand worldClockExpand = new WorldClockExpand();
    /**
     * 是否支持自定义运动
     */
    private boolean isSupportCustomSport;
    /**
     * 自定义运动支持的运动类型
     */
    private List<ExerciseTypeEnum> customSportSupportList = new ArrayList<>();
    /**
     *  自定义运动项目列表能力
     */
    private CustomSportExpand customSportExpand = new CustomSportExpand();
    /**
     * GPS 数据扩展能力
     */
    private GPSDataExpand gpsDataExpand = new GPSDataExpand();
    /**
     * 是否支持业务卡片功能
     */
    private boolean isSupportBusinessCard;
    /**
     *  支持的业务卡片扩展能力
     */
    private BusinessCardExpand businessCardExpand = new BusinessCardExpand();
    /**
     * 是否支持体温检测模块
     */
    private boolean isSupportBtDetect;
    /**
     * 是否支持激光理疗功能
     */
    private boolean isSupportLaserTreatment;
    /**
     * 是否支持血糖检测
     */
    private boolean isSupportBsDetect;
    /**
     * 是否支持压力检测
     */
    private boolean isSupportPressureDetect;
    /**
     * 是否支持心电检测
     */
    private boolean isSupportEcgDetect;
    /**
     * 是否支持定位
     */
    private boolean isSupportLocation;
    /**
     * 是否支持sos联系人
     */
    private boolean isSupportSosContact;
    /**
     * 是否支持祈祷闹钟
     */
    private boolean isSupportPrayClock;
    /**
     * 是否支持本地音乐
     */
    private boolean isSupportLocalMusic;
    /**
     *本地音乐传输方式支持集合
     */
    private List<MusicTypeEnum> musicTypeEnums ;
    /**
     * 是否支持设置血糖参数
     */
    private boolean isSupportSetBloodSugarParams;
    /**
     * 最大的血糖参数数量
     */
    private int maxBloodSugarParamsCount;
    /**
     * 是否支持编辑血糖参数
     */
    private boolean isSupportEditBloodSugarParams;
    /**
     * 是否支持自定义颜色
     */
    private boolean isSupportCustomColor;
    /**
     * 心率测量模式
     */
    private MeasureMode heartRateMeasureMode;
    /**
     * 血压测量模式
     */
    private MeasureMode bloodPressureMeasureMode;
    /**
     * 血氧测量模式
     */
    private MeasureMode bloodOxygenMeasureMode;
    /**
     * 血糖测量模式
     */
    private MeasureMode bloodSugarMeasureMode;
    /**
     * 压力测量模式
     */
    private MeasureMode pressureMeasureMode;
    /**
     * 心电测量模式
     */
    private MeasureMode ecgMeasureMode;
    /**
     * 体温测量模式
     */
    private MeasureMode bodyTemperatureMeasureMode;
    /**
     * Unlike its neighbours, this flag has no field comment. It is false until
     * setSupportNoScreenDetail is called, it is read only through isSupportNoScreenDetail, and
     * toString does not print it.
     */
    private boolean isSupportNoScreenDetail;
    /**
     * 是否支持OpusVoice
     */
    private boolean isSupportOpusVoice;
    /**
     * 是否支持设置BLE名称
     */
    private boolean isSupportBleNameSet ;
    /**
     * 是否支持方形表盘位置扩展
     */
    private boolean isSupportSquareDialLocationExpand ;
    /**
     * 是否支持离线地图
     */
    private boolean isSupportOfflineMap ;
    /**
     * 是否支持火灾计数
     */
    private boolean isSupportFireCount;
    /**
     * 是否支持潜水
     */
    private boolean isSupportScubaDiving;

    /**
     * Returns the WorldClockExpand created when the object was built. No method in the class
     * reassigns that private field, so the result is never null and is always the same instance.
     * Callers change world clock expansion settings by mutating it in place. It exists whatever
     * isSupportWorldClock says, so a non-null result alone does not show that the watch supports
     * world clocks.
     */
    public WorldClockExpand getWorldClockExpand() {
        return worldClockExpand;
    }

    /**
     * Overwrites the offline map flag that isSupportOfflineMap reads. Like the other boolean
     * setters, it neither checks nor changes any related flag, such as isSupportLocation. toString
     * does not print this flag.
     */
    public void setSupportOfflineMap(boolean supportOfflineMap) {
        isSupportOfflineMap = supportOfflineMap;
    }

    /**
     * Returns the QuickReplyExpand instance created with this object, never null, because the
     * class has no setter for it. Its presence does not depend on isSupportQuickReply, so callers
     * must check that flag separately to learn whether the watch offers quick reply.
     */
    public QuickReplyExpand getQuickReplyExpand() {
        return quickReplyExpand;
    }

    /**
     * Returns the AesExpand built with this object. Callers adjust it in place because there is no
     * setter. It is created regardless of isSupportAes, so it carries no support information by
     * itself, and toString does not print it.
     */
    public AesExpand getAesExpand() {
        return aesExpand;
    }

    /**
     * Keeps the caller's array reference itself, so later writes to that array are visible through
     * getIrkKey. Null is accepted without complaint and is also the value before any call. Nothing
     * here ties this value to the isSupportIRK flag.
     */
    public void setIrkKey(byte[] irkKey) {
        this.irkKey = irkKey;
    }

    /**
     * Returns the stored array reference, not a copy, so a caller that modifies the result changes
     * the value held here. The result is null until setIrkKey has stored an array. toString does
     * not print this field.
     */
    public byte[] getIrkKey() {
        return irkKey;
    }

    /**
     * Returns the BusinessCardExpand created at construction. It is never null and has no setter.
     * It coexists with the isSupportBusinessCard flag, which is stored separately and is not
     * updated by anything done to this object.
     */
    public BusinessCardExpand getBusinessCardExpand() {
        return businessCardExpand;
    }

    /**
     * Returns the CustomSportExpand instance built with this object, for in-place changes. Custom
     * sport support is also described by two other separate members: the isSupportCustomSport flag
     * and the customSportSupportList list. None of the three updates the others.
     */
    public CustomSportExpand getCustomSportExpand() {
        return customSportExpand;
    }

    /**
     * Returns the GPSDataExpand created with the instance. No boolean in this class is dedicated
     * to it, it has no setter, and it never becomes null. toString does not print it.
     */
    public GPSDataExpand getGpsDataExpand() {
        return gpsDataExpand;
    }

    /**
     * Returns the dialog message function object built at construction, which pairs with the
     * isSupportMessageDialogFunction flag. toString prints it through its own toString, so what
     * appears in the dump depends on that class.
     */
    public CustomDialogMessageFunction getCustomDialogMessageFunction() {
        return customDialogMessageFunction;
    }

    /**
     * Stores the string as given, including null or an empty string; nothing here validates its
     * content. The isSupportBleBindInputKey flag is held separately, and setting one does not set
     * the other. toString does not print this value.
     */
    public void setBleBindSaveInputKey(String bleBindSaveInputKey) {
        this.bleBindSaveInputKey = bleBindSaveInputKey;
    }

    /**
     * Returns null until setBleBindSaveInputKey has been called, because the field has no
     * initializer.
     */
    public String getBleBindSaveInputKey() {
        return bleBindSaveInputKey;
    }

    /**
     * Returns the live list created empty at construction, so the result is never null and callers
     * add or remove supported custom sport types directly. No membership helper covers this list,
     * unlike exerciseTypeEnums with isSupportExerciseType, so use contains on the returned list.
     */
    public List<ExerciseTypeEnum> getCustomSportSupportList() {
        return customSportSupportList;
    }

    /**
     * Returns the dial setting object created with this instance, for in-place changes. toString
     * prints only two expansion objects: this one and customDialogMessageFunction.
     */
    public CustomDailSetting getCustomDailSetting() {
        return customDailSetting;
    }

    /**
     * Reads the bind or unbind capability flag, which is false by default. Its setter follows
     * directly below, and both values appear in toString.
     */
    public boolean isSupportBindOrUnbind() {
        return isSupportBindOrUnbind;
    }

    public void setSupportBindOrUnbind(boolean supportBindOrUnbind) {
        isSupportBindOrUnbind = supportBindOrUnbind;
    }

    /**
     * Reads whether data is cleared on binding. The matching setter, setClearDataWhenBind, appears
     * much further down in the class. The value is false until that setter is called.
     */
    public boolean isClearDataWhenBind() {
        return isClearDataWhenBind;
    }

    /**
     * Returns the stored list reference itself, which is null until setLanguageEnumList has been
     * called. Callers that only need a yes or no for one language can use isSupportLanguageType,
     * which handles the null case.
     */
    public List<LanguageEnum> getLanguageEnumList() {
        return languageEnumList;
    }

    /**
     * Stores the list reference, so later changes to the caller's list show through this object.
     * Passing null makes isSupportLanguageType return false for every language. Nothing here
     * cross-checks the isSupportMultiLanguage flag.
     */
    public void setLanguageEnumList(List<LanguageEnum> languageEnumList) {
        this.languageEnumList = languageEnumList;
    }

    /**
     * Answers whether one language appears in languageEnumList. A null list or a null argument
     * returns false before contains is called, so this method never dereferences either. An empty
     * list also gives false, and duplicates in the list do not change the answer. For example,
     * with a list holding two languages, asking for either returns true and asking for any third
     * returns false. isSupportMultiLanguage is not consulted.
     */
    public boolean isSupportLanguageType(LanguageEnum languageEnum){
        if (languageEnumList == null){
            return  false;
        }
        if (languageEnum == null){
            return  false;
        }
        return languageEnumList.contains(languageEnum);
    }

    /**
     * 手表当前支持的语言类型
     */
    private List<LanguageEnum> languageEnumList;

    /**
     * Returns the stored reminder type list, which is null until setMessageEnumList is called. For
     * checking a single type, isSupportMessageType adds the null handling.
     */
    public List<MessageEnum> getMessageEnumList() {
        return messageEnumList;
    }

    /**
     * Keeps the caller's list reference without copying it. A null list makes isSupportMessageType
     * answer false for every type.
     */
    public void setMessageEnumList(List<MessageEnum> messageEnumList) {
        this.messageEnumList = messageEnumList;
    }

    /**
     * 手表当前支持提醒信息的类型
     */
    private List<MessageEnum> messageEnumList;

    /**
     * Reads whether heart rate data uses the new protocol. This field is independent of
     * isSupportNewProtocol: setting one never changes the other, so callers that need both must
     * read both.
     */
    public boolean isHrNewProtocol() {
        return isHrNewProtocol;
    }

    /**
     * Overwrites the heart rate protocol flag only. toString prints it as isHrNewProtocol.
     */
    public void setHrNewProtocol(boolean hrNewProtocol) {
        isHrNewProtocol = hrNewProtocol;
    }

    /**
     * Overwrites the weather flag. Its getter, isSupportWeather, appears later in the class, and
     * the separate isSupportSetWeatherUpdateTime flag is not affected.
     */
    public void setSupportWeather(boolean supportWeather) {
        isSupportWeather = supportWeather;
    }

    /**
     * Builds a single-line dump by string concatenation. A null list or a null MeasureMode prints
     * as the text null; for example, before any language list is set, the output contains
     * languageEnumList=null. Enum lists print through the list's own toString, and measure modes
     * and the two nested objects print through their own toString. Several members are not
     * included, among them irkKey, bleBindSaveInputKey, isN97Device, isSupportAes,
     * isSupportQuickReply, isSupportIRK, isClassroomMode and most expansion objects.
     */
    @Override
    public String toString() {
        return "FunctionList{" +
                "exerciseTypeEnums=" + exerciseTypeEnums +
                ", messageEnumList=" + messageEnumList +
                ", languageEnumList=" + languageEnumList +
                ", isSupportExercise=" + isSupportExercise +
                ", isSupportStep=" + isSupportStep +
                ", isSupportSleep=" + isSupportSleep +
                ", isSupportHr=" + isSupportHr +
                ", isSupportBp=" + isSupportBp +
                ", isSupportBo=" + isSupportBo +
                ", isSupportMsg=" + isSupportMsg +
                ", isSupportMetric=" + isSupportMetric +
                ", isSupportClock=" + isSupportClock +
                ", isSupportLongSit=" + isSupportLongSit +
                ", isSupportTarget=" + isSupportTarget +
                ", isSupportVibration=" + isSupportVibration +
                ", isSupportDndMode=" + isSupportDndMode +
                ", isSupportAnti=" + isSupportAnti +
                ", isSupportWeather=" + isSupportWeather +
                ", isSupportMultiLanguage=" + isSupportMultiLanguage +
                ", isSupportBacklightControl=" + isSupportBacklightControl +
                ", isSupportAddressBook=" + isSupportAddressBook +
                ", isSupportOnlineWatch=" + isSupportOnlineWatch +
                ", isSupportCustomWatch=" + isSupportCustomWatch +
                ", isSupportLocalWatch=" + isSupportLocalWatch +
                ", isSupportHrWarning=" + isSupportHrWarning +
                ", isSupportMenstrualCycle=" + isSupportMenstrualCycle +
                ", isSupportDrinkWater=" + isSupportDrinkWater +
                ", isSupportRaise=" + isSupportRaise +
                ", isSupportHrAllDay=" + isSupportHrAllDay +
                ", isSupportCameraControl=" + isSupportCameraControl +
                ", isSupportMusicControl=" + isSupportMusicControl +
                ", isSupportFindBracelet=" + isSupportFindBracelet +
                ", isSupportShutdown=" + isSupportShutdown +
                ", isSupportRestart=" + isSupportRestart +
                ", isSupportFactory=" + isSupportFactory +
                ", isSupportHangupPhone=" + isSupportHangupPhone +
                ", isSupportAnswerPhone=" + isSupportAnswerPhone +
                ", isSupportTimeFormat=" + isSupportTimeFormat +
                ", isSupportMessageExpand=" + isSupportMessageExpand +
                ", clockNumber=" + clockNumber +
                ", isSupportClockEdit=" + isSupportClockEdit +
                ", brightnessLevel=" + brightnessLevel +
                ", brightnessDurationMax=" + brightnessDurationMax +
                ", brightnessDurationMin=" + brightnessDurationMin +
                ", brightnessDuration=" + brightnessDuration +
                ", localWatchNumber=" + localWatchNumber +
                ", hrWarningMax=" + hrWarningMax +
                ", hrWarningMin=" + hrWarningMin +
                ", isSupportTargetStep=" + isSupportTargetStep +
                ", isSupportTargetSleep=" + isSupportTargetSleep +
                ", isSupportTargetCalories=" + isSupportTargetCalories +
                ", isSupportTargetDuration=" + isSupportTargetDuration +
                ", isSupportTargetDistance=" + isSupportTargetDistance +
                ", watchStyle=" + watchStyle +
                ", isSupportBt=" + isSupportBt +
                ", sportCountDownSeconds=" + sportCountDownSeconds +
                ", contactNumber=" + contactNumber +
                ", isSupportLowBatteryRemind=" + isSupportLowBatteryRemind +
                ", isSupportSportInteraction=" + isSupportSportInteraction +
                ", isClearDataWhenBind=" + isClearDataWhenBind +
                ", isSupportBindOrUnbind=" + isSupportBindOrUnbind +
                ", isSupportSetWeatherUpdateTime=" + isSupportSetWeatherUpdateTime +
                ", isSupportNewProtocol=" + isSupportNewProtocol +
                ", maxSendLength=" + maxSendLength +
                ", platform=" + platform +
                ", isSupportCustomColor=" +isSupportCustomColor  +
                ", isSupportBsDetect=" + isSupportBsDetect +
                ", isSupportPressureDetect=" + isSupportPressureDetect +
                ", isSupportBtDetect=" + isSupportBtDetect +
                ", isSupportEcgDetect=" + isSupportEcgDetect +
                ", isSupportSosContact=" + isSupportSosContact +
                ", isSupportPrayClock=" + isSupportPrayClock +
                ", isSupportLocalMusic=" + isSupportLocalMusic +
                ", musicTypeEnums=" + musicTypeEnums +
                ", heartRateMeasureMode=" + heartRateMeasureMode +
                ", bloodPressureMeasureMode=" + bloodPressureMeasureMode +
                ", bloodOxygenMeasureMode=" + bloodOxygenMeasureMode +
                ", bloodSugarMeasureMode=" + bloodSugarMeasureMode +
                ", pressureMeasureMode=" + pressureMeasureMode +
                ", ecgMeasureMode=" + ecgMeasureMode +
                ", bodyTemperatureMeasureMode=" + bodyTemperatureMeasureMode+
                ", isSupportLocation=" + isSupportLocation+
                ", isSupportCustomSport=" + isSupportCustomSport+
                ", isSupportSetTimeZone=" + isSupportSetTimeZone+
                ", customDailSetting=" + customDailSetting+
                ", isSupportBleNameSet=" + isSupportBleNameSet+
                ", isSupportSquareDialLocationExpand=" + isSupportSquareDialLocationExpand+
                ", isSupportSetBloodSugarParams=" + isSupportSetBloodSugarParams +
                ", maxBloodSugarParamsCount=" + maxBloodSugarParamsCount +
                ", isSupportEditBloodSugarParams=" + isSupportEditBloodSugarParams +
                ", isHrNewProtocol=" + isHrNewProtocol +
                ", isSupportMessageDialogFunction=" + isSupportMessageDialogFunction +
                ", customDialogMessageFunction=" + customDialogMessageFunction +
                ", sleepDataVersionInfo=" + sleepDataVersionInfo +
                ", appMatching=" + appMatching +
                '}';
    }

    /**
     * Returns the supported sport type list as stored. It is null until setExerciseTypeEnums is
     * called, because this field, unlike customSportSupportList, has no initializer.
     */
    public List<ExerciseTypeEnum> getExerciseTypeEnums() {
        return exerciseTypeEnums;
    }

    /**
     * Stores the given list reference as is. null is accepted, after which isSupportExerciseType
     * returns false for every type.
     */
    public void setExerciseTypeEnums(List<ExerciseTypeEnum> exerciseTypeEnums) {
        this.exerciseTypeEnums = exerciseTypeEnums;
    }

    public boolean isSupportExercise() {
        return isSupportExercise;
    }

    /**
     * Checks that the list is non-null and the argument is non-null, in that order, and only then
     * calls contains, so null on either side yields false rather than an exception. The
     * isSupportExercise flag is not read, so this method can return true while that flag is false.
     */
    public boolean isSupportExerciseType(ExerciseTypeEnum exerciseTypeEnum){
        if (exerciseTypeEnums == null){
            return  false;
        }
        if (exerciseTypeEnum == null){
            return  false;
        }
        return exerciseTypeEnums.contains(exerciseTypeEnum);
    }

    public void setSupportExercise(boolean supportExercise) {
        isSupportExercise = supportExercise;
    }

    public boolean isSupportStep() {
        return isSupportStep;
    }

    public void setSupportStep(boolean supportStep) {
        isSupportStep = supportStep;
    }

    public boolean isSupportSleep() {
        return isSupportSleep;
    }

    public void setSupportSleep(boolean supportSleep) {
        isSupportSleep = supportSleep;
    }

    /**
     * Stores the sleep data version number unchanged. It is 0 until set, and its getter,
     * getSleepDataVersionInfo, sits much later in the class, next to the measure mode accessors.
     */
    public void setSleepDataVersionInfo(int sleepDataVersionInfo) {
        this.sleepDataVersionInfo = sleepDataVersionInfo;
    }

    public boolean isSupportHr() {
        return isSupportHr;
    }

    public void setSupportHr(boolean supportHr) {
        isSupportHr = supportHr;
    }

    public boolean isSupportBp() {
        return isSupportBp;
    }

    public void setSupportBp(boolean supportBp) {
        isSupportBp = supportBp;
    }

    public boolean isSupportBo() {
        return isSupportBo;
    }

    public void setSupportBo(boolean supportBo) {
        isSupportBo = supportBo;
    }

    public boolean isSupportMsg() {
        return isSupportMsg;
    }

    public void setSupportMsg(boolean supportMsg) {
        isSupportMsg = supportMsg;
    }

    /**
     * The field comment describes a metric or imperial setting rather than a support question. The
     * stored boolean is returned as is, and this class gives no meaning to true versus false.
     */
    public boolean isSupportMetric() {
        return isSupportMetric;
    }

    public void setSupportMetric(boolean supportMetric) {
        isSupportMetric = supportMetric;
    }

    public boolean isSupportClock() {
        return isSupportClock;
    }

    public void setSupportClock(boolean supportClock) {
        isSupportClock = supportClock;
    }

    public boolean isSupportLongSit() {
        return isSupportLongSit;
    }

    public void setSupportLongSit(boolean supportLongSit) {
        isSupportLongSit = supportLongSit;
    }

    public boolean isSupportTarget() {
        return isSupportTarget;
    }

    public void setSupportTarget(boolean supportTarget) {
        isSupportTarget = supportTarget;
    }

    public boolean isSupportVibration() {
        return isSupportVibration;
    }

    public void setSupportVibration(boolean supportVibration) {
        isSupportVibration = supportVibration;
    }

    public boolean isSupportDndMode() {
        return isSupportDndMode;
    }

    public void setSupportDndMode(boolean supportDndMode) {
        isSupportDndMode = supportDndMode;
    }

    public boolean isSupportAnti() {
        return isSupportAnti;
    }

    public void setSupportAnti(boolean supportAnti) {
        isSupportAnti = supportAnti;
    }

    public boolean isSupportWeather() {
        return isSupportWeather;
    }

    public boolean isSupportMultiLanguage() {
        return isSupportMultiLanguage;
    }

    public void setSupportMultiLanguage(boolean supportMultiLanguage) {
        isSupportMultiLanguage = supportMultiLanguage;
    }

    public boolean isSupportBacklightControl() {
        return isSupportBacklightControl;
    }

    public void setSupportBacklightControl(boolean supportBacklightControl) {
        isSupportBacklightControl = supportBacklightControl;
    }

    public boolean isSupportAddressBook() {
        return isSupportAddressBook;
    }

    public void setSupportAddressBook(boolean supportAddressBook) {
        isSupportAddressBook = supportAddressBook;
    }

    public boolean isSupportOnlineWatch() {
        return isSupportOnlineWatch;
    }

    public void setSupportOnlineWatch(boolean supportOnlineWatch) {
        isSupportOnlineWatch = supportOnlineWatch;
    }

    public boolean isSupportCustomWatch() {
        return isSupportCustomWatch;
    }

    public void setSupportCustomWatch(boolean supportCustomWatch) {
        isSupportCustomWatch = supportCustomWatch;
    }

    public boolean isSupportLocalWatch() {
        return isSupportLocalWatch;
    }

    public void setSupportLocalWatch(boolean supportLocalWatch) {
        isSupportLocalWatch = supportLocalWatch;
    }

    public boolean isSupportHrWarning() {
        return isSupportHrWarning;
    }

    public void setSupportHrWarning(boolean supportHrWarning) {
        isSupportHrWarning = supportHrWarning;
    }

    public boolean isSupportMenstrualCycle() {
        return isSupportMenstrualCycle;
    }

    public void setSupportMenstrualCycle(boolean supportMenstrualCycle) {
        isSupportMenstrualCycle = supportMenstrualCycle;
    }

    public boolean isSupportDrinkWater() {
        return isSupportDrinkWater;
    }

    public void setSupportDrinkWater(boolean supportDrinkWater) {
        isSupportDrinkWater = supportDrinkWater;
    }

    public boolean isSupportRaise() {
        return isSupportRaise;
    }

    public void setSupportRaise(boolean supportRaise) {
        isSupportRaise = supportRaise;
    }

    public boolean isSupportHrAllDay() {
        return isSupportHrAllDay;
    }

    public void setSupportHrAllDay(boolean supportHrAllDay) {
        isSupportHrAllDay = supportHrAllDay;
    }

    public boolean isSupportCameraControl() {
        return isSupportCameraControl;
    }

    public void setSupportCameraControl(boolean supportCameraControl) {
        isSupportCameraControl = supportCameraControl;
    }

    public boolean isSupportMusicControl() {
        return isSupportMusicControl;
    }

    public void setSupportMusicControl(boolean supportMusicControl) {
        isSupportMusicControl = supportMusicControl;
    }

    public boolean isSupportFindBracelet() {
        return isSupportFindBracelet;
    }

    public void setSupportFindBracelet(boolean supportFindBracelet) {
        isSupportFindBracelet = supportFindBracelet;
    }

    public boolean isSupportShutdown() {
        return isSupportShutdown;
    }

    public void setSupportShutdown(boolean supportShutdown) {
        isSupportShutdown = supportShutdown;
    }

    public boolean isSupportRestart() {
        return isSupportRestart;
    }

    public void setSupportRestart(boolean supportRestart) {
        isSupportRestart = supportRestart;
    }

    public boolean isSupportFactory() {
        return isSupportFactory;
    }

    public void setSupportFactory(boolean supportFactory) {
        isSupportFactory = supportFactory;
    }

    public boolean isSupportHangupPhone() {
        return isSupportHangupPhone;
    }

    public void setSupportHangupPhone(boolean supportHangupPhone) {
        isSupportHangupPhone = supportHangupPhone;
    }

    public boolean isSupportAnswerPhone() {
        return isSupportAnswerPhone;
    }

    public void setSupportAnswerPhone(boolean supportAnswerPhone) {
        isSupportAnswerPhone = supportAnswerPhone;
    }

    public boolean isSupportTimeFormat() {
        return isSupportTimeFormat;
    }

    public void setSupportTimeFormat(boolean supportTimeFormat) {
        isSupportTimeFormat = supportTimeFormat;
    }

    public boolean isSupportMessageExpand() {
        return isSupportMessageExpand;
    }

    public void setSupportMessageExpand(boolean supportMessageExpand) {
        isSupportMessageExpand = supportMessageExpand;
    }

    /**
     * Maximum alarm count as an int, 0 until set. Nothing in this class limits alarm lists to this
     * number or reads it together with isSupportClockEdit.
     */
    public int getClockNumber() {
        return clockNumber;
    }

    public void setClockNumber(int clockNumber) {
        this.clockNumber = clockNumber;
    }

    public boolean isSupportClockEdit() {
        return isSupportClockEdit;
    }

    public void setSupportClockEdit(boolean supportClockEdit) {
        isSupportClockEdit = supportClockEdit;
    }

    /**
     * Maximum brightness level, stored as given. The value is 0 before the setter is called, and
     * no range is enforced here.
     */
    public int getBrightnessLevel() {
        return brightnessLevel;
    }

    public void setBrightnessLevel(int brightnessLevel) {
        this.brightnessLevel = brightnessLevel;
    }

    /**
     * Upper bound for the screen-on duration. The three duration fields are independent ints:
     * nothing here keeps brightnessDurationMin at or below brightnessDuration, or
     * brightnessDuration at or below this value. For example, after setting max 20 and current 30,
     * both values are kept exactly as set.
     */
    public int getBrightnessDurationMax() {
        return brightnessDurationMax;
    }

    public void setBrightnessDurationMax(int brightnessDurationMax) {
        this.brightnessDurationMax = brightnessDurationMax;
    }

    public int getBrightnessDurationMin() {
        return brightnessDurationMin;
    }

    public void setBrightnessDurationMin(int brightnessDurationMin) {
        this.brightnessDurationMin = brightnessDurationMin;
    }

    public int getBrightnessDuration() {
        return brightnessDuration;
    }

    /**
     * Stores the current screen-on duration without clamping it to the minimum and maximum stored
     * in the two neighbouring fields.
     */
    public void setBrightnessDuration(int brightnessDuration) {
        this.brightnessDuration = brightnessDuration;
    }

    /**
     * Maximum number of local watch faces, 0 until set. It is separate from the
     * isSupportLocalWatch flag.
     */
    public int getLocalWatchNumber() {
        return localWatchNumber;
    }

    public void setLocalWatchNumber(int localWatchNumber) {
        this.localWatchNumber = localWatchNumber;
    }

    /**
     * Upper heart rate warning value. It and hrWarningMin are set independently, so this class
     * does not guarantee that min is at or below max.
     */
    public int getHrWarningMax() {
        return hrWarningMax;
    }

    public void setHrWarningMax(int hrWarningMax) {
        this.hrWarningMax = hrWarningMax;
    }

    public int getHrWarningMin() {
        return hrWarningMin;
    }

    public void setHrWarningMin(int hrWarningMin) {
        this.hrWarningMin = hrWarningMin;
    }

    public boolean isSupportTargetStep() {
        return isSupportTargetStep;
    }

    public void setSupportTargetStep(boolean supportTargetStep) {
        isSupportTargetStep = supportTargetStep;
    }

    public boolean isSupportTargetSleep() {
        return isSupportTargetSleep;
    }

    public void setSupportTargetSleep(boolean supportTargetSleep) {
        isSupportTargetSleep = supportTargetSleep;
    }

    public boolean isSupportTargetCalories() {
        return isSupportTargetCalories;
    }

    public void setSupportTargetCalories(boolean supportTargetCalories) {
        isSupportTargetCalories = supportTargetCalories;
    }

    public boolean isSupportTargetDuration() {
        return isSupportTargetDuration;
    }

    public void setSupportTargetDuration(boolean supportTargetDuration) {
        isSupportTargetDuration = supportTargetDuration;
    }

    public boolean isSupportTargetDistance() {
        return isSupportTargetDistance;
    }

    public void setSupportTargetDistance(boolean supportTargetDistance) {
        isSupportTargetDistance = supportTargetDistance;
    }

    /**
     * Watch style stored as a raw int. No value is interpreted anywhere in this class, and it
     * defaults to 0.
     */
    public int getWatchStyle() {
        return watchStyle;
    }

    public void setWatchStyle(int watchStyle) {
        this.watchStyle = watchStyle;
    }

    /**
     * Reads a device flag whose name is kept as is. Its setter, setN97Device, stores the given
     * value, and toString does not print it.
     */
    public boolean isN97Device() {
        return isN97Device;
    }

    public void setN97Device(boolean n97Device) {
        isN97Device = n97Device;
    }

    public boolean isSupportBt() {
        return isSupportBt;
    }

    public void setSupportBt(boolean supportBt) {
        isSupportBt = supportBt;
    }

    /**
     * Maximum sport preparation countdown in seconds, stored as given and 0 until set.
     */
    public int getSportCountDownSeconds() {
        return sportCountDownSeconds;
    }

    public void setSportCountDownSeconds(int sportCountDownSeconds) {
        this.sportCountDownSeconds = sportCountDownSeconds;
    }

    /**
     * Maximum number of SOS contacts. This count is stored apart from the isSupportSosContact
     * flag, and neither one updates the other.
     */
    public int getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(int contactNumber) {
        this.contactNumber = contactNumber;
    }

    public boolean isSupportLowBatteryRemind() {
        return isSupportLowBatteryRemind;
    }

    public void setSupportLowBatteryRemind(boolean supportLowBatteryRemind) {
        isSupportLowBatteryRemind = supportLowBatteryRemind;
    }

    public boolean isSupportSportInteraction() {
        return isSupportSportInteraction;
    }

    public void setSupportSportInteraction(boolean supportSportInteraction) {
        isSupportSportInteraction = supportSportInteraction;
    }

    /**
     * Setter for the flag read by isClearDataWhenBind, which is declared near the top of the
     * method list.
     */
    public void setClearDataWhenBind(boolean clearDataWhenBind) {
        isClearDataWhenBind = clearDataWhenBind;
    }

    public boolean isSupportSetWeatherUpdateTime() {
        return isSupportSetWeatherUpdateTime;
    }

    public void setSupportSetWeatherUpdateTime(boolean supportSetWeatherUpdateTime) {
        isSupportSetWeatherUpdateTime = supportSetWeatherUpdateTime;
    }

    /**
     * General new-protocol capability flag. It is separate from the heart rate specific
     * isHrNewProtocol.
     */
    public boolean isSupportNewProtocol() {
        return isSupportNewProtocol;
    }

    public void setSupportNewProtocol(boolean supportNewProtocol) {
        isSupportNewProtocol = supportNewProtocol;
    }

    /**
     * Writes the quick reply flag through this. The QuickReplyExpand returned by
     * getQuickReplyExpand is left untouched.
     */
    public void setSupportQuickReply(boolean supportQuickReply) {
        this.isSupportQuickReply = supportQuickReply;
    }
    public boolean isSupportQuickReply() {
        return isSupportQuickReply;
    }

    /**
     * Maximum send length, stored as given and 0 before the setter runs. This class neither splits
     * data nor checks sizes against it.
     */
    public int getMaxSendLength() {
        return maxSendLength;
    }

    public void setMaxSendLength(int maxSendLength) {
        this.maxSendLength = maxSendLength;
    }


    /**
     * Unlike most flags here, this records whether the watch is currently in classroom mode rather
     * than whether it could be. toString does not include it.
     */
    public boolean isClassroomMode() {
        return isClassroomMode;
    }

    public void setClassroomMode(boolean classroomMode) {
        isClassroomMode = classroomMode;
    }

    /**
     * Returns the platform enum, which is null until setPlatform has been called. Callers that
     * switch on it must handle that case.
     */
    public PlatformTypeEnum getPlatform() {
        return platform;
    }

    public void setPlatform(PlatformTypeEnum platform) {
        this.platform = platform;
    }

    public boolean isSupportBsDetect() {
        return isSupportBsDetect;
    }

    public void setSupportBsDetect(boolean supportBsDetect) {
        isSupportBsDetect = supportBsDetect;
    }

    public boolean isSupportPressureDetect() {
        return isSupportPressureDetect;
    }

    public void setSupportPressureDetect(boolean supportPressureDetect) {
        isSupportPressureDetect = supportPressureDetect;
    }

    /**
     * Setter placed before its getter. It writes only isSupportBtDetect, which is a different
     * field from isSupportBt even though the names are close.
     */
    public void setSupportBtDetect(boolean supportBtDetect) {
        isSupportBtDetect = supportBtDetect;
    }

    public boolean isSupportBtDetect() {
        return isSupportBtDetect;
    }

    public boolean isSupportEcgDetect() {
        return isSupportEcgDetect;
    }

    public void setSupportEcgDetect(boolean supportEcgDetect) {
        isSupportEcgDetect = supportEcgDetect;
    }

    public boolean isSupportSosContact() {
        return isSupportSosContact;
    }

    public void setSupportSosContact(boolean supportSosContact) {
        isSupportSosContact = supportSosContact;
    }

    public boolean isSupportPrayClock() {
        return isSupportPrayClock;
    }

    public void setSupportPrayClock(boolean supportPrayClock) {
        isSupportPrayClock = supportPrayClock;
    }


    public boolean isSupportLocalMusic() {
        return isSupportLocalMusic;
    }

    public void setSupportLocalMusic(boolean supportLocalMusic) {
        isSupportLocalMusic = supportLocalMusic;
    }

    /**
     * Returns the stored music transfer type list, which is null until setMusicTypeEnums has been
     * called.
     */
    public List<MusicTypeEnum> getMusicTypeEnums() {
        return musicTypeEnums;
    }

    /**
     * Stores the caller's list reference. Null is allowed and makes isSupportTypeEnums return
     * false for every type.
     */
    public void setMusicTypeEnums(List<MusicTypeEnum> musicTypeEnums) {
        this.musicTypeEnums = musicTypeEnums;
    }

    /**
     * Follows the same null-guard pattern as the other membership checks: a null list, then a null
     * type, each returns false before contains runs. isSupportLocalMusic is not consulted, so the
     * two answers can disagree.
     */
    public boolean isSupportTypeEnums(MusicTypeEnum type){
        if (musicTypeEnums == null){
            return  false;
        }
        if (type == null){
            return  false;
        }
        return musicTypeEnums.contains(type);
    }


    public boolean isSupportNoScreenDetail() {
        return isSupportNoScreenDetail;
    }

    public void setSupportNoScreenDetail(boolean supportNoScreenDetail) {
        isSupportNoScreenDetail = supportNoScreenDetail;
    }

    /**
     * There are seven MeasureMode fields, one each for heart rate, blood pressure, blood oxygen,
     * blood sugar, pressure, ECG and body temperature. All are null until their setters run, and
     * each getter returns the stored reference as is.
     */
    public MeasureMode getHeartRateMeasureMode() {
        return heartRateMeasureMode;
    }

    public void setHeartRateMeasureMode(MeasureMode heartRateMeasureMode) {
        this.heartRateMeasureMode = heartRateMeasureMode;
    }

    public MeasureMode getBloodPressureMeasureMode() {
        return bloodPressureMeasureMode;
    }

    public void setBloodPressureMeasureMode(MeasureMode bloodPressureMeasureMode) {
        this.bloodPressureMeasureMode = bloodPressureMeasureMode;
    }

    public MeasureMode getBloodOxygenMeasureMode() {
        return bloodOxygenMeasureMode;
    }

    public void setBloodOxygenMeasureMode(MeasureMode bloodOxygenMeasureMode) {
        this.bloodOxygenMeasureMode = bloodOxygenMeasureMode;
    }

    public MeasureMode getBloodSugarMeasureMode() {
        return bloodSugarMeasureMode;
    }

    public void setBloodSugarMeasureMode(MeasureMode bloodSugarMeasureMode) {
        this.bloodSugarMeasureMode = bloodSugarMeasureMode;
    }

    public MeasureMode getPressureMeasureMode() {
        return pressureMeasureMode;
    }

    public void setPressureMeasureMode(MeasureMode pressureMeasureMode) {
        this.pressureMeasureMode = pressureMeasureMode;
    }

    public MeasureMode getEcgMeasureMode() {
        return ecgMeasureMode;
    }

    public void setEcgMeasureMode(MeasureMode ecgMeasureMode) {
        this.ecgMeasureMode = ecgMeasureMode;
    }

    /**
     * Getter for the value written by setSleepDataVersionInfo; it returns 0 before that call.
     */
    public int getSleepDataVersionInfo() {
        return sleepDataVersionInfo;
    }

    public MeasureMode getBodyTemperatureMeasureMode() {
        return bodyTemperatureMeasureMode;
    }

    public void setBodyTemperatureMeasureMode(MeasureMode bodyTemperatureMeasureMode) {
        this.bodyTemperatureMeasureMode = bodyTemperatureMeasureMode;
    }

    public boolean isSupportLocation() {
        return isSupportLocation;
    }

    public void setSupportLocation(boolean supportLocation) {
        isSupportLocation = supportLocation;
    }

    public boolean isSupportCustomSport() {
        return isSupportCustomSport;
    }

    public void setSupportCustomSport(boolean supportCustomSport) {
        isSupportCustomSport = supportCustomSport;
    }

    /**
     * World clock support is held apart from the two time zone flags. Each of the three is set
     * independently and has no effect on the others.
     */
    public boolean isSupportWorldClock() {
        return isSupportWorldClock;
    }

    /**
     * Writes only the set-time-zone flag. The world clock and time zone expansion flags keep their
     * previous values.
     */
    public void setSupportSetTimeZone(boolean supportSetTimeZone) {
        this.isSupportSetTimeZone = supportSetTimeZone;
    }

    public void setSupportWorldClock(boolean supportWorldClock) {
        this.isSupportWorldClock = supportWorldClock;
    }

    public boolean isSupportTimeZoneExpand() {
        return isSupportTimeZoneExpand;
    }

    public void setSupportTimeZoneExpand(boolean supportTimeZoneExpand) {
        isSupportTimeZoneExpand = supportTimeZoneExpand;
    }

    public boolean isSupportSetTimeZone() {
        return isSupportSetTimeZone;
    }

    public boolean isSupportCustomColor() {
        return isSupportCustomColor;
    }

    public void setSupportCustomColor(boolean supportCustomColor) {
        isSupportCustomColor = supportCustomColor;
    }


    /**
     * Maximum number of blood sugar parameters, 0 until set. It is not checked against the two
     * blood sugar parameter flags below it.
     */
    public int getMaxBloodSugarParamsCount() {
        return maxBloodSugarParamsCount;
    }

    public void setMaxBloodSugarParamsCount(int maxBloodSugarParamsCount) {
        this.maxBloodSugarParamsCount = maxBloodSugarParamsCount;
    }

    public boolean isSupportSetBloodSugarParams() {
        return isSupportSetBloodSugarParams;
    }

    public void setSupportSetBloodSugarParams(boolean supportSetBloodSugarParams) {
        isSupportSetBloodSugarParams = supportSetBloodSugarParams;
    }

    public boolean isSupportEditBloodSugarParams() {
        return isSupportEditBloodSugarParams;
    }

    public void setSupportEditBloodSugarParams(boolean supportEditBloodSugarParams) {
        isSupportEditBloodSugarParams = supportEditBloodSugarParams;
    }

    /**
     * Reads the AES support flag. This flag and the AesExpand object from getAesExpand are
     * separate, so changing one does not change the other.
     */
    public boolean isSupportAes() {
        return isSupportAes;
    }

    public void setSupportAes(boolean supportAes) {
        isSupportAes = supportAes;
    }

    public boolean isSupportSquareDialLocationExpand() {
        return isSupportSquareDialLocationExpand;
    }

    public void setSupportSquareDialLocationExpand(boolean supportSquareDialLocationExpand) {
        isSupportSquareDialLocationExpand = supportSquareDialLocationExpand;
    }

    public boolean isSupportBleNameSet() {
        return isSupportBleNameSet;
    }

    public void setSupportBleNameSet(boolean supportBleNameSet) {
        isSupportBleNameSet = supportBleNameSet;
    }

    public boolean isSupportOfflineMap() {
        return isSupportOfflineMap;
    }

    public boolean isSupportOpusVoice() {
        return isSupportOpusVoice;
    }

    public void setSupportOpusVoice(boolean supportOpusVoice) {
        isSupportOpusVoice = supportOpusVoice;
    }

    /**
     * BLE bind input key support. The saved key string is kept in bleBindSaveInputKey, which this
     * flag does not fill or clear.
     */
    public boolean isSupportBleBindInputKey() {
        return isSupportBleBindInputKey;
    }

    public void setSupportBleBindInputKey(boolean supportBleBindInputKey) {
        isSupportBleBindInputKey = supportBleBindInputKey;
    }

    /**
     * IRK support flag. Setting it to true does not populate irkKey, which stays null until
     * setIrkKey is called.
     */
    public boolean isSupportIRK() {
        return isSupportIRK;
    }

    public void setSupportIRK(boolean supportIRK) {
        isSupportIRK = supportIRK;
    }

    public boolean isSupportAppHRV() {
        return isSupportAppHRV;
    }

    public void setSupportAppHRV(boolean supportAppHRV) {
        isSupportAppHRV = supportAppHRV;
    }

    /**
     * Capability flag for app matching, distinct from appMatching, which is read by isAppMatching.
     * toString prints only appMatching.
     */
    public boolean isSupportAppMatch() {
        return isSupportAppMatch;
    }

    public void setSupportAppMatch(boolean supportAppMatch) {
        isSupportAppMatch = supportAppMatch;
    }

    public boolean isSupportBusinessCard() {
        return isSupportBusinessCard;
    }

    public void setSupportBusinessCard(boolean supportBusinessCard) {
        isSupportBusinessCard = supportBusinessCard;
    }

    public boolean isSupportLaserTreatment() {
        return isSupportLaserTreatment;
    }

    public void setSupportLaserTreatment(boolean supportLaserTreatment) {
        isSupportLaserTreatment = supportLaserTreatment;
    }

    public boolean isSupportFireCount() {
        return isSupportFireCount;
    }

    public void setSupportFireCount(boolean supportFireCount) {
        isSupportFireCount = supportFireCount;
    }

    public boolean isSupportScubaDiving() {
        return isSupportScubaDiving;
    }

    public void setSupportScubaDiving(boolean supportScubaDiving) {
        isSupportScubaDiving = supportScubaDiving;
    }

    public boolean isSupportMessageDialogFunction() {
        return isSupportMessageDialogFunction;
    }

    public void setSupportMessageDialogFunction(boolean supportMessageDialogFunction) {
        isSupportMessageDialogFunction = supportMessageDialogFunction;
    }

    /**
     * Null list or null type returns false before contains is reached, so an unset reminder list
     * reports every type as unsupported. isSupportMsg is not read here.
     */
    public boolean isSupportMessageType(MessageEnum type){
        if (messageEnumList == null){
            return  false;
        }
        if (type == null){
            return  false;
        }
        return messageEnumList.contains(type);
    }

    /**
     * The only field in this class with an explicit false initializer. It is printed last by
     * toString and is independent of isSupportAppMatch.
     */
    public boolean isAppMatching() {
        return appMatching;
    }

    /**
     * Overwrites the app matching state with no check on isSupportAppMatch.
     */
    public void setAppMatching(boolean appMatching) {
        this.appMatching = appMatching;
    }
}
