/*
 * Encodes a list of smart alarms as an eight-byte header plus one five-byte record per alarm.
 * createHeader derives both lengths from the list size and puts the alarm count in its last byte.
 * createData fills each record in the buffer from createDataCmd, packing the on flag and the
 * repeat days into a single byte. Both methods size from the same per-alarm length, so changing
 * SMART_CLOCK_PACKAGE_LEN moves the header and the data together.
 */
package com.veldetra.sdk.protocol.multi;

import com.veldetra.sdk.bean.SmartClock;
import com.veldetra.sdk.util.ByteDataConvertUtil;
import com.veldetra.sdk.util.ByteUtil;

import java.util.List;

/**
 *
 * 智能闹钟
 */
public class SmartClockMultiPackage extends BaseMultiPackage<List<SmartClock>> {

    private final int SMART_CLOCK_PACKAGE_LEN = 5;
    private final int SMART_CLOCK_DATA_LEN = 4;
    private final int HEAD_LEN = 8;

    public SmartClockMultiPackage(List<SmartClock> data) {
        super(data);
    }

    @Override
    public byte[] createData(List<SmartClock> data) {
        byte[] cmdData = createDataCmd(this.data.size() * SMART_CLOCK_PACKAGE_LEN);
        for (int i = 0; i < data.size(); i++) {
            SmartClock clock = data.get(i);
            // Index 0 carries the on flag and the repeat array is copied in reverse, so for a
            // seven-element array repeats[0] lands at index 7 and repeats[6] at index 1.
            boolean[] repeats = new boolean[8];
            if (clock.isOpen()) {
                repeats[0] = true;
            }
            boolean[] temp = clock.getRepeats();
            for (int j = 0; j < temp.length; j++) {
                repeats[7-j] = temp[j];
            }
            int repeat = ByteUtil.booleansToInt(repeats);
            // Each record opens with its own length byte (4), then id, repeat mask, hour and
            // minute, each cast down to its low eight bits.
            cmdData[i*SMART_CLOCK_PACKAGE_LEN] = SMART_CLOCK_DATA_LEN;
            cmdData[i*SMART_CLOCK_PACKAGE_LEN+1] = (byte) clock.getId();
            cmdData[i*SMART_CLOCK_PACKAGE_LEN+2] = (byte) repeat;
            cmdData[i*SMART_CLOCK_PACKAGE_LEN+3] = (byte) clock.getHour() ;
            cmdData[i*SMART_CLOCK_PACKAGE_LEN+4] = (byte) clock.getMinute() ;

        }
        return cmdData;
    }

    @Override
    public byte[] createHeader(List<SmartClock> data) {
        // An empty list gives an empty header.
        if (data.size() == 0){
            return new byte[0];
        }
        byte[] header = new byte[HEAD_LEN];
        int cmdDataLength = data.size() * SMART_CLOCK_PACKAGE_LEN;
        // Three alarms give 15 data bytes, a package length of 21 and a data length field of 16,
        // which also counts the alarm-count byte at header index 7.
        int packageLength = cmdDataLength + 6;
        //复制包长度
        System.arraycopy(ByteDataConvertUtil.intToBytes(packageLength, 2), 0, header, 0, 2);
        // 包类型
        header[2] = 0x01;
        // 指令编号
        System.arraycopy(ByteDataConvertUtil.intToBytes(SMART_CLOCK_PACKAGE_LEN, 2), 0, header, 3, 2);

        byte[] dataLenByte = ByteDataConvertUtil.intToBytes(cmdDataLength + 1, 2);
        System.arraycopy(dataLenByte, 0, header, 5, 2);
        header[7] = (byte) data.size();
        return header;
    }


}
