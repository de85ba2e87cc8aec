/*
 * Decodes notification frames sent by the device and turns them into SDK callbacks. handEventBytes
 * first checks the byte at offset 3: a non-zero value marks a follow-on packet, which goes
 * straight to the shared NewBaseMultiPackParser buffer, while zero lets the command id pick a
 * handler. Some commands are buffered for reassembly (generic, OPUS, realtime OPUS and AI voice
 * streams). Others are decoded in place: a two-byte length is read at offset 2 and the payload
 * from offset 4, and the result is posted through CommonPoster, KeyEventPoster or
 * MusicEventPoster, either directly or via postResult from the base class. Unknown commands are
 * only logged.
 */
package com.veldetra.sdk.protocol.parser.common;

import androidx.annotation.RequiresApi;

import com.veldetra.sdk.bean.DndModeReminder;
import com.veldetra.sdk.bean.QuickSmsReply;
import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.bean.SosMessage;
import com.veldetra.sdk.bean.constans.LanguageEnum;
import com.veldetra.sdk.bean.constans.TimeSyEnum;
import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.impl.poster.KeyEventPoster;
import com.veldetra.sdk.callback.impl.poster.MusicEventPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.protocol.parser.base.AiMultiPackParser;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;
import com.veldetra.sdk.protocol.parser.base.OpusMultiPackParser;
import com.veldetra.sdk.protocol.parser.base.OpusRealtimeMultiPackParser;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.LogUtil;
import com.veldetra.sdk.util.parser.base.NewBaseMultiPackParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多包解析处理类
 */
public class MultiPackEventParser extends BaseEventParser {

    /**
     * 处理
     *
     * @param cmdID     命令id
     * @param datas     命令参数
     */

