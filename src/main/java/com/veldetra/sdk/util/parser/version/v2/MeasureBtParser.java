/*
 * Splits the input into 6-byte records: hour, minute, then two 2-byte values, temp and personTemp.
 * It keeps records where both values are non-zero and returns them with the parser's day.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.util.ByteDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动测量体温
 */
public class MeasureBtParser extends DataParser<MeasureBtParser.MeasureResult> {

    public MeasureBtParser(boolean isMainThread) {
        super(201, isMainThread);
    }

    public MeasureBtParser(boolean isMainThread, int day) {
        super(201, isMainThread, day);
    }

    @Override
    public MeasureResult parseToData(byte[] bytes) {
        // Leftover bytes are ignored: 13 bytes give 2 records at offsets 0 and 6, and byte 12 is
        // never read.
        int size = bytes.length / 6;
        MeasureResult result = new MeasureResult();
        // Day is -1 when the parser was built without one, since it comes straight from the
        // parser.
        result.day = day;

        for (int i = 0; i < size; i++) {
            MeasureData data = new MeasureData();

            data.hour = ByteDataConvertUtil.bytesToInt(bytes, i * 6 + 0, 1);
            data.minute = ByteDataConvertUtil.bytesToInt(bytes, i * 6 + 1, 1);
            // Both values are stored exactly as read, with none of the 0.1 scaling that
            // BTDataParser applies.
            data.temp = ByteDataConvertUtil.bytesToInt(bytes, i * 6 + 2, 2);
            data.personTemp = ByteDataConvertUtil.bytesToInt(bytes, i * 6 + 4, 2);

            if (data.isDataValid()) {
                result.data.add(data);
            }
        }
        return result;
    }


    public static class MeasureResult {
        public List<MeasureData> data = new ArrayList<>();
        public int day = 0;
    }

    public static class MeasureData {
        public int hour;
        public int minute;
        public int temp;
        public int personTemp;

        public boolean isDataValid() {
            // A record is kept only when both temperatures are non-zero, so a record with temp 365
            // and personTemp 0 is dropped.
            if (temp == 0 || personTemp == 0) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("MeasureData{");
            sb.append("hour=").append(hour);
            sb.append(", minute=").append(minute);
            sb.append(", temp=").append(temp);
            sb.append(", personTemp=").append(personTemp);
            sb.append('}');
            return sb.toString();
        }
    }

}
