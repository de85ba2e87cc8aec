/*
 * Builds the command objects for one command class. Each static method pairs CMD_CLASS with one ID
 * constant and returns one of three kinds of object: a ReadCmd or SettingCmd carrying only class
 * and ID, or a WriteCmd (or its subtype PhoneOffCmd) carrying a byte array. Every payload builder
 * asks createDataCmd for an array sized as 2 plus its field bytes. It then writes fields only from
 * index 2 onward, narrowing ints with (byte) casts or splitting them into fixed widths with
 * ByteDataConvertUtil.intToBytes. No state is kept, and every call constructs a new command.
 */
package com.veldetra.sdk.protocol.wrapper;

import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.data.PhoneOffCmd;
import com.veldetra.sdk.protocol.data.ReadCmd;
import com.veldetra.sdk.protocol.data.SettingCmd;
import com.veldetra.sdk.protocol.data.WriteCmd;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.nio.ByteBuffer;
import java.util.UUID;

public class DeviceSetCmdWrapper extends BaseCmdWrapper {

    /**
     * Class byte passed as the first constructor argument by every factory method in this class.
     */
    public final static byte CMD_CLASS = 1;
    public final static byte CMD_ID_SET_PERSON_INFO = 1;
    public final static byte CMD_ID_SET_REPORT_FLAG = (byte) 0x2B;
    public final static byte CMD_ID_SET_UNIT_SY = 5;
    public final static byte CMD_ID_SET_WEATHER = 7;
    public final static byte CMD_ID_SET_PHONE_TYPE = 37;
    public final static byte CMD_ID_SET_PHONE_STATE= (byte) 47;
    public final static byte CMD_ID_SET_PLAY_STATE = 39;
    public final static byte CMD_ID_ENTER_TAKE_PHOTO = 9;
    public final static byte CMD_ID_FIND_DEVICE = 11;
    public final static byte CMD_ID_SET_RAISE_BRIGHT_SCREEN = 13;
    public final static byte CMD_ID_SET_SCREEN_BRIGHTNESS = 15;
    public final static byte CMD_ID_SET_LOCAL_DAIL = 17;
    public final static byte CMD_ID_SET_SMART_CLOCK = 19;
    public final static byte CMD_ID_SET_DEVICE_LANGUAGE = 21;
    public final static byte CMD_ID_SET_TARGET = 23;
    public final static byte CMD_ID_SET_SHOW_STYLE = 25;
    public final static byte CMD_ID_SET_WEAR_STYLE = 27;
    public final static byte CMD_ID_SET_SINGLE_MEASURE = 29;
    public final static byte CMD_ID_SET_EXERCISE_MODE = 31;
    public final static byte CMD_ID_SET_DEVICE_MODE = 33;
    public final static byte CMD_ID_SET_TIME_ZONE = 35;
    public final static byte CMD_ID_SET_WEATHER_UNIT= 41;
    public final static byte CMD_ID_SET_TIME_SY = 0x03;
    public final static byte CMD_ID_SET_CUSTOM_DAIL = 0x2D;
    public final static byte CMD_ID_SET_SCREEN_TIME= 0x33;
    public final static byte CMD_ID_SET_24_HOUR_HR_MONITOR= 0x35;
    public final static byte CMD_ID_SET_SPORT_DATA = 0x3B;
    public final static byte CMD_ID_SET_UUID = 0x39;
    public final static byte CMD_ID_SET_BIND = 0x3F;
    public final static byte CMD_ID_SET_CLEAR_ALL_DATA = 0x3D;
    public final static byte CMD_ID_SET_UNBIND = 0x41;
    public final static byte CMD_ID_SET_WEATHER_WITH_UPDATE_TIME= (byte)0x43;
    public final static byte CMD_ID_SET_PREVENT_FALLS = (byte) 0x48;
    public final static byte CMD_ID_SET_CLASSROOM_MODE = (byte) 0x4a;
    public final static byte CMD_ID_SET_CAMERA_MODE = (byte) 0x37;