    @RequiresApi
    @Override
    public void handEventBytes(byte cmdID, byte[] datas) {
        // The base class sees every frame first, before the length check, so it also receives null
        // or short frames that this method then ignores.
        super.handEventBytes(cmdID, datas);

        // A frame shorter than four bytes cannot hold the length field and the attribute byte at
        // offset 3, so it is dropped without any callback.
        if (datas == null || datas.length < 4){
            return;
        }

        //offset3 为属性id，>0 代表后续数据包
        int attributeID = datas[3] & 0xff;

        // The raw frame in hex, the command id and the attribute id are logged for every frame
        // that passes the length check, before it is routed.
        LogUtil.d("MultiPackEventParser："+"values:"+ ByteDataConvertUtil.bytesToHexString(datas));
        LogUtil.d("MultiPackEventParser："+"cmdID:"+(int)cmdID);
        LogUtil.d("MultiPackEventParser："+"attributeID:"+attributeID);

        // A non-zero attribute id means the frame continues an earlier packet, so it is appended
        // to the shared reassembly buffer whatever the command id is; the command switch below
        // runs only for attribute id 0.
        if (attributeID>0){
            NewBaseMultiPackParser.getInstance().appendBuffer(datas);
        }else {
            // Case labels above 0x7F are cast to byte because cmdID is signed; for example (byte)
            // 0x83 equals -125, which is the value a received 0x83 has here.
            switch (cmdID){
                case (byte) 0x83:{
                    //获取data的长度，读取写入的数据内容
                    int datalength = ByteDataConvertUtil.bytesToInt(datas,2,2);

                    // The payload is copied only when the declared length is at least 2 and the
                    // frame really holds that many bytes after the 4-byte header; for example, a
                    // length of 2 needs a frame of at least 6 bytes.
                    if (datalength >= 2 && datas.length >= 4 + datalength){
                        byte[] data = new byte[datalength];
                        System.arraycopy(datas,4,data, 0, data.length);

                        // Only a payload whose first byte is 0x35 produces a result (code 182,
                        // status 1, flag true); any other payload is ignored.
                        if (data[0] == 0x35){
                            EventPoster.from(CommonPoster.class).onResult(182, (byte)1, true);
                        }
                    }

                }
                break;

                // Reply to a parameter set: offset 4 holds how many parameters were joined,
                // offsets 5-6 the parameter id and offset 7 the status, where 0 means success.
                // Only the first parameter is read, whatever the count.
                case 0x03:{
                    /**
                     * 设置参数后 设备回复 set的回复
                     */
                    //获取data的长度，读取写入的数据内容

                    int datalength = ByteDataConvertUtil.bytesToInt(datas,2,2);

                    int countJoin = ByteDataConvertUtil.bytesToInt(datas,4,1); //有多少个参数join
                    int paramId = ByteDataConvertUtil.bytesToInt(datas,5,2); //参数id
                    int ret = ByteDataConvertUtil.bytesToInt(datas,7,1); //0 成功

                    outLog("设置参数后 设备回复 datalength:",datalength," count:",countJoin," paramId:",paramId," ret:",ret);

                    // Each known parameter id maps to its own result code, and the status becomes
                    // a flag: ret 0 posts 1, any other ret posts 0. For example, a successful
                    // reply for parameter 0x05 posts code 1001 with 1; ids not listed post
                    // nothing.
                    switch (paramId){
                        case 0X05: //手环提醒方式
                            postResult(1001, (byte)(ret == 0? 1 : 0));
                            break;
                        case 0X25:
                            postResult(1031, (byte)(ret == 0? 1 : 0));
                            break;
                        case 0x04: //APP信息推送
                            postResult(1003, (byte)(ret == 0? 1 : 0));
                            break;
                        case 0x1A:
                            postResult(1008, (byte)(ret == 0? 1 : 0));
                            break;
                        case 0x24: //天气
                            postResult(1021, (byte)(ret == 0? 1 : 0));
                            break;
                        case 0x2E: //连续心率
                            postResult(1032, (byte)(ret == 0? 1 : 0));
                            break;
                        case 0x2F: //心率预警
                            postResult(1033, (byte)(ret == 0? 1 : 0));
                            break;
                        case 0x30:
                            postResult(1034, (byte)(ret == 0? 1 : 0));
                            break;
                        case 0x33:
                            postResult(1026, (byte)(ret == 0? 1 : 0));
                            break;
                        case 0x38: //来电联系人
                            postResult(1058, (byte)(ret == 0? 1 : 0));
                            break;

                        default:
                            break;
                    }


                }
                break;

                // Commands 0x05, 0x04 and 0x06 go to the same reassembly buffer that takes
                // follow-on packets, so their first packet and its continuations are joined by one
                // parser.
                case 0x05:{
                    //交给多包处理类
                    NewBaseMultiPackParser.getInstance().appendBuffer(datas);
                }
                break;

                case 0x04:{
                    //交给多包处理类
                    NewBaseMultiPackParser.getInstance().appendBuffer(datas);
                }
                break;

                case 0x06:{
                    //交给多包处理类
                    NewBaseMultiPackParser.getInstance().appendBuffer(datas);
                }
                break;

                case 0x07:{
                    /**
                     * OPUS采集模式的进入/退出
                     */
                    int datalength = ByteDataConvertUtil.bytesToInt(datas,2,2);

                    // Same length check as for 0x83: the frame must carry the whole declared
                    // payload after the 4-byte header, with at least two payload bytes.
                    if (datalength >= 2 && datas.length >= 4 + datalength){
                        byte[] data = new byte[datalength];
                        System.arraycopy(datas,4,data, 0, data.length);

                        // Payload byte 0 must be 0x12 for this event; byte 1 then selects start
                        // (0x00) or stop (0x01) of realtime OPUS capture, and any other value
                        // posts nothing.
                        if (data[0] == 0x12){
                            if (data[1] == 0x00){
                                outLog("进入OPUS实现采集模式");
                                postResult(CmdConstant.Multi.OPUS_REALTIME_START,(byte)1);
                            }else if (data[1] == 0x01){
                                outLog("退出OPUS实现采集模式");
                                postResult(CmdConstant.Multi.OPUS_REALTIME_STOP,(byte)1);
                            }
                        }
                    }
                }
                break;

                // OPUS data, realtime OPUS data and AI voice data are each appended to a different
                // singleton buffer, chosen by command id.
                case 0x10:{

                    /**
                     *  OPUS多包数据
                     */

                    OpusMultiPackParser.getInstance().appendBuffer(datas);
                }
                break;

                case 0x13:{

                    /**
                     *  OPUS实时多包数据
                     */

                    OpusRealtimeMultiPackParser.getInstance().appendBuffer(datas);
                }
                break;

                case 0x0F:{

                    /**
                     *  AI语音多包数据
                     */

                    AiMultiPackParser.getInstance().appendBuffer(datas);
                }
                break;

                // New-data notice: offset 4 holds a count and each following byte a data type.
                // Type 0x01 (health history) raises key event 0x20 and type 0x02 (sport data)
                // raises 0x23, so a frame with count 2 and types 01 02 raises both.
                case 0x0B:{

                    /**
                     *  设备发送监测到新的数据包给手机
                     */

                    int datalength = ByteDataConvertUtil.bytesToInt(datas,2,2);

                    // The count byte at offset 4 must exist, and a declared length below 2 drops
                    // the frame.
                    if (datalength >= 2 && datas.length >= 5){
                        int count = ByteDataConvertUtil.bytesToInt(datas,4,1);

                        // The loop stops at the declared count or at the end of the frame,
                        // whichever comes first, so an overstated count does not read past the
                        // array.
                        for (int i = 0; i < count && 5 + i < datas.length; i++) {
                            int dataType = ByteDataConvertUtil.bytesToInt(datas,5+i,1);
                            switch (dataType) {
                                case 0x01:
                                    //健康历史数据更新
                                    EventPoster.from(KeyEventPoster.class).onKeyEvent((byte)0x20);
                                    break;

                                case 0x02:
                                    //运动数据
                                    EventPoster.from(KeyEventPoster.class).onKeyEvent((byte)0x23);
                                    break;

                                default:
                                    break;
                            }
                        }

                    }



                }
                break;



                // Query reply: offset 4 is the number of parameters, and only a reply carrying
                // exactly one is decoded. The parameter id is at offsets 5-6, a two-byte field at
                // 7-8 and the first value byte at 9; datas[4], which is then 1, is passed on as
                // the status byte.
                case 0x09:{
                    /**
                     * 设备发送数据过来,0x09，查询回复
                     */
                    //获取data的长度，读取写入的数据内容
                    int datalength = ByteDataConvertUtil.bytesToInt(datas,2,2);
                    if (datalength < 2){

                    }else {
                        int countQuery = ByteDataConvertUtil.bytesToInt(datas,4,1); //有多少个参数query
                        // Replies with zero parameters or with several fall through without any
                        // callback.
                        if (countQuery == 0x01){
                            int paramId = ByteDataConvertUtil.bytesToInt(datas,5,2); //参数id
                            int paramData = ByteDataConvertUtil.bytesToInt(datas,7,2); //参数具体数据
                            switch (paramId){
                                case 0x02:
                                    //上报时间制式
                                    outLog("上报时间制式");
                                    int id2 = ByteDataConvertUtil.bytesToInt(datas,9,1);

                                    // A value of 0 at offset 9 means 24-hour format; every other
                                    // value is reported as 12-hour.
                                    postResult(CmdConstant.GET_TIME_SY,datas[4],(id2==0)? TimeSyEnum.TIME_SY_24 : TimeSyEnum.TIME_SY_12);
                                    break;

                                case 0x09: //上报语言
                                    int id3 = ByteDataConvertUtil.bytesToInt(datas,9,1);
                                    outLog("上报语言 = "+ id3);
                                    // The raw language byte is mapped through
                                    // LanguageEnum.getLanguageByValue, so the listener gets
                                    // whatever that lookup returns, including for values it does
                                    // not know.
                                    postResult(CmdConstant.GET_DEVICE_LANGUAGE,datas[4],LanguageEnum.getLanguageByValue(id3));
                                    break;

                                case 0x30: //上报设备对APP发起ble的配对状态控制回复
                                    int id4 = ByteDataConvertUtil.bytesToInt(datas,9,1);
                                    outLog("上报设备对APP发起ble的配对状态控制回复 = "+ id4);
                                    postResult(CmdConstant.Multi.GET_DEVICE_RESPONSE_BLE_REQUEST,datas[4],id4);
                                    break;

                                case 0x15: //上报亮屏时长
                                    outLog("上报亮屏时长");
                                    int id5 = ByteDataConvertUtil.bytesToInt(datas,9,1);
                                    postResult(CmdConstant.GET_SCREEN_TIME,datas[4],id5);
                                    break;

                                case 0x06: //上报抬腕亮屏
                                    outLog("上报抬腕亮屏");
                                    int value = ByteDataConvertUtil.bytesToInt(datas,9,1);
                                    // Raise-to-wake is reported as on only when the byte equals 1;
                                    // any other value reports it as off.
                                    postResult(CmdConstant.GET_RAISE_BRIGHT_SCREEN,datas[4],value == 1);
                                    break;

                                case 0x18: //上报免打扰模式
                                    // Do-not-disturb is decoded only when the two-byte field at
                                    // offsets 7-8 equals 5; the bytes at 9 to 13 are then the on
                                    // flag, start hour, start minute, end hour and end minute.
                                    if (paramData == 0x05){
                                        //返回设置的时间段
                                        DndModeReminder dndModeReminder = new DndModeReminder();
                                        dndModeReminder.setOpen(ByteDataConvertUtil.bytesToInt(datas,9,1) == 1);
                                        dndModeReminder.setStartHour(ByteDataConvertUtil.bytesToInt(datas,10,1));
                                        dndModeReminder.setStartMinute(ByteDataConvertUtil.bytesToInt(datas,11,1));
                                        dndModeReminder.setEndHour(ByteDataConvertUtil.bytesToInt(datas,12,1));
                                        dndModeReminder.setEndMinute(ByteDataConvertUtil.bytesToInt(datas,13,1));
                                        outLog("设备上报勿扰模式 = "+dndModeReminder.toString());
                                        postResult(CmdConstant.GET_DND_MODE_REMINDER, (byte)1, dndModeReminder);
                                    }
                                    break;

                                case 0x42: //上报删除联系人
                                    int del_id = ByteDataConvertUtil.bytesToInt(datas,9,1);
                                    outLog("上报删除联系人：" + del_id);
                                    // The deleted-contact reply is posted under code 185 with the
                                    // single byte at offset 9.
                                    postResult(185,datas[4],del_id);
                                    break;

                                // Alarm list: offset 9 holds the number of alarms, and records
                                // follow from offset 10, each starting with a length byte followed
                                // by id, repeat byte, hour and minute. The list is posted even
                                // when it is empty, for example when the count is 0.
                                case 0x05:
                                    /**
                                     * 上报闹钟
                                     */
                                    int alarmsNums = ByteDataConvertUtil.bytesToInt(datas,9,1);

                                    int start = 0;

                                    List<SmartClock> smartClocks = new ArrayList<>();
                                    for (int i = 0; i < alarmsNums; i++) {
                                        // The loop stops before reading a record whose minute byte
                                        // would lie past the end of the frame, so a truncated
                                        // frame yields only the complete alarms before it.
                                        if (14 + i + start >= datas.length){
                                            break;
                                        }
                                        // Offsets add the loop index to the sum of earlier length
                                        // bytes, so each record starts singleLength + 1 bytes
                                        // after the previous one: with a first length of 4, the
                                        // first record's length byte is at 10 and the second's at
                                        // 10 + 1 + 4 = 15.
                                        int singleLength = ByteDataConvertUtil.bytesToInt(datas,10 + i + start,1);
                                        int alarmId = ByteDataConvertUtil.bytesToInt(datas,11 + i + start,1);
                                        int repeat = ByteDataConvertUtil.bytesToInt(datas,12 + i + start,1);
                                        int startHour = ByteDataConvertUtil.bytesToInt(datas,13 + i + start,1);
                                        int startMinute = ByteDataConvertUtil.bytesToInt(datas,14 + i + start,1);
                                        // The running offset grows by each record's declared
                                        // length, so a wrong length byte shifts every later
                                        // record.
                                        start += singleLength;

                                        SmartClock smartClock = new SmartClock();
                                        smartClock.setId(alarmId);
                                        smartClock.setHour(startHour);
                                        smartClock.setMinute(startMinute);
                                        boolean[] repeats = new boolean[7];
                                        // The repeat byte is split bit by bit: repeats[0] takes
                                        // bit position 7 and repeats[6] position 1, as numbered by
                                        // getBitByByte, while position 0 is read below as the
                                        // alarm's on flag.
                                        for (int j = 0; j < repeats.length; j++) {
                                            repeats[j] = ByteDataConvertUtil.getBitByByte((byte) repeat, 7 - j,
                                                    7 - j) == 1;
                                        }
                                        smartClock.setRepeats(repeats);
                                        //开启状态
                                        boolean openAlarms = ByteDataConvertUtil.getBitByByte((byte) repeat, 0,
                                                0) == 1 ;
                                        smartClock.setOpen(openAlarms);
                                        smartClocks.add(smartClock);
                                    }

                                    // Posts directly through CommonPoster with status 1 instead of
                                    // passing the query's count byte.
                                    EventPoster.from(CommonPoster.class).onResult(CmdConstant.Multi.GET_SMART_CLOCK, (byte)1, smartClocks);
                                    break;

                                // Screen brightness replies are only logged; no result is posted.
                                case 0x07: //上报屏幕亮度
                                    outLog("上报屏幕亮度");
                                    break;

                                default:
                                    break;
                            }

                        }

                    }

                }
                break;

                // Device control: payload byte 0 is the control id and byte 1 its parameter, both
                // read as signed bytes. Frames with a declared length under 2, or with fewer bytes
                // than declared, are ignored.
                case 0x08:{

                    //获取data的长度，读取写入的数据内容
                    byte[] data = new byte[ByteDataConvertUtil.bytesToInt(datas,2,2)];
                    if (data.length < 2 || datas.length < 4 + data.length){

                    }else {
                        System.arraycopy(datas,4,data, 0, data.length);
                        int controllerId = data[0]; //控制id
                        int controllerParam = data[1]; //控制参数
                        switch (controllerId){
                            // Camera control: parameter 0 enters photo mode (key event 0x18) and 1
                            // leaves it (0x19); other values post nothing.
                            case 0x05: //拍照
                                if (controllerParam == 0x00){
                                    outLog("进入拍照模式");

                                    EventPoster.from(KeyEventPoster.class).onKeyEvent((byte)0x18);

                                }else if (controllerParam == 0x01){
                                    outLog("退出拍照模式");

                                    EventPoster.from(KeyEventPoster.class).onKeyEvent((byte)0x19);

                                }
                                break;

                            // Music keys use single-bit parameters: play (0x01) and pause (0x02)
                            // both raise key event 0x08, 0x04 next raises 0x07, 0x08 previous
                            // raises 0x06, 0x10 volume down raises 0x12 and 0x20 volume up raises
                            // 0x11.
                            case 0x06: //音乐播放
                                if (controllerParam == 0x01){
                                    outLog("开始");
                                    LogUtil.e("MultiPackEventParser:"+"开始");

                                    // Play and pause post the same key event, so a listener cannot
                                    // tell them apart from this event alone.
                                    EventPoster.from(MusicEventPoster.class).onKeyEvent((byte)0x08);

                                }else if (controllerParam == 0x02){
                                    outLog("暂停");
                                    LogUtil.e("MultiPackEventParser:"+"暂停");
                                    EventPoster.from(MusicEventPoster.class).onKeyEvent((byte)0x08);

                                }else if (controllerParam == 0x04){
                                    outLog("下一首");
                                    LogUtil.e("MultiPackEventParser:"+"下一首");
                                    EventPoster.from(MusicEventPoster.class).onKeyEvent((byte)0x07);

                                }else if (controllerParam == 0x08){
                                    outLog("上一首");
                                    LogUtil.e("MultiPackEventParser:"+"上一首");
                                    EventPoster.from(MusicEventPoster.class).onKeyEvent((byte)0x06);

                                }else if (controllerParam == 0x10){
                                    outLog("音量-");
                                    LogUtil.e("MultiPackEventParser:"+"音量-");
                                    EventPoster.from(MusicEventPoster.class).onKeyEvent((byte)0x12);

                                }else if (controllerParam == 0x20){
                                    outLog("音量+");
                                    LogUtil.e("MultiPackEventParser:"+"音量+");
                                    EventPoster.from(MusicEventPoster.class).onKeyEvent((byte)0x11);

                                }
                                break;


                            // The device asks for music details; only the volume request
                            // (parameter 0x09) raises an event (0x24), and every other parameter
                            // is just logged.
                            case 0x15: //设备主动获取音乐信息
                                if (controllerParam == 0x00){
                                    outLog("设备主动获取-播放状态");
                                }else if (controllerParam == 0x01){
                                    outLog("设备主动获取-当前播放时长");
                                }else if (controllerParam == 0x02){
                                    outLog("设备主动获取-歌词");
                                }else if (controllerParam == 0x03){
                                    outLog("设备主动获取-歌曲名+歌手");
                                }else if (controllerParam == 0x04){
                                    outLog("设备主动获取-歌曲名");
                                }else if (controllerParam == 0x05){
                                    outLog("设备主动获取-歌曲列表第几曲");
                                }else if (controllerParam == 0x06){
                                    outLog("设备主动获取-歌曲列表总数");
                                }else if (controllerParam == 0x07){
                                    outLog("设备主动获取-歌曲类型");
                                }else if (controllerParam == 0x08){
                                    outLog("设备主动获取-歌曲时长");
                                }else if (controllerParam == 0x09){
                                    outLog("设备主动获取-音乐音量");

                                    /**
                                     * 音量查询
                                     */
                                    EventPoster.from(MusicEventPoster.class).onKeyEvent((byte) 0x24);
                                }else {
                                    //预留
                                    outLog("预留");
                                    LogUtil.e("MultiPackEventParser："+"cmdID:0x15："+"controllerParam："+controllerParam);
                                }
                                break;
                            default:
                                break;
                        }
                    }



                }
                break;

                // App control frames use the same header checks as 0x08, with the control id and
                // parameter taken from payload bytes 0 and 1.
                case 0x0A:{

                    //获取data的长度，读取写入的数据内容
                    byte[] data = new byte[ByteDataConvertUtil.bytesToInt(datas,2,2)];
                    if (data.length < 2 || datas.length < 4 + data.length){

                    }else {
                        System.arraycopy(datas,4,data, 0, data.length);
                        int controllerId = data[0]; //控制id
                        int controllerParam = data[1]; //控制参数

                        LogUtil.d("MultiPackEventParser："+"controllerId:"+controllerId);

                        switch (controllerId){

                            case 0x07:
                                // Offset 5 is payload byte 1, so this posts the control parameter
                                // under code 33 with status 1.
                                postResult(33,(byte)1,ByteDataConvertUtil.bytesToInt(datas,5,1));
                                break;

                            case 0x09: //app通用控制id

                                // Code 34 carries the parameter mapped to a status byte: 0 posts
                                // 0, 1 posts 3 and 2 posts 1; other parameters post nothing.
                                if (controllerParam == 0x00){
                                    EventPoster.from(CommonPoster.class).onResult(34, (byte)0, (byte)1);

                                }else if (controllerParam == 0x01){
                                    EventPoster.from(CommonPoster.class).onResult(34, (byte)3, (byte)1);

                                }else if (controllerParam == 0x02){
                                    EventPoster.from(CommonPoster.class).onResult(34, (byte)1, (byte)1);

                                }
                                break;

                            // Quick-reply layout: phone length at offset 5, phone bytes from 6,
                            // content length at 6 + phone length, then the content. With a phone
                            // length of 3, the phone is bytes 6-8, the content length is at 9 and
                            // the content starts at 10.
                            case 0x0B: //快捷回复单独设置

                                /*
                                电话号码长度 + 电话号码 + 回复内容长度 + 回复内容
                                 */
                                int phoneNumLength = ByteDataConvertUtil.bytesToInt(datas,5,1);
                                // The frame must reach the content-length byte at 6 +
                                // phoneNumLength, so that read below stays inside the array.
                                if (phoneNumLength < 0 || datas.length < 7 + phoneNumLength){
                                    break;
                                }

                                byte[] phoneNumBytes = new byte[phoneNumLength];

                                System.arraycopy(datas,6,phoneNumBytes, 0, phoneNumBytes.length);

                                String phoneNumStr = new String(phoneNumBytes);

                                int contentNumLength = ByteDataConvertUtil.bytesToInt(datas,6+phoneNumLength,1);
                                // Stops unless the whole content fits, that is, unless the frame
                                // has at least 7 + phone length + content length bytes.
                                if (contentNumLength < 0 || datas.length < 7 + phoneNumLength + contentNumLength){
                                    break;
                                }
                                byte[] contentNumBytes = new byte[contentNumLength];

                                System.arraycopy(datas,7+phoneNumLength,contentNumBytes, 0, contentNumBytes.length);

                                // Both strings are decoded with the platform default charset,
                                // unlike the SOS case below, which names UTF-8.
                                String contentStr = new String(contentNumBytes);

                                QuickSmsReply quickSmsReply = new QuickSmsReply();
                                quickSmsReply.setContent(contentStr);
                                quickSmsReply.setPhone(phoneNumStr);
                                postResult(CmdConstant.Multi.QUICK_REPLY_SMS,(byte)1,quickSmsReply);

                                break;

                            // SOS reply: three length bytes at offsets 5, 6 and 7 are followed by
                            // number, name and message back to back. With lengths 3, 2 and 4, the
                            // number is bytes 8-10, the name 11-12 and the message 13-16, so the
                            // frame needs at least 17 bytes.
                            case 0x0F: //设备响应用户发起的sos指令

                                /*
                                sos电话号码长度 + sos联系人长度 + sos消息长度，
                                之后依次为号码、联系人、消息（utf-8）
                                */

                                LogUtil.d("MultiPackEventParser："+"controllerId:2:15");

                                // Frames shorter than 8 bytes lack the three length bytes and are
                                // dropped.
                                if (datas.length < 8){
                                    break;
                                }

                                int numLen = datas[5] & 0xff;
                                int nameLen = datas[6] & 0xff;
                                int msgLen = datas[7] & 0xff;

                                int numIndex = 8;
                                int nameIndex = numIndex + numLen;
                                int msgIndex = nameIndex + nameLen;

                                // Only the end of the message is checked, because the three fields
                                // are contiguous and each length is masked to 0-255; this bound
                                // therefore covers the number and name ranges too.
                                if (msgIndex + msgLen > datas.length){
                                    break;
                                }

                                byte[] numBytes = Arrays.copyOfRange(datas, numIndex, numIndex + numLen);

                                byte[] nameBytes = Arrays.copyOfRange(datas, nameIndex, nameIndex + nameLen);

                                byte[] msgBytes = Arrays.copyOfRange(datas, msgIndex, msgIndex + msgLen);

                                SosMessage sosMessage = new SosMessage();

                                // If decoding throws, the exception is printed and the SosMessage
                                // is still posted with only the fields set before the failure.
                                try {
                                    sosMessage.setNumber(new String(numBytes,"UTF-8"));
                                    sosMessage.setName(new String(nameBytes,"UTF-8"));
                                    sosMessage.setMessage(new String(msgBytes,"UTF-8"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The result goes out even when lengths are zero; those fields are
                                // then empty strings.
                                EventPoster.from(CommonPoster.class).onResult(CmdConstant.Multi.SOS_MESSAGE_INFO, (byte)1, sosMessage);

                                break;

                            default:
                                break;
                        }
                    }



                }
                break;

                // Gyro sensor, fall-down and custom event frames are not decoded here: the whole
                // frame, header included, is posted with status 1.
                case (byte) 0xE4:{
                    postResult(CmdConstant.Multi.GYRO_SENSOR_DATA,(byte)1,datas);
                }
                break;

                case 0x65:{
                    postResult(CmdConstant.Multi.FALL_DOWN_EVENT,(byte)1,datas);
                }
                break;

                case 0x66:{
                    postResult(CmdConstant.Multi.CUSTOM_EVENT_DATA,(byte)1,datas);
                }
                break;



                // Unknown command ids are only logged; no callback is fired.
                default:{

                    outLog("多包未解析的code编码"+ cmdID);
                }

            }
        }
    }

}
