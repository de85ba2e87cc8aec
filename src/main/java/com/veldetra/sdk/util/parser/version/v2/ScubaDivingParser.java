/*
 * Decodes a dive record that starts with a one-byte id. When more bytes follow, a 17-byte header
 * of interval, start date-time and end date-time comes next, then a series of two-byte values. A
 * one-byte payload yields only the id, and the other fields keep their ScubaDiving defaults.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.bean.ScubaDiving;
import com.veldetra.sdk.util.ByteDataConvertUtil;

/**
 * 潜水数据解析<br>
 * id(1byte)，之后为间隔、起止时间及每2字节一个的数值
 */
public class ScubaDivingParser extends DataParser<ScubaDiving> {

    public ScubaDivingParser(boolean status) {
        super(204, status);
    }

    public ScubaDivingParser(boolean status, int day) {
        super(204, status, day);
    }

    @Override
    public ScubaDiving parseToData(byte[] dataBytes) {
        ScubaDiving scubaDiving = new ScubaDiving();
        int index = 0;
        // The id is read before any length check, so the payload must hold at least one byte.
        scubaDiving.setId(ByteDataConvertUtil.bytesToInt(dataBytes, index, 1));
        // 有数据详情
        if (dataBytes.length > 1) {
            // The header offsets below are relative to index 1, so the header spans bytes 1 to 17
            // and the values begin at byte 18.
            index = 1;
            int interval = ByteDataConvertUtil.bytesToInt(dataBytes, index, 1);
            int startY = ByteDataConvertUtil.bytesToInt(dataBytes, index + 1, 2);
            int startMon = ByteDataConvertUtil.bytesToInt(dataBytes, index + 3, 1);
            int startD = ByteDataConvertUtil.bytesToInt(dataBytes, index + 4, 1);
            // Each hour field is read as two bytes, which places the minute and second fields at
            // header offsets 7/8 for the start and 15/16 for the end.
            int startH = ByteDataConvertUtil.bytesToInt(dataBytes, index + 5, 2);
            int startMin = ByteDataConvertUtil.bytesToInt(dataBytes, index + 7, 1);
            int startSec = ByteDataConvertUtil.bytesToInt(dataBytes, index + 8, 1);
            int endY = ByteDataConvertUtil.bytesToInt(dataBytes, index + 9, 2);
            int endMon = ByteDataConvertUtil.bytesToInt(dataBytes, index + 11, 1);
            int endD = ByteDataConvertUtil.bytesToInt(dataBytes, index + 12, 1);
            int endH = ByteDataConvertUtil.bytesToInt(dataBytes, index + 13, 2);
            int endMin = ByteDataConvertUtil.bytesToInt(dataBytes, index + 15, 1);
            int endSec = ByteDataConvertUtil.bytesToInt(dataBytes, index + 16, 1);
            scubaDiving.setInterval(interval);
            scubaDiving.setStartYear(startY);
            scubaDiving.setStartMonth(startMon);
            scubaDiving.setStartDay(startD);
            scubaDiving.setStartHour(startH);
            scubaDiving.setStartMinute(startMin);
            scubaDiving.setStartSecond(startSec);
            scubaDiving.setEndYear(endY);
            scubaDiving.setEndMonth(endMon);
            scubaDiving.setEndDay(endD);
            scubaDiving.setEndHour(endH);
            scubaDiving.setEndMinute(endMin);
            scubaDiving.setEndSecond(endSec);
            // Subtracting the 17 header bytes and the id byte leaves the value bytes, so a 24-byte
            // payload gives (24-18)/2 = 3 values. Math.max clamps a negative result to 0.
            int count = Math.max(0, (dataBytes.length - 17 - 1) / 2);
            int[] values = new int[count];
            for (int i = 0; i < count; i++) {
                // Value i sits at bytes 18+2i and 19+2i of the payload.
                values[i] = ByteDataConvertUtil.bytesToInt(dataBytes, index + 17 + i * 2, 2);
            }
            scubaDiving.setValues(values);
        }
        return scubaDiving;
    }
}
