/*
 * Builds read and write command objects for the reminder class, whose class code is 0x02. It
 * covers sedentary, drink, hand-washing, do-not-disturb, heart-rate, low-battery, anti-loss,
 * cycle, fall-rescue, LED, vibration and message reminders. Most writes take an array from
 * createDataCmd, put one field per byte from index 2 on, and wrap it in a WriteCmd. Two private
 * helpers turn lists of LED colours and statuses into bit masks. LedReadCmd attaches an
 * LedFunction payload to a read. The message-reminder methods pick their payload from the function
 * list stored in SDKLocalData.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.bean.BatteryShowColor;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.LedCustomSetting;
import com.veldetra.sdk.bean.LedSetting;
import com.veldetra.sdk.bean.VibrateCustomSetting;
import com.veldetra.sdk.bean.VibrateParams;
import com.veldetra.sdk.bean.constans.LedColor;
import com.veldetra.sdk.bean.constans.LedFunction;
import com.veldetra.sdk.bean.constans.LedStatusEnum;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.ReadCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.GsonUtil;

import java.util.List;

/**
 * 用于构造获取手环提醒相关功能的指令包装类「如消息提醒」
 */

public class DeviceReminderCmdWrapper extends BaseCmdWrapper {
    //region 有意义的常量定义

    /** Led状态 */
    private static int getLedStatus(List<LedStatusEnum> statusEnums){
        // Builds one bit per status, with the first list element as bit 0. The loop walks the list
        // backwards, so the last element's character is written first and ends up most
        // significant. Example: [HIGH, OFF, LOW] gives the string "101", which is the value 5.
        StringBuilder ledStatus = new StringBuilder();
        // A status outside the four handled cases appends nothing, so list elements after it move
        // down one bit. A null element makes the switch throw a NullPointerException.
        for (int i = statusEnums.size() - 1; i >= 0; i--){
            LedStatusEnum statusEnum = statusEnums.get(i);
            switch (statusEnum){
                case OFF:
                    ledStatus.append("0");
                    break;
                case LOW:
                case MIDDLE:
                case HIGH:
                    ledStatus.append("1");
                    break;
            }
        }

        // result is a byte, and each <<= narrows it back to 8 bits. With more than 8 statuses, the
        // bits of the last list elements are shifted out. An empty list returns 0. The returned
        // int is the sign-extended byte, which callers cast back to a byte.
        byte result = 0;
        for (int i = 0; i < ledStatus.length(); i++) {
            char c = ledStatus.charAt(i);
            result <<= 1;
            if (c == '1') {
               result |= 1;
            }
        }
        return result;
    }

    /** Led颜色 */
    private static int getLedColorStr(List<LedColor> colors){
        // Builds a fixed four-bit mask, so list order and duplicates do not matter: WHITE is bit
        // 3, BLUE bit 2, GREEN bit 1 and RED bit 0. Example: [RED, BLUE] gives "0101", which is 5.
        // The result is always between 0 and 15, and an empty list gives 0.
        StringBuilder ledColorStr = new StringBuilder();
        if (colors.contains(LedColor.WHITE)){
            ledColorStr.append("1");
        }else {
            ledColorStr.append("0");
        }

        if (colors.contains(LedColor.BLUE)){
            ledColorStr.append("1");
        }else {
            ledColorStr.append("0");
        }

        if (colors.contains(LedColor.GREEN)){
            ledColorStr.append("1");
        }else {
            ledColorStr.append("0");
        }

        if (colors.contains(LedColor.RED)){
            ledColorStr.append("1");
        }else {
            ledColorStr.append("0");
        }

        byte result = 0;
        for (int i = 0; i < ledColorStr.length(); i++) {
            char c = ledColorStr.charAt(i);
            result <<= 1;
            if (c == '1') {
                result |= 1;
            }
        }
        return result;
    }



