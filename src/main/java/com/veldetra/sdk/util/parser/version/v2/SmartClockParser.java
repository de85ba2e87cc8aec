/*
 * Reads a 4-byte alarm record made of the id, a flag byte holding seven repeat bits plus an open
 * bit, then the hour and minute. Bytes 0 to 3 are indexed directly, so the payload must hold at
 * least four bytes.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 智能闹钟解析
 * v2版本：201
 */
public class SmartClockParser extends DataParser<SmartClock> {

    public SmartClockParser(boolean status) {
        super(201, status);
    }

    public SmartClockParser(boolean status, int day) {
        super(201, status, day);
    }

    @Override
    public SmartClock parseToData(byte[] data) {
        SmartClock smartClock = new SmartClock();
        // 闹钟id
        smartClock.setId(ByteDataConvertUtil.bytesToInt(data, 0, 1));
        // 重复Repeats && isOpen
        byte repeat = data[1];
        boolean[] repeats = new boolean[7];
        for (int i = 0; i < 7; i++) {
            // Repeat day i comes from bit 7-i, so index 0 maps to bit 7 and index 6 maps to bit 1,
            // leaving bit 0 for the open flag.
            repeats[i] = ByteDataConvertUtil.getBitByByte(repeat, 7 - i, 7 - i) == 1;
        }
        smartClock.setRepeats(repeats);
        smartClock.setOpen(ByteDataConvertUtil.getBitByByte(repeat, 0, 0) == 1);
        // 小时
        final int hour = ByteDataConvertUtil.bytesToInt(data, 2, 1);
        // 分钟
        final int minute = ByteDataConvertUtil.bytesToInt(data, 3, 1);
        smartClock.setHour(hour);
        smartClock.setMinute(minute);
        return smartClock;
    }
}
