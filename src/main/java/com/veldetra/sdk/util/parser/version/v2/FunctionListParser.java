/*
 * Decodes a device's function-list reply into one FunctionList, caches it as JSON through
 * SDKLocalData and posts it to CommonPoster listeners under GET_FUNCTION_LIST. The payload is a
 * count byte N, then N bitmap bytes of yes/no feature flags, then a run of records that each hold
 * a tag byte, a length byte and that many payload bytes. onParseFinished hands non-empty data to
 * parseFunctionList, which reads the bitmap block by block, then walks the records, and uses
 * requiredLength to skip any record too short for the reads its tag needs. Each call builds a
 * fresh FunctionList, and the class keeps no fields.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.AesExpand;
import com.veldetra.sdk.bean.BusinessCardExpand;
import com.veldetra.sdk.bean.CustomDailSetting;
import com.veldetra.sdk.bean.CustomDialogMessageFunction;
import com.veldetra.sdk.bean.CustomSportExpand;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.GPSDataExpand;
import com.veldetra.sdk.bean.MeasureMode;
import com.veldetra.sdk.bean.QuickReplyExpand;
import com.veldetra.sdk.bean.WorldClockExpand;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MessageEnum;
import com.veldetra.sdk.bean.constans.MusicTypeEnum;
import com.veldetra.sdk.bean.constans.PlatformTypeEnum;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.GsonUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.RandomCharProcessor;
import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;
import com.veldetra.sdk.util.parser.imp.IMultiPackParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless parser for the multi-packet function-list reply; the reassembled bytes arrive in
 * onParseFinished, and all decoding happens inside parseFunctionList, so the same instance can be
 * reused for later replies.
 */
public class FunctionListParser implements IMultiPackParser {

    @Override
    public void onParseFinished(BaseMultiPackParser.Result result) {
        // An empty result is ignored completely, so nothing is cached and no GET_FUNCTION_LIST
        // event is posted; listeners see a result only when at least some data was received.
        if (!result.isEmpty()) {
            parseFunctionList(result.getData());
        }

    }

    /**
     * 解析对应的运动类型枚举
     */
    private ExerciseTypeEnum parseExerciseType(int value, int isSupportExerciseType) {
        // A zero bit means the device does not support this type, so null is returned at once and
        // the caller drops it. Otherwise the enum is scanned linearly for the constant whose
        // getValue equals the bit position passed in. If no constant has that value, the result is
        // still null, so unknown bit positions are skipped.
        if (isSupportExerciseType == 0) return null;
        ExerciseTypeEnum[] exerciseTypeEnums = ExerciseTypeEnum.values();
        ExerciseTypeEnum exerciseTypeEnum = null;
        for (ExerciseTypeEnum e : exerciseTypeEnums) {
            if (e.getValue() == value) {
                exerciseTypeEnum = e;
                break;
            }
        }
        return exerciseTypeEnum;
    }

    /**
     * 解析对应的消息类型枚举
     */
    private MessageEnum parseMessageType(int value, int isSupportMessageType) {
        // Same lookup as for exercise types: a zero bit or a value no MessageEnum constant carries
        // gives null, and the first constant whose getValue matches wins. The caller passes the
        // logical message value, which in the extended range is the bit position minus 3.
        if (isSupportMessageType == 0) return null;
        MessageEnum[] messageEnums = MessageEnum.values();
        MessageEnum messageEnum = null;
        for (MessageEnum e : messageEnums) {
            if (e.getValue() == value) {
                messageEnum = e;
                break;
            }
        }
        return messageEnum;
    }

    /**
     * 解析对应的语言枚举
     */
    private LanguageEnum parseLanguageEnum(int value, int bit) {
        // A zero bit gives null; otherwise the first LanguageEnum whose getValue equals the bit
        // position is returned, or null when none matches, so the language list holds only known,
        // supported languages.
        if (bit == 0) return null;
        LanguageEnum[] languageEnums = LanguageEnum.values();
        LanguageEnum languageEnum = null;
        for (LanguageEnum l : languageEnums) {
            if (l.getValue() == value) {
                languageEnum = l;
                break;
            }
        }
        return languageEnum;
    }