    /**
     * The content codes and the SWITCH_ codes below are separate numberings. Most switch codes are
     * one below the matching content code (SMS is 0x03 here and 0x02 there). LinkedIn, however, is
     * 0x20 here and 0x0F there, so one table cannot be computed from the other.
     */
    public static final byte CONTENT_CALL = 0X01;//来电（来电时，该值为0/1，其它一律为0）
    public static final byte CONTENT_SMS = 0X03;//短信
    public static final byte CONTENT_EMAIL = 0X04;//邮件
    public static final byte CONTENT_WHATSAPP = 0X05;//WhatsApp
    public static final byte CONTENT_WECHAT = 0X06;//微信
    public static final byte CONTENT_SUN = 0X08;//美拍
    public static final byte CONTENT_LINE = 0X0F;//Line提醒
    public static final byte CONTENT_LINKEDIN = 0X20;//领英
    public static final byte CONTENT_MESSENGER = 0X0A;//FB Messenger
    public static final byte CONTENT_CALENDAR = 0X02;//日历
    public static final byte CONTENT_FACEBOOK = 0X07;//Facebook
    public static final byte CONTENT_TWITTER = 0X09;//推特
    public static final byte CONTENT_QQ = 0X0B;//QQ
    public static final byte CONTENT_QZONE = 0X0C;//Qzone
    public static final byte CONTENT_SNAPCHAT = 0X0D;//Snapchat
    public static final byte CONTENT_SKYPE = 0X0E;//Skype

    public static final byte SWITCH_CALL = 0X00;//来电开关
    public static final byte SWITCH_SMS = 0X02;//短信开关
    public static final byte SWITCH_EMAIL = 0X03;//邮件开关
    public static final byte SWITCH_WHATSAPP = 0X04;//WhatsApp
    public static final byte SWITCH_WECHAT = 0X05;//微信
    public static final byte SWITCH_SUN = 0X07;//美拍
    public static final byte SWITCH_LINE = 0X0E;//Line
    public static final byte SWITCH_LINKEDIN = 0X0F;//领英
    public static final byte SWITCH_MESSENGER = 0X09;//FB Messenger
    public static final byte SWITCH_CALENDAR = 0X01;//日历
    public static final byte SWITCH_FACEBOOK = 0X06;//FaceBook
    public static final byte SWITCH_TWITTER = 0X08;//推特
    public static final byte SWITCH_QQ = 0X0A;//QQ
    public static final byte SWITCH_QZONE = 0X0B;//Qzone
    public static final byte SWITCH_SNAPCHAT = 0X0C;//Snapchat
    public static final byte SWITCH_SKYPE = 0X0D;//Skype



    /**设备提醒类的命令代号*/
    public static final byte CMD_CLASS = 0x02;
    /**消息提醒*/
    public static final byte CMD_ID_SET_MSG_REMIND = 0x01;
    /**获取久坐提醒命令*/
    public static final byte CMD_ID_GET_SEDENTARY_REMINDER = 0x02;
    /**设置久坐提醒命令*/
    public static final byte CMD_ID_SET_SEDENTARY_REMINDER = 0x03;
    /**获取防丢器提醒命令*/
    public static final byte CMD_ID_GET_ANTI_LOST_REMINDER = 0x04;
    /**设置防丢器提醒命令*/
    public static final byte CMD_ID_SET_ANTI_LOST_REMINDER = 0x05;
    /**获取免打扰提醒命令*/
    public static final byte CMD_ID_GET_DND_MODE_REMINDER = 0x06;
    /**设置免打扰提醒命令*/
    public static final byte CMD_ID_SET_DND_MODE_REMINDER = 0x07;
    /**获取心率提醒命令*/
    public static final byte CMD_ID_GET_HEART_RATE_REMINDER = 0x08;
    /**设置心率提醒命令*/
    public static final byte CMD_ID_SET_HEART_RATE_REMINDER = 0x09;
    /**获取生理周期提醒命令*/
    public static final byte CMD_ID_GET_PHYSIOLOGICAL = 0x0A;
    /**设置生理周期提醒命令*/
    public static final byte CMD_ID_SET_PHYSIOLOGICAL = 0x0B;
    /**获取洁手提醒命令*/
    public static final byte CMD_ID_GET_HAND_WASHING_REMINDER = 0x0C;
    /**设置洁手提醒命令*/
    public static final byte CMD_ID_SET_HAND_WASHING_REMINDER = 0x0D;
    /**获取喝水提醒命令*/
    public static final byte CMD_ID_GET_DRINK_REMINDER = 0x0E;
    /**设置喝水提醒命令*/
    public static final byte CMD_ID_SET_DRINK_REMINDER = 0x0F;
    /**设置消息提醒的内容*/
    public static final byte CMD_ID_SET_MESSAGE_CONTENT = 0x11;
    /**获取低电量提醒参数命令*/
    public static final byte CMD_ID_GET_LOW_BATTER_REMIND = 0x14;
    /**设置联系人命令*/
    public static final byte CMD_ID_SET_CONTACTS = 0x13;
    /**设置低电量提醒参数命令*/
    public static final byte CMD_ID_SET_LOW_BATTER_REMIND = 0x15;
    /**获取防丢半径提醒命令命令*/
    public static final byte CMD_ID_GET_ANTI_LOST_REMINDER_INTERVAL = 0x20;
    /**获取震动参数命令*/
    public static final byte CMD_ID_GET_VIBRATE_PARAMS = 0x1A;
    /**获取月经周期提醒命令*/
    public static final byte CMD_ID_GET_MENSTRUAL_CYCLE_REMINDER = 0x1A;
    /**取消跌倒救援的命令*/
    public static final byte CMD_ID_CANCEL_FALL_RESCUE = 0x22;
    /**设置防丢半径提醒命令命令*/
    public static final byte CMD_ID_SET_ANTI_LOST_REMINDER_INTERVAL = 0x21;
    /**设置震动参数命令*/
    public static final byte CMD_ID_SET_VIBRATE_PARAMS = 0X1B;
    /**获取LED设置命令*/
    public static final byte CMD_ID_GET_LED_SETTING = 0X16;
    /**设置月经周期提醒命令*/
    public static final byte CMD_ID_SET_MENSTRUAL_CYCLE_REMINDER = 0X1B;
    /**设置焕肤模式设置（LED灯时间、间隔、颜色）命令*/
    public static final byte CMD_ID_SET_LED_SETTING = 0X17;
    /**设置电量外层颜色*/
    public static final byte CMD_ID_SET_SHOW_COLOR = 0X19;
    /**获取电量外层颜色*/
    public static final byte CMD_ID_GET_SHOW_COLOR = 0X18;


