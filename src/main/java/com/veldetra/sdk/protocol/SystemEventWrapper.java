/*
 * Routes raw device bytes: event notifications go straight to EventParseHandler, while
 * onDebugCallBack handles traffic logging in both directions when debug output is enabled in the
 * BLEProtocolUtil config. Each logged frame is written as hex to the log and to the Bluetooth log
 * file, prefixed with a timestamp.
 */
package com.veldetra.sdk.protocol;

import com.veldetra.sdk.callback.impl.poster.ByteDataPoster;
import com.veldetra.sdk.callback.manager.EventPoster;
import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.protocol.base.BaseCmdWrapper;
import com.veldetra.sdk.protocol.parser.EventParseHandler;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.TimeUtil;
import com.veldetra.sdk.util.Utils;

/**
 * 事件设备回调，解析
 *
 */
public class SystemEventWrapper extends BaseCmdWrapper {


    public static void onSystemEventCallBack(byte[] data){
        EventParseHandler.handleEventBytes(data);
    }

    /**
     * sendType true marks bytes the app sent, and they are posted to ByteDataPoster with true.
     * False marks a device reply, which is posted only when mReplyDataCallBack is set. Empty or
     * null input, or debug disabled, returns before anything is posted or logged.
     */
    public static void onDebugCallBack(boolean sendType ,byte[] bytes) {
        if(bytes == null || bytes.length == 0)
            return;
        if(!BLEProtocolUtil.getInstance().getBLEProtocolConfig().debugEnable)
            return;
        if(sendType){
            EventPoster.from(ByteDataPoster.class).onData(bytes, true);
            outLog(TimeUtil.formatTime()+" APP发送指令到设备--->>> "+ ByteDataConvertUtil.bytesToHexString(bytes));
            BLEProtocolUtil.getInstance()
                    .writeBlueFile(TimeUtil.formatTime()+" APP发送指令到设备--->>> "+ ByteDataConvertUtil.bytesToHexString(bytes));
        }else{
            if(BLEProtocolUtil.getInstance().getBLEProtocolConfig().mReplyDataCallBack) {
                EventPoster.from(ByteDataPoster.class).onData(bytes, false);
            }
            outLog(TimeUtil.formatTime()+" 接收到设备回复指令--->>> "+ ByteDataConvertUtil.bytesToHexString(bytes));
            BLEProtocolUtil.getInstance()
                    .writeBlueFile(TimeUtil.formatTime()
                            +" 接收到设备回复指令--->>> "
                            + ByteDataConvertUtil.bytesToHexString(bytes));
        }

    }
    private static void  outLog(String msg){
        Utils.outLog("SystemEventWrapper" ,msg);
    }
}
