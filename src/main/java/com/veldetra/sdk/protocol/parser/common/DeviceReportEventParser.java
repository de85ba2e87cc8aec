/*
 * Turns frames that a device reports on its own into app callbacks. handEventBytes first passes
 * each frame to the base parser, then switches on the command code; each case reads fields at
 * fixed offsets (index 4 onward), converts them into ints, floats or beans, and posts them through
 * EventPoster to the poster class for that event. intToFloat scales raw blood-sugar and
 * temperature readings to one decimal place. The one-key measurement path keeps state across
 * frames in the OneKeyMeasureStateManager singleton, driven by that path's start, data and stop
 * frames.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.bean.AiRecordStatusData;
import com.veldetra.sdk.bean.FuncKeyEvent;
import com.veldetra.sdk.bean.NoScreenSportData;
import com.veldetra.sdk.bean.OneKeyMeasureData;
import com.veldetra.sdk.bean.RealData;
import com.veldetra.sdk.bean.SportInteraction;
import com.veldetra.sdk.bean.constans.ExerciseStateEnum;
import com.veldetra.sdk.callback.impl.poster.BloodSugarPoster;
import com.veldetra.sdk.callback.impl.poster.BodyTemperaturePoster;
import com.veldetra.sdk.callback.impl.poster.BtStatusPoster;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.impl.poster.KeyEventPoster;
import com.veldetra.sdk.callback.impl.poster.MeasurePoster;
import com.veldetra.sdk.callback.impl.poster.MusicEventPoster;
import com.veldetra.sdk.callback.impl.poster.NoScreenSportDataPoster;
import com.veldetra.sdk.callback.impl.poster.OneKeyMeasurePoster;
import com.veldetra.sdk.callback.impl.poster.RealDataPoster;
import com.veldetra.sdk.callback.impl.poster.RealHeartRatePoster;
import com.veldetra.sdk.callback.impl.poster.SportInteractionPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.manager.OneKeyMeasureStateManager;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;

import java.math.BigDecimal;

/**
 * Declares no fields, so every decoded value lives only in locals of one call; the only
 * cross-frame state touched here is the one-key measurement manager.
 */
public class DeviceReportEventParser extends BaseEventParser {

