/*
 * Decodes a payload of 3-byte hour, minute, value records into MeasureData entries and tags the
 * result with the inherited day. Every record whose value is zero is dropped, so the returned list
 * can be shorter than the number of records.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单类型测量记录<br>
 * v2版本：201<br>
 * 每条记录 3 字节：时、分、值
 */
public class MeasureSingleParser extends DataParser<MeasureSingleParser.MeasureResult> {

    public MeasureSingleParser(boolean status) {
        super(201, status);
    }

    public MeasureSingleParser(boolean status, int day) {
        super(201, status, day);
    }

    @Override
    public MeasureResult parseToData(byte[] dataBytes) {
        // One or two trailing bytes that do not fill a record are ignored, so a 10-byte payload
        // gives 3 records.
        final int size = dataBytes.length / 3;
        MeasureResult data = new MeasureResult();
        data.day = day;
        for (int i = 0; i < size; i++) {
            MeasureData measureData = new MeasureData();
            // Record i occupies bytes i*3 to i*3+2, so i=2 reads hour, minute and value from bytes
            // 6, 7 and 8.
            final int index = i * 3;
            measureData.hour = ByteDataConvertUtil.bytesToInt(dataBytes, index, 1);
            measureData.minute = ByteDataConvertUtil.bytesToInt(dataBytes, index + 1, 1);
            measureData.value = ByteDataConvertUtil.bytesToInt(dataBytes, index + 2, 1);
            // 只保留有效数据
            if (measureData.isDataValid()) {
                data.data.add(measureData);
            }
        }
        return data;
    }


    public static class MeasureData {
        public int hour;
        public int minute;
        // 测量时的值
        public int value;

        /**
         * value = 0 视为无效数据
         */
        public boolean isDataValid() {
            return value != 0;
        }

        @Override
        public String toString() {
            return "MeasureData{" +
                    "hour=" + hour +
                    ", minute=" + minute +
                    ", value=" + value +
                    '}';
        }
    }

    public static class MeasureResult {
        public List<MeasureData> data = new ArrayList<>();
        public int day = 0;
    }
}
