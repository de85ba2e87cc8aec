/*
 * Decodes response frames from the device for reminder, LED, vibration, battery-colour and related
 * settings, and hands each outcome to postResult with a matching CmdConstant command.
 * handEventBytes is the entry point: after the base class handles the frame, it switches on the
 * signed result code. Get responses build a bean from fixed byte offsets that mostly start at
 * index 5, while set responses forward only the byte at index 4. Two private helpers turn the bit
 * flags in one byte into LED colour or LED status lists for the battery and LED cases. Apart from
 * its constants the class keeps no fields of its own, so each call works only on its arguments.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.bean.AntiLostReminderInterval;
import com.veldetra.sdk.bean.BatteryShowColor;
import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.DrinkReminder;
import com.veldetra.sdk.bean.HandWashingReminder;
import com.veldetra.sdk.bean.HeartRateReminder;
import com.veldetra.sdk.bean.LedCustomSetting;
import com.veldetra.sdk.bean.LedSetting;
import com.veldetra.sdk.bean.LowBatteryRemind;
import com.veldetra.sdk.bean.Physiological;
import com.veldetra.sdk.bean.SedentaryReminder;
import com.veldetra.sdk.bean.VibrateCustomSetting;
import com.veldetra.sdk.bean.VibrateParams;
import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.bean.constans.LedStatusEnum;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备提醒事件解析器
 */
public class DeviceRemindEventParser  extends BaseEventParser {

        /**
         * 设置消息开关
         */
        static final byte RESULT_CODE_SET_MSG_NOTICE = -127;

        /**
         * 获取久坐提醒
         */
        static final byte RESULT_CODE_GET_SIT_LONG_REMIND = -126;

        /**
         * 设置久坐提醒
         */
        static final byte RESULT_CODE_SET_SIT_LONG_REMIND = -125;

        /**
         * 获取防丢提醒
         */
        static final byte RESULT_CODE_GET_LOST_REMIND = -124;

        /**
         * 设置防丢提醒
         */
        static final byte RESULT_CODE_SET_LOST_REMIND = -123;

        /**
         * 获取免打扰模式
         */
        static final byte RESULT_CODE_GET_DISTURB_MODE_REMIND = -122;

        /**
         * 设置免打扰模式
         */
        static final byte RESULT_CODE_SET_DISTURB_MODE_REMIND = -121;

        /**
         * 获取心率预警
         */
        static final byte RESULT_CODE_GET_HR_ALARM_REMIND = -120;

        /**
         * 设置心率预警
         */
        static final byte RESULT_CODE_SET_HR_ALARM_REMIND = -119;

        /**
         * 获取生理周期
         */
        static final byte RESULT_CODE_GET_PHYSIOLOGY_PERIOD_REMIND = -118;

        /**
         * 设置生理周期
         */
        static final byte RESULT_CODE_SET_PHYSIOLOGY_PERIOD_REMIND = -117;

        /**
         * 获取洗手提醒
         */
        static final byte RESULT_CODE_GET_WASH_REMIND = -116;

        /**
         * 设置洗手提醒
         */
        static final byte RESULT_CODE_SET_WASH_REMIND = -115;

        /**
         * 获取喝水提醒
         */
        static final byte RESULT_CODE_GET_DRINK_WATER_REMIND = -114;

        /**
         * 设置喝水提醒
         */
        static final byte RESULT_CODE_SET_DRINK_WATER_REMIND = -113;


        /**
         * 通讯录同步
         */
        static final byte RESULT_CODE_SYNC_CONTACT_REMIND = -109;

        /**
         * 获取低电提醒
         */
        static final byte RESULT_CODE_GET_LOW_POWER_REMIND = -108;

        /**
         * 设置低电提醒
         */
        static final byte RESULT_CODE_SET_LOW_POWER_REMIND = -107;

        /**
         * 获取led设置参数
         */
        static final byte RESULT_CODE_GET_LED_PARAMS = -106;

        /**
         * 设置led参数
         */
        static final byte RESULT_CODE_SET_LED_PARAMS = -105;