    //endregion


    /**
     * 获取LED设置的读命令
     */
    public static LedReadCmd getLedSetting(LedFunction ledFunction){
        // The LED function travels in the read's payload through LedReadCmd, so this one id reads
        // the setting for whichever function is passed.
        return new LedReadCmd(CMD_CLASS, CMD_ID_GET_LED_SETTING, ledFunction);
    }

    /**
     * 获取个性化LED设置的读命令
     */
    public static ReadCmd getLedCustomSetting(){
        // Uses the literal id 0x1C, which has no named constant in this class. Unlike
        // getLedSetting, no LED function is attached.
        return new ReadCmd(CMD_CLASS, (byte) 0x1C);
    }

    /**
     * 设置LED设置
     */
    public static WriteCmd setLedSetting(LedSetting ledSetting){
        // Six bytes: function value at 2, colour mask at 3, time at 4 and interval at 5. Each int
        // keeps only its low 8 bits, so a time of 300 goes out as 44.
        byte[] data = createDataCmd(6);
        data[2] = (byte) ledSetting.getLedFunction().getValue();
        data[3] = (byte) getLedColorStr(ledSetting.getLedColors());
        data[4] = (byte) ledSetting.getTime();
        data[5] = (byte) ledSetting.getShotInterval();
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_LED_SETTING, data);
    }

    /**
     * 设置个性化LED设置
     */
    public static WriteCmd setLedCustomSetting(LedCustomSetting ledCustomSetting){
        // There is no function byte here, unlike setLedSetting. The colour mask is at 2, time at
        // 3, interval at 4, and the getLedStatus mask at 5, all under the literal id 0x1D.
        byte[] data = createDataCmd(6);
        data[2] = (byte) getLedColorStr(ledCustomSetting.getLedColors());
        data[3] = (byte)ledCustomSetting.getTime();
        data[4] = (byte)ledCustomSetting.getShotInterval();
        data[5] = (byte)getLedStatus(ledCustomSetting.getLedStatusEnums());
        return new WriteCmd(CMD_CLASS, (byte) 0x1D, data);
    }

    /**
     * 设置电池显示颜色
     */
    public static WriteCmd setBatteryShowColor(BatteryShowColor batteryShowColor){
        // Seven bytes: one four-bit colour mask per battery level (high, balance, low) at indexes
        // 2 to 4, then time and interval.
        byte[] data = createDataCmd(7);
        data[2] = (byte) getLedColorStr(batteryShowColor.getLevelHigh());
        data[3] = (byte) getLedColorStr(batteryShowColor.getLevelBalance());
        data[4] = (byte) getLedColorStr(batteryShowColor.getLevelLow());
        data[5] = (byte) batteryShowColor.getTime();
        data[6] = (byte) batteryShowColor.getShotInterval();
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SHOW_COLOR, data);
    }

    /**
     * 获取自定义震动参数
     */
    public static ReadCmd getVibrateModeCustomParams(){
        return new ReadCmd(CMD_CLASS, (byte) 0x1E);
    }

    /**
     * 获取电池显示颜色
     */
    public static LedReadCmd getBatteryShowColor(LedFunction ledFunction){
        // Like getLedSetting, this puts the LED function in the payload of the
        // CMD_ID_GET_SHOW_COLOR read.
        return new LedReadCmd(CMD_CLASS, CMD_ID_GET_SHOW_COLOR, ledFunction);
    }

    /**
     * 设置自定义震动参数
     */
    public static WriteCmd setVibrateModeCustomParams(VibrateCustomSetting vibrateParams){
        // Five bytes: time, interval and strength at indexes 2 to 4, under the literal id 0x1F.
        // The function byte that setVibrateParams writes is absent.
        byte[] data = createDataCmd(5);
        data[2] = (byte)vibrateParams.getTime();
        data[3] = (byte)vibrateParams.getShotInterval();
        data[4] = (byte)vibrateParams.getVibrateStrength();
        return new WriteCmd(CMD_CLASS, (byte) 0x1F, data);
    }

    /**
     * 获取震动参数的读命令
     */
    public static LedReadCmd getVibrateParams(LedFunction ledFunction){
        // CMD_ID_GET_VIBRATE_PARAMS has the same value, 0x1A, as
        // CMD_ID_GET_MENSTRUAL_CYCLE_REMINDER. This read adds the LED function payload, while
        // getMenstrualCycle sends a plain ReadCmd with that id.
        return new LedReadCmd(CMD_CLASS, CMD_ID_GET_VIBRATE_PARAMS, ledFunction);
    }

    /**
     * 设置震动参数
     */
    public static WriteCmd setVibrateParams(VibrateParams vibrateParams){
        // Six bytes: function at 2, time at 3, interval at 4 and strength at 5. The id 0x1B is
        // shared with CMD_ID_SET_MENSTRUAL_CYCLE_REMINDER; setMenstrualCycle sends 9 bytes under
        // it.
        byte[] data = createDataCmd(6);
        data[2] = (byte)vibrateParams.getLedFunction().getValue();
        data[3] = (byte)vibrateParams.getTime();
        data[4] = (byte)vibrateParams.getShotInterval();
        data[5] = (byte)vibrateParams.getVibrateStrength();
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_VIBRATE_PARAMS, data);
    }

    /**
     * 设置月经周期
     */
    public static WriteCmd setMenstrualCycle(int year, int month, int day, int cycle,
                                             int days, int expectedDay, int remindHour){
        // Nine bytes, with fields at indexes 2 to 8 in parameter order. Each value is cast to a
        // single byte, so year must already fit one byte. For example, 24 goes out as 24, but 2024
        // would keep only its low 8 bits, 0xE8.
        byte[] data = createDataCmd(9);
        data[2] = (byte)year;
        data[3] = (byte)month;
        data[4] = (byte)day;
        data[5] = (byte)cycle;
        data[6] = (byte)days;
        data[7] = (byte)expectedDay;
        data[8] = (byte)remindHour;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_MENSTRUAL_CYCLE_REMINDER, data);
    }

    /**
     * 获取月经周期
     */
    public static ReadCmd getMenstrualCycle(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_MENSTRUAL_CYCLE_REMINDER);
    }

    /**
     * 获取久坐提醒的读命令
     */
    public static ReadCmd getSedentaryReminder() {
        // These getters each put CMD_CLASS and one GET id into a ReadCmd with no payload of their
        // own.
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_SEDENTARY_REMINDER);
    }

    /**
     * 获取心率提醒
     */
    public  static ReadCmd getHeartRateReminder(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_HEART_RATE_REMINDER);
    }

    /**
     * 获取洗手提醒
     */
    public static ReadCmd getHandWashingReminder() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_HAND_WASHING_REMINDER);
    }

    /**
     * 获取喝水提醒
     */
    public static ReadCmd getDrinkReminder() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_DRINK_REMINDER);
    }

    /**
     * 获取生理周期提醒
     */
    public static ReadCmd getPhysiological(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_PHYSIOLOGICAL);
    }


    /**
     * 设置久坐的参数的写命令
     *
     * @param isOn        提醒开关「1表示开，0表示关」
     * @param startHour   开始提醒的小时
     * @param startMinute 开始提醒的分钟
     * @param endHour     结束提醒的小时
     * @param endMinute   结束提醒的分钟
     * @param remindTime  提醒间隔
     * @param isWeek      为1时只发送基本参数，为2时附带后四个字节
     */
    public static WriteCmd setSedentaryReminder(boolean isOn, int startHour, int startMinute, int endHour, int endMinute, int remindTime, int isWeek, int monday, int wecnesday, int friday, int saturday) {

        // isWeek == 1 gives a 9-byte payload and any other value gives 13 bytes. Only isWeek == 2
        // fills indexes 9 to 12; for other values those bytes stay as createDataCmd left them.
        byte[] data = createDataCmd(isWeek == 1 ? 9 : 13);
        data[2] = (byte) (isOn ? 1 : 0);
        // The byte order differs from the parameter order: the interval at 3 and isWeek at 4 come
        // before the start and end times at 5 to 8.
        data[3] = (byte) remindTime;
        data[4] = (byte) isWeek;
        data[5] = (byte) startHour;
        data[6] = (byte) startMinute;
        data[7] = (byte) endHour;
        data[8] = (byte) endMinute;
        //为2时附带后四个字节
        if (isWeek == 2) {
            data[9] = (byte) monday;
            data[10] = (byte) wecnesday;
            data[11] = (byte) friday;
            data[12] = (byte) saturday;
        }

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SEDENTARY_REMINDER, data);
    }

    /**
     * 设置心率的参数的写命令
     */
    public static WriteCmd setHeartRateReminder(boolean isOn, int hearRate, int saminute) {
        // Five bytes: switch at 2, heart rate at 3 and saminute at 4. Each keeps only its low 8
        // bits.
        byte[] data = createDataCmd(5);
        data[2] = (byte) (isOn ? 1 : 0);
        data[3] = (byte) hearRate;
        data[4] = (byte) saminute;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_HEART_RATE_REMINDER, data);
    }

    /**
     * 设置生理周期提醒参数
     *
     * @param lastYear 以两个字节写入
     */
    public static WriteCmd setPhysiological(boolean isOn, int cycleDays, int menstruationDay, int lastYear, int lastMonth,
                                            int lastDay, int startMenstruationDay, int remindHour, int remindMinute) {
        // Twelve bytes in total. Switch, cycle length and menstruation days go at indexes 2 to 4,
        // and lastYear takes 5 and 6. Month, day, start day and the reminder hour and minute
        // follow at 7 to 11.
        byte[] data = createDataCmd(12);
        data[2] = (byte) (isOn ? 1 : 0);
        data[3] = (byte) cycleDays;
        data[4] = (byte) menstruationDay;
        // Only the first two of the four bytes from intToBytes are copied, into indexes 5 and 6.
        // Which half of lastYear that is depends on the byte order intToBytes uses.
        System.arraycopy(ByteDataConvertUtil.intToBytes(lastYear, 4), 0, data, 5, 2);
        data[7] = (byte) lastMonth;
        data[8] = (byte) lastDay;
        data[9] = (byte) startMenstruationDay;
        data[10] = (byte) remindHour;
        data[11] = (byte) remindMinute;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_PHYSIOLOGICAL, data);
    }

    /**
     * 获取防丢器提醒的读命令
     */
    public static ReadCmd getAntiLostReminder() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_ANTI_LOST_REMINDER);
    }

    /**
     * 获取免打扰提醒的读命令
     */
    public static ReadCmd getDndMode() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_DND_MODE_REMINDER);
    }

    /**
     * 设置防丢器的参数的写命令
     *
     * @param isOn 是否开启防丢器提醒「true开启，false不开启」
     */
    public static WriteCmd setAntiLostReminder(boolean isOn) {
        // This payload is a bare one-byte array, not made by createDataCmd. Index 0 holds the flag
        // itself: 1 for on, 0 for off.
        byte[] data = {isOn ? (byte) 1 : 0};

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_ANTI_LOST_REMINDER, data);
    }

    /**
     * 设置防丢半径提醒
     */
    public static WriteCmd setAntiLostReminderInterval(int radius){
        // The range check runs first because the byte cast would turn 256 into 0 and 300 into 44.
        // Within 1 to 255, the sent byte, read as unsigned, equals radius.
        if (radius < 1 || radius > 255){
            throw new IllegalArgumentException("报警间隔必须在1~255分钟之间");
        }
        byte[] dataCmd = createDataCmd(3);
        // Indexes 0 and 1 are set here, overwriting what createDataCmd left. They get the same two
        // leading bytes that LedReadCmd uses.
        dataCmd[0] = 0x05;
        dataCmd[1] = 0x00;
        dataCmd[2] = (byte)radius;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_ANTI_LOST_REMINDER_INTERVAL, dataCmd);
    }

    /**
     * 获取防丢半径提醒
     */
    public static ReadCmd getAntiLostReminderInterval(){
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_ANTI_LOST_REMINDER_INTERVAL);
    }

    /**
     * 取消跌倒救援
     *
     * @param status 0表示误报，1表示解除求救警报
     */
    public static WriteCmd cancelFallRescue(int status){
        // Any value other than 0 or 1 is rejected before the array is built, so the third byte is
        // only ever 0 or 1.
        if (status != 0 && status != 1){
            throw new IllegalArgumentException("状态值必须为0（误报）或1（解除求救警报）");
        }
        byte[] dataCmd = createDataCmd(3);
        dataCmd[0] = 0x05;
        dataCmd[1] = 0x00;
        dataCmd[2] = (byte)status;
        return new WriteCmd(CMD_CLASS, CMD_ID_CANCEL_FALL_RESCUE, dataCmd);
    }

    /**
     * 设置喝水提醒
     *
     * @param isOpen  是否启用「true启用提醒，false身用」
     * @param cycMin  循环间隔的分钟数
     * @param start   开始的小时
     * @param endHour 结束的小时
     */
    public static WriteCmd setDrinkReminder(boolean isOpen, int start, int startMin, int endHour, int endMin, int cycMin) {
        // Eight bytes in parameter order: switch at 2, start hour and minute at 3 and 4, end hour
        // and minute at 5 and 6, and the interval in minutes at 7.
        byte[] data = createDataCmd(8);
        data[2] = (byte) (isOpen ? 1 : 0);
        data[3] = (byte) start;
        data[4] = (byte) startMin;
        data[5] = (byte) endHour;
        data[6] = (byte) endMin;
        data[7] = (byte) cycMin;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_DRINK_REMINDER, data);
    }

    /**
     * 设置洗手的提醒
     *
     * @param reminderTimes 提醒的次数
     * @param isOpen        是否开启提醒「1才是启用」
     * @param startHour     开始的小时
     * @param startMinute   开始的分钟
     * @param endHour       结束的小时
     * @param endMinute     结束的分钟
     */
    public static WriteCmd setHandWashingReminder(int reminderTimes, boolean isOpen, int startHour, int startMinute, int endHour, int endMinute) {
        byte[] data = createDataCmd(8);
        // The count comes first at 2 and the switch second at 3. The other time-window reminders
        // in this class put the switch at 2.
        data[2] = (byte) reminderTimes;
        data[3] = (byte) (isOpen ? 1 : 0);
        data[4] = (byte) startHour;
        data[5] = (byte) startMinute;
        data[6] = (byte) endHour;
        data[7] = (byte) endMinute;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_HAND_WASHING_REMINDER, data);
    }

    /**
     * 设置免打扰的参数
     *
     * @param isOpen 是否启用及打扰
     * @param start  开始的小时
     * @param end    结束的小时
     */
    public static WriteCmd setDndMode(boolean isOpen, int start, int startMin, int end, int endMin){
        // Seven bytes: switch at 2, then start hour and minute and end hour and minute at indexes
        // 3 to 6.
        byte[] data = createDataCmd(7);
        data[2] = (byte) (isOpen ? 1 : 0);
        data[3] = (byte) start;
        data[4] = (byte) startMin;
        data[5] = (byte) end;
        data[6] = (byte) endMin;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_DND_MODE_REMINDER, data);
    }

    /**
     * A ReadCmd whose payload names an LedFunction. getData passes {0x05, 0x00, function value} to
     * createCmd with the inherited cmdId and key. As a result, the LED, show-colour and vibration
     * reads use one id each and vary only by function.
     */
    public static class LedReadCmd extends ReadCmd {

        /** LED功能 */
        private LedFunction ledFunction;

        /**
         * ledFunction is only stored here. A null value fails later, when getData calls getValue
         * on it.
         */
        public LedReadCmd(byte commandsIdentify, byte command, LedFunction ledFunction) {
            super(commandsIdentify, command);
            this.ledFunction = ledFunction;
        }

        @Override
        public byte[] getData() {
            // A new array is built on each call, so the function held at that moment decides the
            // third byte.
            byte[] data = {0x05, 0x00, (byte)ledFunction.getValue()};
            return createCmd(cmdId, key, data);
        }
    }

    /**
     * 获取低电量提醒参数的读命令
     */
    public static ReadCmd getLowBatterRemind() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_LOW_BATTER_REMIND);
    }

    /**
     * 设置低电量提醒
     *
     * @param isOpen      是否开启低电量提醒[1开启，0不开启]
     * @param batterLevel 剩余电量提醒值（%）
     * @param hourStart   开始提醒时间的小时
     * @param hourEnd     结束提醒时间的小时
     */
    public static WriteCmd setLowBatterRemind(boolean isOpen, int batterLevel, int hourStart, int hourEnd){

        // Six bytes: switch at 2, battery percentage at 3, and start and end hours at 4 and 5.
        byte[] data = createDataCmd(6);
        data[2] = (byte) (isOpen ? 1 : 0);
        data[3] = (byte) batterLevel;
        data[4] = (byte) hourStart;
        data[5] = (byte) hourEnd;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_LOW_BATTER_REMIND, data);

    }

    /**
     * 是否启用消息提醒，就简单的查询下它有无成功就行了，目前只做简单的查询
     */
    public static WriteCmd setPhoneMessageReminderOn(boolean isOn){
        // The stored function list is read and parsed on every call. If the parse yields null or
        // message expansion is unsupported, the 4-byte payload is used.
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        byte[] data;
        if (functionList != null && functionList.isSupportMessageExpand()){
            // The on and off forms differ only in the third byte, 0xFE versus 0xFC. The 8-byte
            // form has 0xFF as its fourth byte where the short form has 0xBF, and adds four more
            // bytes.
            data = isOn ? new byte[]{(byte) 0x06, (byte) 0x00, (byte) 0xFE, (byte) 0xFF, (byte) 0x00, (byte) 0x07, (byte) 0xFF, (byte) 0xFF} : new byte[]{(byte) 0x06, (byte) 0x00, (byte) 0xFC, (byte) 0xFF, (byte) 0x00, (byte) 0x07, (byte) 0xFF, (byte) 0xFF};
        }else {
            data = isOn ? new byte[]{(byte) 0x06, (byte) 0x00, (byte) 0xFE, (byte) 0xBF} : new byte[]{(byte) 0x06, (byte) 0x00, (byte) 0xFC, (byte) 0xBF};
        }
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_MSG_REMIND, data);
    }



    /**
     * 是否启用消息提醒，就简单的查询下它有无成功就行了，目前只做简单的查询
     */
    public static WriteCmd setMessageReminderOn(){
        //打开消息提醒的；
        byte[] data;
        // Both branches give exactly the payloads of setPhoneMessageReminderOn(true), using the
        // same function-list check.
        FunctionList functionList = GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class);
        if (functionList != null && functionList.isSupportMessageExpand()){
            data = new byte[]{(byte) 0x06, (byte) 0x00, (byte) 0xFE, (byte) 0xFF, (byte) 0x00, (byte) 0x07, (byte) 0xFF,
                    (byte) 0xFF};
        }else {
            data = new byte[]{(byte) 0x06, (byte) 0x00, (byte) 0xFE, (byte) 0xBF};
        }



        return new WriteCmd(CMD_CLASS, CMD_ID_SET_MSG_REMIND, data);
    }

    /**
     * 设置设备支持的提醒内容
     */
    @Deprecated
    public static WriteCmd setMessageContent(String supportReminderContent){
        // String.getBytes() without a charset uses the platform default encoding. The bytes are
        // sent as they are, without going through createDataCmd. A null string throws a
        // NullPointerException.
        byte[] data = supportReminderContent.getBytes();

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_MESSAGE_CONTENT, data);
    }
}
