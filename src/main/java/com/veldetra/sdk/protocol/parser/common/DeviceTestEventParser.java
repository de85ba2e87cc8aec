/*
 * Turns replies to device-control commands (shutdown, factory reset, vibration and restart) into
 * results: after the base handler sees the frame, each known command byte posts its CmdConstant
 * key with status byte 4, and unknown commands are only logged.
 */
package com.veldetra.sdk.protocol.parser.common;

import com.veldetra.sdk.config.CmdConstant;
import com.veldetra.sdk.protocol.parser.base.BaseEventParser;

public class DeviceTestEventParser extends BaseEventParser {

    @Override
    public void handEventBytes(byte cmd, byte[] dataBytes) {
        super.handEventBytes(cmd, dataBytes);
        // Every case forwards only the status byte; no payload bytes are read.
        switch (cmd) {

            // 设备关机
            case (byte) 0x81:
                outLog("关机");
                postResult(CmdConstant.SET_SHUT_DOWN, dataBytes[4]);
                break;
            // 恢复出厂设置
            case (byte) 0x83:
                outLog("恢复出厂设置");
                postResult(CmdConstant.SET_RESTORE_FACTORY, dataBytes[4]);
                break;
            // 设备震动
            case (byte) 0x85:
                outLog("马达震动");
                postResult(CmdConstant.SET_MOTOR_VIBRATION, dataBytes[4]);
                break;
            // 设备重启
            case (byte) 0x87:
                outLog("重新启动");
                postResult(CmdConstant.SET_RESTART, dataBytes[4]);
                break;
            default:
                outLog("设备测试未解析的code编码" + cmd);
                break;
        }
    }

}