        /**
         * 获取电量提醒
         */
        static final byte RESULT_CODE_GET_BATTERY_PARAMS = -104;

        /**
         * 设置电量显示颜色
         */
        static final byte RESULT_CODE_SET_BATTERY_PARAMS = -103;

        /**
         * 获取震动参数
         */
        static final byte RESULT_CODE_GET_VIBRATION_PARAMS = -102;

        /**
         * 设置震动
         */
        static final byte RESULT_CODE_SET_VIBRATION_PARAMS = -101;

        /**
         * 获取led自定义设置
         */
        static final byte RESULT_CODE_GET_LED_CUSTOM_PARAMS = -100;

        /**
         * 设置led自定义设置
         */
        static final byte RESULT_CODE_SET_LED_CUSTOM_PARAMS = -99;


        /**
         * 获取自定义震动设置
         */
        static final byte RESULT_CODE_GET_VIBRATION_CUSTOM_PARAMS = -98;

        /**
         * 设置自定义震动参数
         */
        static final byte RESULT_CODE_SET_VIBRATION_CUSTOM_PARAMS = -97;

        /**
         * 获取手环防丢时间间隔
         */
        static final byte RESULT_CODE_GET_ANTI_LOST_REMINDER_INTERVAL = -96;

        /**
         * 设置手环防丢时间间隔
         */
        static final byte RESULT_CODE_SET_ANTI_LOST_REMINDER_INTERVAL = -95;

        /**
         * 解除摔倒求救状态
         */
        static final byte RESULT_CODE_REMOVE_FALL_STATE = -94;


        /**
         * 获取led 灯范围
         */
        private List<LedColor> getLedColors(byte value) {
                // Each colour flag comes from its own getBit position: 0 is red, 1 green, 2 blue
                // and 3 white. Positions above 3 are never read, so other set bits add nothing to
                // the result.
                boolean red = ByteDataConvertUtil.getBit(value, 0) == 1;
                boolean green = ByteDataConvertUtil.getBit(value, 1) == 1;
                boolean blue = ByteDataConvertUtil.getBit(value, 2) == 1;
                boolean white = ByteDataConvertUtil.getBit(value, 3) == 1;
                // A new list is built on every call, so each bean that receives one gets its own
                // instance.
                List<LedColor> result = new ArrayList<>();
                // Colours are appended in the fixed order red, green, blue, white. For example, if
                // getBit reports positions 0 and 2 set, the result is [RED, BLUE]. A byte with
                // none of the four positions set gives an empty list, not null.
                if (red){
                        result.add(LedColor.RED);
                }
                if (green){
                        result.add(LedColor.GREEN);
                }
                if (blue) {
                        result.add(LedColor.BLUE);
                }
                if (white) {
                        result.add(LedColor.WHITE);
                }
                return result;
        }


        /**
         * 获取led灯状态列表
         */
        private List<LedStatusEnum> getLedStatus(byte value) {
                // Only getBit positions 0, 1 and 2 are read, for the low, middle and high levels.
                boolean low = ByteDataConvertUtil.getBit(value, 0) == 1;
                boolean middle = ByteDataConvertUtil.getBit(value, 1) == 1;
                boolean high = ByteDataConvertUtil.getBit(value, 2) == 1;
                // Unlike getLedColors, every slot gets an entry, so the list always holds exactly
                // three items and the index fixes the level: index 0 is LOW or OFF, 1 is MIDDLE or
                // OFF, 2 is HIGH or OFF. With only position 1 set the result is [OFF, MIDDLE,
                // OFF]; with none of the three set it is [OFF, OFF, OFF].
                List<LedStatusEnum> result = new ArrayList<>();
                if (low) {
                        result.add(LedStatusEnum.LOW);
                } else {
                        result.add(LedStatusEnum.OFF);
                }
                if (middle) {
                        result.add(LedStatusEnum.MIDDLE);
                } else {
                        result.add(LedStatusEnum.OFF);
                }
                if (high) {
                        result.add(LedStatusEnum.HIGH);
                }else {
                        result.add(LedStatusEnum.OFF);
                }
                return result;
        }