    /**
     * Each read ID that has a same-named set ID is exactly one below it, e.g. GET_TIME_ZONE 0x22
     * (34) against SET_TIME_ZONE 35, and GET_PREVENT_FALLS 0x47 against SET_PREVENT_FALLS 0x48.
     */
    public final static byte CMD_ID_GET_PERSON_INFO = 0;
    public final static byte CMD_ID_GET_TIME_SY = 0x02;
    public final static byte CMD_ID_GET_UNIT_SY = 0x04;
    public final static byte CMD_ID_GET_WEATHER_UNIT = 0x28;
    public final static byte CMD_ID_GET_LOCAL_DAIL = 0x10;
    public final static byte CMD_ID_GET_CUSTOM_DAIL = 0x2C;
    public final static byte CMD_ID_GET_CUSTOM_DAIL_SIZE = 0x30;
    public final static byte CMD_ID_GET_RAISE_BRIGHT_SCREEN = 0x0C;
    public final static byte CMD_ID_GET_SCREEN_BRIGHTNESS = 0x0E;
    public final static byte CMD_ID_GET_SMART_CLOCK = 0x12;
    public final static byte CMD_ID_GET_DEVICE_LANGUAGE = 0x14;
    public final static byte CMD_ID_GET_SHOW_STYLE = 0x18;
    public final static byte CMD_ID_GET_WEAR_STYLE = 0x1A;
    public final static byte CMD_ID_GET_TARGET = 0x16;
    public final static byte CMD_ID_GET_EXERCISE_MODE= 0x1E;
    public final static byte CMD_ID_GET_DEVICE_SPORT_STATUS = 0x20;
    public final static byte CMD_ID_GET_TIME_ZONE = 0x22;
    public final static byte CMD_ID_GET_SCREEN_TIME= 0x32;
    public final static byte CMD_ID_GET_24_HOUR_HR_MONITOR= 0x34;
    public final static byte CMD_ID_GET_BT_STATUS = 0x3A;
    public final static byte CMD_ID_GET_PREVENT_FALLS = (byte) 0x47;
    public final static byte CMD_ID_GET_CLASSROOM_MODE = (byte) 0x49;

    /////////////////////////////////////////////////get/////////////////////////////////////////////////////////

