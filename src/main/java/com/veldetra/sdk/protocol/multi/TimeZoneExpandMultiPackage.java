/*
 * Builds a fixed seven-byte header under command 0x2B, followed by a two-byte data block carrying
 * one time-zone offset.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 *
 * 时区扩展
 */
public class TimeZoneExpandMultiPackage extends BaseMultiPackage<Integer> {

    private final int HEAD_LEN = 7;

    public TimeZoneExpandMultiPackage(Integer data) {
        super(data);
    }

    @Override
    public byte[] createData(Integer data) {
        byte[] cmdData = createDataCmd(2);
        int time = data;
        // A negative offset is sent as its magnitude with the top bit set, low byte first. For
        // example, -480 becomes 0x81E0 and is written as 0xE0 then 0x81.
        if (time < 0) {
            time = 0x8000 + Math.abs(time);
        }
        byte lowByte = (byte) (time & 0xff);
        byte highByte = (byte) ((time >> 8) & 0xff);
        cmdData[0] = lowByte;
        cmdData[1] = highByte;
        return cmdData;
    }

    @Override
    public byte[] createHeader(Integer data) {
        byte[] header = new byte[7];
        System.arraycopy(ByteDataConvertUtil.intToBytes(7, 2), 0, header, 0, 2); //包长度
        header[2] = 0x01; // 包类型
        System.arraycopy(ByteDataConvertUtil.intToBytes(0x2B, 2), 0, header, 3, 2); //命令
        System.arraycopy(ByteDataConvertUtil.intToBytes(2, 2), 0, header, 5, 2); //数据长度
        return header;
    }
}