        /**
         * Dispatches one response frame by its result code. Every case reads data[4] and passes it
         * as the second argument to postResult, so data must hold at least five bytes. Get cases
         * also read later fixed offsets and throw ArrayIndexOutOfBoundsException when the frame is
         * shorter than the highest index they read.
         */
        @Override
        public void handEventBytes(byte code, byte[] data) {
            // The base handler runs before any decoding here, so whatever it does with the frame
            // happens before any postResult call below.
            super.handEventBytes(code, data);
            // The case labels are the static final byte constants above. A switch needs them to be
            // compile-time constants with distinct values. Any code without a matching constant,
            // such as -110, falls to default.
            switch (code) {
                case RESULT_CODE_GET_BATTERY_PARAMS:
                    // Bytes 5, 6 and 7 are each a colour bit set, decoded by getLedColors for the
                    // high, balance and low levels. Bytes 8 and 9 are single-byte time and shot
                    // interval values, so this frame needs at least 10 bytes.
                    BatteryShowColor batteryShowColor = new BatteryShowColor();
                    batteryShowColor.setLevelHigh(getLedColors(data[5]));
                    batteryShowColor.setLevelBalance(getLedColors(data[6]));
                    batteryShowColor.setLevelLow(getLedColors(data[7]));
                    batteryShowColor.setTime(ByteDataConvertUtil.bytesToInt(data, 8, 1));
                    batteryShowColor.setShotInterval(ByteDataConvertUtil.bytesToInt(data, 9, 1));
                    outLog("获取电量提醒", batteryShowColor);
                    postResult(CmdConstant.GET_BATTERY_SHOW_COLOR, data[4], batteryShowColor);
                    break;
                // A set response carries no payload to decode: only the byte at index 4 is
                // forwarded, under the matching set command. Every other set case below follows
                // the same pattern.
                case RESULT_CODE_SET_BATTERY_PARAMS:
                    outLog("设置电量显示颜色参数");
                    postResult(CmdConstant.SET_BATTERY_SHOW_COLOR, data[4]);
                    break;
                case RESULT_CODE_GET_LED_PARAMS:
                    LedSetting ledSetting = new LedSetting();
                    // The LED function comes from byte 5 through
                    // LedFunction.getLedFunctionByValue. Byte 6 uses the same colour decoding as
                    // the battery levels, and bytes 7 and 8 are time and shot interval, so at
                    // least 9 bytes are needed.
                    LedFunction ledFunction = LedFunction.getLedFunctionByValue(ByteDataConvertUtil.bytesToInt(data, 5, 1));
                    ledSetting.setLedFunction(ledFunction);
                    ledSetting.setLedColors(getLedColors(data[6]));
                    ledSetting.setTime(ByteDataConvertUtil.bytesToInt(data, 7, 1));
                    ledSetting.setShotInterval(ByteDataConvertUtil.bytesToInt(data, 8, 1));
                    // In this case postResult runs before outLog, the reverse of the battery case,
                    // so the log line follows the delivery.
                    postResult(CmdConstant.GET_LED_SETTING, data[4], ledSetting);
                    outLog("获取led设置参数", ledSetting);
                    break;
                case RESULT_CODE_SET_LED_PARAMS:
                    outLog("设置led参数");
                    postResult(CmdConstant.SET_LED_SETTING, data[4]);
                    break;
                case RESULT_CODE_GET_LED_CUSTOM_PARAMS:
                    outLog("获取led自定义设置");
                    // The custom LED layout has no function byte: colours are at 5, time at 6 and
                    // interval at 7. Byte 8 goes through getLedStatus into the fixed three-slot
                    // level list.
                    LedCustomSetting ledCustomSetting = new LedCustomSetting();
                    ledCustomSetting.setLedColors(getLedColors(data[5]));
                    ledCustomSetting.setTime(ByteDataConvertUtil.bytesToInt(data, 6, 1));
                    ledCustomSetting.setShotInterval(ByteDataConvertUtil.bytesToInt(data, 7, 1));
                    ledCustomSetting.setLedStatusEnums(getLedStatus(data[8]));
                    postResult(CmdConstant.GET_LED_CUSTOM_SETTING, data[4], ledCustomSetting);
                    break;
                case RESULT_CODE_SET_LED_CUSTOM_PARAMS:
                    outLog("设置led自定义设置");
                    postResult(CmdConstant.SET_LED_CUSTOM_SETTING, data[4]);
                    break;
                case RESULT_CODE_GET_VIBRATION_CUSTOM_PARAMS:
                    outLog("获取自定义震动参数");
                    // Custom vibration reads time, shot interval and strength from bytes 5, 6 and
                    // 7. It has no function byte, unlike the standard vibration get below, where
                    // the same fields shift up by one.
                    VibrateCustomSetting vibrateCustomSetting = new VibrateCustomSetting();
                    vibrateCustomSetting.setTime(ByteDataConvertUtil.bytesToInt(data, 5, 1));
                    vibrateCustomSetting.setShotInterval(ByteDataConvertUtil.bytesToInt(data, 6, 1));
                    vibrateCustomSetting.setVibrateStrength(ByteDataConvertUtil.bytesToInt(data, 7, 1));
                    postResult(CmdConstant.GET_VIBRATE_MODE_CUSTOM_PARAMS, data[4], vibrateCustomSetting);
                    break;
                case RESULT_CODE_SET_VIBRATION_CUSTOM_PARAMS:
                    outLog("设置自定义震动参数");
                    postResult(CmdConstant.SET_VIBRATE_MODE_CUSTOM_PARAMS, data[4]);
                    break;
                case RESULT_CODE_GET_VIBRATION_PARAMS:
                    VibrateParams vibrateParams = new VibrateParams();
                    // The vibration function is decoded from byte 5 with LedFunction, the same
                    // lookup the LED case uses. Time, shot interval and strength follow at 6, 7
                    // and 8, so at least 9 bytes are needed.
                    LedFunction vibrateFunction = LedFunction.getLedFunctionByValue(ByteDataConvertUtil.bytesToInt(data, 5, 1));
                    vibrateParams.setLedFunction(vibrateFunction);
                    vibrateParams.setTime(ByteDataConvertUtil.bytesToInt(data, 6, 1));
                    vibrateParams.setShotInterval(ByteDataConvertUtil.bytesToInt(data, 7, 1));
                    vibrateParams.setVibrateStrength(ByteDataConvertUtil.bytesToInt(data, 8, 1));
                    outLog("获取震动参数", vibrateParams);
                    postResult(CmdConstant.GET_VIBRATE_PARAMS, data[4], vibrateParams);
                    break;
                case RESULT_CODE_SET_VIBRATION_PARAMS:
                    outLog("设置震动参数");
                    postResult(CmdConstant.SET_VIBRATE_PARAMS, data[4]);
                    break;
                case RESULT_CODE_GET_DISTURB_MODE_REMIND:
                    // The on/off flag at byte 5 is true only when its value is exactly 1, so 0, 2
                    // or any other value reads as off. Start hour and minute are at 6 and 7, and
                    // end hour and minute at 8 and 9.
                    DndModeReminder dndModeReminder = new DndModeReminder();
                    dndModeReminder.setOpen(ByteDataConvertUtil.bytesToInt(data, 5, 1) == 1);
                    dndModeReminder.setStartHour(ByteDataConvertUtil.bytesToInt(data, 6, 1));
                    dndModeReminder.setStartMinute(ByteDataConvertUtil.bytesToInt(data, 7, 1));
                    dndModeReminder.setEndHour(ByteDataConvertUtil.bytesToInt(data, 8, 1));
                    dndModeReminder.setEndMinute(ByteDataConvertUtil.bytesToInt(data, 9, 1));
                    outLog("DeviceRemindEventParser：获取勿扰模式 = " + dndModeReminder.toString());
                    postResult(CmdConstant.GET_DND_MODE_REMINDER, data[4], dndModeReminder);
                    break;
                case RESULT_CODE_SET_DISTURB_MODE_REMIND:
                    outLog("设置勿扰模式");
                    postResult(CmdConstant.SET_DND_MODE_REMINDER, data[4]);
                    break;
                case RESULT_CODE_GET_DRINK_WATER_REMIND:
                    // Bytes 5 to 9 use the same flag and time-window layout as do-not-disturb. The
                    // cycle value adds byte 10, so the frame needs at least 11 bytes.
                    DrinkReminder drinkReminder = new DrinkReminder();
                    drinkReminder.setOpen(ByteDataConvertUtil.bytesToInt(data, 5, 1) == 1);
                    drinkReminder.setStartHour(ByteDataConvertUtil.bytesToInt(data, 6, 1));
                    drinkReminder.setStartMinute(ByteDataConvertUtil.bytesToInt(data, 7, 1));
                    drinkReminder.setEndHour(ByteDataConvertUtil.bytesToInt(data, 8, 1));
                    drinkReminder.setEndMinute(ByteDataConvertUtil.bytesToInt(data, 9, 1));
                    drinkReminder.setCycle(ByteDataConvertUtil.bytesToInt(data, 10, 1));
                    outLog("获取喝水提醒 = " + drinkReminder.toString());
                    postResult(CmdConstant.GET_DRINK_REMIND, data[4], drinkReminder);
                    break;
                case RESULT_CODE_SET_DRINK_WATER_REMIND:
                    outLog("设置喝水提醒");
                    postResult(CmdConstant.SET_DRINK_REMIND, data[4]);
                    break;
                case RESULT_CODE_GET_HR_ALARM_REMIND:
                    HeartRateReminder heartRateReminder = new HeartRateReminder();
                    // In this frame the maximum comes before the minimum: byte 6 feeds setMax and
                    // byte 7 feeds setMin.
                    heartRateReminder.setOpen(ByteDataConvertUtil.bytesToInt(data, 5, 1) == 1);
                    heartRateReminder.setMax(ByteDataConvertUtil.bytesToInt(data, 6, 1));
                    heartRateReminder.setMin(ByteDataConvertUtil.bytesToInt(data, 7, 1));
                    outLog("获取心率预警" + heartRateReminder.toString());
                    postResult(CmdConstant.GET_HEART_RATE_WARNING, data[4], heartRateReminder);
                    break;
                case RESULT_CODE_SET_HR_ALARM_REMIND:
                    outLog("设置心率预警");
                    postResult(CmdConstant.SET_HEART_RATE_WARNING, data[4]);
                    break;
                case RESULT_CODE_GET_LOW_POWER_REMIND:
                    LowBatteryRemind lowBatteryRemind = new LowBatteryRemind();
                    // After the flag at byte 5, battery, count and cycle are single bytes at 6, 7
                    // and 8.
                    lowBatteryRemind.setOpen(ByteDataConvertUtil.bytesToInt(data, 5, 1) == 1);
                    lowBatteryRemind.setBattery(ByteDataConvertUtil.bytesToInt(data, 6, 1));
                    lowBatteryRemind.setCount(ByteDataConvertUtil.bytesToInt(data, 7, 1));
                    lowBatteryRemind.setCycle(ByteDataConvertUtil.bytesToInt(data, 8, 1));
                    outLog("获取低电量提醒 = " + lowBatteryRemind.toString());
                    postResult(CmdConstant.GET_LOW_BATTER_REMIND, data[4], lowBatteryRemind);
                    break;
                case RESULT_CODE_SET_LOW_POWER_REMIND:
                    outLog("设置低电量提醒");
                    postResult(CmdConstant.SET_LOW_BATTER_REMIND, data[4]);
                    break;
                case RESULT_CODE_GET_LOST_REMIND:
                    outLog("获取防丢提醒");
                    // No bean is built here. The flag at byte 5 is boxed into a Boolean and passed
                    // as the result value.
                    boolean isOpen = ByteDataConvertUtil.bytesToInt(data, 5, 1) == 1;
                    postResult(CmdConstant.GET_LOST_REMINDER, data[4], Boolean.valueOf(isOpen));
                    break;
                case RESULT_CODE_SET_LOST_REMIND:
                    outLog("设置防丢提醒");
                    postResult(CmdConstant.SET_LOST_REMINDER, data[4]);
                    break;
                // Contact sync is handled like a set response: only the byte at index 4 is posted,
                // under SET_CONTACTS.
                case RESULT_CODE_SYNC_CONTACT_REMIND:
                    outLog("设置通讯录");
                    postResult(CmdConstant.SET_CONTACTS, data[4]);
                    break;
                case RESULT_CODE_GET_PHYSIOLOGY_PERIOD_REMIND:
                    outLog("获取生理周期");
                    Physiological physiological = new Physiological();
                    // lastYear is the only field read with a length of two, from bytes 8 and 9, so
                    // the month sits at 10 and every later field shifts by one. Byte order is
                    // whatever bytesToInt applies. The reminder minute at 14 means the frame needs
                    // at least 15 bytes.
                    physiological.setEnable(ByteDataConvertUtil.bytesToInt(data, 5, 1) == 1);
                    physiological.setCycleDays(ByteDataConvertUtil.bytesToInt(data, 6, 1));
                    physiological.setMenstruationDay(ByteDataConvertUtil.bytesToInt(data, 7, 1));
                    physiological.setLastYear(ByteDataConvertUtil.bytesToInt(data, 8, 2));
                    physiological.setLastMonth(ByteDataConvertUtil.bytesToInt(data, 10, 1));
                    physiological.setLastDay(ByteDataConvertUtil.bytesToInt(data, 11, 1));
                    physiological.setStartMenstruationDay(ByteDataConvertUtil.bytesToInt(data, 12, 1));
                    physiological.setRemindHour(ByteDataConvertUtil.bytesToInt(data, 13, 1));
                    physiological.setRemindMinute(ByteDataConvertUtil.bytesToInt(data, 14, 1));
                    postResult(CmdConstant.GET_PHYSIOLOGICAL, data[4], physiological);
                    break;
                case RESULT_CODE_SET_PHYSIOLOGY_PERIOD_REMIND:
                    outLog("设置生理周期");
                    postResult(CmdConstant.SET_PHYSIOLOGICAL, data[4]);
                    break;
                case RESULT_CODE_GET_WASH_REMIND:
                    HandWashingReminder handWashingReminder = new HandWashingReminder();
                    // The open flag at 5 is followed by hour and minute at 6 and 7, target at 8
                    // and cycle at 9.
                    handWashingReminder.setOpen(ByteDataConvertUtil.bytesToInt(data, 5, 1) == 1);
                    handWashingReminder.setHour(ByteDataConvertUtil.bytesToInt(data, 6, 1));
                    handWashingReminder.setMinute(ByteDataConvertUtil.bytesToInt(data, 7, 1));
                    handWashingReminder.setTarget(ByteDataConvertUtil.bytesToInt(data, 8, 1));
                    handWashingReminder.setCycle(ByteDataConvertUtil.bytesToInt(data, 9, 1));
                    outLog("获取洗手提醒" + handWashingReminder.toString());
                    postResult(CmdConstant.GET_WASH_HAND_REMIND, data[4], handWashingReminder);
                    break;
                case RESULT_CODE_SET_WASH_REMIND:
                    outLog("设置洗手提醒");
                    postResult(CmdConstant.SET_WASH_HAND_REMIND, data[4]);
                    break;
                case RESULT_CODE_GET_SIT_LONG_REMIND:
                    SedentaryReminder sedentaryReminder = new SedentaryReminder();
                    sedentaryReminder.setOpen(ByteDataConvertUtil.bytesToInt(data, 5, 1) == 1);
                    sedentaryReminder.setTime(ByteDataConvertUtil.bytesToInt(data, 6, 1));
                    // protocolParams at byte 7 and the value at byte 2, read as version, decide
                    // which optional time windows follow. Bytes 5 and 6 are always read.
                    int protocolParams = ByteDataConvertUtil.bytesToInt(data, 7, 1);
                    int version = ByteDataConvertUtil.bytesToInt(data, 2, 1);
                    // The start and end window in bytes 8 to 11 is read only when protocolParams
                    // is above 1 and version is at least 12. Otherwise these setters are not
                    // called and the bean keeps its own defaults.
                    if (protocolParams > 1 && version >= 12) {
                        sedentaryReminder.setStartHour(ByteDataConvertUtil.bytesToInt(data, 8, 1));
                        sedentaryReminder.setStartMinute(ByteDataConvertUtil.bytesToInt(data, 9, 1));
                        sedentaryReminder.setEndHour(ByteDataConvertUtil.bytesToInt(data, 10, 1));
                        sedentaryReminder.setEndMinute(ByteDataConvertUtil.bytesToInt(data, 11, 1));
                    }
                    // The second window in bytes 12 to 15 also needs version at least 16. For
                    // example, protocolParams 2 with version 14 reads only the first window, while
                    // version 16 reads both and then needs 16 bytes. protocolParams 1 reads
                    // neither, whatever the version.
                    if (protocolParams >= 2 && version >= 16) {
                        sedentaryReminder.setStartDndHour(ByteDataConvertUtil.bytesToInt(data, 12, 1));
                        sedentaryReminder.setStartDndMinute(ByteDataConvertUtil.bytesToInt(data, 13, 1));
                        sedentaryReminder.setEndDndHour(ByteDataConvertUtil.bytesToInt(data, 14, 1));
                        sedentaryReminder.setEndDndMinute(ByteDataConvertUtil.bytesToInt(data, 15, 1));
                    }
                    postResult(CmdConstant.GET_SEDENTARY_REMINDER, data[4], sedentaryReminder);
                    outLog("获取久坐提醒 = " + sedentaryReminder.toString());
                    break;
                case RESULT_CODE_SET_SIT_LONG_REMIND:
                    outLog("设置久坐提醒");
                    postResult(CmdConstant.SET_SEDENTARY_REMINDER, data[4]);
                    break;
                case RESULT_CODE_REMOVE_FALL_STATE:
                    outLog("解除摔倒求救");
                    // status is the index-4 byte converted through bytesToInt and is used only in
                    // the log line, while postResult receives the raw data[4] byte.
                    int status = ByteDataConvertUtil.bytesToInt(data, 4, 1);
                    postResult(CmdConstant.CANCEL_FALL_RESCUE, data[4]);
                    outLog("解除摔倒求救状态 = " + status);
                    break;
                case RESULT_CODE_GET_ANTI_LOST_REMINDER_INTERVAL:
                    outLog("获取防丢提醒间隔");
                    // The two intervals come from indices 4 and 5 and go to the
                    // AntiLostReminderInterval constructor in that order.
                    int openInterval = ByteDataConvertUtil.bytesToInt(data, 4, 1);
                    int closeInterval = ByteDataConvertUtil.bytesToInt(data, 5, 1);
                    AntiLostReminderInterval antiLostReminderInterval = new AntiLostReminderInterval(openInterval, closeInterval);
                    postResult(CmdConstant.GET_ANTI_LOST_REMINDER_INTERVAL, data[4], antiLostReminderInterval);
                    outLog("防丢提醒间隔 = " + antiLostReminderInterval);
                    break;
                case RESULT_CODE_SET_ANTI_LOST_REMINDER_INTERVAL:
                    outLog("设置防丢提醒间隔");
                    postResult(CmdConstant.SET_ANTI_LOST_REMINDER_INTERVAL, data[4]);
                    break;
                // Setting the message switch is status-only like the other set cases, and the
                // result is posted before the log line.
                case RESULT_CODE_SET_MSG_NOTICE:
                    postResult(CmdConstant.SET_NOTIFICATION_ON, data[4]);
                    outLog("设置消息开关");
                    break;
                default:
                    // Casting to int logs the signed code, for example -110. Unknown codes are
                    // only logged and never posted, so no result is delivered for them.
                    outLog("设备提醒未解析的code编码" + (int) code);
                    break;
            }
        }
}
