/*
 * Turns device-settings reply frames into typed values and hands each to postResult under a
 * CmdConstant key, choosing the decoding by the command byte. Every frame first goes through the
 * base class's handEventBytes, then the switch picks a case. Byte 4 is the status byte forwarded
 * with the result, and payload fields start at byte 5. Set-style commands forward only the status,
 * while get-style commands build beans, enums or flags from fixed offsets. Two cases touch
 * SDKLocalData: one reads the stored function list to choose a frame layout, another stores custom
 * dial size info as JSON.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.bean.CustomDail;
import com.veldetra.sdk.bean.CustomDailSizeInfo;
import com.veldetra.sdk.bean.ExerciseMode;
import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.bean.PersonInfo;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.constans.DisplayLocationEnum;
import com.veldetra.sdk.bean.constans.DisplayTypeEnum;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.bean.constans.ExerciseTypeEnum;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.MetricEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.bean.constans.WearStyleEnum;
import com.veldetra.sdk.bean.constans.WeatherEnum;
import com.veldetra.sdk.callback.impl.poster.BtStatusPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.GsonUtil;

public class DeviceSetEventParser extends BaseEventParser {

    @Override
    public void handEventBytes(byte cmd, byte[] dataBytes) {
        // The base handler runs on every frame before the switch, so its work happens even for
        // commands that end in the default branch.
        super.handEventBytes(cmd, dataBytes);
        // Case labels are cast to byte because cmd is a signed byte: values 0x80 and above are
        // negative in Java, so an uncast int literal such as 0x80 would not be assignable to the
        // byte switch type.
        switch (cmd) {

            case (byte) 0x80:
                // Sex and age are single bytes at offsets 5 and 6; height and weight follow as
                // two-byte fields at offsets 7 and 9, so this frame needs at least 11 bytes.
                int sex = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                int age = ByteDataConvertUtil.bytesToInt(dataBytes, 6, 1);
                // Height and weight arrive scaled by ten, and integer division drops the
                // remainder, so a raw 1755 yields 175.
                int height = ByteDataConvertUtil.bytesToInt(dataBytes, 7, 2) / 10;
                int weight = ByteDataConvertUtil.bytesToInt(dataBytes, 9, 2) / 10;
                PersonInfo personInfo = new PersonInfo(sex, age, height, weight);
                outLog("获取个人资料 = " + personInfo.toString());
                postResult(CmdConstant.GET_PERSON_INFO, dataBytes[4], personInfo);
                break;
            case (byte) 0x81:
                outLog("设置个人资料");
                postResult(CmdConstant.SET_PERSON_INFO, dataBytes[4]);
                break;
            case (byte) 0x82:
                int timeSy = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                outLog("获取时间制式 = " + timeSy);
                // Only 0 maps to 24-hour; any other value, not just 1, reports 12-hour.
                postResult(CmdConstant.GET_TIME_SY, dataBytes[4], timeSy == 0 ? TimeSyEnum.TIME_SY_24 : TimeSyEnum.TIME_SY_12);
                break;
            case (byte) 0x83:
                outLog("设置时间制式");
                postResult(CmdConstant.SET_TIME_SY, dataBytes[4]);
                break;
            case (byte) 0x84:
                int zmi = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                // Same rule as the time format: 0x00 is metric and every other byte value is
                // imperial.
                MetricEnum metricEnum = zmi == 0x00 ? MetricEnum.METRIC : MetricEnum.IMPERIAL;
                outLog("获取公英制 = " + zmi);
                postResult(CmdConstant.GET_UNIT_SY, dataBytes[4], metricEnum);
                break;
            case (byte) 0x85:
                outLog("设置公英制");
                postResult(CmdConstant.SET_UNIT_SY, dataBytes[4]);
                break;

            case (byte) 0x87:
                outLog("设置天气");
                postResult(CmdConstant.SET_WEATHER, dataBytes[4]);
                break;
            case (byte) 0x89:
                outLog("设备进入拍照模式");
                postResult(CmdConstant.ENTER_TAKE_PHOTO, dataBytes[4]);
                break;


            case (byte) 0x8B:
                outLog("寻找手环");
                postResult(CmdConstant.FIND_DEVICE, dataBytes[4]);
                break;

            case (byte) 0x8C:
                outLog("获取抬腕亮屏");
                int raise = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                // Unlike the time-format and unit cases, only exactly 0x01 counts as on here, so a
                // value of 2 reads as off.
                postResult(CmdConstant.GET_RAISE_BRIGHT_SCREEN, dataBytes[4], raise == 0x01);
                break;
            case (byte) 0x8D:
                outLog("设置抬腕亮屏");
                postResult(CmdConstant.SET_RAISE_BRIGHT_SCREEN, dataBytes[4]);
                break;
            case (byte) 0x8E:
                int sl = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                outLog("获取屏幕亮度 = " + sl);
                postResult(CmdConstant.GET_SCREEN_BRIGHT, dataBytes[4], sl);
                break;
            case (byte) 0x8F:
                outLog("设置屏幕亮度");
                postResult(CmdConstant.SET_SCREEN_BRIGHT, dataBytes[4]);
                break;
            case (byte) 0x90:
                outLog("获取本地表盘");
                int wpi = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                // The local dial index is posted as the raw int with no enum lookup.
                postResult(CmdConstant.GET_LOCAL_DAIL, dataBytes[4], wpi);
                break;
            case (byte)0x91:
                outLog("设置本地表盘");
                postResult(CmdConstant.SET_LOCAL_DAIL, dataBytes[4]);
                break;
            case (byte)0x92:
                // Alarm frame layout: id at byte 5, the packed repeat-and-switch byte at 6, hour
                // at 7 and minute at 8.
                SmartClock clock = new SmartClock();
                int aid = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                clock.setId(aid);

                // 高 7 位为重复日，最低位为开关
                byte r = dataBytes[6];
                // Each of the seven repeat flags comes from one bit, walking bit 7 down to bit 1
                // for indexes 0 to 6. For r = 0x83 (binary 1000 0011), lr[0] and lr[6] are true,
                // the other five are false, and bit 0 marks the alarm as open.
                boolean[] lr = new boolean[7];
                for (int i = 0; i < lr.length; i++) {
                    Integer v = ByteDataConvertUtil.getBitByByte(r, 7 - i, 7 - i);
                    lr[i] = v == 1;
                }
                clock.setRepeats(lr);
                clock.setOpen(ByteDataConvertUtil.getBitByByte(r, 0, 0) == 1);

                int ah = ByteDataConvertUtil.bytesToInt(dataBytes, 7, 1);
                int am = ByteDataConvertUtil.bytesToInt(dataBytes, 8, 1);
                clock.setHour(ah);
                clock.setMinute(am);

                outLog("获取闹钟：" + clock.toString());
                postResult(CmdConstant.GET_SMART_CLOCK, dataBytes[4], clock);
                break;
            case (byte)0x93:
                outLog("设置闹钟 = ");
                postResult(CmdConstant.SET_SMART_CLOCK, dataBytes[4]);
                break;
            case (byte) 0x94:
                int lang = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                outLog("获取设置语言 = " + lang);
                // The language byte is resolved through LanguageEnum rather than mapped inline
                // like the other settings.
                postResult(CmdConstant.GET_DEVICE_LANGUAGE, dataBytes[4], LanguageEnum.getLanguageByValue(lang));
                break;
            case (byte) 0x95:
                outLog("设置设备语言");
                postResult(CmdConstant.SET_DEVICE_LANGUAGE, dataBytes[4]);
                break;
            case (byte) 0x96:
                // The target step count is a four-byte field at bytes 5 to 8.
                int step = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 4);
                outLog("获取目标步数 = " + step);
                postResult(CmdConstant.GET_TARGET, dataBytes[4], step);
                break;
            case (byte) 0x97:
                outLog("设置目标步数");
                postResult(CmdConstant.SET_TARGET, dataBytes[4]);
                break;
            case (byte) 0x98:
                outLog("获取显示方式");
                // Only the status is posted here; no display style payload is decoded.
                postResult(CmdConstant.GET_SHOW_STYLE, dataBytes[4]);
                break;
            case (byte) 0x99:
                outLog("设置显示方式");
                postResult(CmdConstant.SET_SHOW_STYLE, dataBytes[4]);
                break;
            case (byte) 0x9A:
                int wearStyle = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                // 0 is the left hand and any other value the right hand.
                WearStyleEnum wearStyleEnum = wearStyle == 0 ? WearStyleEnum.HAND_LEFT : WearStyleEnum.HAND_RIGHT;
                outLog("获取佩戴方式");
                postResult(CmdConstant.GET_WEAR_STYLE, dataBytes[4], wearStyleEnum);
                break;
            case (byte) 0x9B:
                outLog("设置佩戴方式");
                postResult(CmdConstant.SET_WEAR_STYLE, dataBytes[4]);
                break;
            case (byte) 0x9D:
                outLog("设置单次测量");
                postResult(CmdConstant.SET_SINGLE_MEASURE, dataBytes[4]);
                break;
            case (byte) 0x9E:
                outLog("获取锻炼模式");
                ExerciseMode exerciseMode = new ExerciseMode();
                // A zero status byte is reported as running in the exit state, without reading any
                // payload bytes.
                if (dataBytes[4] == (byte) 0x00) {
                    exerciseMode.setType(ExerciseTypeEnum.TYPE_RUN);
                    exerciseMode.setState(ExerciseStateEnum.STATE_EXIT);
                } else {
                    // The short layout is used only when a function list stored in SDKLocalData
                    // parses to a non-null result and the frame is under 7 bytes; with no stored
                    // list, even a short frame takes the two-field branch, which reads the type
                    // from byte 5 and the state from byte 6.
                    if (GsonUtil.parserJsonToArrayBean(SDKLocalData.getInstance().getFunctionList(), FunctionList.class) != null && dataBytes.length < 7) {
                        // 短数据只带状态字节，类型固定为跑步
                        int typeInt = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                        exerciseMode.setType(ExerciseTypeEnum.TYPE_RUN);
                        exerciseMode.setState(ExerciseStateEnum.getExerciseStateByValue(typeInt));
                    } else {
                        int typeInt = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                        int stateInt = ByteDataConvertUtil.bytesToInt(dataBytes, 6, 1);
                        exerciseMode.setType(ExerciseTypeEnum.getExerciseTypeByValue(typeInt));
                        exerciseMode.setState(ExerciseStateEnum.getExerciseStateByValue(stateInt));
                    }
                }
                // The status passed here is always 0x01, not byte 4, so even the zero-status exit
                // case above is posted with that constant.
                postResult(CmdConstant.GET_EXERCISE_MODE, (byte) 0x01, exerciseMode);
                break;
            case (byte) 0x9F:
                outLog("设置锻炼模式");
                postResult(CmdConstant.SET_EXERCISE_MODE, dataBytes[4]);
                break;
            case (byte) 0xA0:
            // 0xA0 falls through to 0xA1, so both commands report as SET_DEVICE_MODE.
            case (byte) 0xA1:
                outLog("设置设备模式");
                postResult(CmdConstant.SET_DEVICE_MODE, dataBytes[4]);
                break;
            case (byte) 0xA2:
                // The time zone is read from byte 5, after the status byte passed below.
                int timeZone = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                outLog("获取时区,timeZone = " + timeZone);
                postResult(CmdConstant.GET_TIME_ZONE, dataBytes[4], timeZone);
                break;
            case (byte) 0xA3:
                outLog("设置时区");
                postResult(CmdConstant.SET_TIME_ZONE, dataBytes[4]);
                break;

            case (byte) 0xA5:
                outLog("设置手机类型");
                postResult(CmdConstant.SET_PHONE_TYPE, dataBytes[4]);
                break;
            case (byte) 0xA7:
                outLog("设置播放状态");
                postResult(CmdConstant.SET_PLAY_STATE, dataBytes[4]);
                break;
            case (byte) 0xA8:
                int unitI = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                outLog("获取天气单位");
                // 0 is Celsius; any other value is Fahrenheit.
                WeatherEnum unit = unitI == 0 ? WeatherEnum.CELSIUS : WeatherEnum.FAHRENHEIT;
                postResult(CmdConstant.GET_WEATHER_UNIT, dataBytes[4], unit);
                break;
            case (byte) 0xA9:
                outLog("设置天气单位");
                postResult(CmdConstant.SET_WEATHER_UNIT, dataBytes[4]);
                break;
            case (byte) 0xAB:
                outLog("设置实时上报标志");
                postResult(CmdConstant.SET_REPORT_FLAG, dataBytes[4]);
                break;
            case (byte) 0xAC:
                // The font colour is a three-byte field at bytes 5 to 7, followed by one byte each
                // for the display position, the item above the time and the item below it, so the
                // frame needs at least 11 bytes.
                int red = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 3);
                int display = ByteDataConvertUtil.bytesToInt(dataBytes, 8, 1);
                int timeTop = ByteDataConvertUtil.bytesToInt(dataBytes, 9, 1);
                int timeBottom = ByteDataConvertUtil.bytesToInt(dataBytes, 10, 1);
                CustomDail customDail = new CustomDail();
                customDail.setFontColor(red);
                customDail.setPosition(DisplayLocationEnum.getDisplayLocationByValue(display));
                customDail.setTimeTop(DisplayTypeEnum.getDisplayTypeByValue(timeTop));
                customDail.setTimeBottom(DisplayTypeEnum.getDisplayTypeByValue(timeBottom));
                outLog("获取自定义表盘 = " + customDail.toString());
                postResult(CmdConstant.GET_CUSTOM_DAIL, dataBytes[4], customDail);
                break;
            case (byte) 0xAD:
                outLog("设置自定义表盘");
                postResult(CmdConstant.SET_CUSTOM_DAIL, dataBytes[4]);
                break;
            case (byte) 0xAF:
                outLog("设置电话状态");
                postResult(CmdConstant.SET_PHONE_STATE, dataBytes[4]);
                break;
            case (byte) 0xB0:
                // Four two-byte dimensions, max width, max height, min width and min height,
                // occupy bytes 5 to 12.
                int maxWidth = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 2);
                int maxHeight = ByteDataConvertUtil.bytesToInt(dataBytes, 7, 2);
                int minWidth = ByteDataConvertUtil.bytesToInt(dataBytes, 9, 2);
                int minHeight = ByteDataConvertUtil.bytesToInt(dataBytes, 11, 2);
                CustomDailSizeInfo customDailSizeInfo = new CustomDailSizeInfo(maxWidth, maxHeight, minWidth, minHeight);
                outLog("获取自定义表盘尺寸 = " + customDailSizeInfo.toString());
                // The size is saved to SDKLocalData as JSON before the result is posted, so the
                // stored copy is already updated when postResult runs.
                SDKLocalData.getInstance().setCustomDailSizeInfo(GsonUtil.toJsonString(customDailSizeInfo));
                postResult(CmdConstant.GET_CUSTOM_DAIL_SIZE, dataBytes[4], customDailSizeInfo);
                break;
            case (byte) 0xb2:
                int brightTime = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                postResult(CmdConstant.GET_SCREEN_TIME, dataBytes[4], brightTime);
                outLog("获取亮屏时间 = " + brightTime);
                break;
            case (byte) 0xb3:
                outLog("设置亮屏时间");
                postResult(CmdConstant.SET_SCREEN_TIME, dataBytes[4]);
                break;
            case (byte) 0xb4:
                int isOpen = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                // Only 1 counts as on; any other value posts false.
                postResult(CmdConstant.GET_24_HOUR_HR_MONITOR, dataBytes[4], isOpen == 1);
                outLog("获取24小时心率监测 = " + isOpen);
                break;
            case (byte) 0xb5:
                outLog("设置24小时心率监测");
                postResult(CmdConstant.SET_24_HOUR_HR_MONITOR, dataBytes[4]);
                break;

            case (byte) 0xB7:
                outLog("设置设备进入或退出拍照模式");
                postResult(CmdConstant.ENTER_OR_EXIT_CAMERA, dataBytes[4]);
                break;


            case (byte) 0xB9:
                outLog("设置uuid");
                postResult(CmdConstant.SET_UUID, dataBytes[4]);
                break;
            case (byte) 0xBA:
                outLog("查询BT连接开关状态");
                // Byte 5 is read directly as a signed byte rather than through bytesToInt; only
                // the value 1 counts as connected.
                int isBtConnect = dataBytes[5];
                // This case skips postResult and instead notifies through EventPoster's
                // BtStatusPoster, so no CmdConstant result and no status byte are posted.
                EventPoster.from(BtStatusPoster.class).onStatusChanged(isBtConnect == 1);
                break;
            case (byte) 0xBB:
                outLog("同步运动信息到设备");
                postResult(CmdConstant.SYNC_SPORT_DATA_TO_DEVICE, dataBytes[4]);
                break;


            case (byte) 0xBD:
                outLog("清除所有数据");
                postResult(CmdConstant.SET_CLEAR_ALL_DATA, dataBytes[4]);
                break;
            case (byte) 0xBF:
                outLog("绑定设备回调");
                postResult(CmdConstant.SET_BIND_DEVICE, dataBytes[4]);
                break;


            case (byte) 0xC1:
                outLog("解绑回调");
                postResult(CmdConstant.SET_UNBIND_DEVICE, dataBytes[4]);
                break;

            case (byte) 0xC7:
                outLog("获取防摔功能状态");
                int fall = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1);
                // The fall-prevention value is posted as a raw int, unlike the on/off reads that
                // post a boolean.
                postResult(CmdConstant.GET_PREVENT_FALLS, dataBytes[4], fall);
                break;
            case (byte) 0xC8:
                outLog("设置摔倒提醒");
                postResult(CmdConstant.SET_PREVENT_FALLS, dataBytes[4]);
                break;

            case (byte) 0xC9:
                outLog("获取课堂模式");
                // Only 1 means the mode is on.
                boolean isState = ByteDataConvertUtil.bytesToInt(dataBytes, 5, 1) == 1;
                postResult(CmdConstant.GET_CLASSROOM_MODE, dataBytes[4], isState);
                break;
            case (byte) 0xCA:
                outLog("设置课堂模式");
                postResult(CmdConstant.SET_CLASSROOM_MODE, dataBytes[4]);
                break;


            default:
                // cmd is concatenated as a signed byte, so an unknown 0xCB is logged as -53.
                outLog("设备设置未解析的code编码" + cmd);
                break;

        }
    }

}