    /**
     * Divides value by divisor as floats, renders the quotient as decimal text, and rounds that
     * text half-up to one decimal, e.g. (3657, 100) gives 36.57 then 36.6, and (56, 10) gives 5.6.
     * Building the BigDecimal from the String rounds the printed decimal rather than the float's
     * binary expansion. A zero divisor yields "Infinity" or "NaN" text, which the BigDecimal
     * constructor rejects with NumberFormatException.
     */
    private float intToFloat(int value, int divisor){
        String text= String.valueOf((float) value/ (float) divisor);
        BigDecimal b = new BigDecimal(text);
        return b.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public void handEventBytes(byte commandCode, byte[] eventValues) {
        // The base parser receives every frame before any case below runs, including frames whose
        // code falls to the default branch.
        super.handEventBytes(commandCode, eventValues);
        // Codes of 0x80 and above are negative as Java bytes, so each label casts to byte; a bare
        // 0x80 is an int constant outside byte range that a byte switch cannot accept.
        switch (commandCode) {
            case (byte) 0x80://实时步数
                // Needs at least 13 bytes: steps are four bytes from index 5, distance two from
                // index 9, calories two from index 11.
                int step = ByteDataConvertUtil.bytesToInt(eventValues, 5, 4);
                int distance = ByteDataConvertUtil.bytesToInt(eventValues, 9, 2);
                int calori = ByteDataConvertUtil.bytesToInt(eventValues, 11, 2);
                outLog("上报实时步数，step = " + step + ",distance = " + distance + ",calories = " + calori);
                RealData realData = new RealData(step, distance ,calori);
                EventPoster.from(RealDataPoster.class).onData(realData);
                break;
            case (byte) 0x82://实时心率
                // Heart rate is the single byte at index 5, posted as a plain int.
                int hr = ByteDataConvertUtil.bytesToInt(eventValues, 5, 1);
                outLog("上报实时心率，hr = " + hr);
                EventPoster.from(RealHeartRatePoster.class).onData(hr);
                break;
            case (byte) 0x84://单次测量结果
                outLog("上报单次测量结果");
                // Plain array reads sign-extend, so a type or status byte of 0x80 or more becomes
                // negative; such a type matches no case and is ignored, and such a status lands in
                // the error branch of its type.
                int measureType = eventValues[5];
                int status = eventValues[4];
                // Both values are single bytes at indices 6 and 7 and are passed unchanged for
                // every type except blood sugar and temperature.
                int firstValue = ByteDataConvertUtil.bytesToInt(eventValues, 6, 1);
                int secondValue = ByteDataConvertUtil.bytesToInt(eventValues, 7, 1);
                int temperature = 0;
                // Each type follows one pattern: status 0x01 posts state 0, 0x02 posts state 1,
                // and any other status posts state 2, with the device type translated into the
                // kind code passed first to the poster.
                switch (measureType) {
                    case 0x00://心率
                        if (status == 0x01) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 0,
                                    (byte) 0, firstValue
                                    , secondValue);
                            outLog("心率正在测量中");
                        } else if (status == 0x02) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 0,
                                    (byte) 1, firstValue
                                    , secondValue);
                            outLog("心率测量完成");
                        } else {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 0,
                                    (byte) 2, firstValue
                                    , secondValue);
                            outLog("心率测量出错");
                        }
                        break;
                    case 0x01://血压
                        if (status == 0x01) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 1,
                                    (byte) 0, firstValue
                                    , secondValue);
                            outLog("血压正在测量中");
                        } else if (status == 0x02) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 1,
                                    (byte) 1, firstValue
                                    , secondValue);
                            outLog("血压测量完成");
                        } else {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 1,
                                    (byte) 2, firstValue
                                    , secondValue);
                            outLog("血压测量出错");
                        }
                        break;
                    case 0x02://血氧
                        if (status == 0x01) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 2,
                                    (byte) 0, firstValue
                                    , secondValue);
                            outLog("血氧正在测量中");
                        } else if (status == 0x02) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 2,
                                    (byte) 1, firstValue
                                    , secondValue);
                            outLog("血氧测量完成");
                        } else {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 2,
                                    (byte) 2, firstValue
                                    , secondValue);
                            outLog("血氧测量出错");
                        }
                        break;
                    // ECG type 0x03 is forwarded with kind code 24 rather than 3, and stress type
                    // 0x04 below with 25.
                    case 0x03://心电
                        if (status == 0x01) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 24,
                                    (byte) 0, firstValue
                                    , secondValue);
                            outLog("心电正在测量中");
                        } else if (status == 0x02) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 24,
                                    (byte) 1, firstValue
                                    , secondValue);
                            outLog("心电测量完成");
                        } else {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 24,
                                    (byte) 2, firstValue
                                    , secondValue);
                            outLog("心电测量出错");
                        }
                        break;
                    case 0x04://压力
                        if (status == 0x01) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 25,
                                    (byte) 0, firstValue
                                    , secondValue);
                            outLog("压力正在测量中");
                        } else if (status == 0x02) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 25,
                                    (byte) 1, firstValue
                                    , secondValue);
                            outLog("压力测量完成");
                        } else {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 25,
                                    (byte) 2, firstValue
                                    , secondValue);
                            outLog("压力测量出错");
                        }
                        break;
                    case 0x05://血糖
                        if (status == 0x01) {
                            // Blood sugar values arrive in tenths: raw bytes 56 and 72 become 5.6
                            // and 7.2 through intToFloat with divisor 10, and go to
                            // BloodSugarPoster instead of MeasurePoster.
                            EventPoster.from(BloodSugarPoster.class).onMeasure((byte) 32,
                                    (byte) 0, intToFloat(firstValue, 10)
                                    , intToFloat(secondValue, 10));
                            outLog("血糖正在测量中");
                        } else if (status == 0x02) {
                            EventPoster.from(BloodSugarPoster.class).onMeasure((byte) 32,
                                    (byte) 1, intToFloat(firstValue, 10)
                                    , intToFloat(secondValue, 10));
                            outLog("血糖测量完成");
                        } else {
                            EventPoster.from(BloodSugarPoster.class).onMeasure((byte) 32,
                                    (byte) 2, intToFloat(firstValue, 10)
                                    , intToFloat(secondValue, 10));
                            outLog("血糖测量出错");
                        }
                        break;
                    case 0x06://体温
                        // Temperature is one two-byte value, not two readings; the bytes at 6 and
                        // 7 are handed to bytesToInt in swapped order, and the single result is
                        // sent as both first and second value.
                        temperature = ByteDataConvertUtil.bytesToInt(new byte[]{eventValues[7], eventValues[6]}, 0, 2);
                        if (status == 0x01) {
                            // The reading is in hundredths: a raw 3657 is posted as 36.6.
                            EventPoster.from(BodyTemperaturePoster.class).onMeasure((byte) 33,
                                    (byte) 0, intToFloat(temperature, 100)
                                    , intToFloat(temperature, 100));
                            outLog("体温正在测量中");
                        } else if (status == 0x02) {
                            EventPoster.from(BodyTemperaturePoster.class).onMeasure((byte) 33,
                                    (byte) 1, intToFloat(temperature, 100)
                                    , intToFloat(temperature, 100));
                            outLog("体温测量完成");
                        } else {
                            EventPoster.from(BodyTemperaturePoster.class).onMeasure((byte) 33,
                                    (byte) 2, intToFloat(temperature, 100)
                                    , intToFloat(temperature, 100));
                            outLog("体温测量出错");
                        }
                        break;

                    // HRV keeps kind code 7, matching its device type 0x07.
                    case 0x07://HRV
                        if (status == 0x01) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 7,
                                    (byte) 0, firstValue
                                    , secondValue);
                            outLog("HRV正在测量中");
                        } else if (status == 0x02) {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 7,
                                    (byte) 1, firstValue
                                    , secondValue);
                            outLog("HRV测量完成");
                        } else {
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 7,
                                    (byte) 2, firstValue
                                    , secondValue);
                            outLog("HRV测量出错");
                        }
                        break;
                    case 0x08: // 一键测量特殊处理
                        // Status 0x01 calls startMeasure on the shared manager before posting
                        // state 0 with both values zero.
                        if (status == 0x01) {
                            // 开始测量
                            OneKeyMeasureStateManager.getInstance().startMeasure();
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 35,
                            (byte) 0, 0, 0);
                            outLog("一键测量正在测量中");
                        } else if (status == 0x02) {
                            // 解析测量数据：数据直接包含心率、血氧、血压
                            int measuredHr = 255, bo = 255, sbp = 255, dbp = 255;
                            try {
                                // Index 9 is the last byte read, so ten bytes are required; a
                                // shorter frame leaves all four values at 255 but still goes on to
                                // updateMeasureData.
                                if (eventValues.length >= 10) {
                                    measuredHr = ByteDataConvertUtil.bytesToInt(eventValues, 6, 1);   // 心率（索引6）
                                    bo = ByteDataConvertUtil.bytesToInt(eventValues, 7, 1);   // 血氧（索引7）
                                    sbp = ByteDataConvertUtil.bytesToInt(eventValues, 8, 1);  // 血压收缩压（索引8）
                                    dbp = ByteDataConvertUtil.bytesToInt(eventValues, 9, 1);  // 血压舒张压（索引9）
                                    
                                    // 数据校验：检查数据是否在合理范围内
                                    if (measuredHr < 0x1E || measuredHr > 0xDC) measuredHr = 255; // 心率：0x1E-0xDC (30-220)
                                    // Each reading outside its inclusive range becomes 255, e.g. a
                                    // heart rate of 29 or an oxygen value of 101 is discarded
                                    // while 30 and 100 pass; 255 itself lies outside every range,
                                    // so it cannot be mistaken for a real reading.
                                    if (bo < 0x46 || bo > 0x64) bo = 255; // 血氧：0x46-0x64 (70-100)
                                    if (sbp < 0x3C || sbp > 0xFA) sbp = 255; // 血压收缩压：0x3C-0xFA (60-250)
                                    if (dbp < 0x28 || dbp > 0x96) dbp = 255; // 血压舒张压：0x28-0x96 (40-150)
                                } else {
                                    outLog("一键测量数据长度不足，期望>=10，实际=" + eventValues.length);
                                }
                            } catch (Exception e) {
                                outLog("一键测量数据解析异常: " + e.getMessage());
                                e.printStackTrace();
                                // Any exception discards partial results, so the manager never
                                // receives a mix of parsed and unparsed values from one frame.
                                measuredHr = 255;
                                dbp = 255;
                                bo = 255;
                                sbp = 255;
                            }
                            
                            // 输出解析结果
                            outLog("一键测量数据更新 - 心率:" + (measuredHr != 255 ? measuredHr : "未测量") + 
                                   " 血氧:" + (bo != 255 ? bo : "未测量") + 
                                   " 血压:" + (sbp != 255 ? sbp : "未测量") + "/" + 
                                   (dbp != 255 ? dbp : "未测量"));
                            
                            // 使用状态管理器更新数据
                            boolean hasValidData = OneKeyMeasureStateManager.getInstance().updateMeasureData(measuredHr, bo, sbp, dbp);
                            
                            // 如果所有数据都收到了，认为测量完成
                            if (hasValidData && OneKeyMeasureStateManager.getInstance().isAllDataReceived()) {
                                // Completion needs both a true return from updateMeasureData and
                                // isAllDataReceived, so the four values may arrive over several
                                // frames. This snapshot is taken before completeMeasure and is
                                // what both posters receive; MeasurePoster gets only heart rate
                                // and oxygen, while blood pressure reaches callers only through
                                // OneKeyMeasurePoster.
                                OneKeyMeasureData completeData = OneKeyMeasureStateManager.getInstance().getCurrentData();
                                outLog("一键测量完成 - 心率:" + completeData.getHr() + 
                                       " 血氧:" + completeData.getBo() + 
                                       " 血压:" + completeData.getSbp() + "/" + completeData.getDbp());
                                
                                // 标记测量完成
                                OneKeyMeasureStateManager.getInstance().completeMeasure();
                                
                                // 触发一键测量专用回调
                                EventPoster.from(OneKeyMeasurePoster.class).onOneKeyMeasureComplete(completeData);
                                
                                // 同时触发MeasurePoster
                                EventPoster.from(MeasurePoster.class).onMeasure((byte) 35,
                                (byte) 1, completeData.getHr(), completeData.getBo());
                            } else {
                                // 输出测量进度信息
                                String progressInfo = OneKeyMeasureStateManager.getInstance().getProgressInfo();
                                
                                // An incomplete session only logs progress; no callback fires
                                // until all values are in.
                                outLog("一键测量进度: " + progressInfo);
                            }
                        } else {
                            // Any status other than 0x01 or 0x02 ends the session through
                            // stopMeasure and posts state 2 with zero values; only 0x00, 0x03 and
                            // 0x04 get their own log line.
                            OneKeyMeasureStateManager.getInstance().stopMeasure();
                            EventPoster.from(MeasurePoster.class).onMeasure((byte) 35,
                            (byte) 2, 0, 0);
                            if (status == 0x00) {
                                outLog("一键测量出错");
                            } else if (status == 0x03) {
                                outLog("一键测量数据不足");
                            } else if (status == 0x04) {
                                outLog("一键测量手环滑落");
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case (byte) 0x88://终端发起的寻找手机
                outLog("找手机");
                // Find-phone start posts key code 3; the stop frame below posts 19 and the camera
                // key posts 4.
                EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 3);
                break;
            case (byte) 0x89://终端发起的停止寻找手机
                outLog("结束找手机");
                EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 19);
                break;
            case (byte) 0x8A://设备按键控制拍照
                outLog("拍照");
                EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 4);
                break;
            case (byte) 0x86://单次锻炼模式结束上传
                outLog("上报单次锻炼模式结束");
                // The state byte at index 5 is mapped through ExerciseStateEnum: start, pause,
                // resume and exit post key codes 21, 23, 22 and 20, and any other constant posts
                // nothing.
                int val = ByteDataConvertUtil.bytesToInt(eventValues, 5, 1);
                ExerciseStateEnum stateEnum = ExerciseStateEnum.getExerciseStateByValue(val);
                switch (stateEnum) {
                    case STATE_START: //开始
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 21);
                        break;
                    case STATE_PAUSE: //暂停
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 23);
                        break;
                    case STATE_RESUME: //恢复
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 22);
                        break;
                    case STATE_EXIT: // 结束
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 20);
                        break;
                }
                break;

            case (byte) 0x8C://音乐控制事件上传
                // Compared as a signed byte, hence the cast on 0xF0. The mapping is 0xF0 to 5,
                // 0x01 to 8, 0x04 to 7, 0x08 to 6, 0x10 to 18 and 0x20 to 17; unlisted values post
                // nothing and log nothing.
                byte musicTyoe = eventValues[5];
                switch (musicTyoe) {
                    case (byte) 0xF0:
                        outLog("进入音乐控制");
                        LogUtil.e("DeviceReportEventParser:进入音乐控制");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 5);
                        break;
                    case 0x01:
                        outLog("播放或暂停");
                        LogUtil.e("DeviceReportEventParser:播放或暂停");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 8);
                        break;
                    case 0x04:
                        outLog("下一曲");
                        LogUtil.e("DeviceReportEventParser:下一曲");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 7);
                        break;
                    case 0x08:
                        outLog("上一曲");
                        LogUtil.e("DeviceReportEventParser:上一曲");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 6);
                        break;
                    case 0x10:
                        outLog("音量减");
                        LogUtil.e("DeviceReportEventParser:音量减");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 18);
                        break;
                    case 0x20:
                        outLog("音量加");
                        LogUtil.e("DeviceReportEventParser:音量加");
                        EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 17);
                        break;
                }
                break;
            case (byte) 0x8E://来电控制事件上传
                outLog("来电控制");
                // Byte 0x00 posts key code 9 and 0x01 posts 16; other values are dropped after the
                // log line.
                int callType = eventValues[5];
                switch (callType) {
                    case 0x00:
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 9);
                        break;
                    case 0x01:
                        EventPoster.from(KeyEventPoster.class).onKeyEvent((byte) 16);
                        break;
                }
                break;
            case (byte) 0x9A://蓝牙连接状态上传
                int btStatus = eventValues[5];
                // Only exactly 0x01 counts as connected; every other byte, including 0x02 or
                // sign-extended negative values, reports disconnected.
                if (btStatus == 0x01) {
                    EventPoster.from(BtStatusPoster.class).onStatusChanged(true);
                } else {
                    EventPoster.from(BtStatusPoster.class).onStatusChanged(false);
                }
                break;
            case (byte) 0x94: // 通用结果上报
                // Whatever the frame holds, the result is reported under GET_RAISE_BRIGHT_SCREEN,
                // with byte 4 passed as the state and byte 5 equal to 1 as the boolean.
                EventPoster.from(CommonPoster.class).onResult(CmdConstant.GET_RAISE_BRIGHT_SCREEN, eventValues[4], eventValues[5] == 1);
                break;
            case (byte) 0x9C: // 运动数据交互上报
                // The length must be exactly 14, since heart rate sits at index 13; both shorter
                // and longer frames are skipped with a log line.
                if (eventValues.length != 14) {
                    // 数据长度不足，忽略
                    outLog("运动数据交互上报数据长度不足，期望=14，实际=" + eventValues.length);
                    break;
                }
                // The status byte is only logged; SportInteraction carries just timestamp, steps
                // and heart rate.
                byte sportStatus = eventValues[4];       // 状态位
                int timestamp = ByteDataConvertUtil.bytesToInt(eventValues, 5, 4);   // 时间戳
                int steps = ByteDataConvertUtil.bytesToInt(eventValues, 9, 4);       // 步数
                int heartRate = ByteDataConvertUtil.bytesToInt(eventValues, 13, 1);  // 心率
                
                outLog("运动数据交互上报：状态=" + sportStatus + ", 时间戳=" + timestamp + 
                       ", 步数=" + steps + ", 心率=" + heartRate);
                
                // 触发运动数据交互回调
                SportInteraction realTimeData = new SportInteraction(timestamp, steps, heartRate);
                EventPoster.from(SportInteractionPoster.class).onData(realTimeData);
                break;
            case (byte) 0xAC: // 无屏手环运动数据交互上报
                // At least 19 bytes cover the last field, distance at indices 17 and 18; any bytes
                // beyond that are ignored.
                if (eventValues.length < 19) {
                    // 数据长度不足，忽略
                    outLog("无屏手环运动数据交互上报数据长度不足，期望>=19，实际=" + eventValues.length);
                    break;
                }
                // Unlike the 0x9C case, status and sport type are kept and passed into the bean.
                byte noScreenSportStatus = eventValues[4];    // 状态位 (index 4)
                byte sportType = eventValues[5];              // 运动类型 (index 5)
                int duration = ByteDataConvertUtil.bytesToInt(eventValues, 6, 4);     // 时长（s） (index 6-9)
                int noScreenSteps = ByteDataConvertUtil.bytesToInt(eventValues, 10, 4); // 步数 (index 10-13)
                int noScreenHeartRate = ByteDataConvertUtil.bytesToInt(eventValues, 14, 1); // 心率 (index 14)
                int calories = ByteDataConvertUtil.bytesToInt(eventValues, 15, 2);    // 卡路里 (index 15-16)
                int noScreenDistance = ByteDataConvertUtil.bytesToInt(eventValues, 17, 2);   // 距离 (index 17-18)
                
                outLog("无屏手环运动数据交互上报：状态=" + noScreenSportStatus + ", 类型=" + sportType + 
                       ", 时长=" + duration + "秒, 步数=" + noScreenSteps + ", 心率=" + noScreenHeartRate + 
                       ", 卡路里=" + calories + ", 距离=" + noScreenDistance);
                
                // 触发无屏手环运动数据回调
                NoScreenSportData noScreenSportData = new NoScreenSportData(
                    noScreenSportStatus, sportType, duration, noScreenSteps, 
                    noScreenHeartRate, calories, noScreenDistance);
                // NoScreenSportData receives the fields in frame order: status, type, duration,
                // steps, heart rate, calories, distance.
                EventPoster.from(NoScreenSportDataPoster.class).onData(noScreenSportData);
                break;

            // Requires at least seven bytes and the exact header 0x80 0xAA 0x07 0x00, each masked
            // with 0xFF so the comparisons are unsigned; frames failing the check are dropped with
            // no log and no callback.
            case (byte) 0xAA: // 功能按键事件上报
                // 数据头须为 0x80 0xAA 0x07 0x00
                if (eventValues.length >= 7 && 
                    (eventValues[0] & 0xFF) == 0x80 && (eventValues[1] & 0xFF) == 0xAA && (eventValues[2] & 0xFF) == 0x07 && (eventValues[3] & 0xFF) == 0x00) {
                    // Pressed means byte 4 is exactly 0x01; hardware and key ids are read
                    // unsigned, so 0xFF gives 255 rather than -1.
                    boolean isPressed = (eventValues[4] & 0xFF) == 0x01;
                    int hardwareId = (eventValues[5] & 0xFF);
                    int keyId = (eventValues[6] & 0xFF);
                    FuncKeyEvent funcKeyEvent = new FuncKeyEvent(isPressed, hardwareId, keyId);
                    // The key event goes out through CommonPoster with result code 400 and state
                    // 1.
                    EventPoster.from(CommonPoster.class).onResult(
                        400, 
                        (byte) 1, 
                        funcKeyEvent);
                }
                break;

            case (byte) 0xAE: // AI录音状态上报
                // The only case here that checks for null; it needs six bytes for status at index
                // 4 and type at index 5. A failing frame still posts REPORT_AI_RECORD_STATUS, with
                // state 0 and no data.
                if (eventValues != null && eventValues.length >= 6) {
                    int aiStatus = eventValues[4] & 0xFF;
                    int aiType = eventValues[5] & 0xFF;
                    AiRecordStatusData aiRecordStatusData = new AiRecordStatusData();
                    aiRecordStatusData.setEnabled(aiStatus == 1);
                    aiRecordStatusData.setType(aiType);
                    // 第7字节为参数长度，其后为参数
                    boolean hasParamLength = eventValues.length >= 7;
                    aiRecordStatusData.setHasParamLength(hasParamLength);
                    if (hasParamLength) {
                        // A parameter count of 0 leaves params unset rather than empty, and
                        // recordMode is then never assigned here.
                        int paramLength = eventValues[6] & 0xFF;
                        aiRecordStatusData.setParamLength(paramLength);
                        if (paramLength > 0 && eventValues.length >= paramLength + 7) {
                            byte[] params = new byte[paramLength];
                            System.arraycopy(eventValues, 7, params, 0, paramLength);
                            aiRecordStatusData.setParams(params);
                            if (aiType == 0 && paramLength > 0) {
                                // For type 0 the first parameter byte, read unsigned, becomes the
                                // record mode; other types keep the raw params only.
                                aiRecordStatusData.setRecordMode(params[0] & 0xFF);
                            }
                        } else if (paramLength > 0) {
                            outLog("AI录音状态上报参数长度不匹配，paramLen=" + paramLength + ", 实际可用=" + (eventValues.length - 7));
                            aiRecordStatusData.setParams(new byte[0]);
                        }
                    }
                    outLog("AI录音状态上报：status=" + aiStatus + ", type=" + aiType + ", hasParamLen="
                            + aiRecordStatusData.isHasParamLength() + ", paramLen=" + aiRecordStatusData.getParamLength()
                            + ", recordMode=" + aiRecordStatusData.getRecordMode());
                    // A well-formed frame posts state 1 with the filled bean, even when the
                    // parameter count did not match.
                    EventPoster.from(CommonPoster.class).onResult(CmdConstant.REPORT_AI_RECORD_STATUS, (byte) 1, aiRecordStatusData);
                } else {
                    outLog("AI录音状态上报数据长度不足，期望>=6，实际=" + (eventValues == null ? 0 : eventValues.length));
                    EventPoster.from(CommonPoster.class).onResult(CmdConstant.REPORT_AI_RECORD_STATUS, (byte) 0, null);
                }
                break;

            default:
                // The code is concatenated as a signed byte, so an unhandled 0x90 is logged as
                // -112.
                outLog("设备上报未解析的code编码" + commandCode);
                break;
        }
    }
}
