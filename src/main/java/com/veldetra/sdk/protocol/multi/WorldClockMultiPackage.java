/*
 * Serializes world-clock cities as a seven-byte header under command 0x2A and a data block. The
 * block starts with the city count and then holds one variable-length record per city.
 * getDataLength sums the record sizes, so createHeader and createData agree on lengths.
 * getCityLength supplies the length byte written at the start of each record.
 */
package com.veldetra.sdk.protocol.multi;

import androidx.annotation.RequiresApi;

import com.veldetra.sdk.bean.WorldClock;
import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 *
 * 世界时间
 */

public class WorldClockMultiPackage extends BaseMultiPackage<WorldClock> {

    private final int HEAD_LEN = 7;

    public WorldClockMultiPackage(WorldClock data) {
        super(data);
    }

    private static int getCityLength(WorldClock.CityInfo info) {
        int realContactNameLength = info.name.getBytes(StandardCharsets.UTF_8).length;
        // The 3 covers the two zone bytes and the name-length byte but not the record's own length
        // byte, so "London" gives 9.
        return realContactNameLength + 3;
    }

    @RequiresApi
    private static int getDataLength(WorldClock data) {
        int stringLength = 0;
        List<WorldClock.CityInfo> infoList = data.getCityInfoList();
        // Cities "London" and "Tokyo" give 10 + 9 = 19.
        for (int i = 0; i < infoList.size(); i++) {
            int realContactNameLength = infoList.get(i).name.getBytes(StandardCharsets.UTF_8).length;
            //1城市长度+2时区+1名称长度+名称
            stringLength = stringLength + realContactNameLength + 4;
        }
        return stringLength;
    }

    @Override
    @RequiresApi
    public byte[] createData(WorldClock data) {
        // One extra byte holds the leading city count, 20 for the example.
        int len = getDataLength(data) + 1;
        byte[] cmdData = createDataCmd(len);
        int index = 0;
        int cityIndex = 0;
        int citySize = data.getCityInfoList().size();
        cmdData[index] = (byte) citySize;
        ++index;
        while (cityIndex < citySize) {
            WorldClock.CityInfo info = data.getCityInfoList().get(cityIndex);
            cmdData[index] = (byte) getCityLength(info);
            ++index;
            int time = info.timeZone;
            // Uses the same sign-magnitude encoding as the time-zone package: top bit set for
            // negatives, low byte first.
            if (time < 0) {
                time = 0x8000 + Math.abs(time);
            }
            byte lowByte = (byte) (time & 0xff);
            byte highByte = (byte) ((time >> 8) & 0xff);
            cmdData[index] = lowByte;
            ++index;
            cmdData[index] = highByte;
            ++index;
            byte[] nameBytes = info.name.getBytes(StandardCharsets.UTF_8);
            int nameLength = nameBytes.length;
            cmdData[index] = (byte) nameLength;
            ++index;
            // Advancing index past the name makes the next record start right after it, and after
            // the loop index equals len.
            System.arraycopy(nameBytes, 0, cmdData, index, nameBytes.length);
            index += nameBytes.length;
            ++cityIndex;
        }
        return cmdData;
    }

    @RequiresApi
    @Override
    public byte[] createHeader(WorldClock data) {
        byte[] header = new byte[7];
        int L = getDataLength(data);
        // For 19 bytes of records, the package length is 25 and the data length field is 20, which
        // counts the city-count byte.
        System.arraycopy(ByteDataConvertUtil.intToBytes(L + 6, 2), 0, header, 0, 2); //包长度
        header[2] = 0x01; // 包类型
        System.arraycopy(ByteDataConvertUtil.intToBytes(0x2A, 2), 0, header, 3, 2);
        System.arraycopy(ByteDataConvertUtil.intToBytes(L + 1, 2), 0, header, 5, 2);
        return header;
    }

}