    /**
     * 扩展功能的解析
     */
    private void parseFunctionList(byte[] data) {
        // A fresh FunctionList per reply means any flag or setting the device does not report
        // keeps that object's defaults, not a value from an earlier reply.
        FunctionList functionList = new FunctionList();
        // The first byte is the number of bitmap bytes that follow it. Each block below checks
        // this count first, so an older device that sends fewer bitmap bytes leaves the later
        // flags at their defaults.
        int functionListLength = ByteDataConvertUtil.bytesToInt(data, 0, 1);
        LogUtil.e("支持的功能项个数:functionListLength-->" + functionListLength);
        // The count is clamped to the bytes actually present after the count byte. For example, a
        // count of 12 in a 9-byte array becomes 8, so data[1] through data[8] are read, the blocks
        // for bytes 9 to 12 are skipped, and the record section below starts empty.
        if (functionListLength > data.length - 1) {
            functionListLength = data.length - 1;
        }
//        功能列表长度 1 byte
        if (functionListLength >= 1) {
            //Bit0~bit7 –是/否支持对应的功能（0:不支持,1:支持） bit0:支持运动记录,bit1:计步,bit2，睡眠,bit3,心率,bit4血压,bit5，血氧,bit6:消息,bit7测量单位
            int isSupportExercise = ByteDataConvertUtil.getBit(data[1], 0);
            // The first bitmap byte is data[1]; each getBit result is 0 or 1, and each flag below
            // becomes true only when its bit equals 1.
            int isSupportStep = ByteDataConvertUtil.getBit(data[1], 1);
            int isSupportSleep = ByteDataConvertUtil.getBit(data[1], 2);
            int isSupportHr = ByteDataConvertUtil.getBit(data[1], 3);
            int isSupportBp = ByteDataConvertUtil.getBit(data[1], 4);
            int isSupportBo = ByteDataConvertUtil.getBit(data[1], 5);
            int isSupportMsg = ByteDataConvertUtil.getBit(data[1], 6);
            int isSupportMetric = ByteDataConvertUtil.getBit(data[1], 7);
            functionList.setSupportExercise(isSupportExercise == 1 ? true : false);
            functionList.setSupportStep(isSupportStep == 1 ? true : false);
            functionList.setSupportSleep(isSupportSleep == 1 ? true : false);
            functionList.setSupportHr(isSupportHr == 1 ? true : false);
            functionList.setSupportBp(isSupportBp == 1 ? true : false);
            functionList.setSupportBo(isSupportBo == 1 ? true : false);
            functionList.setSupportMsg(isSupportMsg == 1 ? true : false);
            functionList.setSupportMetric(isSupportMetric == 1 ? true : false);
        }
        // Second bitmap byte, data[2], covering alarm, sedentary, target, vibration,
        // do-not-disturb, anti-loss, weather and multi-language support in bit order 0 to 7.
        if (functionListLength >= 2) {//Bit0~bit7
            //bit0：支持闹钟,bit1:支持久坐,bit2:支持运动目标,bit3:支持震动量设置,bit4,支持免打扰,bit5防丢,bit6:是否支持天气,bit7:是否支持多语言设置
            int isSupportClock = ByteDataConvertUtil.getBit(data[2], 0);
            int isSupportLongSit = ByteDataConvertUtil.getBit(data[2], 1);
            int isSupportTarget = ByteDataConvertUtil.getBit(data[2], 2);
            int isSupportVibration = ByteDataConvertUtil.getBit(data[2], 3);
            int isSupportDndMode = ByteDataConvertUtil.getBit(data[2], 4);
            int isSupportAnti = ByteDataConvertUtil.getBit(data[2], 5);
            int isSupportWeather = ByteDataConvertUtil.getBit(data[2], 6);
            int isSupportMultiLanguage = ByteDataConvertUtil.getBit(data[2], 7);
            functionList.setSupportClock(isSupportClock == 1 ? true : false);
            functionList.setSupportLongSit(isSupportLongSit == 1 ? true : false);
            functionList.setSupportTarget(isSupportTarget == 1 ? true : false);
            functionList.setSupportVibration(isSupportVibration == 1 ? true : false);
            functionList.setSupportDndMode(isSupportDndMode == 1 ? true : false);
            functionList.setSupportAnti(isSupportAnti == 1 ? true : false);
            functionList.setSupportWeather(isSupportWeather == 1 ? true : false);
            functionList.setSupportMultiLanguage(isSupportMultiLanguage == 1 ? true : false);
        }
        // Third bitmap byte, data[3]; bit 0 is stored through setSupportBacklightControl, and bits
        // 1 to 7 follow the order in the comment above.
        if (functionListLength >= 3) {//Bit0~bit7
            //bit0：是否支持设置背光时长,bit1:支持地址簿,bit2:支持在线表盘,bit3:支持自定义表盘,bit4:支持本地表盘,bit5:是否支持心率预警,bit6是否支持经期预警，bit7 是否支持喝水提醒
            int isSupportBacklight = ByteDataConvertUtil.getBit(data[3], 0);
            int isSupportAddressBook = ByteDataConvertUtil.getBit(data[3], 1);
            int isSupportOnlineWatch = ByteDataConvertUtil.getBit(data[3], 2);
            int isSupportCustomWatch = ByteDataConvertUtil.getBit(data[3], 3);
            int isSupportLocalWatch = ByteDataConvertUtil.getBit(data[3], 4);
            int isSupportHrWarning = ByteDataConvertUtil.getBit(data[3], 5);
            int isSupportMenstrualCycle = ByteDataConvertUtil.getBit(data[3], 6);
            int isSupportDrinkWater = ByteDataConvertUtil.getBit(data[3], 7);
            functionList.setSupportBacklightControl(isSupportBacklight == 1 ? true : false);
            functionList.setSupportAddressBook(isSupportAddressBook == 1 ? true : false);
            functionList.setSupportOnlineWatch(isSupportOnlineWatch == 1 ? true : false);
            functionList.setSupportCustomWatch(isSupportCustomWatch == 1 ? true : false);
            functionList.setSupportLocalWatch(isSupportLocalWatch == 1 ? true : false);
            functionList.setSupportHrWarning(isSupportHrWarning == 1 ? true : false);
            functionList.setSupportMenstrualCycle(isSupportMenstrualCycle == 1 ? true : false);
            functionList.setSupportDrinkWater(isSupportDrinkWater == 1 ? true : false);
        }
        // Fourth bitmap byte, data[4]; every one of its eight bits maps to one setter below in the
        // same bit order.
        if (functionListLength >= 4) {//Bit0~bit7
            //bit0:是否支持抬腕亮屏 ,bit1:是否支持全天候心率,bit2:是否支持相机,
            // bit3:是否支持音乐控制,//bit4：是否支持寻找手环,//bit 5对应是否支持关机 //bit 6对应是否支持重启 //bit 7对应是否支持恢复出厂设置
            int isSupportRaise = ByteDataConvertUtil.getBit(data[4], 0);
            int isSupportHrAllDay = ByteDataConvertUtil.getBit(data[4], 1);
            int isSupportCameraControl = ByteDataConvertUtil.getBit(data[4], 2);
            int isSupportMusicControl = ByteDataConvertUtil.getBit(data[4], 3);//音乐控制
            int isSupportFindBracelet = ByteDataConvertUtil.getBit(data[4], 4);
            int isSupportShutdown = ByteDataConvertUtil.getBit(data[4], 5);
            int isSupportRestart = ByteDataConvertUtil.getBit(data[4], 6);
            int isSupportFactory = ByteDataConvertUtil.getBit(data[4], 7);
            functionList.setSupportRaise(isSupportRaise == 1 ? true : false);
            functionList.setSupportHrAllDay(isSupportHrAllDay == 1 ? true : false);
            functionList.setSupportCameraControl(isSupportCameraControl == 1 ? true : false);
            functionList.setSupportMusicControl(isSupportMusicControl == 1 ? true : false);
            functionList.setSupportFindBracelet(isSupportFindBracelet == 1 ? true : false);
            functionList.setSupportShutdown(isSupportShutdown == 1 ? true : false);
            functionList.setSupportRestart(isSupportRestart == 1 ? true : false);
            functionList.setSupportFactory(isSupportFactory == 1 ? true : false);
        }
        // Fifth bitmap byte, data[5]. Bit 7 is also read and stored through
        // setSupportSportInteraction.
        if (functionListLength >= 5) {//Bit0~bit7
            //bit0:是否可以挂断手机通话 ,bit1:是否可以接听手机通话,bit2:是否支持时间格式
            //bit 4 是否支持蓝牙协议
            //bit 6 是否支持低电提醒开关
            int isSupportHangupPhone = ByteDataConvertUtil.getBit(data[5], 0);
            int isSupportAnswerPhone = ByteDataConvertUtil.getBit(data[5], 1);
            int isSupportTimeFormat = ByteDataConvertUtil.getBit(data[5], 2);
            int isSupportBt = ByteDataConvertUtil.getBit(data[5], 4);
            int isSupportLowBatteryRemind = ByteDataConvertUtil.getBit(data[5], 6);
            int isSportInteraction = ByteDataConvertUtil.getBit(data[5], 7);
            // Logs the raw protocol bit before it is stored, which lets a trace show what the
            // device sent for this flag.
            LogUtil.e("functionBt:" + isSupportBt);
            functionList.setSupportHangupPhone(isSupportHangupPhone == 1 ? true : false);
            functionList.setSupportAnswerPhone(isSupportAnswerPhone == 1 ? true : false);
            functionList.setSupportTimeFormat(isSupportTimeFormat == 1 ? true : false);
            functionList.setSupportBt(isSupportBt == 1);
            functionList.setSupportLowBatteryRemind(isSupportLowBatteryRemind == 1 ? true : false);
            functionList.setSupportSportInteraction(isSportInteraction == 1 ? true : false);
        }
        // Sixth bitmap byte, data[6]; the six bits listed above each feed one setter, with bit 1
        // going to setSupportBindOrUnbind and bit 2 to setSupportSetWeatherUpdateTime.
        if (functionListLength >= 6) {
            //bit0（参数：EnableClearDataWhenBindingOrUnbinding表示:是否支持绑定或解绑时清空手环手机端数据）
            //bit：1（参数：EnableBindingFunction表示:是否支持绑定或解绑功能）
            //bit2（参数：EnableSetWeatherTimeout表示:是否支持设置实时天气拉取超时时间（0:不支持，1:支持））
            //bit3（参数：EnableNewDialProtocol表示:是否支持应用新传表盘协议（0:不支持，1:支持））
            //bit6（参数：EnableBloodSugarDetection表示:是否支持血糖检测（0:不支持，1:支持））
            //bit7（参数：EnablePressureDetection表示:是否支持压力检测（0:不支持，1:支持））
            int isClearDataWhenBind = ByteDataConvertUtil.getBit(data[6], 0);
            int isSupportBind = ByteDataConvertUtil.getBit(data[6], 1);
            int isSupportSetWeatherTime = ByteDataConvertUtil.getBit(data[6], 2);
            int isSupportSupportNewProtocol = ByteDataConvertUtil.getBit(data[6], 3);
            int isSupportBloodSugarDetect = ByteDataConvertUtil.getBit(data[6], 6);
            int isSupportPressureDetect = ByteDataConvertUtil.getBit(data[6], 7);
            functionList.setClearDataWhenBind(isClearDataWhenBind == 1);
            functionList.setSupportBindOrUnbind(isSupportBind == 1);
            functionList.setSupportSetWeatherUpdateTime(isSupportSetWeatherTime == 1);
            functionList.setSupportNewProtocol(isSupportSupportNewProtocol == 1);
            functionList.setSupportBsDetect(isSupportBloodSugarDetect == 1);
            functionList.setSupportPressureDetect(isSupportPressureDetect == 1);
        }
        // Seventh bitmap byte, data[7]. The names isSupportBt here and in the fifth-byte block are
        // separate locals scoped to their own if blocks, so neither one affects the other.
        if (functionListLength >= 7) {
            //bit0（参数：EnableEcg表示:是否支持心电图检测（0:不支持，1:支持））
            //bit：1（参数：EnableBodyTemperature表示:是否支持体温检测（0:不支持，1:支持））
            //bit：2（参数：EnableSOSContact表示:是否支持 SOS 紧急联系人（0:不支持，1:支持））
            //bit：3（参数：EnablePrayFunction表示:是否支持祈祷功能（0:不支持，1:支持））
            //bit：4（参数：EnableLocalMusic表示:是否支持本地音乐（0:不支持，1:支持））
            //bit：5（参数：EnableLocation表示:是否支持位置信息（0:不支持，1:支持）
            //bit：6（参数：EnableCustomSport表示:是否支持自定义运动设置（0:不支持，1:支持））
            //bit：7（参数：EnableSetTimzeZone表示:是否支持设置时区（0:不支持，1:支持））
            int isSupportBt = ByteDataConvertUtil.getBit(data[7], 1);
            int isSupportEcg = ByteDataConvertUtil.getBit(data[7], 0);
            int isSupportContact = ByteDataConvertUtil.getBit(data[7], 2);
            int isSupportPray = ByteDataConvertUtil.getBit(data[7], 3);
            int isSupportMusic = ByteDataConvertUtil.getBit(data[7], 4);
            int isSupportLocation = ByteDataConvertUtil.getBit(data[7], 5);
            int isSupportCustomSport = ByteDataConvertUtil.getBit(data[7], 6);
            int isSupportTimezone = ByteDataConvertUtil.getBit(data[7], 7);
            functionList.setSupportBtDetect(isSupportBt == 1);
            functionList.setSupportEcgDetect(isSupportEcg == 1);
            functionList.setSupportSosContact(isSupportContact == 1);
            functionList.setSupportPrayClock(isSupportPray == 1);
            functionList.setSupportLocalMusic(isSupportMusic == 1);
            functionList.setSupportLocation(isSupportLocation == 1);
            functionList.setSupportCustomSport(isSupportCustomSport == 1);
            functionList.setSupportSetTimeZone(isSupportTimezone == 1);
        }
        // Eighth bitmap byte, data[8]; bit 5 is stored through setHrNewProtocol and bit 6 through
        // setSupportMessageDialogFunction.
        if (functionListLength >= 8) {
            //bit：1（参数：BleEnableNewDialProtocol表示:是否支持设置手表蓝牙名称（0:不支持，1:支持））
            //bit：2（参数：EnableSquareDialLocationExpand表示:是否支持扩展方表盘位置协议（0:不支持，1:支持））
            //bit：4（参数：EnableSetBloodSugarParams表示:是否支持血糖参数手动设置（0:不支持，1:支持））
            //bit：5（参数：HrNewDetectionProtocol表示:是否支持新心率检测协议（0:不支持，1:支持））
            //bit：6（参数：EnableMessageDialogFunction表示:是否支持新消息弹窗功能（0:不支持，1:支持））
            //bit：7（参数：BusinessCard表示:是否支持电子名片（0:不支持，1:支持））
            int isSupportBleNameSet = ByteDataConvertUtil.getBit(data[8], 1);
            int isSupportExpand = ByteDataConvertUtil.getBit(data[8], 2);
            int isSetBloodSugar = ByteDataConvertUtil.getBit(data[8], 4);
            int isHrByNew = ByteDataConvertUtil.getBit(data[8], 5);
            int isMsgDialog = ByteDataConvertUtil.getBit(data[8], 6);
            int isBusinessCard = ByteDataConvertUtil.getBit(data[8], 7);
            functionList.setSupportBleNameSet(isSupportBleNameSet == 1);
            functionList.setSupportSquareDialLocationExpand(isSupportExpand == 1);
            functionList.setSupportSetBloodSugarParams(isSetBloodSugar == 1);
            functionList.setHrNewProtocol(isHrByNew == 1);
            functionList.setSupportMessageDialogFunction(isMsgDialog == 1);
            functionList.setSupportBusinessCard(isBusinessCard == 1);
        }
        // Ninth bitmap byte, data[9]; all eight bits are stored, with bit 7 going to setN97Device.
        if (functionListLength >= 9) {
            //bit：0（参数：EnableRegionScubaDiving表示:是否支持潜水功能（0:不支持，1:支持））
            //bit：1（参数：EnableQuickReply表示:是否支持快速回复（0:不支持，1:支持））
            //bit：2（参数：EnableWorldClock表示:是否支持世界时钟（0:不支持，1:支持））
            //bit：3（参数：EnableRegionTimeZoneExpand表示:是否支持扩展时区（0:不支持，1:支持））
            //bit：4（参数：EnableBleBindInputKey表示:是否支持蓝牙绑定手表端显示 key 值（0:不支持，1:支持））
            //bit：5（参数：EnableRegionLaserTreatment表示:是否支持低频激光治疗功能（0:不支持，1:支持））
            //bit：6（参数：EnableRegionFireCount表示:是否支持消防计数功能（0:不支持，1:支持））
            //bit：7（参数：EnableN97Device表示:是否支持 N97 模块设备（0:不支持，1:支持））
            int isSupportScubaDiving = ByteDataConvertUtil.getBit(data[9], 0);
            int quickReply = ByteDataConvertUtil.getBit(data[9], 1);
            int worldClock = ByteDataConvertUtil.getBit(data[9], 2);
            int timeZoneExpand = ByteDataConvertUtil.getBit(data[9], 3);
            int bleBindInputKey = ByteDataConvertUtil.getBit(data[9], 4);
            int laserTreatment = ByteDataConvertUtil.getBit(data[9], 5);
            int fireCount = ByteDataConvertUtil.getBit(data[9], 6);
            int isSupportN97Device = ByteDataConvertUtil.getBit(data[9], 7);

            functionList.setSupportScubaDiving(isSupportScubaDiving == 1);
            functionList.setSupportQuickReply(quickReply == 1);
            functionList.setSupportWorldClock(worldClock == 1);
            functionList.setSupportTimeZoneExpand(timeZoneExpand == 1);
            functionList.setSupportBleBindInputKey(bleBindInputKey == 1);
            functionList.setSupportLaserTreatment(laserTreatment == 1);
            functionList.setSupportFireCount(fireCount == 1);
            functionList.setN97Device(isSupportN97Device == 1);
        }
        // Tenth bitmap byte, data[10], holding security and app-side flags.
        if (functionListLength >= 10) {
            //bit:0（参数：EnableAES表示:是否支持 AES 加密认证（0:不支持，1:支持））
            //bit:1（参数：EnableIRK表示:是否支持 IRK（0:不支持，1:支持））
            //bit:2（参数：EnableOpusVoice表示:是否支持 Opus 语音功能（0:不支持，1:支持））
            //bit:5（参数：EnableAppMatch表示:是否支持绑定 APP 匹配功能（0:不支持，1:支持））
            //bit:6（参数：EnableAppHRV表示:是否支持 app 上报心率 HRV（0:不支持，1:支持））
            //bit:7（参数：NotScreenDetail表示:手表端不显示的详情（0:不支持，1:支持））
            int isSupportAES = ByteDataConvertUtil.getBit(data[10], 0);
            int isSupportIRK = ByteDataConvertUtil.getBit(data[10], 1);
            int isSupportOpusVoice = ByteDataConvertUtil.getBit(data[10], 2);
            int isSupportAppMatch = ByteDataConvertUtil.getBit(data[10], 5);
            int isSupportAppHRV = ByteDataConvertUtil.getBit(data[10], 6);
            int isSupportNoScreenDetail = ByteDataConvertUtil.getBit(data[10], 7);

            functionList.setSupportAes(isSupportAES == 1);
            functionList.setSupportIRK(isSupportIRK == 1);
            functionList.setSupportOpusVoice(isSupportOpusVoice == 1);
            functionList.setSupportAppMatch(isSupportAppMatch == 1);
            // The app-match bit is written to two fields, setSupportAppMatch and setAppMatching,
            // so both start out equal after each parse.
            functionList.setAppMatching(isSupportAppMatch == 1);
            functionList.setSupportAppHRV(isSupportAppHRV == 1);
            functionList.setSupportNoScreenDetail(isSupportNoScreenDetail == 1);
        }
        // Eleventh bitmap byte, data[11]; bit 6 is stored through setSupportOfflineMap.
        if (functionListLength >= 11) {
            //bit:0（参数：EnableMuslimDateFormat表示:是否支持穆斯林日历类型（0:不支持，1:支持））
            //bit:1（参数：EnableRunningGuide表示:是否支持陪跑功能（0:不支持，1:支持））
            //bit:2（参数：BluetoothConnectionDelayExpand表示:是否支持蓝牙连接时使用扩展延时（0:不支持，1:支持））
            //bit:3（参数：WeatherForecastDataSplit表示:是否支持天气协议拆包，表盘上支持更新全部天气数据（0:不支持，1:支持））
            //bit:4（参数：EnableGoogleFit表示:是否支持 GoogleFit 功能（0:不支持，1:支持））
            //bit:5（参数：EnableSynthesizeDialColor表示:是否支持合成动态表盘颜色值（0:不支持，1:支持））
            //bit:6（参数：EnableOfflineStorageMap表示:是否支持离线地图（0:不支持，1:支持））
            //bit:7（参数：EnableSynthesizeGraphicResolution表示:是否支持合成图片分辨率（0:不支持，1:支持））
            int isSupportMuslimDateFormat = ByteDataConvertUtil.getBit(data[11], 0);
            int isSupportRunningGuide = ByteDataConvertUtil.getBit(data[11], 1);
            int isSupportBluetoothConnectionDelayExpand = ByteDataConvertUtil.getBit(data[11], 2);
            int isSupportWeatherForecastDataSplit = ByteDataConvertUtil.getBit(data[11], 3);
            int isSupportGoogleFit = ByteDataConvertUtil.getBit(data[11], 4);
            int isSupportSynthesizeDialColor = ByteDataConvertUtil.getBit(data[11], 5);
            int isSupportOfflineStorageMap = ByteDataConvertUtil.getBit(data[11], 6);
            int isSupportSynthesizeGraphicResolution = ByteDataConvertUtil.getBit(data[11], 7);

            functionList.setSupportOfflineMap(isSupportOfflineStorageMap == 1);
        }
        // Twelfth bitmap byte, data[12]; bit 0 is logged and then stored as the classroom mode
        // flag. Any bitmap bytes past the twelfth are not decoded, but the record section below
        // still starts after all of them.
        if (functionListLength >= 12) {
            //bit:0（参数：EnableClassroomMode表示:是否支持课堂模式 0 不支持 1 支持）
            int isSetClassroom = ByteDataConvertUtil.getBit(data[12], 0);
            LogUtil.e("setClassroomMode:" + isSetClassroom);
            functionList.setClassroomMode(isSetClassroom == 1);
        }
        // The record section starts right after the count byte and the bitmap bytes. For example,
        // with a count of 12 and a 40-byte array, the records are the last 27 bytes. The clamp
        // above keeps this size at zero or more.
        byte[] functionListData = new byte[data.length - (functionListLength + 1)];
        System.arraycopy(data, functionListLength + 1, functionListData, 0, functionListData.length);
        int length = functionListData.length;
        // index always points at the tag byte of the current record within functionListData.
        int index = 0;
        // A record needs at least its tag and length bytes, so the loop stops once fewer than two
        // bytes remain; trailing stray bytes are ignored.
        while (index + 2 <= length) {
            // Tag byte; the switch below chooses how to decode the payload from it. Next is the
            // declared payload length byte.
            int remark = ByteDataConvertUtil.bytesToInt(functionListData, index, 1);
            int oldLength = ByteDataConvertUtil.bytesToInt(functionListData, index + 1, 1);
            LogUtil.d("功能项序号:" + remark + " 功能项长度:" + oldLength);
            // Before any payload read, the record must fit both its declared length and the
            // minimum that the tag's decoder reads. Example: at index 4 in a 10-byte section, tag
            // 3 with declared length 2 needs max(2, 3) = 3 bytes, and 4 + 2 + 3 = 9 is within 10,
            // so it is decoded. A record that does not fit ends the whole loop, and the records
            // parsed so far are kept.
            if (index + 2 + Math.max(oldLength, requiredLength(remark, oldLength)) > length) {
                break;
            }
            switch (remark) {
                // Exercise-type bitmap: bit i of the payload stands for the ExerciseTypeEnum whose
                // value is i. Bit i sits in payload byte i / 8 at position i % 8, and the payload
                // starts at index + 2. Example: with length 2 there are 16 bits, and i = 10 reads
                // byte index + 3, bit 2. The declared length bounds this loop, which is why
                // requiredLength returns 0 for this tag.
                case 0:
                    //支持的运动类型，每个 bit 对应一种运动
                    List<ExerciseTypeEnum> exerciseTypeEnums = new ArrayList<>();
                    for (int i = 0; i < oldLength * 8; i++) {
                        ExerciseTypeEnum exerciseTypeEnum = parseExerciseType(i, ByteDataConvertUtil.getBit(functionListData[index + i / 8 + 2], i % 8));
                        if (exerciseTypeEnum != null) exerciseTypeEnums.add(exerciseTypeEnum);
                    }
                    functionList.setExerciseTypeEnums(exerciseTypeEnums);
                    break;
                // Heart-rate measure mode. Payload byte 0 selects the type (1 single, 2 all-day, 3
                // both), byte 1 is the single-measurement store count and byte 2 the all-day
                // interval. Any other type value leaves the MeasureMode type unset, while the two
                // counts are still stored.
                case 3:
                    MeasureMode hrMeasureMode = new MeasureMode();
                    switch (ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1)) {
                        case 1:
                            hrMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            hrMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            hrMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                        default:
                            break;
                    }
                    hrMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    hrMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    functionList.setHeartRateMeasureMode(hrMeasureMode);
                    break;
                // Blood-pressure measure mode, with the same three-byte layout and type codes as
                // the heart-rate record above.
                case 4:
                    MeasureMode bpMeasureMode = new MeasureMode();
                    switch (ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1)) {
                        case 1:
                            bpMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            bpMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            bpMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                        default:
                            break;
                    }
                    bpMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    bpMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    functionList.setBloodPressureMeasureMode(bpMeasureMode);
                    break;
                // Blood-oxygen measure mode, with the same three-byte layout and type codes as the
                // heart-rate record.
                case 5:
                    MeasureMode boMeasureMode = new MeasureMode();
                    switch (ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1)) {
                        case 1:
                            boMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            boMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            boMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                        default:
                            break;
                    }
                    boMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    boMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    functionList.setBloodOxygenMeasureMode(boMeasureMode);
                    break;
                // Message-type bitmap. Bits 0 to 12 map straight to message values 0 to 12 and
                // cover payload bytes 0 and 1, which is why requiredLength returns 2 for this tag.
                case 6:
                    List<MessageEnum> messageEnumList = new ArrayList<>();
                    for (int i = 0; i < 13; i++) {
                        MessageEnum messageEnum = parseMessageType(i, ByteDataConvertUtil.getBit(functionListData[index + i / 8 + 2], i % 8));
                        if (messageEnum != null) messageEnumList.add(messageEnum);
                    }
                    // Bit 13 is bit 5 of payload byte 1 (13 / 8 = 1, 13 % 8 = 5). When set, it
                    // marks that the device lists more message types from bit 16 on.
                    int expandMsgData = ByteDataConvertUtil.getBit(functionListData[index + 3], 5);//bit13
                    functionList.setSupportMessageExpand(expandMsgData == 1 ? true : false);
                    if (functionList.isSupportMessageExpand()) {
                        //其他类型从 bit16 开始，对应消息类型值 i - 3
                        MessageEnum[] messageEnums = MessageEnum.values();
                        // Extended message types start at bit 16, which stands for message value
                        // 13 (i - 3). Example: bit 20 reads payload byte 2, bit 4, and looks up
                        // value 17. The loop stops at the last enum value plus 3, or once the byte
                        // would lie past the end of functionListData. Bits 14 and 15 are not read.
                        for (int i = 16; i < messageEnums.length + 3 && index + i / 8 + 2 < length; i++) {
                            MessageEnum messageEnum = parseMessageType(i - 3, ByteDataConvertUtil.getBit(functionListData[index + i / 8 + 2], i % 8));
                            if (messageEnum != null) messageEnumList.add(messageEnum);
                        }
                    }
                    functionList.setMessageEnumList(messageEnumList);
                    break;
                // Alarm settings: payload byte 0 is the number of alarms, and byte 1 equal to 1
                // means alarms can be edited.
                case 8:
                    functionList.setClockNumber(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1));
                    functionList.setSupportClockEdit(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1) == 1);
                    break;
                // Goal types in one payload byte: bits 0 to 4 mark step, sleep, calorie, duration
                // and distance goals.
                case 10:
                    int target0 = ByteDataConvertUtil.getBit(functionListData[index + 2], 0);
                    int target1 = ByteDataConvertUtil.getBit(functionListData[index + 2], 1);
                    int target2 = ByteDataConvertUtil.getBit(functionListData[index + 2], 2);
                    int target3 = ByteDataConvertUtil.getBit(functionListData[index + 2], 3);
                    int target4 = ByteDataConvertUtil.getBit(functionListData[index + 2], 4);
                    functionList.setSupportTargetStep(target0 == 1 ? true : false);
                    functionList.setSupportTargetSleep(target1 == 1 ? true : false);
                    functionList.setSupportTargetCalories(target2 == 1 ? true : false);
                    functionList.setSupportTargetDuration(target3 == 1 ? true : false);
                    functionList.setSupportTargetDistance(target4 == 1 ? true : false);
                    break;
                // Language bitmap, read like the exercise-type bitmap: bit i stands for the
                // LanguageEnum with value i, and the declared length sets how many bits are read.
                case 15:
                    List<LanguageEnum> languageEnums = new ArrayList<>();
                    int bitLength = (oldLength) * 8;
                    for (int i = 0; i < bitLength; i++) {
                        LanguageEnum languageEnum = parseLanguageEnum(i, ByteDataConvertUtil.getBit(functionListData[index + i / 8 + 2], i % 8));
                        if (languageEnum != null) languageEnums.add(languageEnum);
                    }
                    functionList.setLanguageEnumList(languageEnums);
                    break;
                // Backlight settings. A 3-byte payload carries no duration byte, so the duration
                // defaults to 1, and requiredLength then asks for 3 bytes. Any other declared
                // length reads a fourth byte as the duration, so requiredLength asks for 4.
                case 16:
                    //byte_idx0 ：默认背光等级
                    //byte_idx1:最大背光等级
                    //byte_idx2:最小背光等级
                    //byte_idx3:背光时间，oldLength 不为 3 时读取
                    int brightnessLevel = ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1);
                    int brightnessLevelMax = ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1);
                    int brightnessLevelMin = ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1);
                    if (oldLength == 3) {
                        functionList.setBrightnessDuration(1);
                    } else {
                        functionList.setBrightnessDuration(ByteDataConvertUtil.bytesToInt(functionListData, index + 5, 1));
                    }
                    functionList.setBrightnessLevel(brightnessLevel);
                    functionList.setBrightnessDurationMin(brightnessLevelMin);
                    functionList.setBrightnessDurationMax(brightnessLevelMax);
                    break;
                // Emergency-contact limit, read from two payload bytes as one value, in the byte
                // order that ByteDataConvertUtil.bytesToInt uses.
                case 17:
                    //byte_idx0-- byte_idx1 最大紧急联系人个数
                    functionList.setContactNumber(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 2));
                    break;
                // Custom-color support is true only when payload byte 0 equals 1.
                case 19:
                    functionList.setSupportCustomColor(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1) == 1);
                    break;
                case 20:
                    functionList.setLocalWatchNumber(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1));
                    break;
                // Heart-rate warning range: payload byte 0 is the upper limit and byte 1 the lower
                // limit.
                case 21:
                    int hrWarningMax = ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1);
                    int hrWarningMin = ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1);
                    functionList.setHrWarningMax(hrWarningMax);
                    functionList.setHrWarningMin(hrWarningMin);
                    break;
                // Watch style is stored as the raw payload byte 0 with no mapping.
                case 35:
                    functionList.setWatchStyle(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1));
                    break;
                case 37:
                    int sportCountDownSeconds = ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1);
                    functionList.setSportCountDownSeconds(sportCountDownSeconds);
                    break;
                // Largest send length, taken from two payload bytes as one value.
                case 43:
                    int maxLength = ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 2);
                    functionList.setMaxSendLength(maxLength);
                    break;
                // Platform type is looked up from payload byte 0 and stored as whatever
                // PlatformTypeEnum.getExerciseTypeByValue returns.
                case 44:
                    PlatformTypeEnum platformTypeEnum = PlatformTypeEnum.getExerciseTypeByValue(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1));
                    functionList.setPlatform(platformTypeEnum);
                    break;
                // Blood-sugar measure mode, with the same three-byte layout and type codes as the
                // heart-rate record.
                case 46:
                    MeasureMode bloodSugarMeasureMode = new MeasureMode();
                    switch (ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1)) {
                        case 1:
                            bloodSugarMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            bloodSugarMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            bloodSugarMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                        default:
                            break;
                    }
                    bloodSugarMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    bloodSugarMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    functionList.setBloodSugarMeasureMode(bloodSugarMeasureMode);
                    break;
                case 47:
                    MeasureMode pressureMeasureMode = new MeasureMode();
                    switch (ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1)) {
                        case 1:
                            pressureMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            pressureMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            pressureMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                        default:
                            break;
                    }
                    pressureMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    pressureMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    functionList.setPressureMeasureMode(pressureMeasureMode);
                    break;
                // ECG measure mode, with the same three-byte layout and type codes as the
                // heart-rate record.
                case 48:
                    MeasureMode ecgMeasureMode = new MeasureMode();
                    switch (ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1)) {
                        case 1:
                            ecgMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            ecgMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            ecgMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                        default:
                            break;
                    }
                    ecgMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    ecgMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    functionList.setEcgMeasureMode(ecgMeasureMode);
                    break;
                // Body-temperature measure mode, with the same three-byte layout and type codes as
                // the heart-rate record.
                case 49:
                    MeasureMode bodyTemperatureMeasureMode = new MeasureMode();
                    switch (ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1)) {
                        case 1:
                            bodyTemperatureMeasureMode.setType(MeasureMode.MeasureModeType.SINGLE);
                            break;
                        case 2:
                            bodyTemperatureMeasureMode.setType(MeasureMode.MeasureModeType.ALL_DAY);
                            break;
                        case 3:
                            bodyTemperatureMeasureMode.setType(MeasureMode.MeasureModeType.ALL);
                            break;
                        default:
                            break;
                    }
                    bodyTemperatureMeasureMode.setSingleStoreCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    bodyTemperatureMeasureMode.setAllDayInterval(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    functionList.setBodyTemperatureMeasureMode(bodyTemperatureMeasureMode);
                    break;
                case 52:
                    //支持的音乐格式
                    int voice0 = ByteDataConvertUtil.getBit(functionListData[index + 2], 0);
                    int voice1 = ByteDataConvertUtil.getBit(functionListData[index + 2], 1);
                    List<MusicTypeEnum> musicTypeEnums = new ArrayList<>();
                    // Bit 0 of payload byte 0 adds MP3 and bit 1 adds WAV; the list is set even
                    // when both bits are zero, leaving it empty.
                    if (voice0 == 1) {
                        musicTypeEnums.add(MusicTypeEnum.MP3);
                    }
                    if (voice1 == 1) {
                        musicTypeEnums.add(MusicTypeEnum.WAV);
                    }
                    functionList.setMusicTypeEnums(musicTypeEnums);
                    break;
                // The GPS settings are written into the object returned by getGpsDataExpand, and
                // no setter stores it back, so the changes rely on that getter returning the
                // object the FunctionList holds.
                case 53:
                    //GPS 类型及每包最大数据长度
                    GPSDataExpand gpsDataExpand = functionList.getGpsDataExpand();
                    // Payload byte 0 is stored raw as the GPS type.
                    gpsDataExpand.setGpsType(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1));
                    // Payload byte 1 is a size code for the largest GPS data length: 1 gives 512,
                    // 2 gives 1024, 3 gives 2048. Any other code leaves the existing maximum
                    // unchanged.
                    switch (ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1)) {
                        case 0x01:
                            gpsDataExpand.setGpsMaxDataLength(512);
                            break;
                        case 0x02:
                            gpsDataExpand.setGpsMaxDataLength(1024);
                            break;
                        case 0x03:
                            gpsDataExpand.setGpsMaxDataLength(2048);
                            break;
                        default:
                            break;
                    }
                    break;
                // Custom-sport settings: payload bytes 0 to 3 are background width and height and
                // thumbnail width and height, each one byte. The supported-type bitmap starts at
                // payload byte 4.
                case 54:
                    CustomSportExpand customSportExpand = functionList.getCustomSportExpand();
                    customSportExpand.setBgWidth(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1));
                    customSportExpand.setBgHeight(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    customSportExpand.setThumbWidth(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    customSportExpand.setThumbHeight(ByteDataConvertUtil.bytesToInt(functionListData, index + 5, 1));
                    //自定义运动支持类型
                    int typeLength = ExerciseTypeEnum.values().length;
                    // supportIndex counts bitmap bits from the start of that bitmap, while i is
                    // the exercise value that bit stands for. Bit 0 stands for value 26, bit 1 for
                    // value 27, and so on.
                    int supportIndex = 0;
                    for (int i = 26; i < typeLength; i++) {
                        // The bitmap begins at index + 6, the fifth payload byte. Example:
                        // supportIndex 9 reads byte index + 7, bit 1, and stands for value 35.
                        int byteIndex = index + 6 + supportIndex / 8;
                        // Reading stops once the bitmap byte would lie past the end of the record.
                        if (byteIndex >= index + 2 + oldLength) break;
                        int isSupport = ByteDataConvertUtil.getBit(functionListData[byteIndex], supportIndex % 8);
                        if (isSupport == 1) {
                            // Each supported type is appended to the existing list from
                            // getCustomSportSupportList, so this record adds to that list and does
                            // not replace it.
                            ExerciseTypeEnum type = ExerciseTypeEnum.getExerciseTypeByValue(i);
                            functionList.getCustomSportSupportList().add(type);
                        }
                        supportIndex++;
                    }
                    break;
                // Sleep data version is stored as the raw payload byte 0.
                case 56:
                    //睡眠数据版本
                    int sleepDataVersionInfo = ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1);
                    functionList.setSleepDataVersionInfo(sleepDataVersionInfo);
                    break;
                case 59:
                    // Display options use one payload byte: bit i set adds the DisplayData
                    // constant at ordinal i, checked for each constant in declaration order.
                    int supportType = CustomDailSetting.DisplayData.values().length;
                    for (int i = 0; i < supportType; i++) {
                        int isSupport = ByteDataConvertUtil.getBit(functionListData[index + 2], i);
                        if (isSupport == 1) {
                            functionList.getCustomDailSetting().addDisplayData(CustomDailSetting.DisplayData.values()[i]);
                        }
                    }
                    break;
                // Blood-sugar parameters: payload byte 0 is the largest parameter count, and byte
                // 1 equal to 1 means parameters can be edited.
                case 60:
                    int maxBloodSugarParamsCount = ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1);
                    functionList.setMaxBloodSugarParamsCount(maxBloodSugarParamsCount);
                    boolean isSupportEditBloodSugarParams = ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1) == 1;
                    functionList.setSupportEditBloodSugarParams(isSupportEditBloodSugarParams);
                    break;
                // Dialog show types use one payload byte: bit i set adds the ShowType constant at
                // ordinal i to the existing CustomDialogMessageFunction.
                case 62:
                    int showTypeCount = CustomDialogMessageFunction.ShowType.values().length;
                    for (int i = 0; i < showTypeCount; i++) {
                        int isSupport = ByteDataConvertUtil.getBit(functionListData[index + 2], i);
                        if (isSupport == 1) {
                            functionList.getCustomDialogMessageFunction().addShowType(CustomDialogMessageFunction.ShowType.values()[i]);
                        }
                    }
                    break;
                // Business-card limits: payload bytes 0 to 2 are the largest card count, name
                // length and URL length, each one byte.
                case 63:
                    BusinessCardExpand businessCardExpand = functionList.getBusinessCardExpand();
                    businessCardExpand.setMaxCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1));
                    businessCardExpand.setNameMaxLength(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    businessCardExpand.setUrlMaxLength(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    break;
                // Quick-reply settings take five payload bytes: a protocol flag that is true only
                // when equal to 1, then SMS count, SMS length, phone count and phone length.
                case 65:
                    QuickReplyExpand quickReplyExpand = functionList.getQuickReplyExpand();
                    quickReplyExpand.setUseSmsNotificationNewProtocol(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1) == 1);
                    quickReplyExpand.setSmsCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    quickReplyExpand.setSmsLength(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    quickReplyExpand.setPhoneCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 5, 1));
                    quickReplyExpand.setPhoneLength(ByteDataConvertUtil.bytesToInt(functionListData, index + 6, 1));
                    break;
                // World-clock limits: payload byte 0 is the city count and byte 1 the longest city
                // name length.
                case 66:
                    WorldClockExpand worldClockExpand = functionList.getWorldClockExpand();
                    worldClockExpand.setCityCount(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1));
                    worldClockExpand.setCityNameLength(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    break;
                case 68:
                    // Copies a fixed 12 payload bytes no matter what the declared length is, so
                    // requiredLength returns 12 to keep the copy within the array. The bytes are
                    // turned into a string by RandomCharProcessor.
                    byte[] key_data = new byte[12];
                    System.arraycopy(functionListData, index + 2, key_data, 0, key_data.length);
                    functionList.setBleBindSaveInputKey(RandomCharProcessor.byteArrayToString(key_data));
                    break;
                // AES settings take five payload bytes: three lengths, a key-exchange type, and a
                // compression flag that is true only when equal to 1.
                case 72:
                    AesExpand aesExpand = functionList.getAesExpand();
                    aesExpand.setLvLength(ByteDataConvertUtil.bytesToInt(functionListData, index + 2, 1));
                    aesExpand.setAddLength(ByteDataConvertUtil.bytesToInt(functionListData, index + 3, 1));
                    aesExpand.setTagLength(ByteDataConvertUtil.bytesToInt(functionListData, index + 4, 1));
                    aesExpand.setEcdheType(ByteDataConvertUtil.bytesToInt(functionListData, index + 5, 1));
                    aesExpand.setComperessed(ByteDataConvertUtil.bytesToInt(functionListData, index + 6, 1) == 1);
                    break;
                // Copies a fixed 16-byte key from the payload into a new array, which is stored as
                // the IRK; requiredLength returns 16 to keep the copy within the array.
                case 73:
                    byte[] irkKey = new byte[16];
                    System.arraycopy(functionListData, index + 2, irkKey, 0, irkKey.length);
                    functionList.setIrkKey(irkKey);
                    break;
                // Unknown tags are skipped. The index step below still uses their declared length,
                // so a newer record type does not stop parsing of the records after it.
                default:
                    break;
            }
            // The next record starts after the two header bytes and the declared payload length,
            // even when a decoder read more than that. Example: tag 3 at index 4 with length 3
            // moves index to 9.
            index = index + 2 + oldLength;
        }
        //存入缓存
        SDKLocalData.getInstance().setFunctionList(GsonUtil.toJsonString(functionList));
        // The cache is written before the event is posted, so a listener that reads the cached
        // function list during the callback sees this result. The status byte 1 goes with every
        // posted result.
        EventPoster.from(CommonPoster.class).onResult(CmdConstant.GET_FUNCTION_LIST, (byte) 1, functionList);
    }

    /**
     * 各功能项解析时读取的最少字节数
     */
    private static int requiredLength(int remark, int oldLength) {
        // Returns how many payload bytes a tag's decoder reads at fixed offsets, so the loop can
        // skip a record before any out-of-range read. Tags whose reads are bounded by the declared
        // length, such as 0 and 15, and tags that are not decoded return 0, leaving only the
        // declared length to guard them.
        switch (remark) {
            // The measure-mode tags and the business-card tag read payload bytes 0 to 2.
            case 3: case 4: case 5: case 46: case 47: case 48: case 49: case 63:
                return 3;
            // These tags read two payload bytes. For tag 6 this covers bits 0 to 13, and the
            // bounded loop guards its extended bits.
            case 6: case 8: case 17: case 21: case 43: case 53: case 60: case 66:
                return 2;
            // These tags read only payload byte 0.
            case 10: case 19: case 20: case 35: case 37: case 44: case 52: case 56: case 59: case 62:
                return 1;
            // Backlight reads three bytes when the declared length is 3 and four otherwise,
            // matching the duration branch in the parser.
            case 16:
                return oldLength == 3 ? 3 : 4;
            // Custom-sport reads four fixed bytes; its type bitmap after them is bounded by the
            // declared length.
            case 54:
                return 4;
            // Quick-reply and AES each read payload bytes 0 to 4.
            case 65: case 72:
                return 5;
            // The input-key record copies a fixed 12 bytes.
            case 68:
                return 12;
            // The IRK record copies a fixed 16 bytes.
            case 73:
                return 16;
            // Any other tag reads no fixed bytes, so only its declared length decides whether it
            // fits.
            default:
                return 0;
        }
    }
}