    public static ReadCmd getPersonInfo() {
        // Read requests carry no payload: only the class and ID reach ReadCmd.
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_PERSON_INFO);
    }

    public static ReadCmd getTimeSy() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_TIME_SY);
    }

    public static ReadCmd  getMetricSystem() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_UNIT_SY);
    }

    public static ReadCmd getWeatherUnit() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_WEATHER_UNIT);
    }

    public static ReadCmd getLocalDail() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_LOCAL_DAIL);
    }

    public static ReadCmd getCustomDail() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_CUSTOM_DAIL);
    }

    public static ReadCmd getCustomDailSize() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_CUSTOM_DAIL_SIZE);
    }

    public static ReadCmd  getQuickView() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_RAISE_BRIGHT_SCREEN);
    }

    public static ReadCmd getScreenBrightness() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_SCREEN_BRIGHTNESS);
    }

    public static ReadCmd  getDeviceLanguage() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_DEVICE_LANGUAGE);
    }

    public static ReadCmd  getShowStyle() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_SHOW_STYLE);
    }

    public static ReadCmd getWearStyle() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_WEAR_STYLE);
    }

    public static ReadCmd  getTarget() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_TARGET);
    }

    public static ReadCmd  getDeviceSportStatus() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_DEVICE_SPORT_STATUS);
    }

    public static ReadCmd  getExerciseMode() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_EXERCISE_MODE);
    }

    public static ReadCmd getTimeZone() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_TIME_ZONE);
    }

    /**
     * Read request for the value written by setScreenTime.
     */
    public static ReadCmd getScreenTime() {    return new ReadCmd(CMD_CLASS, CMD_ID_GET_SCREEN_TIME);    }

    //是否支持 手机
    public static WriteCmd setPhoneType(int tag) {
        // The (byte) cast keeps only the low 8 bits, so a tag of 256 is sent as 0 and 255 goes out
        // as 0xFF (-1 in Java); the same truncation applies to every single-byte field below.
        byte[] data = createDataCmd(3);
        data[2] = (byte) tag;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_PHONE_TYPE, data);
    }

    //正在打电话 打完电话，取消响铃，震动
    public static WriteCmd setPhoneState(int tag) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) tag;
        // Returns PhoneOffCmd instead of a plain WriteCmd; the declared return type still compiles
        // because PhoneOffCmd is a WriteCmd subtype.
        return new PhoneOffCmd(CMD_CLASS, CMD_ID_SET_PHONE_STATE, data);
    }

    //开始播放，暂停播放
    public static WriteCmd setPlayState(int tag) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) tag;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_PLAY_STATE, data);
    }

    //设置用户信息
    public static WriteCmd setPersonInfo(int gender, int age, int heightCm, int weightKg) {
        // Layout: gender at 2, age at 3, height in 4–5 and weight in 6–7, each two-byte field
        // produced by intToBytes with width 2, giving 8 bytes in total.
        byte[] data = createDataCmd(8);
        data[2] = (byte) gender;
        data[3] = (byte) age;
        System.arraycopy(ByteDataConvertUtil.intToBytes(heightCm, 2), 0, data, 4, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(weightKg, 2), 0, data, 6, 2);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_PERSON_INFO, data);
    }

    /**
     * 配置上传数据
     *
     * @param flagPositiveReport 数据主动上报
     */
    public static WriteCmd setReportFlag(int flagPositiveReport) {
        byte[] data = createDataCmd(3);
        // The flag is sent as one raw byte with no range check.
        data[2] = (byte) flagPositiveReport;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_REPORT_FLAG, data);
    }

    //公英制
    public static WriteCmd setMetricSystem(int data) {
        // Same one-byte layout as setTimeSy, setWeatherUnit and the other single-value setters;
        // only the ID differs.
        byte[] body = createDataCmd(3);
        body[2] = (byte) data;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_UNIT_SY, body);
    }

    //时间制
    public static WriteCmd setTimeSy(int data) {
        byte[] body = createDataCmd(3);
        body[2] = (byte) data;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_TIME_SY, body);
    }


    //拍照模式，正常模式
    public static SettingCmd enterTakePhoto() {
        // SettingCmd, like ReadCmd, is given no payload array, only class and ID.
        return new SettingCmd(CMD_CLASS, CMD_ID_ENTER_TAKE_PHOTO);
    }
    //手机找手表
    public static SettingCmd findDevice() {
        return new SettingCmd(CMD_CLASS, CMD_ID_FIND_DEVICE);
    }

    //天气单位
    public static WriteCmd setWeatherUnit(int data) {
        byte[] body = createDataCmd(3);
        body[2] = (byte) data;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_WEATHER_UNIT, body);
    }

    //设置本地表盘
    public static WriteCmd setLocalDail( int index) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) index;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_LOCAL_DAIL, data);
    }

    /*
     * 亮屏时间
     */
    public static WriteCmd setScreenTime(int index) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) index;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SCREEN_TIME, data);
    }

    public static WriteCmd setCustomDail(int imageId, int r, int g, int b) {
        byte[] data = createDataCmd(8);
        // imageId takes three bytes at 2–4, then r, g and b sit at 5, 6 and 7; a colour channel of
        // 256 would truncate to 0.
        System.arraycopy(ByteDataConvertUtil.intToBytes(imageId,3), 0, data, 2, 3);
        data[5] = (byte) r;
        data[6] = (byte) g;
        data[7] = (byte) b;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_CUSTOM_DAIL, data);
    }

    //抬腕亮屏
    public static WriteCmd setQuickView(boolean isOpen) {
        byte[] data = createDataCmd(3);
        // Booleans are encoded as 1 for true and 0 for false, as in setCameraMode,
        // setClassroomMode, setPreventFalls and set24HourHrMonitor.
        data[2] = (byte) (isOpen ? 1 : 0);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_RAISE_BRIGHT_SCREEN, data);
    }

    //屏幕亮度
    public static WriteCmd setScreenBrightness(int progress, int max) {
        byte[] data = createDataCmd(3);
        // A progress of 200 becomes -56 as a Java byte, which is the bit pattern 0xC8 in the
        // array.
        data[2] = (byte) progress;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SCREEN_BRIGHTNESS, data);
    }

    //开启监控，关闭监控
    public static WriteCmd set24HourHrMonitor(boolean open) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) (open ? 1 : 0);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_24_HOUR_HR_MONITOR, data);
    }

    //获取24小时心率监控状态
    public static ReadCmd get24HourHrMonitor() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_24_HOUR_HR_MONITOR);
    }

    //时区设置
    public static WriteCmd setTimeZone(int tag) {
        byte[] body = createDataCmd(3);
        body[2] = (byte) tag;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_TIME_ZONE, body);
    }


    public static WriteCmd setShowStyle(int tag) {
        byte[] body = createDataCmd(3);
        body[2] = (byte) tag;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SHOW_STYLE, body);
    }

    public static WriteCmd setWearStyle(int tag) {
        byte[] body = createDataCmd(3);
        body[2] = (byte) tag;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_WEAR_STYLE, body);
    }

    public static WriteCmd setSmartClock(int cmdId, int week1, int week2, int hour) {


        // Four single-byte fields fill indices 2–5: cmdId, week1, week2, hour.
        byte[] data = createDataCmd(6);
        data[2] = (byte) cmdId;
        data[3] = (byte) week1;
        data[4] = (byte) week2;
        data[5] = (byte) hour;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SMART_CLOCK, data);
    }

    public static WriteCmd  getSmartClock(int index) {
        // Unlike the other getters, this one carries a payload (the index at byte 2), so it is
        // built as a WriteCmd using the GET_SMART_CLOCK ID.
        byte[] data = createDataCmd(3);
        data[2] = (byte) index;
        return new WriteCmd(CMD_CLASS, CMD_ID_GET_SMART_CLOCK, data);
    }


    public static WriteCmd setDeviceLanguage(int tag) {
        byte[] body = createDataCmd(3);
        body[2] = (byte) tag;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_DEVICE_LANGUAGE, body);
    }

    public static WriteCmd setTarget(int param) {
        byte[] data = createDataCmd(6);
        // param fills four bytes at indices 2–5, so the array is 6 bytes long.
        System.arraycopy(ByteDataConvertUtil.intToBytes(param, 4), 0, data, 2, 4);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_TARGET, data);
    }

    public static WriteCmd setClassroomMode(boolean isOpen) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) (isOpen ? 1 : 0);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_CLASSROOM_MODE, data);
    }

    public static WriteCmd setPreventFalls(boolean isOpen) {
        byte[] data = createDataCmd(3);
        data[2] = (byte) (isOpen ? 1 : 0);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_PREVENT_FALLS, data);
    }

    //单次测量
    public static WriteCmd setSingleMeasure(int request, boolean open) {
        // The request byte comes first, then the on/off flag as 1 or 0.
        byte[] body = createDataCmd(4);
        body[2] = (byte) request;
        body[3] = (byte) (open ? 1 : 0);

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SINGLE_MEASURE, body);
    }

    //设备模式
    public static WriteCmd setDeviceMode(int mode, boolean open) {
        byte[] body = createDataCmd(4);
        body[2] = (byte) mode;
        body[3] = (byte) (open ? 1 : 0);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_DEVICE_MODE, body);
    }

    //锻炼模式
    public static WriteCmd setExerciseMode(int mode, int state, int value) {
        // mode at 2, state at 3, and value as four bytes at 4–7.
        byte[] body = createDataCmd(8);
        body[2] = (byte) mode;
        body[3] = (byte) state;
        System.arraycopy(ByteDataConvertUtil.intToBytes(value, 4), 0, body, 4, 4);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_EXERCISE_MODE, body);
    }

    //天气设置
    public static WriteCmd setWeather(int pm25, int ult, int weatherId, int temperature, int wind, int humidity, int aqi, int environment) {
        // Eight one-byte fields at indices 2–9; a temperature of -5 is stored as 0xFB by the cast.
        byte[] body = createDataCmd(10);
        body[2] = (byte) pm25;
        body[3] = (byte) ult;
        body[4] = (byte) weatherId;
        body[5] = (byte) temperature;
        body[6] = (byte) wind;
        body[7] = (byte) humidity;
        body[8] = (byte) aqi;
        body[9] = (byte) environment;
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_WEATHER, body);
    }

    public static WriteCmd setWeatherWithUpdateTime(
            int weatherId, int weatherIds, int updateTime,
            int maxTemp, int minTemp, int realTemp,
            int windSpeed, int windDir, int sunRise,
            int sunSet, int humidity, int proBability,
            int aqi, int airQulity) {
        //17字节
        byte[] body = createDataCmd(17);

        // weatherId takes two bytes at 2–3; the remaining thirteen values take one byte each at
        // 4–16, which accounts for the 17-byte array.
        System.arraycopy(ByteDataConvertUtil.intToBytes(weatherId, 2), 0, body, 2, 2);
        body[4] = (byte) weatherIds;
        body[5] = (byte) updateTime;
        body[6] = (byte) maxTemp;
        body[7] = (byte) minTemp;
        body[8] = (byte) realTemp;
        body[9] = (byte) windSpeed;
        body[10] = (byte) windDir;
        body[11] = (byte) sunRise;
        body[12] = (byte) sunSet;
        body[13] = (byte) humidity;
        body[14] = (byte) proBability;
        body[15] = (byte) aqi;
        body[16] = (byte) airQulity;

        return new WriteCmd(CMD_CLASS, CMD_ID_SET_WEATHER_WITH_UPDATE_TIME, body);
    }

    //同步数据到设备
    public static WriteCmd syncSportDataToDevice(int type, int calories, int steps, int distance) {
        // type at 2, then three four-byte counters: calories 3–6, steps 7–10, distance 11–14, for
        // 15 bytes in total.
        byte[] body = createDataCmd(15);
        body[2] = (byte) type;
        System.arraycopy(ByteDataConvertUtil.intToBytes(calories,4), 0, body, 3, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(steps,4), 0, body, 7, 4);
        System.arraycopy(ByteDataConvertUtil.intToBytes(distance,4), 0, body, 11, 4);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_SPORT_DATA, body);
    }

    public static WriteCmd setUUID(UUID u) {
        // ByteBuffer defaults to big-endian, so the 16 bytes are the most significant long
        // followed by the least significant long, in the UUID's usual printed byte order; they are
        // then copied to indices 2–17.
        ByteBuffer byteBuffer1 = ByteBuffer.wrap(new byte[16]);
        byteBuffer1.putLong(u.getMostSignificantBits());
        byteBuffer1.putLong(u.getLeastSignificantBits());

        byte[] body = createDataCmd(18);
        System.arraycopy(byteBuffer1.array(),0,body,2,16);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_UUID, body);
    }

    //绑定
    public static WriteCmd bindDevice() {
        // Bind, unbind and clear-all-data send only the bare 2-byte array from createDataCmd, with
        // nothing written into it.
        byte[] body = createDataCmd(2);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_BIND, body);
    }

    //解绑
    public static WriteCmd unbindDevice() {
        byte[] body = createDataCmd(2);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_UNBIND, body);
    }

    //清除所有数据
    public static WriteCmd clearAllData() {
        byte[] body = createDataCmd(2);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_CLEAR_ALL_DATA, body);
    }

    public static WriteCmd setCameraMode(boolean open) {
        byte[] body = createDataCmd(3);
        // The camera flag is encoded as 1 or 0 at byte 2.
        body[2] = (byte) (open ? 1 : 0);
        return new WriteCmd(CMD_CLASS, CMD_ID_SET_CAMERA_MODE, body);
    }

    //获取蓝牙状态
    public static ReadCmd getBTStatus() {
        // Read requests for Bluetooth status, fall prevention and classroom mode carry class and
        // ID only.
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_BT_STATUS);
    }

    public static ReadCmd getPreventFalls() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_PREVENT_FALLS);
    }

    public static ReadCmd getClassroomMode() {
        return new ReadCmd(CMD_CLASS, CMD_ID_GET_CLASSROOM_MODE);
    }
}
